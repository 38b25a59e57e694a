// Stand-in for the host (Minecraft 1.20.1 client), not its real code: only what peltetec calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A fixed-width font: every character is CHAR_W wide and a line is LINE_H high. */
public class Font {
    public static final int CHAR_W = 6;
    public static final int LINE_H = 9;

    public int width(String text) {
        return text.length() * CHAR_W;
    }

    /** width */
    public int m_92852_(Component text) {
        return width(text.getString());
    }

    /** split: the text wrapped at word breaks to lines of at most maxWidth */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_W);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
                    lines.add(new FormattedCharSequence(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
                while (line.length() > perLine) {
                    lines.add(new FormattedCharSequence(line.substring(0, perLine)));
                    line.delete(0, perLine);
                }
            }
            lines.add(new FormattedCharSequence(line.toString()));
        }
        return lines;
    }
}
