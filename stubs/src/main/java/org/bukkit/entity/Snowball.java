// Stand-in for the Bukkit API: a thrown snowball.
package org.bukkit.entity;

public class Snowball extends Entity {}
