package com.peltetec.configui.style;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the vanilla button skin from {@code widgets.png}.
 *
 * <p>Button rows in the texture start at {@code v = 46 + state * 20}
 * (states: {@code 0=disabled, 1=normal, 2=hover}), each {@code 200×20}.</p>
 */
public final class WidgetSkin {

    /** Vanilla widgets texture. */
    private static final ResourceLocation WIDGETS = new ResourceLocation("textures/gui/widgets.png");

    /** Vanilla button nominal height. */
    public static final int NOMINAL_H = 20;

    private WidgetSkin() {
    }

    /** Draw the vanilla nine-sliced button body at
     *  {@code (x, y, width, height)} for the given {@code hovered} state.
     *  No label is drawn. */
    public static void button(GuiGraphics graphics, int x, int y, int width, int height, boolean hovered) {
        // Normal gives v = 66 and hover gives v = 86. The disabled row at v = 46 is never chosen.
        int vOffset = 46 + (hovered ? 2 : 1) * NOMINAL_H; // normal(1) / hover(2); disabled(0) unused here.
        // The source is the 200×20 row at u = 0, v = vOffset. The destination may be any size.
        graphics.m_280027_(WIDGETS, x, y, width, height,
                20, 4, 200, NOMINAL_H, 0, vOffset);
    }
}
