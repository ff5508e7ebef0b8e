// Stand-in for the games plugin's server kinds: a plain game server.
package ixririo.plugins.forine.games.bukkit.api.servers;

public class BukkitForineServer {
}
