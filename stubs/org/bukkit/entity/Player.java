// Stand-in for the server's player: prints what the player's screen would show.
package org.bukkit.entity;

import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@RequiredArgsConstructor
public class Player {

    private final UUID uniqueId;
    private final String name;
    @Setter private int level;
    private float exp;

    public void sendMessage(String message) {
        System.out.println(name + " | " + message.replaceAll("§.", ""));
    }

    /**
     * Only prints, where Bukkit updates the player's exp bar.
     */
    public void setExp(float exp) {
        this.exp = exp;
        System.out.println(name + " | level " + level + ", bar " + Math.round(exp * 100) + "%");
    }
}
