// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.ModList;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Each call replaces the formatting set before, unlike Minecraft, whose withStyle adds the
        // formatting to the style already there.
        style = format;
        return this;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? translate() : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private String translate() {
        String pattern = language().getOrDefault(text, text);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(Locale.ROOT, pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    /** assets/&lt;mod id&gt;/lang/en_us.json of every installed mod, read once. */
    private static synchronized Map<String, String> language() {
        // Only each mod's en_us.json is read, once per run, and a key in a later file overrides
        // the same key in an earlier one; Minecraft translates through its selected language
        // instead.
        if (language == null) {
            language = new HashMap<>();
            for (String id : ModList.get().ids()) {
                try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json")) {
                    if (in != null) {
                        language.putAll(new Gson().<Map<String, String>>fromJson(
                                new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language;
    }
}
