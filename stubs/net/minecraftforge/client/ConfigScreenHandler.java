// Stand-in for the host (Forge 1.20.1), not its real code: only what peltetec calls.
package net.minecraftforge.client;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ConfigScreenHandler {
    private ConfigScreenHandler() {}

    /** The mods list opens a mod's config screen through this function, with the screen to go back to. */
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {}
}
