// Stand-in for the host (Minecraft 1.20.1 client), not its real code: only what peltetec calls.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Draws into an image, in GUI units scaled by the given factor, and keeps the text it drew. */
public class GuiGraphics {
    public final List<String> drawnText = new ArrayList<>();
    private final Graphics2D g;
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public GuiGraphics(BufferedImage image, int scale) {
        g = image.createGraphics();
        g.scale(scale, scale);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    /** fill, ARGB */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        drawnText.add(text);
        g.setColor(new Color(color | 0xFF000000, true));
        g.drawString(text, x, y + 8);
        return x + font.width(text);
    }

    /** drawString */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color);
    }

    /** drawString, one laid-out line */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.text(), x, y, color);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String s = text.getString();
        drawString(font, s, centerX - font.width(s) / 2, y, color);
    }

    /** enableScissor: drawing is clipped to the box, within any clip already set */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
        if (!scissors.isEmpty()) r = r.intersection(scissors.peek());
        scissors.push(r);
        g.setClip(r);
    }

    /** disableScissor */
    public void m_280618_() {
        scissors.pop();
        g.setClip(scissors.peek());
    }

    /** blitNineSliced: a plain box where Minecraft draws its texture */
    public void m_280027_(ResourceLocation texture, int x, int y, int width, int height, int sliceWidth,
                          int sliceHeight, int uWidth, int vHeight, int uOffset, int vOffset) {
        m_280509_(x, y, x + width, y + height, 0xFF8A8A8A);
        m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF5A5A5A);
    }
}
