// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
