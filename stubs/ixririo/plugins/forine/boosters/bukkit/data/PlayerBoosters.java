// Stand-in for the boosters plugin's boosters of one player.
package ixririo.plugins.forine.boosters.bukkit.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.DoubleUnaryOperator;

import lombok.Getter;

@Getter
public class PlayerBoosters {

    private final List<Booster> boosters = new ArrayList<>();
    private final Map<String, Booster> globalBoosters = new HashMap<>();

    // Own boosters count in every game mode here.
    public long calculate(String gamemode, long value, DoubleUnaryOperator global) {
        double result = value;
        for (Booster booster : boosters) {
            if (booster.isTaken()) result += value * booster.getType().mul;
        }
        return (long) global.applyAsDouble(result);
    }
}
