/*
 * Static access to PlayerExp rows through a single BukkitPlayerDatabase built by setConnection.
 * setConnection must run before any other method, since they all use that field. giveRawExp does a
 * blocking load, add and save; giveRawExpAsync runs the same steps through Sched.async.
 */
package ixririo.plugins.forine.exp.bukkit.data;

import java.util.UUID;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.sql.api.databases.players.impl.simple.BukkitPlayerDatabase;

public class ExpDatabase {

    private static BukkitPlayerDatabase<PlayerExp> database;

    public static void setConnection(SQLConnection connection) {
        // A second call replaces the database, and all later loads and saves use the new
        // connection.
        database = new BukkitPlayerDatabase<>(connection.toWrappedConnection(), PlayerExp.class);
        database.createTableIfNotExists();
    }

    public static PlayerExp getExp(UUID uuid, String name) {
        return database.loadPlayer(uuid, name);
    }

    public static void saveExp(PlayerExp exp) {
        database.savePlayer(exp);
    }

    public static void giveRawExp(UUID id, String name, int value) {
        // A value of zero returns at once without touching the database. Any other value goes
        // through the gamemode overload with a null gamemode, so the player's own boosters still
        // apply but no global booster does.
        if (value != 0) {
            PlayerExp exp = getExp(id, name);
            if (exp != null) {
                exp.giveExp(value, null);
                saveExp(exp);
            } else {
                System.err.println("Exp give error");
            }
        }
    }

    public static void giveRawExpAsync(UUID id, String name, int value) {
        Sched.async(() -> giveRawExp(id, name, value));
    }

}
