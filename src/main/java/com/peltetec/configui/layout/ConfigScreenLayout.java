/*
 * Computes pixel geometry for a config screen: a left list column and a right column centered
 * horizontally, plus a panel height, row size and done-button y derived from the screen height.
 * Only compute builds an instance, filling public final fields from ConfigUiStyle ratios and
 * bounds.
 */
package com.peltetec.configui.layout;

import com.peltetec.configui.style.ConfigUiStyle;

import net.minecraft.util.Mth;

/**
 * Centered two-column layout with height-aware row sizing.
 */
public final class ConfigScreenLayout {
    /** Default number of rows in the right dock. */
    public static final int DEFAULT_RIGHT_ROWS = 8;

    public final int leftX;
    public final int listW;
    public final int rightX;
    public final int rightW;
    public final int topY;
    public final int panelH;
    public final int rowH;
    public final int rowStep;
    public final int doneY;

    private ConfigScreenLayout(int leftX, int listW, int rightX, int rightW, int topY,
            int panelH, int rowH, int rowStep, int doneY) {
        this.leftX = leftX;
        this.listW = listW;
        this.rightX = rightX;
        this.rightW = rightW;
        this.topY = topY;
        this.panelH = panelH;
        this.rowH = rowH;
        this.rowStep = rowStep;
        this.doneY = doneY;
    }

    public static ConfigScreenLayout compute(int width, int height, int rightRows) {
        int contentW = Mth.m_14045_((int) (width * ConfigUiStyle.CONTENT_W_RATIO), ConfigUiStyle.CONTENT_W_MIN,
                ConfigUiStyle.CONTENT_W_MAX);
        // Leaves about 10 pixels of margin on each side on narrow screens.
        contentW = Math.min(contentW, width - 20);
        int leftX = width / 2 - contentW / 2;
        int listW = Mth.m_14045_((int) (contentW * ConfigUiStyle.LIST_W_RATIO), ConfigUiStyle.LIST_W_MIN,
                ConfigUiStyle.LIST_W_MAX);
        int rightX = leftX + listW + ConfigUiStyle.COLUMN_GAP;
        int rightW = contentW - listW - ConfigUiStyle.COLUMN_GAP;

        int wanted = Mth.m_14045_((int) (height * ConfigUiStyle.PANEL_H_RATIO), ConfigUiStyle.PANEL_H_MIN,
                ConfigUiStyle.PANEL_H_MAX);
        // Caps the panel at height minus 78, but never lets it fall below PANEL_H_MIN.
        int panelH = Math.max(ConfigUiStyle.PANEL_H_MIN,
                Math.min(wanted, Math.max(ConfigUiStyle.PANEL_H_MIN, height - 78)));
        // A panel 190 or taller gives rows of 24, 140 to 189 gives 20, and anything shorter gives
        // 18.
        int rowH = panelH >= 190 ? 24 : panelH >= 140 ? 20 : 18;
        int rowStep = rowH + 2;
        // For height 240 and panelH 160: (240 - 218) / 2 + 10 = 21, which is above the floor of
        // 14, so doneY = 21 + 160 + 6 = 187.
        int topY = Math.max(14, (height - (panelH + 58)) / 2 + 10);
        int doneY = topY + panelH + 6;
        return new ConfigScreenLayout(leftX, listW, rightX, rightW, topY, panelH, rowH, rowStep, doneY);
    }

    public static ConfigScreenLayout compute(int width, int height) {
        return compute(width, height, DEFAULT_RIGHT_ROWS);
    }
}
