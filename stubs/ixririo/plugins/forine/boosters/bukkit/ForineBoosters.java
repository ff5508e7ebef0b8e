// Stand-in for the boosters plugin: its players' global boosters.
package ixririo.plugins.forine.boosters.bukkit;

import java.util.Collection;

import lombok.Getter;

import ixririo.plugins.forine.boosters.bukkit.data.PlayerBoosters;
import ixririo.plugins.forine.boosters.bukkit.data.boosters.BoostersDatabase;

public class ForineBoosters {

    @Getter
    private static final ForineBoosters instance = new ForineBoosters();

    public Collection<PlayerBoosters> getCachedGlobalBoosters() {
        return BoostersDatabase.players.values();
    }
}
