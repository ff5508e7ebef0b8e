// Stand-in for the network's shared scheduler.
package ixririo.plugins.commons;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;

public class Sched {

    public static void async(Runnable task) {
        Bukkit.async.execute(task);
    }

    public static void sync(Runnable task) {
        Bukkit.main.execute(task);
    }

    // A tick is 50 ms.
    public static void delay(Runnable task, long ticks) {
        Bukkit.main.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
    }
}
