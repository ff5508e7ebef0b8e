/*
 * Keeps each player's vanilla experience bar in step with their stored level and experience on hub
 * servers, and offers static helpers that grant experience. onEnable registers one listener and
 * then hands the plugin's SQL connection to ExpDatabase. Player data is loaded off the main thread
 * through Sched.async and shown back on it through Sched.sync. Level and experience events raised
 * by PlayerExp trigger the bar refresh, which waits one tick and also waits for game
 * initialisation. calculateBonuses is the hook PlayerExp calls whenever it is given a booster set.
 */
package ixririo.plugins.forine.exp.bukkit;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.boosters.bukkit.ForineBoosters;
import ixririo.plugins.forine.boosters.bukkit.data.Booster;
import ixririo.plugins.forine.boosters.bukkit.data.PlayerBoosters;
import ixririo.plugins.forine.exp.bukkit.data.ExpDatabase;
import ixririo.plugins.forine.exp.bukkit.data.PlayerExp;
import ixririo.plugins.forine.exp.bukkit.events.ForineExpUpdateEvent;
import ixririo.plugins.forine.exp.bukkit.events.ForineLevelUpdateEvent;
import ixririo.plugins.forine.games.bukkit.BukkitGames;
import ixririo.plugins.forine.games.bukkit.api.servers.BukkitForineServer;
import ixririo.plugins.forine.games.bukkit.api.servers.impl.BukkitGameHubServer;
import ixririo.plugins.forine.games.bukkit.api.servers.impl.BukkitHubServer;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;

public class ForineExp extends JavaPlugin {

    /**
     * Assigned in onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static ForineExp instance;

    /**
     * The bar is only synced on hub and game-hub servers; on any other server type the listeners
     * skip showExp.
     */
    private boolean isHub() {
        BukkitForineServer srv = BukkitGames.getInstance().getThisServer();
        return srv instanceof BukkitHubServer || srv instanceof BukkitGameHubServer;
    }

    public void onEnable() {
        instance = this;

        Bukkit.getPluginManager().registerEvents(new Listener() {

            @EventHandler(priority = EventPriority.MONITOR)
            public void onForineLevelUpdate(ForineLevelUpdateEvent e) {
                if (!e.isCancelled()) {
                    // The message is sent only when the level rises, for example from 4 to 5; an
                    // unchanged or lower level sends nothing, although the bar is still refreshed
                    // below.
                    if (e.isOnline() && e.getTo() - e.getFrom() > 0) {
                        Player player = e.getPlayer();

                        player.sendMessage("§2§l■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■");
                        player.sendMessage("§aВы получаете §l" + e.getTo() + " §r§aуровень");
                        player.sendMessage("§2§l■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■");
                    }

                    // The refresh waits one tick and then until game initialisation, so the bar is
                    // read after the caller has finished applying the change. Cancellation is
                    // checked again inside the deferred task.
                    Sched.delay(() -> BukkitGames.getInstance().runAfterInit(() -> {
                        if (!e.isCancelled()) {
                            if (e.isOnline() && isHub()) {
                                showExp(e.getPlayer(), e.getExp());
                            }
                        }
                    }), 1L);
                }
            }

            @EventHandler(priority = EventPriority.MONITOR)
            public void onForineExpUpdate(ForineExpUpdateEvent e) {
                Sched.delay(() -> BukkitGames.getInstance().runAfterInit(() -> {
                    if (!e.isCancelled()) {
                        if (e.isOnline() && isHub()) {
                            showExp(e.getPlayer(), e.getExp());
                        }
                    }
                }), 1L);
            }

            @EventHandler(priority = EventPriority.HIGHEST)
            public void onPlayerJoin(PlayerJoinEvent e) {
                // The load is blocking SQL, so it runs async, and only the Bukkit calls in showExp
                // go back to the main thread.
                BukkitGames.getInstance().runAfterInit(() -> {
                    if (isHub()) {
                        Sched.async(() -> {
                            PlayerExp exp = ExpDatabase.getExp(e.getPlayer().getUniqueId(), e.getPlayer().getName());
                            Sched.sync(() -> showExp(e.getPlayer(), exp));
                        });
                    }
                });
            }
        }, this);

        // Every ExpDatabase call depends on this connection being set first.
        ExpDatabase.setConnection(SQLConnectionAPI.getConnection(this));
    }

    private void showExp(Player player, PlayerExp exp) {
        player.setLevel(exp.getLevel());
        // The 1f factor forces float division. For example, 250 exp of 500 required gives a bar
        // 0.5 full, where integer division would give 0.
        player.setExp(1f * exp.getExp() / exp.getRequired());
    }

    /**
     * Supplies the function handed to boosters.calculate. For a non-null gamemode, the first taken
     * global booster whose key equals that gamemode adds val times its multiplier: 100 with a
     * multiplier of 0.5 becomes 150. If none matches, or gamemode is null, val is returned
     * unchanged.
     */
    public long calculateBonuses(long value, PlayerBoosters boosters, String gamemode) {
        return boosters.calculate(null, value, val -> {
            if (gamemode != null) {
                for(PlayerBoosters global : ForineBoosters.getInstance().getCachedGlobalBoosters()) {
                    for(String mode : global.getGlobalBoosters().keySet()) {
                        Booster booster = global.getGlobalBoosters().get(mode);
                        if(booster != null && booster.isTaken() && mode.equals(gamemode)) {
                            return val + (val * booster.getType().mul);
                        }
                    }
                }
            }

            return val;
        });
    }

    /**
     * Loads, adds the raw amount with no boosters, and saves, all on an async thread. If loading
     * returns null, nothing happens and no error is reported.
     */
    public static void giveExp(Player player, int exp) {
        Sched.async(() -> {
            PlayerExp data = ExpDatabase.getExp(player.getUniqueId(), player.getName());
            if (data != null) {
                data.giveExp(exp, null, null);
                data.save();
            }
        });
    }

    /**
     * Applies the player's stored boosters and the gamemode's global booster. The callback runs on
     * the main thread with the amount actually added, which is 0 if an event was cancelled. It is
     * never called when loading returns null.
     */
    public static void giveExpBoosted(Player player, int exp, String gamemode, Consumer<Integer> callback) {
        Sched.async(() -> {
            PlayerExp data = ExpDatabase.getExp(player.getUniqueId(), player.getName());
            if (data != null) {
                int add = data.giveExp(exp, gamemode);
                data.save();

                Sched.sync(() -> callback.accept(add));
            }
        });
    }

    public static ForineExp getInstance() {
        return instance;
    }

}
