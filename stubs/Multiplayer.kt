// Stand-in: the game's saved server.
package net.minecraft.client.multiplayer

class ServerData(val ip: String)
