package org.melmevik.polyplus.client.gui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.ConnectScreen
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen
import net.minecraft.client.gui.screens.options.OptionsScreen
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen
import net.minecraft.client.multiplayer.ServerData
import net.minecraft.client.multiplayer.resolver.ServerAddress
import org.melmevik.oneconfig.internal.ui.compose.ComposeScreen
import org.melmevik.oneconfig.internal.ui.themes.Theme

/**
 * The Compose-driven main menu.
 *
 *  - [extractRenderState] queues the menu background pass and, when the panorama is enabled, draws the
 *    panorama and blurs it before the Compose content is drawn.
 *  - [extractBackground] is a no-op on the panorama path and falls back to vanilla's default otherwise.
 */
class PolyPlusMainMenuScreen : ComposeScreen(RenderMode.CONTINUOUS) {
    private var firstFrameDrawn: Boolean = false

    /** GUI scale observed at the last frame, mirrored in Compose [mutableStateOf] so the menu recomposes on change. */
    private var menuGuiScale by mutableStateOf(mcGuiScale())

    private fun syncGuiScaleState() {
        val gs = mcGuiScale()
        // Writing only on change keeps frames with an unchanged scale from writing state.
        if (gs != menuGuiScale) {
            menuGuiScale = gs
        }
    }

    /** Escape does not close the main menu. */
    override fun shouldCloseOnEsc(): Boolean = false

    override fun extractRenderState(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) {
        // Synced before drawing, so Compose sees this frame's GUI scale.
        syncGuiScaleState()

        // Runs every frame with the current setting, so toggling the panorama takes effect on the
        // next frame without reopening the screen.
        MenuBackgroundPass.enqueue(mainMenuPanoramaEnabled())

        // draw the panorama ourselves and blur it before the Compose content; skipped when the setting is off.
        if (mainMenuPanoramaEnabled()) {
            Minecraft.getInstance().gameRenderer.panorama.extractRenderState(ctx, width, height, true)
            // The blur is queued after the panorama and before super draws the Compose content, so
            // only the panorama is blurred.
            ctx.blurBeforeThisStratum()
        }

        // Called last so the Compose menu draws on top of the panorama.
        super.extractRenderState(ctx, mouseX, mouseY, tickDelta)
    }

    /**
     * Empty on the panorama path, since [extractRenderState] already draws the panorama.
     *
     * When the panorama setting is turned off, vanilla's default is used.
     */
    override fun extractBackground(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) {
        // This check must match the one in extractRenderState; otherwise the panorama is drawn
        // twice or the screen has no background.
        if (mainMenuPanoramaEnabled()) {
            return
        }
        super.extractBackground(ctx, mouseX, mouseY, tickDelta)
    }

    @Composable
    override fun compose() {
        val mc = Minecraft.getInstance()

        // Set once the server list has been loaded.
        val assetsReady = remember { mutableStateOf(false) }

        // Server list is loaded in a launched effect; it starts out empty.
        val servers = remember { mutableStateOf<List<ServerData>>(emptyList()) }
        // Keyed on Unit, so the list loads once for as long as this composition lives.
        LaunchedEffect(Unit) {
            loadServerList(servers, assetsReady)
        }

        // Ping tick counter, restarted whenever the server list changes.
        val pingTick = remember { mutableStateOf(0) }
        // Keyed on the list value, so replacing the list cancels the old polling and starts new
        // polling.
        LaunchedEffect(servers.value) {
            pollPings(servers, pingTick)
        }

        Theme {
            MainMenu(
                scope = this,
                guiScale = menuGuiScale,
                actions = MenuActions(
                    onSingleplayer = { mc.setScreen(SelectWorldScreen(this@PolyPlusMainMenuScreen)) },
                    onMultiplayer = { mc.setScreen(JoinMultiplayerScreen(this@PolyPlusMainMenuScreen)) },
                    onSettings = { mc.setScreen(OptionsScreen(this@PolyPlusMainMenuScreen, mc.options, false)) },
                    onMods = { PolyPlusOneConfigIntegration.openMods() },
                    onFullscreen = { mc.window.toggleFullScreen() },
                    onQuit = { mc.stop() },
                    onConnect = { server -> connectTo(mc, server) },
                ),
                servers = servers.value,
                pingTick = pingTick.value,
                assetsReady = assetsReady.value,
            )
        }
    }

    private fun connectTo(mc: Minecraft, server: ServerData) {
        // The stored ip string is parsed on each connect attempt.
        val address = ServerAddress.parseString(server.ip)
        ConnectScreen.startConnecting(
            this,
            mc,
            address,
            server,
            false,
            null,
        )
    }
}
