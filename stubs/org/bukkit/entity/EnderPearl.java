// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

public class EnderPearl extends Projectile {
	public EnderPearl(Object shooter){
		super(shooter);
	}
}
