// Stand-in: the game's draw list and screen.
package net.minecraft.client.gui

import net.minecraft.client.Minecraft

class GuiGraphicsExtractor { val drawn = mutableListOf<Any>(); fun blurBeforeThisStratum() { drawn += "blur" } }

open class Screen {
    /**
     * Computed live here; the game's Screen stores width, set on init.
     */
    val width get() = Minecraft.window.run { width / guiScale }
    val height get() = Minecraft.window.run { height / guiScale }
    open fun shouldCloseOnEsc() = true
    fun keyPressed(key: Int) { if (key == 256 && shouldCloseOnEsc()) Minecraft.setScreen(null) }
    open fun extractRenderState(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) = extractBackground(ctx, mouseX, mouseY, tickDelta)
    open fun extractBackground(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) { ctx.drawn += "background" }
}
