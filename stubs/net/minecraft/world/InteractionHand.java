// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
