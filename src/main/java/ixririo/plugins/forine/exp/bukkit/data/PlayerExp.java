/*
 * Persisted level and experience for one player, stored in table exp. Here exp is progress within
 * the current level and required is the total needed to finish it. giveLevels, giveExp and the
 * overridden setters fire ForineExpUpdateEvent or ForineLevelUpdateEvent first, and a cancelled
 * event stops the change or rolls it back. Changes stay in memory until save writes them through
 * ExpDatabase.
 */
package ixririo.plugins.forine.exp.bukkit.data;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.bukkit.Bukkit;

import ixririo.commons.sql.SQLBoilerplate;
import ixririo.commons.sql.annotations.DataField;
import ixririo.commons.sql.annotations.DataTable;
import ixririo.plugins.forine.boosters.bukkit.data.PlayerBoosters;
import ixririo.plugins.forine.boosters.bukkit.data.boosters.BoostersDatabase;
import ixririo.plugins.forine.exp.bukkit.ForineExp;
import ixririo.plugins.forine.exp.bukkit.events.ForineExpUpdateEvent;
import ixririo.plugins.forine.exp.bukkit.events.ForineLevelUpdateEvent;
import ixririo.plugins.forine.sql.api.databases.players.entry.AbstractPlayerDataEntry;

@Data
@EqualsAndHashCode(callSuper = true)
@DataTable(name = "exp")
public class PlayerExp extends AbstractPlayerDataEntry {

    /**
     * required is 500 for a new row and is recalculated whenever giveLevels or giveExp changes the
     * level.
     */
    @DataField(sqlType = "INT") private int level, exp, required;

    public void giveLevels(int levels) {
        ForineLevelUpdateEvent levelEvent = new ForineLevelUpdateEvent(
                this, level, level + levels);
        Bukkit.getPluginManager().callEvent(levelEvent);

        if (!levelEvent.isCancelled()) {
            // exp is capped at required - 1, so jumping levels never leaves a full bar, and no
            // overflow into further levels happens here.
            level += levels;

            required = requiredForNext(level);
            if (exp >= required) exp = required - 1;
        }
    }

    public int giveExp(int amount) {
        return giveExp(amount, null, null);
    }

    public int giveExp(int amount, String gamemode) {
        return giveExp(amount, BoostersDatabase.getBoosters(uuid, name), gamemode);
    }

    /**
     * The boosted total is cast to int; null boosters leave the raw amount.
     */
    public int giveExp(int amount, PlayerBoosters boosters, String gamemode) {
        int total = boosters != null ?
                (int) ForineExp.getInstance().calculateBonuses(amount, boosters, gamemode) :
                amount;

        ForineExpUpdateEvent event = new ForineExpUpdateEvent(this, exp, exp + total);
        Bukkit.getPluginManager().callEvent(event);
        // A cancelled exp event changes nothing and returns 0.
        if (event.isCancelled()) return 0;

        int prevLevel = level, prevExp = exp;

        exp += total;

        // Overflow carries through as many levels as it covers. At level 0 with 0 exp, giving 700
        // ends at level 1 with exp 200 and required 590.
        while (exp >= required) {
            level++;
            exp -= required;
            required = requiredForNext(level);
        }

        // This event fires even when no level was gained, with equal from and to values.
        ForineLevelUpdateEvent levelEvent = new ForineLevelUpdateEvent(this, prevLevel, level);
        Bukkit.getPluginManager().callEvent(levelEvent);

        // A cancelled level event rolls back all three fields and returns 0, though the exp event
        // has already been delivered.
        if (levelEvent.isCancelled()) {
            level = prevLevel;
            exp = prevExp;
            required = requiredForNext(level);

            return 0;
        }

        return total;
    }

    private static int requiredDeltaFor(int level) {
        // Level 0 gives 90 and level 3 gives 108.
        return 90 + 2 * level * level;
    }

    /**
     * Adds the deltas for every level below the given one to 500. Level 2 needs 500 + 90 + 92 =
     * 682.
     */
    private static int requiredForNext(int level) {
        if (level == 0) {
            return 500;
        } else if (level < 0) {
            throw new IllegalArgumentException("Level < 1");
        }

        int result = 500;
        for (int i = 0; i < level; i++) {
            result += requiredDeltaFor(i);
        }
        return result;
    }

    public float getCoinsMultiplier() {
        // Rises by 0.02 per level, so level 25 gives 1.5.
        return 1f + (level * .5f) / 25f;
    }

    /**
     * Assigns only level and leaves required as it was; a cancelled event keeps the old level.
     */
    public void setLevel(int level) {
        ForineLevelUpdateEvent event = new ForineLevelUpdateEvent(this, this.level, level);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        this.level = level;
    }

    public void setExp(int exp) {
        ForineExpUpdateEvent event = new ForineExpUpdateEvent(this, this.exp, exp);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        this.exp = exp;
    }

    public void save() {
        ExpDatabase.saveExp(this);
    }

    @Override
    protected void loadPlayerData(ResultSet set) throws SQLException {
        // Column-to-field mapping is left to SQLBoilerplate.
        SQLBoilerplate.deserializePrimitivesAndStrings(this, set);
    }

    @Override
    protected void createPlayerData(UUID key) {
        // A new player starts at level 0 with 0 exp, and 500 matches requiredForNext(0).
        required = 500;
    }
}
