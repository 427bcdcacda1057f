// Stand-in for the Bukkit API: a class that holds event handlers.
package org.bukkit.event;

public interface Listener {}
