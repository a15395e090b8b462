// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

public class Player extends Entity {
	private final String name;
	public final List<String> messages = new ArrayList<>();

	public Player(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * Recorded and printed here, not sent to a client as in Bukkit.
	 */
	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
