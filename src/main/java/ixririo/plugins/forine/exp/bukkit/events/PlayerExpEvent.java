package ixririo.plugins.forine.exp.bukkit.events;

import lombok.Getter;
import lombok.Setter;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

import ixririo.plugins.forine.exp.bukkit.data.PlayerExp;

/** Fired before a player's exp or level changes. */
@Getter
public abstract class PlayerExpEvent extends Event implements Cancellable {

    private final PlayerExp exp;
    private final int from, to;
    @Setter private boolean cancelled;

    protected PlayerExpEvent(PlayerExp exp, int from, int to) {
        // Exp is also given in async tasks, where the server refuses sync events.
        super(!Bukkit.isPrimaryThread());
        this.exp = exp;
        this.from = from;
        this.to = to;
    }

    /** Null when the player is offline. */
    public Player getPlayer() {
        return Bukkit.getPlayer(exp.getUuid());
    }

    public boolean isOnline() {
        return getPlayer() != null;
    }
}
