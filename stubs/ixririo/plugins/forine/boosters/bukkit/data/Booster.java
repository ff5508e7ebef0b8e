// Stand-in for the boosters plugin's booster: a taken one adds mul times the value.
package ixririo.plugins.forine.boosters.bukkit.data;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class Booster {

    private final Type type;
    private final boolean taken;

    @RequiredArgsConstructor
    public static class Type {
        public final double mul;
    }
}
