// Stand-in for the boosters plugin's store, kept in memory.
package ixririo.plugins.forine.boosters.bukkit.data.boosters;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ixririo.plugins.forine.boosters.bukkit.data.PlayerBoosters;

public class BoostersDatabase {

    public static final Map<UUID, PlayerBoosters> players = new ConcurrentHashMap<>();

    public static PlayerBoosters getBoosters(UUID uuid, String name) {
        return players.computeIfAbsent(uuid, id -> new PlayerBoosters());
    }
}
