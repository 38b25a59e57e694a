// Stand-in for the host (Minecraft 1.20.1 client), not its real code: only what peltetec calls.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

/** The client: a window of a GUI size, its font and the screen shown. */
public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final int guiWidth;
    public final int guiHeight;
    @Nullable public Screen screen;

    public Minecraft(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** setScreen: shows the screen, initialised to the window's GUI size */
    public void m_91152_(@Nullable Screen next) {
        screen = next;
        if (next != null) next.init(this, guiWidth, guiHeight);
    }
}
