// Stand-in: the game's address parser.
package net.minecraft.client.multiplayer.resolver

object ServerAddress { fun parseString(ip: String) = ip }
