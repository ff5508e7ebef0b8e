// Stand-in for the server's HandlerList.
package org.bukkit.event;

public class HandlerList {
}
