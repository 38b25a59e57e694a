/*
 * Opens the config screen through the factory the mods list uses and drives it with mouse and key
 * events at fixed coordinates. It covers selecting rows, searching, the slider, the toggle, Reset,
 * scrolling and Done. It reads the screen's private list field, and the key field of the selected
 * entry, by reflection, so renaming either field breaks these tests.
 */
package com.peltetec.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltetec.TestHost;
import com.peltetec.config.VBConfig;
import com.peltetec.configui.widget.ScrollableList;
import com.peltetec.configui.widget.ValueSlider;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

/** The screen as the mods list opens it, at a 480 x 270 GUI: rows are 13 high from y = 76, x 44 to 210. */
class ConfigScreenTest extends TestHost {
    private static final int ROW_X = 60;
    /**
     * The middle of row i is at TOP + 13 × i + 6. With the group headers counted, row 1 is enabled
     * and row 4 is search_radius.
     */
    private static final int TOP = 76;

    private final Minecraft minecraft = new Minecraft(480, 270);
    private final Screen parent = new Screen(Component.m_237113_("Mods")) {};
    private Screen screen;
    private ScrollableList<?> list;
    private BufferedImage image;

    @BeforeEach
    void open() throws Exception {
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get()
                .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        screen = factory.screenFunction().apply(minecraft, parent);
        minecraft.m_91152_(screen);
        Field f = VillagerConfigScreen.class.getDeclaredField("list");
        f.setAccessible(true);
        list = (ScrollableList<?>) f.get(screen);
    }

    private List<String> render() {
        image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image, 1);
        screen.m_88315_(graphics, 0, 0, 0.0F);
        // Renders at GUI scale 1 into a fresh 480 × 270 image, which is kept for pixel checks, and
        // returns the text the graphics recorded.
        return graphics.drawnText;
    }

    private String selectedKey() throws Exception {
        Object entry = list.getSelected();
        Field key = entry.getClass().getDeclaredField("key");
        key.setAccessible(true);
        return (String) key.get(entry);
    }

    private void clickRow(int row) {
        screen.m_6375_(ROW_X, TOP + 13 * row + 6, 0);
    }

    private <T extends AbstractWidget> T widget(Class<T> type, String message) {
        return screen.m_6702_().stream().filter(type::isInstance).map(type::cast)
                .filter(w -> message == null || w.getMessage().getString().equals(message)).findFirst().orElseThrow();
    }

    private void click(AbstractWidget w) {
        screen.m_6375_(w.getX() + 2, w.getY() + 2, 0);
        screen.m_6348_(w.getX() + 2, w.getY() + 2, 0);
    }

    @Test
    void opensWithTheEntriesUnderTheirGroupsAndTheFirstSelected() throws Exception {
        // The count is 23 settings plus one header row for each of the four groups.
        assertEquals(23 + 4, list.rowCount());
        assertEquals("enabled", selectedKey());
        List<String> text = render();
        for (String s : new String[] {"Villager Breeding Settings", "General", "Food search & pickup", "Enabled",
                "Current: On", "Default: On", "23 settings"}) {
            assertTrue(text.contains(s), s);
        }
    }

    @Test
    void searchKeepsMatchingEntriesAndClearingShowsEveryEntry() {
        click(widget(EditBox.class, null));
        "radius".chars().forEach(c -> screen.m_5534_((char) c, 0));
        // Searching for radius keeps the two matching settings as 2 rows; after clearing, the list
        // is expected to hold 23.
        assertEquals(2, list.rowCount());
        List<String> text = render();
        assertTrue(text.contains("Search radius") && text.contains("Partner search radius"));

        widget(EditBox.class, null).m_94144_("");
        assertEquals(23, list.rowCount());
    }

    @Test
    void aRowsSliderWritesTheRoundedValueAndMarksTheRowChanged() throws Exception {
        clickRow(4);
        assertEquals("search_radius", selectedKey());
        ValueSlider slider = widget(ValueSlider.class, null);
        // Press, drag and release all happen 4 + 97.5 pixels into the slider, half of 195. That
        // gives 1 + 0.5 × (64 − 1) = 32.5, which is rounded to 33.
        screen.m_6375_(slider.getX() + 4 + 97.5, slider.getY() + 5, 0);
        screen.m_7979_(slider.getX() + 4 + 195 * 0.5, slider.getY() + 5, 0, 0, 0);
        screen.m_6348_(slider.getX() + 4 + 195 * 0.5, slider.getY() + 5, 0);

        assertEquals(33, VBConfig.SEARCH_RADIUS.get());
        List<String> text = render();
        assertTrue(text.contains("Current: 33") && text.contains("Range: 1 ~ 64") && text.contains("Change applied"));
        // The pixel 6 to the left of the row's right edge at 210, inside row 4, is expected in
        // that colour once the value differs from its default.
        assertEquals(0xFFFFAA00, image.getRGB(210 - 4 - 2, TOP + 13 * 4 + 2 + 3));
        assertFalse(widget(Button.class, "On").f_93624_);
    }

    @Test
    void theToggleShowsAndFlipsABooleanAndResetPutsBackTheDefault() {
        // The enabled row is selected on opening, so the On toggle belongs to it. Reset puts back
        // the default of true, and the label follows.
        Button toggle = widget(Button.class, "On");
        click(toggle);
        assertFalse(VBConfig.ENABLED.get());
        assertEquals("Off", toggle.getMessage().getString());

        click(widget(Button.class, "Reset"));
        assertTrue(VBConfig.ENABLED.get());
        assertEquals("On", toggle.getMessage().getString());
    }

    @Test
    void theListScrollsWithTheWheelAndByDraggingTheThumb() throws Exception {
        // One wheel notch down brings debug_log, two rows below the top, into the first row slot.
        screen.m_6050_(ROW_X, TOP + 5, -1.0);
        clickRow(0);
        assertEquals("debug_log", selectedKey());

        // Pressing just right of the rows at x 212 and dragging 200 pixels down takes the thumb to
        // the end, so a click at y 181 hits the last setting.
        screen.m_6375_(212, TOP + 20, 0);
        screen.m_7979_(212, TOP + 20 + 200, 0, 0, 200);
        screen.m_6348_(212, TOP + 220, 0);
        screen.m_6375_(ROW_X, 183 - 2, 0);
        assertEquals("age_progress_per_meal", selectedKey());
    }

    @Test
    void doneWritesTheConfigFileAndGoesBackToTheParent() throws Exception {
        // The value is set directly rather than through the screen; Done still writes it to the
        // file and returns to the parent.
        VBConfig.SEARCH_RADIUS.set(7);
        click(widget(Button.class, "Done"));
        assertSame(parent, minecraft.screen);
        assertTrue(Files.readString(CONFIG_FILE).contains("search_radius = 7"));
    }
}
