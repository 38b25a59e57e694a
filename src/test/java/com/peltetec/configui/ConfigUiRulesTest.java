/*
 * Checks the config UI's pure rules against fixed numbers: column and panel sizes for a small and
 * a large screen, hit-testing and scrolling in a sectioned list, scrollbar thumb maths, and slider
 * mapping and rounding. Each object is built directly and no screen is opened, so only returned
 * values and the list's selection are checked.
 */
package com.peltetec.configui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltetec.configui.layout.ConfigScreenLayout;
import com.peltetec.configui.style.PanelPainter;
import com.peltetec.configui.widget.ScrollableList;
import com.peltetec.configui.widget.ValueSlider;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;

class ConfigUiRulesTest {

    @Test
    void layoutClampsTheColumnsAndPanelToTheScreen() {
        ConfigScreenLayout small = ConfigScreenLayout.compute(320, 200);
        assertEquals(10, small.leftX);
        assertEquals(170, small.listW);
        // A 10 margin on each side leaves 300 across, and the right column gets what the 170 list
        // and a 10 gap leave.
        assertEquals(300 - 170 - 10, small.rightW);
        assertEquals(110, small.panelH);
        assertEquals(18, small.rowH);
        assertEquals(26, small.topY);

        ConfigScreenLayout large = ConfigScreenLayout.compute(2000, 1200);
        // The panel stops at 900 across and is centred, so its left edge is 2000 / 2 - 900 / 2 =
        // 550.
        assertEquals(1000 - 450, large.leftX);
        assertEquals(340, large.listW);
        assertEquals(large.leftX + 900, large.rightX + large.rightW);
        assertEquals(240, large.panelH);
        assertEquals(24, large.rowH);
        assertEquals(26, large.rowStep);
    }

    @Test
    void rowsArePickedUnderTheScrollAndHeadersCannotBeSelected() {
        ScrollableList<String> list = new ScrollableList<>();
        list.layout(0, 0, 100, 110);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < 10; i++) entries.add("e" + i);
        list.setSectioned(List.of(new ScrollableList.Section<>(Component.m_237113_("A"), entries.subList(0, 5)),
                new ScrollableList.Section<>(Component.m_237113_("B"), entries.subList(5, 10))));
        int top = list.listTop();

        // The list holds twelve rows of 13: header A, e0 to e4, header B, e5 to e9. A left click
        // on a header is consumed but selects nothing.
        assertTrue(list.mouseClicked(10, top + 2, 0));
        assertNull(list.getSelected());
        assertFalse(list.mouseClicked(10, top + 2, 1));
        list.mouseClicked(10, top + 13 + 2, 0);
        assertEquals("e0", list.getSelected());
        assertFalse(list.mouseClicked(10, top - 1, 0));

        assertEquals(12 * 13 - (list.listBottom() - top), list.maxScroll());
        // One notch down puts e1, the third row, under top + 2, so a notch scrolls between 24 and
        // 36 pixels.
        list.mouseScrolled(10, top + 2, -1.0);
        list.mouseClicked(10, top + 2, 0);
        assertEquals("e1", list.getSelected());
        list.mouseScrolled(10, top + 2, -10.0);
        list.mouseClicked(10, list.listBottom() - 1, 0);
        assertEquals("e9", list.getSelected());
    }

    @Test
    void theThumbFollowsTheScrollAndADragMapsBackWithinRange() {
        // Thumb height is track × visible / content, so 100 × 100 / 400 = 25. A content of 2000
        // would give 5, which is held at 10, and no content fills the whole track.
        assertEquals(25, PanelPainter.thumbHeight(0, 100, 400));
        assertEquals(10, PanelPainter.thumbHeight(0, 100, 2000));
        assertEquals(100, PanelPainter.thumbHeight(0, 100, 0));
        // A scroll of 150 out of 300, spread over the 75 pixels of free track, gives 37.5, which
        // is rounded down.
        assertEquals(37, PanelPainter.thumbTop(0, 100, 400, 150, 300));
        assertEquals(0, PanelPainter.thumbTop(0, 100, 400, 150, 0));
        // A grab offset of 5 puts the thumb top at 30 of the 75 free pixels, and 30 / 75 × 300 =
        // 120. Overshoots clamp to 0 and 300.
        assertEquals(120, PanelPainter.scrollFromThumbDrag(35, 5, 0, 100, 400, 300));
        assertEquals(0, PanelPainter.scrollFromThumbDrag(-50, 5, 0, 100, 400, 300));
        assertEquals(300, PanelPainter.scrollFromThumbDrag(500, 5, 0, 100, 400, 300));
        assertEquals(0, PanelPainter.scrollFromThumbDrag(50, 5, 0, 100, 100, 0));
    }

    @Test
    void theSliderMapsItsRangeAndRoundsToItsDecimals() {
        List<Double> applied = new ArrayList<>();
        ValueSlider slider = new ValueSlider(0, 0, 108, 20, Component.m_237113_("Speed"), 0, 10, 1, 3.46, applied::add);
        assertEquals(3.5, slider.getDoubleValue());
        // The replace lets the check pass in locales whose decimal mark is a comma.
        assertEquals("Speed：3.5", slider.getMessage().getString().replace(',', '.'));

        // The knob travels 108 - 8 = 100 pixels starting at x + 4, so 16.3 maps to 0.123. That is
        // 1.23 in range, applied once, rounded to 1.2.
        slider.m_6375_(4 + 100 * 0.123, 5, 0);
        assertEquals(List.of(1.2), applied);

        slider.setDoubleValue(99);
        assertEquals(10.0, slider.getDoubleValue());
        slider.setDoubleValue(-5);
        assertEquals(0.0, slider.getDoubleValue());

        ValueSlider whole = ValueSlider.intSlider(0, 0, 108, 20, Component.m_237113_("Radius"), 1, 64, 17, v -> { });
        assertEquals(17, whole.getIntValue());
        ValueSlider empty = new ValueSlider(0, 0, 108, 20, Component.m_237113_("X"), 5, 5, 0, 9, v -> { });
        assertEquals(5.0, empty.getDoubleValue());
    }
}
