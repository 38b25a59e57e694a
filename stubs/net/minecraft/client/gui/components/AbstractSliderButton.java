// Stand-in for the host (Minecraft 1.20.1 client), not its real code: only what peltetec calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A value from 0 to 1, set from the mouse's x by a click or a drag. */
public abstract class AbstractSliderButton extends AbstractWidget {
    /** value */
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /** updateMessage */
    protected abstract void m_5695_();

    /** applyValue */
    protected abstract void m_5697_();

    @Override
    protected void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        setValueFromMouse(mouseX);
    }

    private void setValueFromMouse(double mouseX) {
        f_93577_ = Math.min(1.0D, Math.max(0.0D, (mouseX - (x + 4)) / (width - 8)));
        m_5697_();
        m_5695_();
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF303030);
        int knob = x + (int) (f_93577_ * (width - 8));
        graphics.m_280509_(knob, y, knob + 8, y + height, 0xFFC0C0C0);
        renderMessage(graphics);
    }
}
