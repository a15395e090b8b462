/*
 * Each call counts down the combat and pearl entries of every online player by one; an entry that
 * reaches zero is removed and its player gets the LeavePvP or EPAllow message.
 */
package io.github.calsano.CombatTime;

import java.util.Collection;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Repeticion {
	
	public static void repetir(){
		Collection<? extends Player> players = Bukkit.getServer().getOnlinePlayers();
		Player[] playerList = players.toArray(new Player[players.size()]);

		for(int i=0;i<playerList.length;i++){
			Player player = playerList[i];
			// Only online players are visited, so an offline player's entries stay frozen until
			// they return.
			if(CombatTime.enCombate.containsKey(player.getName())){
				int tiempo = (int) CombatTime.enCombate.get(player.getName()); 
				// Pre-decrement: with a Time of 30, the entry holds 29 down to 1 and is removed on
				// the thirtieth tick, about thirty seconds later.
				if(--tiempo > 0){
					CombatTime.enCombate.remove(player.getName());
					CombatTime.enCombate.put(player.getName(), tiempo);
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', CombatTime.plugin.getConfig().getString("Messages.LeavePvP")));
					CombatTime.enCombate.remove(player.getName());					
				}
			}
			if(CombatTime.enderLanzada.containsKey(player.getName())){
				int tiempo = (int) CombatTime.enderLanzada.get(player.getName());
				if(--tiempo > 0){
					CombatTime.enderLanzada.remove(player.getName());
					CombatTime.enderLanzada.put(player.getName(), tiempo);
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', CombatTime.plugin.getConfig().getString("Messages.EPAllow")));
					CombatTime.enderLanzada.remove(player.getName());	
				}
			}

		}
	}
}
