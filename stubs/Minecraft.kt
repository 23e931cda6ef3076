// Stand-in: the game client; main() is the host.
package net.minecraft.client

import java.io.File
import kotlin.system.exitProcess
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.Screen
import org.jetbrains.skia.Image
import org.melmevik.polyplus.client.gui.PolyPlusMainMenuScreen

/**
 * Size is fixed at 854 by 480 here, while the game's window reports its current size.
 */
class Window { val width = 854; val height = 480; var guiScale = 2; var fullscreen = false; fun toggleFullScreen() { fullscreen = !fullscreen } }
class Panorama { fun extractRenderState(ctx: GuiGraphicsExtractor, width: Int, height: Int, fade: Boolean) { ctx.drawn += "panorama" } }
class GameRenderer { val panorama = Panorama(); val passes = mutableListOf<Boolean>() }

object Minecraft {
    var screen: Screen? = null; private set
    val options = Any()
    val window = Window()
    val gameRenderer = GameRenderer()
    var running = true
    fun getInstance() = this
    fun setScreen(screen: Screen?) { this.screen = screen }
    fun stop() { running = false }
    fun render() = GuiGraphicsExtractor().also { gameRenderer.passes.clear(); screen?.extractRenderState(it, 0, 0, 0f) }
}

fun main(): Unit = with(Minecraft) {
    setScreen(PolyPlusMainMenuScreen())
    val ctx = List(40) { Thread.sleep(50); render() }.last()
    println(ctx.drawn)
    File("menu.png").writeBytes((ctx.drawn.last() as Image).encodeToData()!!.bytes)
    exitProcess(0)
}
