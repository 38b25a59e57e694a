// Stand-in for the host (Minecraft 1.20.1 client), not its real code: only what peltetec calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Component getMessage() {
        return message;
    }

    /** setMessage */
    public void m_93666_(Component message) {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // This stub plays no click sound on a press, unlike Minecraft, whose widget plays its down
        // sound before onClick.
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button != 0) return false;
        onDrag(mouseX, mouseY, dragX, dragY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) {
    }

    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) renderWidget(graphics, mouseX, mouseY);
    }

    /** A plain box with the message centred on it. */
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY) {
        // Minecraft's AbstractWidget leaves renderWidget abstract, while this stub gives every
        // widget this default box.
        graphics.m_280027_(null, x, y, width, height, 20, 4, 200, 20, 0, 0);
        renderMessage(graphics);
    }

    protected void renderMessage(GuiGraphics graphics) {
        graphics.m_280653_(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2,
                f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }
}
