// Stand-in: the game's multiplayer screen.
package net.minecraft.client.gui.screens.multiplayer

import net.minecraft.client.gui.Screen

class JoinMultiplayerScreen(val parent: Screen) : Screen()
