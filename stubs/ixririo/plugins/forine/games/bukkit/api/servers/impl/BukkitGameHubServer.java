// Stand-in for the games plugin's game-hub server.
package ixririo.plugins.forine.games.bukkit.api.servers.impl;

import ixririo.plugins.forine.games.bukkit.api.servers.BukkitForineServer;

public class BukkitGameHubServer extends BukkitForineServer {
}
