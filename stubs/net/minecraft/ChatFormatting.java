// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(0x555555), GRAY(0xAAAAAA), GREEN(0x55FF55), AQUA(0x55FFFF), LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55), GOLD(0xFFAA00), WHITE(0xFFFFFF);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
