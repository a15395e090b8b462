/*
 * Tags players who hurt each other as being in combat for a configured number of seconds, blocks
 * listed commands while they are tagged, and limits how often they can throw ender pearls.
 * onEnable stores the instance in a static field, writes the config defaults, registers three
 * listeners and then starts the timer task that calls Repeticion.repetir. All state lives in two
 * static maps keyed by player name, which hold the seconds left for combat and for the pearl
 * cooldown; the listeners fill them and the task counts them down.
 */
package io.github.calsano.CombatTime;

import io.github.calsano.CombatTime.Listeners.Commands;
import io.github.calsano.CombatTime.Listeners.EnderPearl;
import io.github.calsano.CombatTime.Listeners.PvP;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CombatTime extends JavaPlugin {
	/**
	 * A raw map from player name to remaining combat seconds, so readers cast each value back to
	 * int.
	 */
	public static HashMap enCombate = new HashMap();
	public static HashMap enderLanzada = new HashMap();
	public static CombatTime plugin;
	/**
	 * Read by the pearl listener; it is set only in onEnable, so changing the delay to zero takes
	 * effect only on the next enable.
	 */
	public static boolean CDEnder = true;
	
	public void onEnable(){
		plugin = this;
		
		ArrayList<String> commands = new ArrayList();
		commands.add("/back");
		commands.add("/warp");
		commands.add("/clan");
		commands.add("/home");
		commands.add("/tpa");
		commands.add("/tpaccept");
		commands.add("/tpahere");
		commands.add("/spawn");
		commands.add("/server");
		
		FileConfiguration config = getConfig();
		config.addDefault("Time", 30);
		config.addDefault("DelayEnderPearls", 4);
		config.addDefault("Commands", commands);
		config.addDefault("Messages.CommandNotAllow", "&9[PvP] &7You can not use this command in PvP.");
		config.addDefault("Messages.EnterPvP", "&9[PvP] &7You are now in PvP.");
		config.addDefault("Messages.LeavePvP", "&9[PvP] &7You are no longer in PvP.");
		config.addDefault("Messages.EPAllow", "&9[PvP] &7EnderPearl available.");
		config.addDefault("Messages.EPDeny", "&9[PvP] &7You may not yet launch another EnderPearl.");
		// Copies only the missing keys into the saved file, so values already set there are kept.
		config.options().copyDefaults(true);
		saveConfig();
		
		getServer().getPluginManager().registerEvents(new PvP(), this);
		getServer().getPluginManager().registerEvents(new Commands(), this);
		getServer().getPluginManager().registerEvents(new EnderPearl(), this);
		
		// For example, a DelayEnderPearls of 0 turns the pearl cooldown off entirely.
		if(plugin.getConfig().getInt("DelayEnderPearls") <= 0)
			CDEnder = false;
		
		// Count down the combat and ender pearl timers once per second
		BukkitScheduler repeticion = Bukkit.getServer().getScheduler();
    	repeticion.scheduleSyncRepeatingTask(this, new Runnable(){
    		@Override
    		public void run(){
    			Repeticion.repetir();		
    		}
    	}, 0L, 20L);
	}
	
	public void onDisable(){
		
	}
}
