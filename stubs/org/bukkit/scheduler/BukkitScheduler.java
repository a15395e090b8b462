// Stand-in for the server's Bukkit API.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // next tick due, period
	private long tick;

	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		tasks.put(task, new long[]{tick + delay, period});
	}

	/** Passes the given seconds, 20 ticks each, running each task when it is due. */
	public void passSeconds(int seconds){
		for(int i = 0; i < 20 * seconds; i++, tick++)
			tasks.forEach((task, time) -> {
				if(time[0] == tick){
					time[0] += time[1];
					task.run();
				}
			});
	}
}
