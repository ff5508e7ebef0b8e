/*
 * A cancellable PlayerExpEvent kind with its own static HandlerList, kept apart from the exp
 * event's; Bukkit finds that list by reflection through getHandlerList, and getHandlers returns
 * the same list.
 */
package ixririo.plugins.forine.exp.bukkit.events;

import org.bukkit.event.HandlerList;

import ixririo.plugins.forine.exp.bukkit.data.PlayerExp;

public class ForineLevelUpdateEvent extends PlayerExpEvent {

    private static final HandlerList handlers = new HandlerList();

    public ForineLevelUpdateEvent(PlayerExp exp, int from, int to) {
        super(exp, from, to);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
