/*
 * Checks PolyPlusMainMenuScreen against the stub client. Tests render frames with Minecraft.render
 * and check the draw list, the recorded background passes, or the screen a click leaves open. The
 * fixture starts at GUI scale 2 with the menu shown, and press shows the menu again and draws a
 * frame before each click.
 */
package org.melmevik.polyplus.client.gui

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen
import net.minecraft.client.gui.screens.options.OptionsScreen
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen
import org.junit.Assert.*
import org.junit.Test
import org.melmevik.oneconfig.internal.ui.compose.ModsScreen

class PolyPlusMainMenuScreenTest {
    private val mc = Minecraft.getInstance().apply { window.guiScale = 2 }
    private val menu = PolyPlusMainMenuScreen().also { mc.setScreen(it) }

    // Clicks button i after a frame; they are 20 high, 4 apart, from the top centre.
    private fun press(i: Int, x: Float = 213f) = mc.run { setScreen(menu); render(); menu.mouseClicked(x, 10f + 24 * i); screen }

    @Test fun panoramaFollowsTheSettingFromTheNextFrame() {
        // dropLast(1) drops the Compose scene image, which the stub screen appends after the
        // background.
        assertEquals(listOf("panorama", "blur"), mc.render().drawn.dropLast(1))
        assertEquals(listOf(true), mc.gameRenderer.passes)
        PolyPlusOneConfigIntegration.mainMenuPanorama = false
        assertEquals(listOf("background"), mc.render().drawn.dropLast(1))
        PolyPlusOneConfigIntegration.mainMenuPanorama = true
        // No frame is rendered after re-enabling, so passes still holds the flag from the frame
        // drawn with the panorama off.
        assertEquals(listOf(false), mc.gameRenderer.passes)
    }

    @Test fun buttonsOpenTheirScreensOverTheMenu() {
        assertSame(menu, (press(0) as SelectWorldScreen).parent)
        assertSame(menu, (press(1) as JoinMultiplayerScreen).parent)
        (press(2) as OptionsScreen).run { assertSame(menu, parent); assertSame(mc.options, options) }
        assertTrue(press(3) is ModsScreen)
        // Two presses check that Fullscreen toggles rather than only sets.
        press(4); assertTrue(mc.window.fullscreen); press(4); assertFalse(mc.window.fullscreen)
        press(5); assertFalse(mc.running)
    }

    @Test fun menuFollowsGuiScale() {
        mc.render(); mc.window.guiScale = 1
        // At scale 1 the screen is 854 GUI pixels wide, so x moves from 213 to 427 to stay over
        // the centred column.
        assertTrue(press(1, 427f) is JoinMultiplayerScreen)
    }

    @Test fun escapeKeepsTheMenu() { menu.keyPressed(256); assertSame(menu, mc.screen) }
}
