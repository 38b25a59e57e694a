// Stand-in for the host (Forge 1.20.1), not its real code: only what peltetec calls.
package net.minecraftforge.eventbus.api;

/** Handlers run in this order, HIGHEST first. */
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
