// Stand-in for the games plugin: the setting forine.server is this server's kind.
package ixririo.plugins.forine.games.bukkit;

import lombok.Getter;

import ixririo.plugins.forine.games.bukkit.api.servers.BukkitForineServer;
import ixririo.plugins.forine.games.bukkit.api.servers.impl.BukkitGameHubServer;
import ixririo.plugins.forine.games.bukkit.api.servers.impl.BukkitHubServer;

public class BukkitGames {

    @Getter
    private static final BukkitGames instance = new BukkitGames();

    public BukkitForineServer getThisServer() {
        return switch (System.getProperty("forine.server", "")) {
            case "hub" -> new BukkitHubServer();
            case "gamehub" -> new BukkitGameHubServer();
            default -> new BukkitForineServer();
        };
    }

    public void runAfterInit(Runnable task) {
        task.run();
    }
}
