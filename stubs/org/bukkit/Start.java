// Stand-in for the server start: enables the plug-in; the named players join and get the exp after the name.
package org.bukkit;

import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.exp.bukkit.ForineExp;

public class Start {

    public static void main(String[] args) throws Exception {
        Properties yml = new Properties();
        yml.load(Start.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        Bukkit.main.submit(() -> {
            plugin.onEnable();
            for (int i = 0; i + 1 < args.length; i += 2) {
                Player player = new Player(UUID.nameUUIDFromBytes(args[i].getBytes()), args[i]);
                Bukkit.join(player);
                ForineExp.giveExp(player, Integer.parseInt(args[i + 1]));
            }
        }).get();
        settle();
        Bukkit.main.shutdown();
        Bukkit.async.shutdown();
    }

    // Waits for the async tasks queued so far, then two ticks for what they delayed.
    public static void settle() throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Sched.async(() -> Sched.delay(() -> done.complete(null), 2));
        done.get();
    }
}
