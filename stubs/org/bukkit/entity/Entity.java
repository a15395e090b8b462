// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

/** Plays a mob when it is no subclass. */
public class Entity {
}
