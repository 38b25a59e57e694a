// Stand-in for the host (Minecraft 1.20.1 client), not its real code: only what peltetec calls.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field; typed characters go to the end of its value. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setMaxLength */
    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) m_94144_(value.substring(0, length));
    }

    /** setHint */
    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    /** setValue: kept within the max length; the responder hears of it */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** getValue */
    public String m_94155_() {
        return value;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!f_93623_ || !f_93624_) return false;
        m_94144_(value + c);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFFA0A0A0);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        boolean empty = value.isEmpty() && hint != null;
        graphics.drawString(font, empty ? hint.getString() : value, x + 4, y + (height - 8) / 2,
                empty ? 0x707070 : 0xE0E0E0);
    }
}
