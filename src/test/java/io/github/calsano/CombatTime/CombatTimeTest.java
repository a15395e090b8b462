/*
 * Drives the CombatTime plug-in through the stub server. Each test starts with a new server that
 * has alice and bob online. It then fires damage, pearl-launch and command events through the
 * plug-in manager and moves the scheduler on by whole seconds. Finally it checks the plug-in's
 * static maps and the messages each Player has collected.
 */
package io.github.calsano.CombatTime;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class CombatTimeTest {
	@TempDir
	Path folder;
	Server server;
	/**
	 * Both players are kept across enable calls within one test, so their message lists keep
	 * growing, and tests read them by position.
	 */
	Player alice = new Player("alice"), bob = new Player("bob");

	@BeforeEach
	void clean() throws Exception {
		// These maps and CDEnder are static on CombatTime, so without this reset each test would
		// start with the previous test's combat timers and pearl state.
		CombatTime.enCombate.clear();
		CombatTime.enderLanzada.clear();
		CombatTime.CDEnder = true;
		// With no config text, the per-test temp folder has no config.yml and the plug-in's
		// defaults apply.
		enable(null);
	}

	/** A new server; config.yml holds the text, if any. */
	void enable(String config) throws Exception {
		if(config != null)
			Files.writeString(folder.resolve("config.yml"), config);
		// A new Server brings a new plug-in manager and scheduler, so events and ticks no longer
		// reach anything registered by an earlier enable.
		server = new Server();
		Bukkit.setServer(server);
		server.getOnlinePlayers().addAll(List.of(alice, bob));
		CombatTime plugin = new CombatTime();
		// setDataFolder reads config.yml, so it must come after the file is written and before
		// onEnable.
		plugin.setDataFolder(folder.toFile());
		plugin.onEnable();
	}

	boolean call(Event event) throws Exception {
		server.getPluginManager().callEvent(event);
		// Reports whether any listener cancelled the event.
		return event.isCancelled();
	}

	void hit(Entity damager, Entity entity) throws Exception {
		call(new EntityDamageByEntityEvent(damager, entity));
	}

	void pass(int seconds){
		// Each second is 20 scheduler ticks.
		server.getScheduler().passSeconds(seconds);
	}

	boolean pearl(Player player) throws Exception {
		return call(new ProjectileLaunchEvent(new EnderPearl(player)));
	}

	boolean command(Player player, String text) throws Exception {
		return call(new PlayerCommandPreprocessEvent(player, text));
	}

	@Test
	void enableWritesDefaultsAndKeepsSetValues() throws Exception {
		enable("Time: 5\n");
		// Reads back what onEnable saved: the given Time stays 5, and the missing defaults are
		// filled in.
		Map<String, Object> saved = new Yaml().load(Files.readString(folder.resolve("config.yml")));
		assertEquals(5, saved.get("Time"));
		assertEquals(4, saved.get("DelayEnderPearls"));
		assertEquals(List.of("/back", "/warp", "/clan", "/home", "/tpa", "/tpaccept", "/tpahere", "/spawn", "/server"), saved.get("Commands"));
		// The stub config keeps dotted paths as flat keys, so five saved keys start with
		// "Messages.".
		assertEquals(5, saved.keySet().stream().filter(k -> k.startsWith("Messages.")).count());
		hit(alice, bob);
		// With Time 5, five seconds are enough to end bob's combat.
		pass(5);
		assertFalse(CombatTime.enCombate.containsKey("bob"));
	}

	@Test
	void hitsAndArrowsPutBothInCombat() throws Exception {
		hit(alice, bob);
		assertEquals(List.of("§9[PvP] §7You are now in PvP."), alice.messages);
		// Attacker and victim each get the start message once.
		assertEquals(alice.messages, bob.messages);
		pass(5);
		// Default combat time 30 minus 5 seconds passed gives 25.
		assertEquals(25, CombatTime.enCombate.get("alice"));
		// An arrow counts for its shooter, so both timers go back to 30, and alice, already in
		// combat, gets no second start message.
		hit(new Projectile(bob), alice);
		assertEquals(Map.of("alice", 30, "bob", 30), CombatTime.enCombate);
		assertEquals(1, alice.messages.size());
	}

	@Test
	void listedCommandsAreRefusedInCombat() throws Exception {
		assertFalse(command(alice, "/home bed"));
		hit(alice, bob);
		// Expected to match "/home" regardless of case when arguments follow, while "/homes" is
		// let through.
		assertTrue(command(alice, "/Home bed"));
		assertEquals("§9[PvP] §7You can not use this command in PvP.", alice.messages.get(1));
		assertFalse(command(alice, "/homes"));
	}

	@Test
	void pearlsWaitForTheCooldownInCombat() throws Exception {
		hit(alice, bob);
		// In combat the first pearl passes and starts the 4-second default delay, so an immediate
		// second pearl is cancelled.
		assertFalse(pearl(alice));
		assertTrue(pearl(alice));
		assertEquals("§9[PvP] §7You may not yet launch another EnderPearl.", alice.messages.get(1));
		pass(3);
		assertTrue(pearl(alice));
		pass(1);
		// Index 3 because the start message and two refusals came first.
		assertEquals("§9[PvP] §7EnderPearl available.", alice.messages.get(3));
		assertFalse(pearl(alice));
	}

	@Test
	void combatEndsAfterTime() throws Exception {
		hit(alice, bob);
		// At 29 seconds bob is still in combat; the 30th second ends it.
		pass(29);
		assertTrue(command(bob, "/spawn"));
		pass(1);
		// Index 2 follows the start message and the refusal.
		assertEquals("§9[PvP] §7You are no longer in PvP.", bob.messages.get(2));
		assertFalse(command(bob, "/spawn"));
	}

	@Test
	void damageThatStartsNoCombat() throws Exception {
		Entity mob = new Entity();
		// None of these hits start combat: a mob's hit, a mob's projectile, a landing ender pearl,
		// a hit on a mob, or an already cancelled hit.
		hit(mob, alice);
		hit(new Projectile(mob), alice);
		hit(new EnderPearl(bob), alice);
		hit(alice, mob);
		Event cancelled = new EntityDamageByEntityEvent(alice, bob);
		cancelled.setCancelled(true);
		call(cancelled);
		assertTrue(CombatTime.enCombate.isEmpty());
	}

	@Test
	void pearlsWithoutCooldown() throws Exception {
		// Outside combat, two pearls in a row both pass.
		assertFalse(pearl(alice));
		assertFalse(pearl(alice));
		hit(alice, bob);
		// A projectile that is not a pearl records nothing in enderLanzada.
		call(new ProjectileLaunchEvent(new Projectile(alice)));
		assertTrue(CombatTime.enderLanzada.isEmpty());
		// With DelayEnderPearls 0, back-to-back pearls pass even in combat.
		enable("DelayEnderPearls: 0\n");
		hit(alice, bob);
		assertFalse(pearl(alice));
		assertFalse(pearl(alice));
	}

	@Test
	void offlinePlayersAreNotCountedDown() throws Exception {
		hit(alice, bob);
		server.getOnlinePlayers().remove(alice);
		pass(30);
		// Offline, alice's timer stays at 30 while bob, still online, runs out and is removed.
		assertEquals(Map.of("alice", 30), CombatTime.enCombate);
		server.getOnlinePlayers().add(alice);
		// Once she is back online, her timer counts down like bob's did.
		pass(30);
		assertTrue(CombatTime.enCombate.isEmpty());
	}
}
