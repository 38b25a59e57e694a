package com.peltetec.configui.style;

/**
 * Config-UI style contract: the central home of the magic numbers and colors
 * shared by the settings screen's panels, lists, sliders and buttons.
 *
 * <p>Holding every shared constant here means:
 * <ul>
 *   <li>a color or anchor change happens in exactly one place, and every
 *       affected surface follows automatically;</li>
 *   <li>a surface that needs to decide "what color is this text/panel" looks
 *       it up by role name ({@code COLOR_*}) instead of repeating the raw hex
 *       at every call site.</li>
 * </ul>
 *
 * <p>Everything here is a compile-time constant with no corresponding mutable
 * state.</p>
 */
public final class ConfigUiStyle {

    // ---- Color ---------------------------------------------------------

    /** Panel body fill. */
    public static final int PANEL_BG = 0xC0101010;
    /** Panel outline color. */
    public static final int PANEL_BORDER = 0xFF5A5A5A;

    /** Screen title, readable on the dark panel. */
    public static final int COLOR_TITLE = 0xFFE0E0E0;
    /** Hint/command line and de-emphasized secondary labels. */
    public static final int COLOR_HINT = 0xFF9A9A9A;
    /** Persistent dirty warm accent. */
    public static final int COLOR_DIRTY = 0xFFFFAA00;
    /** Section header text inside lists. */
    public static final int COLOR_HEADER = 0xFFFFC060;
    /** Enabled/switched-on setting value emphasis. */
    public static final int COLOR_TEXT_ON = 0xFFDCDCDC;
    /** Disabled/off setting value emphasis. */
    public static final int COLOR_TEXT_OFF = 0xFF7C7C7C;
    /** Mod-namespace tag tint for the key column. */
    public static final int COLOR_NAMESPACE = 0xFF6A8A9A;

    /** List selected-row fill. */
    public static final int COLOR_SELECTED_BG = 0xFF2E5C8A;
    /** List hover-row fill. */
    public static final int COLOR_HOVER_BG = 0x40FFFFFF;
    /** Section header underline rule. */
    public static final int COLOR_HEADER_RULE = 0x50FFC060;

    /** Status bar: enabled — green dot. */
    public static final int COLOR_DOT_ON = 0xFF57D75A;
    /** Status bar: custom-takeover dot. */
    public static final int COLOR_DOT_TAKEOVER = 0xFF4FA3E3;
    /** Status bar: off — gray dot. */
    public static final int COLOR_DOT_OFF = 0xFF5A5A5A;

    /** Scrollbar track and thumb. */
    public static final int SCROLL_TRACK = 0x50000000;
    /**
     * Aliases COLOR_HINT, so retinting hint text also retints the scrollbar thumb.
     */
    public static final int SCROLL_THUMB = COLOR_HINT;

    // ---- Metrics ------------------------------------------------------

    public static final int ROW_H = 13;
    /**
     * Width of the scrollbar column at the list's right edge. Row content and clipping stop short
     * of it, and the drawn track and thumb are one pixel narrower.
     */
    public static final int SCROLLBAR_W = 6;
    /**
     * Default search-box height. The list viewport starts this much plus 18px below the panel top.
     */
    public static final int SEARCH_H = 12;

    /** Content-column width as a share of the screen width. */
    public static final float CONTENT_W_RATIO = 0.82f;
    /** Minimum width clamp for the content column. */
    public static final int CONTENT_W_MIN = 320;
    /** Maximum width clamp for the content column. */
    public static final int CONTENT_W_MAX = 900;

    /** Left-list share of the content column. */
    public static final float LIST_W_RATIO = 0.44f;
    /**
     * Pixel clamps applied to the list's share of the content width.
     */
    public static final int LIST_W_MIN = 170;
    public static final int LIST_W_MAX = 340;
    /** Horizontal gap between the list and detail columns. */
    public static final int COLUMN_GAP = 10;

    /** Panel height as a share of the screen height. */
    public static final float PANEL_H_RATIO = 0.52f;
    /**
     * Pixel clamps for the panel height. At 110 the list viewport is 110 - 33 = 77px, about 5.9
     * rows of ROW_H 13.
     */
    public static final int PANEL_H_MIN = 110;
    public static final int PANEL_H_MAX = 240;
    /** Vertical gap between the panel bottom and the hint/Done row. */
    public static final int SCREEN_MARGIN = 20;

    /**
     * The Done height matches WidgetSkin.NOMINAL_H, so the button skin is drawn at its source
     * height.
     */
    public static final int DONE_W = 120;
    public static final int DONE_H = 20;

    /**
     * Holds constants only and is never instantiated.
     */
    private ConfigUiStyle() {
    }
}
