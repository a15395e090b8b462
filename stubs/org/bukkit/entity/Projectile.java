// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

public class Projectile extends Entity {
	private final Object shooter;

	public Projectile(Object shooter){
		this.shooter = shooter;
	}

	public Object getShooter(){
		return shooter;
	}
}
