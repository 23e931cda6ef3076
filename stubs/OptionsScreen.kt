// Stand-in: the game's options screen.
package net.minecraft.client.gui.screens.options

import net.minecraft.client.gui.Screen

class OptionsScreen(val parent: Screen, val options: Any, inGame: Boolean) : Screen()
