// Replaces OneConfig's Compose and mods screens.
package org.melmevik.oneconfig.internal.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.Screen

abstract class ComposeScreen(val renderMode: RenderMode) : Screen() {
    enum class RenderMode { CONTINUOUS }
    @Composable abstract fun compose()
    private val scene by lazy { Minecraft.window.run { ImageComposeScene(width, height) { compose() } } }
    override fun extractRenderState(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) {
        super.extractRenderState(ctx, mouseX, mouseY, tickDelta)
        ctx.drawn += scene.render(System.nanoTime())
    }
    fun mouseClicked(x: Float, y: Float) = listOf(PointerEventType.Press, PointerEventType.Release).forEach { scene.sendPointerEvent(it, Offset(x, y) * Minecraft.window.guiScale.toFloat()) }
}

class ModsScreen : Screen()
