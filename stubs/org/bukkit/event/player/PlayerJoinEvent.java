// Stand-in for the server's join event.
package org.bukkit.event.player;

import lombok.Getter;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@Getter
public class PlayerJoinEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player player;

    /**
     * Bukkit's constructor also takes a join message.
     */
    public PlayerJoinEvent(Player player) {
        super(false);
        this.player = player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
