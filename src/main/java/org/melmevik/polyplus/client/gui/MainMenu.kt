/*
 * Builds the main menu's Compose content and the hooks around it. MenuActions carries one callback
 * per button, and MainMenu ties each label to its callback in a column drawn with a density equal
 * to the GUI scale. The panorama choice is a mutable flag on PolyPlusOneConfigIntegration, read
 * through mainMenuPanoramaEnabled. MenuBackgroundPass adds one flag per frame to the game
 * renderer's pass list.
 */
package org.melmevik.polyplus.client.gui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.*
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ServerData
import org.melmevik.oneconfig.internal.ui.compose.ModsScreen

class MenuActions(
    val onSingleplayer: () -> Unit, val onMultiplayer: () -> Unit, val onSettings: () -> Unit, val onMods: () -> Unit,
    val onFullscreen: () -> Unit, val onQuit: () -> Unit, val onConnect: (ServerData) -> Unit,
)

/** The six buttons in GUI pixels, at the top centre. */
@Composable
fun MainMenu(scope: BoxScope, guiScale: Int, actions: MenuActions, servers: List<ServerData>, pingTick: Int, assetsReady: Boolean) = with(scope) {
    /**
     * With density set to the GUI scale, one dp spans guiScale pixels of the scene, so at scale 2
     * a 200 by 20 dp button covers 400 by 40 pixels.
     */
    CompositionLocalProvider(LocalDensity provides Density(guiScale.toFloat())) {
        Column(Modifier.align(Alignment.TopCenter), Arrangement.spacedBy(4.dp)) {
            // List order fixes each button's place: button i starts 24 dp lower than button i
            // minus 1 (20 high plus 4 spacing), so reordering changes which action a click at a
            // given height runs.
            with(actions) { listOf("Singleplayer" to onSingleplayer, "Multiplayer" to onMultiplayer, "Settings" to onSettings, "Mods" to onMods, "Fullscreen" to onFullscreen, "Quit" to onQuit) }
                .forEach { (label, action) -> BasicText(label, Modifier.size(200.dp, 20.dp).background(Color.LightGray).clickable(onClick = action).padding(4.dp, 1.dp)) }
        }
    }
}

// The server list and pings did not fit the size limit.
suspend fun loadServerList(servers: MutableState<List<ServerData>>, assetsReady: MutableState<Boolean>) {}
suspend fun pollPings(servers: MutableState<List<ServerData>>, pingTick: MutableState<Int>) {}

/** Queues this frame's background pass, flagged when the panorama is drawn. */
object MenuBackgroundPass { fun enqueue(panorama: Boolean) = Minecraft.getInstance().gameRenderer.passes.add(panorama) }

fun mcGuiScale() = Minecraft.getInstance().window.guiScale

object PolyPlusOneConfigIntegration {
    var mainMenuPanorama = true
    fun openMods() = Minecraft.getInstance().setScreen(ModsScreen())
}

fun mainMenuPanoramaEnabled() = PolyPlusOneConfigIntegration.mainMenuPanorama
