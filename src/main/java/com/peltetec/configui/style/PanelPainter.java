package com.peltetec.configui.style;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Panel/chrome drawing primitives for the config-UI style language — the
 * low-level "how to outline a box, cue hover/selection, draw a scrollbar"
 * counterpart to the shared constants {@link ConfigUiStyle} owns.
 * Nothing here wraps a widget or a screen — it is pure draw calls and
 * coordinate math.
 */
public final class PanelPainter {

    private PanelPainter() {
    }

    /** Darker translucent fill with a 1px outline. */
    public static void panel(GuiGraphics graphics, int x, int y, int width, int height) {
        // The body is drawn first, then four 1px edges over it. The outline therefore sits inside
        // the width×height box, not outside it.
        graphics.m_280509_(x, y, x + width, y + height, ConfigUiStyle.PANEL_BG);
        graphics.m_280509_(x, y, x + width, y + 1, ConfigUiStyle.PANEL_BORDER);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, ConfigUiStyle.PANEL_BORDER);
        graphics.m_280509_(x, y, x + 1, y + height, ConfigUiStyle.PANEL_BORDER);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, ConfigUiStyle.PANEL_BORDER);
    }

    /** Scrollbar background track for a list viewport. */
    public static void scrollTrack(GuiGraphics graphics, int trackX, int listTop, int listBottom) {
        // The track is SCROLLBAR_W - 1 (5px) wide, so the column's last pixel stays uncovered.
        graphics.m_280509_(trackX, listTop, trackX + ConfigUiStyle.SCROLLBAR_W - 1, listBottom,
                ConfigUiStyle.SCROLL_TRACK);
    }

    /** Scrollbar thumb. */
    public static void scrollThumb(GuiGraphics graphics, int trackX, int thumbTop, int thumbH) {
        graphics.m_280509_(trackX, thumbTop, trackX + ConfigUiStyle.SCROLLBAR_W - 1, thumbTop + thumbH,
                ConfigUiStyle.SCROLL_THUMB);
    }

    /** Thin state-colored vertical bar at the left edge of a list row (the
     *  "状态条"). */
    public static void statusBar(GuiGraphics graphics, int x, int y, int color) {
        // The bar spans x+2..x+4 and is inset 2px at the top and bottom. With ROW_H 13 it is
        // 2×9px, left of row text that starts at x+7.
        graphics.m_280509_(x + 2, y + 2, x + 4, y + ConfigUiStyle.ROW_H - 2, color);
    }

    /** Selected/hover row background — fills from one pixel right of the
     *  row's left edge to {@code rowRight}. */
    public static void rowHighlight(GuiGraphics graphics, int rowLeft, int rowRight, int y, int color) {
        // Starting at rowLeft+1 leaves the panel's 1px left outline visible.
        graphics.m_280509_(rowLeft + 1, y, rowRight, y + ConfigUiStyle.ROW_H, color);
    }

    /** Section header underline rule along the bottom of the header row. */
    public static void headerRule(GuiGraphics graphics, int rowLeft, int rowRight, int y) {
        // The rule is inset 3px left and 2px right, on the row's last pixel line.
        graphics.m_280509_(rowLeft + 3, y + ConfigUiStyle.ROW_H - 1, rowRight - 2, y + ConfigUiStyle.ROW_H,
                ConfigUiStyle.COLOR_HEADER_RULE);
    }

    /** Thumb height under the standard proportional (track^2 / content) formula,
     *  clamped so a huge list never shrinks the thumb below 10 pixels. Kept
     *  here so the drawn thumb and the drag handler share the same math. */
    public static int thumbHeight(int listTop, int listBottom, int contentHeight) {
        // Example: track 100 with content 400 gives 25. Content 2000 gives 5, which is raised to
        // 10. Empty content gives the full track.
        int track = listBottom - listTop;
        if (contentHeight <= 0) return track;
        return Math.max(10, track * track / contentHeight);
    }

    /** Thumb top edge for the current scroll position — {@code listTop}
     *  when {@code maxScroll <= 0}, a linear interpolation over the remaining
     *  travel ({@code track - thumbHeight}) otherwise. */
    public static int thumbTop(int listTop, int listBottom, int contentHeight, int scroll, int maxScroll) {
        // Example: track 100, thumb 25, travel 75. Scroll 150 of maxScroll 300 gives listTop + 37,
        // since integer division truncates.
        if (maxScroll <= 0) return listTop;
        int travel = (listBottom - listTop) - thumbHeight(listTop, listBottom, contentHeight);
        return listTop + travel * scroll / maxScroll;
    }

    /** Drag math: map a mouse Y position along the track back to a
     *  scroll offset, holding the thumb at the same relative grab offset it was
     *  grabbed at (see {@link #thumbTop}/{@link #thumbHeight}). The thumb is
     *  clamped to the track so the result stays within {@code [0, maxScroll]}. */
    public static int scrollFromThumbDrag(int mouseY, int grabOffset, int listTop, int listBottom,
                                          int contentHeight, int maxScroll) {
        // With nothing to scroll, or a thumb filling the track, the result is 0. This also avoids
        // dividing by zero.
        if (maxScroll <= 0) return 0;
        int travel = (listBottom - listTop) - thumbHeight(listTop, listBottom, contentHeight);
        if (travel <= 0) return 0;
        // Clamping the thumb top into [listTop, listTop + travel] keeps the result in [0,
        // maxScroll]. Example: travel 75, top at listTop + 30, maxScroll 300 gives 120.
        int top = Math.max(listTop, Math.min(mouseY - grabOffset, listTop + travel));
        return (top - listTop) * maxScroll / travel;
    }
}
