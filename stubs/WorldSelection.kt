// Stand-in: the game's world list.
package net.minecraft.client.gui.screens.worldselection

import net.minecraft.client.gui.Screen

class SelectWorldScreen(val parent: Screen) : Screen()
