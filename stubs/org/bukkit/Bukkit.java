// Stand-in for the server's Bukkit API.
package org.bukkit;

public class Bukkit {
	private static Server server;

	public static Server getServer(){
		return server;
	}

	public static void setServer(Server s){
		server = s;
	}
}
