/*
 * Limits ender pearls for players in combat: their first throw starts a cooldown of
 * DelayEnderPearls seconds in enderLanzada, and any throw while that entry exists is cancelled
 * with the EPDeny message.
 */
package io.github.calsano.CombatTime.Listeners;

import io.github.calsano.CombatTime.CombatTime;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class EnderPearl implements Listener{
	@EventHandler
	public void onProjectileLaunch(ProjectileLaunchEvent event){
		if (!CombatTime.CDEnder ||
			!(event.getEntity().getShooter() instanceof Player) ||
			!(event.getEntity() instanceof org.bukkit.entity.EnderPearl))
			return;
		
		Player player = (Player) event.getEntity().getShooter();
		
		if(!CombatTime.enCombate.containsKey(player.getName()))
			return;
		
		if(CombatTime.enderLanzada.containsKey(player.getName())){
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', CombatTime.plugin.getConfig().getString("Messages.EPDeny")));
			event.setCancelled(true);
		}
		else {
			// A cooldown starts only from a throw made in combat; for a delay of 4, Repeticion
			// holds 3, 2 and 1, then removes the entry on its fourth tick.
			CombatTime.enderLanzada.put(player.getName(), CombatTime.plugin.getConfig().getInt("DelayEnderPearls"));
		}

	}
}
