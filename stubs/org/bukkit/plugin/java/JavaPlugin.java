// Stand-in for the server's Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private FileConfiguration config;

	/** Reads config.yml from the folder, if it is there. */
	public void setDataFolder(File folder){
		config = new FileConfiguration(new File(folder, "config.yml"));
	}

	public Server getServer(){
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig(){
		return config;
	}

	public void saveConfig(){
		config.save();
	}

	public void onEnable(){
	}

	public void onDisable(){
	}
}
