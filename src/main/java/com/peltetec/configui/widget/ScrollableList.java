package com.peltetec.configui.widget;

import com.peltetec.configui.style.ConfigUiStyle;
import com.peltetec.configui.style.PanelPainter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * A selectable/scrollable row list for the config UI, with a search box
 * row above it.
 *
 * <p><b>Scroll model:</b> content height is rows × {@code ROW_H}; {@code scroll}
 * is a pixel offset in {@code [0, maxScroll]}; one mouse-wheel notch scrolls
 * by two rows. The viewport lies between {@link #listTop} and
 * {@link #listBottom} below the search row and is not rounded to whole rows,
 * so a partial row is clipped at the boundary. The scrollbar is a thumb on a
 * track drawn from the content height and {@code scroll/maxScroll}; it hides
 * when everything fits.</p>
 *
 * <p><b>Grouping:</b> rows may carry section headers, drawn as header text
 * with an underline rule; header rows cannot be selected.</p>
 */
public class ScrollableList<T> {

    /**
     * Exactly one of header or entry is meant to be set. Header rows carry a null entry, which
     * mouseClicked uses to refuse selecting them.
     */
    private static final class Row<T> {
        final Component header; // non-null => section header row
        final T entry;          // set when header == null
        Row(Component header) { this.header = header; this.entry = null; }
        Row(T entry) { this.header = null; this.entry = entry; }
    }

    public interface RowRenderer<T> {
        /** Draw one non-header row; return the color for the row's status bar. */
        int renderRow(GuiGraphics graphics, Font font, T entry, int x, int y,
                      boolean selected, boolean hovered, int rowRight);
    }

    private final List<Row<T>> rows = new ArrayList<>();
    private List<T> entries = new ArrayList<>();
    private Function<T, String> searchKey = String::valueOf;
    private String filter = "";

    private int x, panelTop, panelH, listW;
    private int listTop, listBottom;
    private int scroll;
    /** Search-box height below the panel title. */
    private int searchH = ConfigUiStyle.SEARCH_H;

    private T selected;
    private T hovered;
    private boolean draggingScrollbar;
    private int dragGrab; // mouseY - thumbTop at grab time (see PanelPainter.scrollFromThumbDrag)

    /**
     * The list is kept by reference, not copied. Scroll is clamped to the new row count, not
     * reset.
     */
    public void setEntries(List<T> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        rebuild();
    }

    // ---- 分组模式 ----

    /** 一个分组：{@code title}=组头（null 则本组无组头）；{@code entries} 为该组下的行。 */
    public static final class Section<T> {
        final Component title;
        final List<T> entries;
        public Section(Component title, List<T> entries) {
            this.title = title;
            this.entries = entries;
        }
    }

    /** 按多个{@link Section}构造行布局：{@code title!=null} 时先加一个组头行，再依次加入该组的条目行。 */
    public void setSectioned(List<Section<T>> sections) {
        // This fills rows directly and bypasses entries and the filter, so a later rebuild or
        // setFilter discards the grouping. Sections and every entries list must be non-null.
        rows.clear();
        for (Section<T> s : sections) {
            if (s.title != null) {
                rows.add(new Row<>(s.title));
            }
            for (T e : s.entries) {
                rows.add(new Row<>(e));
            }
        }
        clampScroll();
    }

    /** Key matched against the filter text. */
    public void setSearchKey(Function<T, String> searchKey) {
        this.searchKey = searchKey == null ? String::valueOf : searchKey;
    }

    public void setFilter(String filter) {
        this.filter = filter == null ? "" : filter;
        // A filter change jumps back to the top before rebuilding.
        this.scroll = 0;
        rebuild();
    }

    public String getFilter() {
        return filter;
    }

    /** Recompute the visible row set from the entries and the current filter. */
    public void rebuild() {
        rows.clear();
        // 关键词只归一化一次，而非逐条目。
        String needle = filter.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            for (T e : entries) {
                rows.add(new Row<>(e));
            }
        } else {
            for (T e : entries) {
                String k = searchKey.apply(e);
                // An entry whose key is null never matches a non-empty filter.
                if (k != null && k.toLowerCase(Locale.ROOT).contains(needle)) {
                    rows.add(new Row<>(e));
                }
            }
        }
        // The row count may have shrunk, so the old scroll could exceed maxScroll.
        clampScroll();
    }

    /** Position the list inside the panel: title at the top, the search box
     *  16px below the panel top, and the row viewport below that. */
    public void layout(int x, int topY, int listW, int panelH) {
        // Example: topY 40, panelH 110 gives listTop 70, listBottom 147, viewport 77px.
        this.x = x;
        this.panelTop = topY;
        this.panelH = panelH;
        this.listW = listW;
        // Search box sits at topY+16..+searchH; viewport begins 2px below it
        // and ends 3px above the panel bottom.
        this.listTop = topY + 16 + searchH + 2;
        this.listBottom = topY + panelH - 3;
        clampScroll();
    }

    /** Where the caller should draw a {@link net.minecraft.client.gui.components.EditBox}
     *  for the filter, in screen coords. */
    public int searchX() { return x + 3; }

    /**
     * Must stay in step with the +16 offset used in layout.
     */
    public int searchY() { return panelTop + 16; }

    public int searchW() { return listW - 6; }

    public int searchH() { return searchH; }

    public int listTop() { return listTop; }

    public int listBottom() { return listBottom; }

    /** Number of rows currently laid out. */
    public int rowCount() {
        return rows.size();
    }

    public T getSelected() {
        return selected;
    }

    public void setSelected(T entry) {
        this.selected = entry;
    }

    public T getHovered() {
        return hovered;
    }

    private int contentHeight() {
        return rows.size() * ConfigUiStyle.ROW_H;
    }

    public int maxScroll() {
        int viewport = listBottom - listTop;
        // Example: 20 rows is 260px. With a 77px viewport maxScroll is 183.
        return Math.max(0, contentHeight() - viewport);
    }

    private void clampScroll() {
        scroll = Mth.m_14045_(scroll, 0, maxScroll());
    }

    private int trackHeight() {
        return listBottom - listTop;
    }

    private int thumbHeight() {
        return PanelPainter.thumbHeight(listTop, listBottom, contentHeight());
    }

    private int thumbTop() {
        return PanelPainter.thumbTop(listTop, listBottom, contentHeight(), scroll, maxScroll());
    }

    private int contentRight() {
        return x + listW - ConfigUiStyle.SCROLLBAR_W; // leave room for the thumb column
    }

    public void render(GuiGraphics graphics, Font font, RowRenderer<T> rowRenderer, int mouseX, int mouseY) {
        // Hover is recomputed every frame and stays null when no row is drawn under the mouse.
        hovered = null;
        if (listBottom <= listTop || rows.isEmpty()) {
            return;
        }
        int clipRight = contentRight();
        // The clip excludes the panel's left outline and the scrollbar column. Rows cut by the
        // viewport edges are clipped there.
        graphics.m_280588_(x + 1, listTop, clipRight, listBottom);
        // The matching call in finally runs even if a row renderer throws.
        try {
            // Example: scroll 20 and track 77 draw rows 1 through 7. The last row may lie partly
            // past the viewport and is clipped.
            int firstRow = Math.max(0, scroll / ConfigUiStyle.ROW_H);
            int lastRow = Math.min(rows.size() - 1, (scroll + trackHeight()) / ConfigUiStyle.ROW_H);
            for (int i = firstRow; i <= lastRow; i++) {
                Row<T> row = rows.get(i);
                int ry = listTop + i * ConfigUiStyle.ROW_H - scroll;
                if (row.header != null) {
                    graphics.m_280614_(font, row.header, x + 4, ry + 2, ConfigUiStyle.COLOR_HEADER, false);
                    PanelPainter.headerRule(graphics, x, clipRight, ry);
                } else {
                    T entry = row.entry;
                    boolean isSelected = entry == selected;
                    // The row span is clamped to the viewport, so the clipped part of an edge row
                    // never counts as hovered.
                    boolean isHovered = mouseX >= x && mouseX < clipRight && mouseY >= Math.max(ry, listTop)
                            && mouseY < Math.min(ry + ConfigUiStyle.ROW_H, listBottom);
                    // Selection outranks hover. Matching uses ==, so an equal but distinct
                    // instance is not highlighted.
                    if (isSelected) {
                        PanelPainter.rowHighlight(graphics, x, clipRight, ry, ConfigUiStyle.COLOR_SELECTED_BG);
                    } else if (isHovered) {
                        PanelPainter.rowHighlight(graphics, x, clipRight, ry, ConfigUiStyle.COLOR_HOVER_BG);
                    }
                    int statusColor = rowRenderer.renderRow(graphics, font, entry, x + 7, ry + 2, isSelected,
                            isHovered, clipRight - 4);
                    // Drawn after the row so the bar sits on top of the highlight and text.
                    PanelPainter.statusBar(graphics, x, ry, statusColor);
                    if (isHovered) {
                        hovered = entry;
                    }
                }
            }
        } finally {
            graphics.m_280618_();
        }
        // Drawn after the clip is released, because the scrollbar column lies outside the clip.
        renderScrollbar(graphics);
    }

    private void renderScrollbar(GuiGraphics graphics) {
        if (maxScroll() <= 0) {
            return;
        }
        int trackX = x + listW - ConfigUiStyle.SCROLLBAR_W;
        PanelPainter.scrollTrack(graphics, trackX, listTop, listBottom);
        PanelPainter.scrollThumb(graphics, trackX, thumbTop(), thumbHeight());
    }

    /** Row index under a mouse position, or -1 (incl. inside scrollbar column). */
    private int rowIndexAt(double mouseX, double mouseY) {
        if (mouseX < x || mouseX >= contentRight() || mouseY < listTop || mouseY >= listBottom) {
            return -1;
        }
        // Example: mouse 10px below listTop with scroll 20 gives y 30, which is row 2.
        int absoluteY = (int) (mouseY - listTop + scroll);
        int rowIndex = absoluteY / ConfigUiStyle.ROW_H;
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return -1;
        }
        return rowIndex;
    }

    private boolean inScrollbar(double mouseX, double mouseY) {
        // Only counts while the scrollbar is shown. It covers the full SCROLLBAR_W column, one
        // pixel wider than the drawn track.
        return maxScroll() > 0 && mouseX >= x + listW - ConfigUiStyle.SCROLLBAR_W && mouseX < x + listW
                && mouseY >= listTop && mouseY < listBottom;
    }

    // ---- mouse input (call from pane/screen delegation) ----

    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        // The bounds use x + listW, so the wheel also works over the scrollbar column.
        if (maxScroll() <= 0 || mouseX < x || mouseX >= x + listW || mouseY < listTop || mouseY >= listBottom) {
            return false;
        }
        // Wheel notch => two rows; positive delta (wheel up) scrolls up.
        scroll = Mth.m_14045_(scroll - (int) Math.round(delta * ConfigUiStyle.ROW_H * 2), 0, maxScroll());
        return true;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the primary button selects rows or starts a drag.
        if (button != 0) {
            return false;
        }
        if (inScrollbar(mouseX, mouseY)) {
            draggingScrollbar = true;
            // The grab offset is kept as-is even when the click lands on the track outside the
            // thumb. The scroll position does not jump on that click.
            dragGrab = (int) mouseY - thumbTop();
            return true;
        }
        int rowIndex = rowIndexAt(mouseX, mouseY);
        if (rowIndex >= 0) {
            T entry = rows.get(rowIndex).entry;
            // Clicks on header rows are consumed without changing the selection.
            if (entry != null) {
                selected = entry;
            }
            return true;
        }
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button) {
        // While dragging, mouse X and the button are ignored, so the drag continues outside the
        // list.
        if (draggingScrollbar) {
            scroll = PanelPainter.scrollFromThumbDrag((int) mouseY, dragGrab, listTop, listBottom,
                    contentHeight(), maxScroll());
            return true;
        }
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Reports whether a drag was actually ended.
        boolean was = draggingScrollbar;
        draggingScrollbar = false;
        return was;
    }
}
