/*
 * Puts both players in combat when one player damages another directly or with a projectile they
 * shot, and sets each one's timer to the configured Time.
 */
package io.github.calsano.CombatTime.Listeners;

import io.github.calsano.CombatTime.CombatTime;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PvP implements Listener{

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event){
		Player victima, atacante = null;
		
		// A hit that an earlier handler has already cancelled tags no one.
		if(event.isCancelled() || !(event.getEntity() instanceof Player))
			return;
		
		victima = (Player) event.getEntity();
		
		if(!(event.getDamager() instanceof Player) && !(event.getDamager() instanceof Projectile))
			return;
		
		if(event.getDamager() instanceof Player)
			atacante = (Player) event.getDamager();
		
		if(event.getDamager() instanceof Projectile){
			Projectile flecha = (Projectile) event.getDamager();
			// A pearl landing on a player does not start combat.
			if(flecha instanceof org.bukkit.entity.EnderPearl)
				return;
			// Projectiles without a player shooter, such as a skeleton's arrow, tag no one.
			if(!(flecha.getShooter() instanceof Player))
				return;
			atacante = (Player) flecha.getShooter();
		}
		
		int tiempo = CombatTime.plugin.getConfig().getInt("Time");
		
		// A player who is already tagged has their timer reset silently; only a new tag sends the
		// EnterPvP message.
		if(CombatTime.enCombate.containsKey(victima.getName())){
			CombatTime.enCombate.remove(victima.getName());
			CombatTime.enCombate.put(victima.getName(), tiempo);
		}else{
			victima.sendMessage(ChatColor.translateAlternateColorCodes('&', CombatTime.plugin.getConfig().getString("Messages.EnterPvP")));
			CombatTime.enCombate.put(victima.getName(), tiempo);
		}
		
		// atacante is never null here, because every path that reaches this line sets it.
		if(CombatTime.enCombate.containsKey(atacante.getName())){
			CombatTime.enCombate.remove(atacante.getName());
			CombatTime.enCombate.put(atacante.getName(), tiempo);
		}else{
			atacante.sendMessage(ChatColor.translateAlternateColorCodes('&', CombatTime.plugin.getConfig().getString("Messages.EnterPvP")));
			CombatTime.enCombate.put(atacante.getName(), tiempo);
		}
	}
}
