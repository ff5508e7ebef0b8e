/*
 * Runs the exp plugin on the stub server: enable starts it on the main executor with an in-memory
 * H2 database and a listener that logs exp events into seen and cancels exp or level events by the
 * static flags. Tests give exp, wait with Start.settle, and read level, exp and requirement back
 * through ExpDatabase; reset clears the shared list and flags first.
 */
package ixririo.plugins.forine.exp.bukkit;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.junit.jupiter.api.*;

import ixririo.plugins.forine.boosters.bukkit.data.Booster;
import ixririo.plugins.forine.boosters.bukkit.data.boosters.BoostersDatabase;
import ixririo.plugins.forine.exp.bukkit.data.*;
import ixririo.plugins.forine.exp.bukkit.events.*;

class ForineExpTest {

    static List<String> seen = new CopyOnWriteArrayList<>();
    static boolean cancelExp, cancelLevel;

    @BeforeAll
    static void enable() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between the fresh connections the
        // SQL stub opens each time.
        System.setProperty("forine.sql.url", "jdbc:h2:mem:t;DB_CLOSE_DELAY=-1");
        Bukkit.main.submit(() -> {
            new ForineExp().onEnable();
            // Another plugin's listener.
            Bukkit.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                void on(ForineExpUpdateEvent e) {
                    seen.add("exp");
                    e.setCancelled(cancelExp);
                }

                @EventHandler
                void on(ForineLevelUpdateEvent e) {
                    e.setCancelled(cancelLevel);
                }
            }, null);
        }).get();
    }

    @BeforeEach
    void reset() {
        cancelExp = cancelLevel = false;
        seen.clear();
    }

    // Joins a player with 700 exp.
    static Player join(String server) throws Exception {
        // The stub BukkitGames reads this: hub, gamehub, or anything else for a plain game server.
        System.setProperty("forine.server", server);
        Player player = new Player(UUID.randomUUID(), "p") {
            public void sendMessage(String message) {
                seen.add(message);
            }
        };
        // Given before joining: level 0 takes 500 of the 700, so the player joins at level 1 with
        // 200 of 590.
        ExpDatabase.giveRawExp(player.getUniqueId(), "p", 700);
        Bukkit.main.submit(() -> Bukkit.join(player)).get();
        Start.settle();
        return player;
    }

    static List<Integer> state(UUID id) {
        PlayerExp exp = ExpDatabase.getExp(id, "p");
        return List.of(exp.getLevel(), exp.getExp(), exp.getRequired());
    }

    static void boost(UUID id, String mode, double mul, boolean taken) {
        Booster booster = new Booster(new Booster.Type(mul), taken);
        if (mode == null) BoostersDatabase.getBoosters(id, "p").getBoosters().add(booster);
        else BoostersDatabase.getBoosters(id, "p").getGlobalBoosters().put(mode, booster);
    }

    static int giveBoosted(Player player) throws Exception {
        CompletableFuture<Integer> added = new CompletableFuture<>();
        // The callback reports -1 off the main thread, so each assertion also checks that it runs
        // on the main thread.
        ForineExp.giveExpBoosted(player, 100, "sw", add -> added.complete(Bukkit.isPrimaryThread() ? add : -1));
        return added.get();
    }

    @Test
    void joinShowsLevelOnHubsOnly() throws Exception {
        assertEquals(0, join("game").getExp());
        assertEquals(200f / 590, join("gamehub").getExp());
        assertEquals(1, join("hub").getLevel());
    }

    @Test
    void giveExpSkipsBoostersAndShowsTheRise() throws Exception {
        Player player = join("hub");
        boost(player.getUniqueId(), null, 1, true);
        ForineExp.giveExp(player, 400);
        ForineExp.giveExp(player, 100);
        Start.settle();
        // 200 + 400 + 100 = 700 passes the 590, leaving level 2 with 110 of 682; the taken own
        // booster was not applied.
        assertEquals(List.of(2, 110, 682), state(player.getUniqueId()));
        // Three exp events, three lines for the one rise.
        assertEquals(6, seen.size());
        assertEquals(2, player.getLevel());
    }

    @Test
    void giveExpBoostedAddsOwnThenGlobalOfTheMode() throws Exception {
        Player player = join("hub");
        boost(player.getUniqueId(), null, .5, true);
        boost(UUID.randomUUID(), "bw", 5, true);
        boost(UUID.randomUUID(), "sw", 5, false);
        // 150 is 100 plus half from the own booster; the bw booster is another mode and the sw one
        // is not taken.
        assertEquals(150, giveBoosted(player));
        boost(UUID.randomUUID(), "sw", 1, true);
        // The taken sw booster of 1 adds another 150 to the boosted 150.
        assertEquals(300, giveBoosted(player));
        cancelExp = true;
        assertEquals(0, giveBoosted(player));
    }

    @Test
    void giveRawExpWorksOfflineAndSkipsZero() throws Exception {
        UUID id = UUID.randomUUID();
        boost(id, null, 1, true);
        ExpDatabase.giveRawExpAsync(id, "p", 100);
        ExpDatabase.giveRawExpAsync(id, "p", 0);
        Start.settle();
        // The own booster of 1 turns 100 into 200, short of level 0's 500; the zero give fires no
        // event.
        assertEquals(List.of(0, 200, 500), state(id));
        assertEquals(List.of("exp"), seen);
    }

    @Test
    void levelRulesAndCancelledEvents() {
        UUID id = UUID.randomUUID();
        PlayerExp exp = ExpDatabase.getExp(id, "p");
        exp.giveExp(500 + 590 + 590);
        exp.giveLevels(-1);
        cancelLevel = true;
        assertEquals(0, exp.giveExp(100));
        exp.giveLevels(1);
        exp.setLevel(9);
        cancelExp = true;
        exp.setExp(5);
        exp.save();
        // Dropping to level 1 left 589, one under its 590; the cancelled events blocked every
        // later change.
        assertEquals(List.of(1, 589, 590), state(id));
        cancelLevel = false;
        exp.setLevel(25);
        assertEquals(1.5f, exp.getCoinsMultiplier());
        // 25 - 26 would go below level 0.
        assertThrows(IllegalArgumentException.class, () -> exp.giveLevels(-26));
    }
}
