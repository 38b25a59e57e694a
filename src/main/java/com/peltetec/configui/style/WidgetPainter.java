package com.peltetec.configui.style;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

/**
 * Draws the renderable children of a config screen.
 */
public final class WidgetPainter {

    private WidgetPainter() {
    }

    /** Render every child of {@code screen} that implements
     *  {@link Renderable}; other children are skipped. */
    public static void renderWidgets(Screen screen, GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Children draw in list order, so later children paint over earlier ones.
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof Renderable renderable) {
                renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
            }
        }
    }
}
