// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft;

public enum ChatFormatting { DARK_GRAY, GRAY, GREEN, AQUA, LIGHT_PURPLE, YELLOW, GOLD, WHITE }
