// Stand-in for the server's event base.
package org.bukkit.event;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public abstract class Event {

    private final boolean asynchronous;

    public abstract HandlerList getHandlers();
}
