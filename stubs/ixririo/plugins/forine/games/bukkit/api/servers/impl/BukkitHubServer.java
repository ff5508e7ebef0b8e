// Stand-in for the games plugin's hub server.
package ixririo.plugins.forine.games.bukkit.api.servers.impl;

import ixririo.plugins.forine.games.bukkit.api.servers.BukkitForineServer;

public class BukkitHubServer extends BukkitForineServer {
}
