/*
 * Cancels a command and sends the CommandNotAllow message when the sender is in combat and the
 * command's first word is in the configured Commands list.
 */
package io.github.calsano.CombatTime.Listeners;

import io.github.calsano.CombatTime.CombatTime;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Commands implements Listener{
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e){
		Player player = e.getPlayer();
		String message = e.getMessage();
		String[] separada = message.split(" ");
		// The list is read again on every command, so it reflects whatever config is currently
		// loaded.
		ArrayList<String> commands = (ArrayList<String>) CombatTime.plugin.getConfig().get("Commands");
		
		// Players who are not in the combat map are never checked against the list.
		if(!CombatTime.enCombate.containsKey(player.getName()))
			return;
		
		// Only the first word, slash included, is compared, ignoring case, so "/HOME bed" matches
		// "/home".
		if(commands.stream().anyMatch(separada[0]::equalsIgnoreCase)){
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', CombatTime.plugin.getConfig().getString("Messages.CommandNotAllow")));
			e.setCancelled(true);
		}
	}
}
