// Stand-in for the Minecraft server: main thread, async pool, players, plugin manager.
package org.bukkit;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import lombok.Getter;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final Map<UUID, Player> online = new ConcurrentHashMap<>();
    @Getter
    private static final PluginManager pluginManager = new PluginManager();
    private static Thread primary;
    public static final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(r -> primary = new Thread(r));
    public static final ExecutorService async = Executors.newSingleThreadExecutor();

    public static Player getPlayer(UUID id) {
        return online.get(id);
    }

    public static boolean isPrimaryThread() {
        return Thread.currentThread() == primary;
    }

    // On the main thread, as the server does.
    public static void join(Player player) {
        // Bukkit has no join; this stands for a player connecting, firing the join event.
        online.put(player.getUniqueId(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }
}
