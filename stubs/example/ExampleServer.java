// Stand-in for a Minecraft server: enables the plug-in, passes on what players do, ticks time.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the class named in the classpath's plugin.yml, not a jar as Bukkit servers do, enables it,
 * then turns each known stdin line into a player change, event or wait until input ends.
 */
public class ExampleServer {
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(ExampleServer.class.getResourceAsStream("/plugin.yml"));
		Server server = new Server();
		Bukkit.setServer(server);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File("plugins", (String) description.get("name")));
		plugin.onEnable();

		Map<String, Player> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			String[] w = line.trim().split(" ", 3);
			Event event = null;
			switch(w[0]){
			case "join" -> server.getOnlinePlayers().add(players.computeIfAbsent(w[1], Player::new));
			case "quit" -> server.getOnlinePlayers().remove(players.get(w[1]));
			case "hit" -> event = new EntityDamageByEntityEvent(players.get(w[1]), players.get(w[2]));
			case "shoot" -> event = new EntityDamageByEntityEvent(new Projectile(players.get(w[1])), players.get(w[2]));
			case "land" -> event = new EntityDamageByEntityEvent(new EnderPearl(players.get(w[1])), players.get(w[2]));
			case "pearl" -> event = new ProjectileLaunchEvent(new EnderPearl(players.get(w[1])));
			case "cmd" -> event = new PlayerCommandPreprocessEvent(players.get(w[1]), w[2]);
			case "wait" -> server.getScheduler().passSeconds(Integer.parseInt(w[1]));
			default -> System.out.println("unknown: " + line);
			}
			if(event != null){
				server.getPluginManager().callEvent(event);
				System.out.println(line + (event.isCancelled() ? ": cancelled" : ": done"));
			}
		}
		plugin.onDisable();
	}
}
