// Stand-in: the game's connect screen; nothing connects.
package net.minecraft.client.gui.screens

object ConnectScreen { fun startConnecting(vararg args: Any?) {} }
