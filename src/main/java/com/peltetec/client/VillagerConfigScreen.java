/*
 * Builds an editing screen for the VBConfig values. The constructor fills a fixed catalogue of
 * Entry records, each holding a key, group, texts, ConfigValue, kind, range and precision. Each
 * time m_7856_ runs, it recomputes the layout, gives the left ScrollableList the entries split
 * into sections in registration order, and rebuilds the right panel. List clicks go through
 * selectEntry, which switches the right-hand slot between a ValueSlider for numeric entries and a
 * toggle button for boolean ones. Every edit writes straight into its ConfigValue and starts a
 * timed status message; the spec is written out only in m_7379_, which the done button calls.
 */
package com.peltetec.client;

import com.peltetec.config.VBConfig;
import com.peltetec.configui.layout.ConfigScreenLayout;
import com.peltetec.configui.style.ConfigUiStyle;
import com.peltetec.configui.style.PanelPainter;
import com.peltetec.configui.style.WidgetPainter;
import com.peltetec.configui.widget.ScrollableList;
import com.peltetec.configui.widget.ValueSlider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * 配置界面入口与装配层（Screen）。
 *
 * <p>只负责：声明配置项目录、用 configui 控件拼装界面、
 * 把滑块与开关的值写回 {@link VBConfig}。用到的复用层：
 * <ul>
 *   <li>{@link com.peltetec.configui.widget.ScrollableList} 左侧可搜索列表</li>
 *   <li>{@link com.peltetec.configui.widget.ValueSlider} 数值滑块（右侧）</li>
 *   <li>{@link Button} 布尔切换（右侧，选中布尔项时显示）</li>
 *   <li>{@link com.peltetec.configui.style.PanelPainter} 面板底板，{@link com.peltetec.configui.layout.ConfigScreenLayout} 布局几何</li>
 * </ul>
 */
public class VillagerConfigScreen extends Screen {

    /** 右侧面板所需行数，传给布局计算。 */
    private static final int RIGHT_ROWS = 7;

    /**
     * The screen that m_7379_ hands back to through m_91152_ once the values are saved.
     */
    private final Screen parent;

    /** 一行配置项目录条目。 */
    private static final class Entry {
        final String key;
        final Component group;
        final Component label;
        final Component desc;
        final ForgeConfigSpec.ConfigValue<?> value;
        /**
         * True for on/off values; such entries pass 0, 0, 0, false for the numeric fields below,
         * which are then never read.
         */
        final boolean bool;
        /**
         * min and max bound the slider and the printed range; min is also the fallback value when
         * the stored value is not a Number.
         */
        final double min;
        final double max;
        /**
         * 0 prints a rounded whole number; any other count prints that many fixed decimals, e.g. 2
         * turns 0.5 into "0.50".
         */
        final int decimals;
        /**
         * Adds a seconds conversion at 20 ticks per second to the displayed number.
         */
        final boolean ticks;

        Entry(String key, Component group, Component label, Component desc,
              ForgeConfigSpec.ConfigValue<?> value, boolean bool,
              double min, double max, int decimals, boolean ticks) {
            this.key = key;
            this.group = group;
            this.label = label;
            this.desc = desc;
            this.value = value;
            this.bool = bool;
            this.min = min;
            this.max = max;
            this.decimals = decimals;
            this.ticks = ticks;
        }
    }

    /**
     * Registration order here sets the section order, the row order and the count printed under
     * the list.
     */
    private final List<Entry> entries = new ArrayList<>();
    private final ScrollableList<Entry> list = new ScrollableList<>();
    /**
     * Stays null until m_7856_ runs; rendering and every widget position read it.
     */
    private ConfigScreenLayout layout;

    private EditBox searchBox;

    /** 右上：数值项的滑块，随选中项重建；选中布尔项或无选中时为 null。 */
    private AbstractWidget editor;
    private Button toggleButton;
    private Button resetButton;
    private Button doneButton;
    /**
     * Set to the first entry in buildEntries and not reset in m_7856_, so the selection survives a
     * rerun of m_7856_.
     */
    private Entry selected;

    /**
     * An empty status prints nothing; statusTime is in milliseconds and opens a 4000 ms display
     * window in m_88315_.
     */
    private Component status = Component.m_237119_();
    private long statusTime;

    public VillagerConfigScreen(Screen parent) {
        super(Component.m_237115_("peltetec.config.title"));
        this.parent = parent;
        // The catalogue is built once here, not in m_7856_, so running m_7856_ again does not add
        // the entries a second time.
        buildEntries();
    }

    /** 把 VBConfig 的每个 ConfigValue 注册成一条目录项。 */
    private void buildEntries() {
        // Each group reuses one Component instance, so every entry in a group gives the same key
        // to the LinkedHashMap in m_7856_.
        Component g = Component.m_237115_("peltetec.config.group.general");
        Component f = Component.m_237115_("peltetec.config.group.food");
        Component b = Component.m_237115_("peltetec.config.group.breeding");
        Component y = Component.m_237115_("peltetec.config.group.baby");

        // ===== 通用 =====
        entries.add(new Entry("enabled", g, t("enabled"), t("enabled.desc"),
                VBConfig.ENABLED, true, 0, 0, 0, false));
        entries.add(new Entry("debug_log", g, t("debug_log"), t("debug_log.desc"),
                VBConfig.DEBUG_LOG, true, 0, 0, 0, false));

        // ===== 进食 =====
        entries.add(new Entry("search_radius", f, t("search_radius"), t("search_radius.desc"),
                VBConfig.SEARCH_RADIUS, false, 1, 64, 0, false));
        entries.add(new Entry("vertical_search", f, t("vertical_search"), t("vertical_search.desc"),
                VBConfig.VERTICAL_SEARCH, false, 0, 64, 0, false));
        // Tick entries show seconds as well, e.g. the maximum 200 prints "200 tick（≈10s）".
        entries.add(new Entry("food_scan_interval", f, t("food_scan_interval"), t("food_scan_interval.desc"),
                VBConfig.FOOD_SCAN_INTERVAL, false, 1, 200, 0, true));
        entries.add(new Entry("food_memory_ticks", f, t("food_memory_ticks"), t("food_memory_ticks.desc"),
                VBConfig.FOOD_MEMORY_TICKS, false, 20, 2400, 0, true));
        entries.add(new Entry("move_speed", f, t("move_speed"), t("move_speed.desc"),
                VBConfig.MOVE_SPEED, false, 0.1, 3.0, 1, false));
        entries.add(new Entry("food_cooldown_ticks", f, t("food_cooldown_ticks"), t("food_cooldown_ticks.desc"),
                VBConfig.FOOD_COOLDOWN_TICKS, false, 0, 12000, 0, true));
        entries.add(new Entry("eat_always", f, t("eat_always"), t("eat_always.desc"),
                VBConfig.EAT_ALWAYS, true, 0, 0, 0, false));
        entries.add(new Entry("eat_when_hurt", f, t("eat_when_hurt"), t("eat_when_hurt.desc"),
                VBConfig.EAT_WHEN_HURT, true, 0, 0, 0, false));
        entries.add(new Entry("heal_per_nutrition", f, t("heal_per_nutrition"), t("heal_per_nutrition.desc"),
                VBConfig.HEAL_PER_NUTRITION, false, 0, 20, 1, false));

        // ===== 繁殖 =====
        entries.add(new Entry("cooldown_ticks", b, t("cooldown_ticks"), t("cooldown_ticks.desc"),
                VBConfig.BREED_COOLDOWN_TICKS, false, 0, 240000, 0, true));
        // One decimal place; setNumber still writes through IntValue with rounding if the stored
        // value is an Integer.
        entries.add(new Entry("partner_search_radius", b, t("partner_search_radius"), t("partner_search_radius.desc"),
                VBConfig.BREED_SEARCH_RADIUS, false, 2, 64, 1, false));
        entries.add(new Entry("partner_start_distance", b, t("partner_start_distance"), t("partner_start_distance.desc"),
                VBConfig.BREED_START_DISTANCE, false, 2, 64, 1, false));
        entries.add(new Entry("breed_distance", b, t("breed_distance"), t("breed_distance.desc"),
                VBConfig.BREED_FINISH_DISTANCE, false, 1, 8, 1, false));
        entries.add(new Entry("prepare_ticks", b, t("prepare_ticks"), t("prepare_ticks.desc"),
                VBConfig.BREED_PREPARE_TICKS, false, 20, 1200, 0, true));
        // Chance values run from 0 to 1 with two decimals, so the slider steps and labels look
        // like "0.25".
        entries.add(new Entry("offspring_chance", b, t("offspring_chance"), t("offspring_chance.desc"),
                VBConfig.BREED_OFFSPRING_CHANCE, false, 0, 1, 2, false));
        entries.add(new Entry("baby_chance", b, t("baby_chance"), t("baby_chance.desc"),
                VBConfig.BABY_CHANCE, false, 0, 1, 2, false));
        entries.add(new Entry("villagers_only", b, t("villagers_only"), t("villagers_only.desc"),
                VBConfig.VILLAGERS_ONLY, true, 0, 0, 0, false));

        // ===== 幼体成长 =====
        entries.add(new Entry("growth_enabled", y, t("growth_enabled"), t("growth_enabled.desc"),
                VBConfig.BABY_GROWTH_ENABLED, true, 0, 0, 0, false));
        entries.add(new Entry("growth_chance", y, t("growth_chance"), t("growth_chance.desc"),
                VBConfig.BABY_GROWTH_CHANCE, false, 0, 1, 2, false));
        entries.add(new Entry("growth_cooldown_ticks", y, t("growth_cooldown_ticks"), t("growth_cooldown_ticks.desc"),
                VBConfig.BABY_GROWTH_COOLDOWN_TICKS, false, 0, 240000, 0, true));
        entries.add(new Entry("age_progress_per_meal", y, t("age_progress_per_meal"), t("age_progress_per_meal.desc"),
                VBConfig.BABY_GROWTH_AGE_PROGRESS, false, 0, 120000, 0, true));

        // With the registrations above the list is never empty; the guard leaves selected null if
        // it ever is.
        selected = entries.isEmpty() ? null : entries.get(0);
    }

    /** 文本键位于 peltetec.config.&lt;key&gt;(.desc)。 */
    private static Component t(String key) {
        // Builds the full key, e.g. t("enabled.desc") gives "peltetec.config.enabled.desc".
        return Component.m_237115_("peltetec.config." + key);
    }

    @Override
    protected void m_7856_() {
        // Geometry comes from the current f_96543_ and f_96544_, so it is recomputed on every run.
        layout = ConfigScreenLayout.compute(this.f_96543_, this.f_96544_, RIGHT_ROWS);

        // ===== 左侧：可搜索、按组分节列表 =====
        list.layout(layout.leftX, layout.topY, layout.listW, layout.panelH);
        // The search box takes its bounds from the list, so list.layout must run before this.
        searchBox = new EditBox(this.f_96547_, list.searchX(), list.searchY(),
                list.searchW(), list.searchH(), Component.m_237115_("peltetec.config.search"));
        // Limits search text to 48 characters.
        searchBox.m_94199_(48);
        searchBox.m_257771_(Component.m_237115_("peltetec.config.search_hint"));
        // Puts the list's existing filter back into the box so the search text outlives a rerun;
        // the next line sends each edit back to the list.
        searchBox.m_94144_(list.getFilter());
        searchBox.m_94151_(list::setFilter);
        this.m_142416_(searchBox);

        // Joins key, label and description with newlines to give the list the text it filters
        // against.
        list.setSearchKey(e -> e.key + "\n" + e.label.getString() + "\n" + e.desc.getString());
        // 按分组聚合成列表分节，保持注册顺序。
        Map<Component, List<Entry>> grouped = new LinkedHashMap<>();
        for (Entry e : entries) {
            // LinkedHashMap keeps groups in first-seen order: general, food, breeding, baby.
            grouped.computeIfAbsent(e.group, k -> new ArrayList<>()).add(e);
        }
        List<ScrollableList.Section<Entry>> sections = new ArrayList<>();
        grouped.forEach((title, members) -> sections.add(new ScrollableList.Section<>(title, members)));
        list.setEntries(entries);
        list.setSectioned(sections);
        // Restores the remembered selection in the freshly fed list.
        list.setSelected(selected);

        // Runs last because every right-panel position is derived from layout.
        initRightPanel();
    }

    /** 编辑器（开关/滑块）顶部 Y：位于标题、当前值、默认值三行文本下方。 */
    private int editorY() {
        // 8 px top padding, 12 px title, 11 px current value, 11 px default line, 6 px gap; these
        // match the y steps in renderDetail, so change both together.
        return layout.topY + 8 + 12 + 11 + 11 + 6;
    }

    /** 详情说明起始 Y（编辑器控件下方），由 render 绘制文本、scissor 限定区域。 */
    private int descY() {
        // Starts 8 px below the editor row.
        return editorY() + layout.rowH + 8;
    }

    /** 右侧固定位（与 {@code editorY} 同锚）：编辑器 + 底部操作按钮，跟随选中项原地切换开关/滑块。 */
    private void initRightPanel() {
        // Insets the right panel widgets by 4 px on each side.
        int sx = layout.rightX + 4;
        int sw = layout.rightW - 8;

        // The toggle sits in the same slot as the slider. The handler checks again that a boolean
        // is selected, then flips it, refreshes the label and records the change.
        toggleButton = this.m_142416_(Button.m_253074_(Component.m_237119_(), b -> {
            if (selected != null && selected.bool) {
                setBool(selected, !getBool(selected));
                syncToggle();
                markChanged();
            }
        }).m_252987_(sx, editorY(), sw, layout.rowH).m_253136_());

        // Bottom button row: panel bottom minus one row height and a 6 px margin.
        int by = layout.topY + layout.panelH - layout.rowH - 6;
        // Two equal buttons with a 4 px gap, e.g. sw 100 gives bw 48 and puts the done button at
        // sx + 52.
        int bw = (sw - 4) / 2;
        resetButton = this.m_142416_(Button.m_253074_(
                Component.m_237115_("peltetec.config.reset_one"), b -> {
                    if (selected != null) {
                        resetEntry(selected);
                        // The slider holds the value it was built with, so it is rebuilt to show
                        // the default; syncToggle refreshes the toggle label.
                        rebuildSlider();
                        syncToggle();
                        markChanged();
                    }
                }).m_252987_(sx, by, bw, layout.rowH).m_253136_());
        // m_7379_ saves the spec and returns to the parent screen.
        doneButton = this.m_142416_(Button.m_253074_(
                Component.m_237115_("peltetec.config.done"), b -> this.m_7379_())
                .m_252987_(sx + bw + 4, by, bw, layout.rowH).m_253136_());

        // Drops any reference from an earlier pass so rebuildSlider does not call m_169411_ on a
        // widget from a previous layout.
        editor = null;
        rebuildSlider();
        syncToggle();
    }

    /** 按当前选中项重建编辑器：数值→滑块，布尔→开关（开关在 {@link #syncToggle} 中同步）。 */
    private void rebuildSlider() {
        // The old slider is removed before a new one is added, so at most one editor widget exists
        // at a time.
        if (editor != null) {
            this.m_169411_(editor);
            editor = null;
        }
        Entry e = selected;
        // With no selection or a boolean selected, editor stays null; the toggle button covers
        // booleans.
        if (e == null || e.bool) return;

        int sx = layout.rightX + 4;
        int sw = layout.rightW - 8;
        // The slider starts at the stored value and uses the entry's bounds and decimals.
        editor = this.m_142416_(new ValueSlider(sx, editorY(), sw, layout.rowH, e.label,
                e.min, e.max, e.decimals, getNumber(e),
                value -> {
                    // Writes to whatever entry is selected when the callback fires, and only if
                    // that entry is numeric.
                    if (selected != null && !selected.bool) {
                        setNumber(selected, value);
                        markChanged();
                    }
                }));
    }

    /** 选中一项：右侧固定位按类型原地换内容/控件可用态，不移动、不跳动。 */
    private void selectEntry(Entry e) {
        // Selecting the same entry again does nothing, so the slider is not rebuilt while it is in
        // use.
        if (e == selected) return;
        selected = e;
        rebuildSlider();   // 数值→滑块，布尔→无滑块
        syncToggle();      // 布尔→显示开关，数值→隐藏开关
    }

    /** 同步右侧固定位：布尔项显示开关并刷新文字；数值项隐藏开关、显示滑块；无选中时禁用重置。 */
    private void syncToggle() {
        Entry e = selected;
        boolean isBool = e != null && e.bool;
        if (toggleButton != null) {
            // Visibility and active state are both set, so a hidden toggle also ignores clicks.
            toggleButton.f_93624_ = isBool;
            toggleButton.f_93623_ = isBool;
            if (isBool) {
                boolean on = getBool(e);
                toggleButton.m_93666_(Component.m_237115_(on
                        ? "peltetec.config.on" : "peltetec.config.off"));
            }
        }
        if (editor != null) {
            editor.f_93624_ = !isBool;
            editor.f_93623_ = !isBool;
        }
        // Reset is usable whenever any entry is selected, boolean or numeric.
        if (resetButton != null) resetButton.f_93623_ = (e != null);
    }

    // ---------- ConfigValue 取/写 ----------

    private boolean getBool(Entry e) {
        Object raw = e.value.get();
        // A null or non-Boolean value reads as false.
        return raw instanceof Boolean b && b;
    }

    private double getNumber(Entry e) {
        Object raw = e.value.get();
        if (raw instanceof Number n) return n.doubleValue();
        // A null or non-numeric value falls back to the entry's minimum.
        return e.min;
    }

    /**
     * Called only for bool entries; the value must be a BooleanValue or the cast throws
     * ClassCastException.
     */
    private void setBool(Entry e, boolean v) {
        ((ForgeConfigSpec.BooleanValue) e.value).set(v);
    }

    private void setNumber(Entry e, double v) {
        // The stored value's type picks the writer: an Integer gets the rounded slider value (12.6
        // becomes 13), anything else is written as a double.
        Object sample = e.value.get();
        if (sample instanceof Integer) {
            ((ForgeConfigSpec.IntValue) e.value).set((int) Math.round(v));
        } else {
            ((ForgeConfigSpec.DoubleValue) e.value).set(v);
        }
    }

    private void resetEntry(Entry e) {
        // A raw type lets the default be written back without knowing the value's generic type.
        @SuppressWarnings({"unchecked", "rawtypes"})
        ForgeConfigSpec.ConfigValue raw = e.value;
        raw.set(e.value.getDefault());
    }

    /**
     * Only records the message and its time; nothing is written to disk until m_7379_.
     */
    private void markChanged() {
        status = Component.m_237115_("peltetec.config.saved");
        statusTime = System.currentTimeMillis();
    }

    private static boolean isModified(Entry e) {
        Object cur = e.value.get();
        Object def = e.value.getDefault();
        if (cur instanceof Number c && def instanceof Number d) {
            // Numbers are compared within 1e-6, so 0.5 against 0.5000001, or an Integer against an
            // equal Double, counts as unchanged.
            return Math.abs(c.doubleValue() - d.doubleValue()) > 1e-6;
        }
        // A null current value counts as unchanged.
        return cur != null && !cur.equals(def);
    }

    // ---------- 渲染 ----------

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order is background, panel bases, list, titles, detail text, widgets on top, then
        // the status and hint lines.
        this.m_280273_(graphics);
        PanelPainter.panel(graphics, layout.leftX, layout.topY, layout.listW, layout.panelH);
        PanelPainter.panel(graphics, layout.rightX, layout.topY, layout.rightW, layout.panelH);

        list.render(graphics, this.f_96547_, this::renderRow, mouseX, mouseY);

        graphics.m_280614_(this.f_96547_, this.f_96539_, layout.leftX, layout.topY - 11,
                ConfigUiStyle.COLOR_TITLE, false);
        graphics.m_280614_(this.f_96547_,
                Component.m_237110_("peltetec.config.count", entries.size()),
                layout.leftX, layout.topY + layout.panelH + 4, ConfigUiStyle.COLOR_HINT, false);

        renderDetail(graphics);

        WidgetPainter.renderWidgets(this, graphics, mouseX, mouseY, partialTick);

        // The status shows for 4000 ms after the last change, 26 px above the bottom edge.
        if (!status.getString().isEmpty() && System.currentTimeMillis() - statusTime < 4000) {
            graphics.m_280653_(this.f_96547_, status, this.f_96543_ / 2, this.f_96544_ - 26, 0xFF55FF55);
        }
        graphics.m_280653_(this.f_96547_,
                Component.m_237115_("peltetec.config.hint"), this.f_96543_ / 2, this.f_96544_ - 14,
                ConfigUiStyle.COLOR_HINT);
    }

    /** 列表行渲染：绘制标签与右端改动标记，返回该行的指示颜色。 */
    private int renderRow(GuiGraphics graphics, Font font, Entry e, int textX, int textY,
                          boolean isSelected, boolean isHover, int rowRight) {
        // The selected row's label is white; other rows use the normal text color.
        int color = isSelected ? 0xFFFFFFFF : ConfigUiStyle.COLOR_TEXT_ON;
        graphics.m_280614_(font, e.label, textX, textY, color, false);
        if (isModified(e)) {
            // A small 3-pixel-wide mark at the row's right edge shows that the value differs from
            // its default.
            graphics.m_280509_(rowRight - 3, textY + 2, rowRight, textY + 5, ConfigUiStyle.COLOR_DIRTY);
        }
        // 选中 → 蓝色高亮；改动 → 橙色；否则绿色。
        return isSelected ? ConfigUiStyle.COLOR_DOT_TAKEOVER
                : (isModified(e) ? ConfigUiStyle.COLOR_DIRTY : ConfigUiStyle.COLOR_DOT_ON);
    }

    /** 右侧详情：标题 / 当前值 / 默认值与范围 / （滑块） / 裁剪区内的说明。 */
    private void renderDetail(GuiGraphics graphics) {
        int px = layout.rightX + 6;
        int right = layout.rightX + layout.rightW - 6;
        int y = layout.topY + 8;
        Font font = this.f_96547_;

        if (selected == null) {
            graphics.m_280614_(font, Component.m_237115_("peltetec.config.no_selection"), px, y,
                    ConfigUiStyle.COLOR_HINT, false);
            return;
        }
        Entry e = selected;
        graphics.m_280614_(font, e.label, px, y, ConfigUiStyle.COLOR_TITLE, false);
        y += 12;
        String current = formatValue(e);
        graphics.m_280614_(font, Component.m_237110_("peltetec.config.current", current),
                px, y, ConfigUiStyle.COLOR_TEXT_ON, false);
        y += 11;
        String def = formatDefault(e);
        graphics.m_280614_(font, Component.m_237110_("peltetec.config.default", def),
                px, y, ConfigUiStyle.COLOR_HINT, false);
        if (!e.bool) {
            Component range = Component.m_237110_("peltetec.config.range", formatRange(e));
            int rangeW = font.m_92852_(range);
            // The range text is right-aligned but never starts left of px, so long text overflows
            // to the right rather than over the default line.
            graphics.m_280614_(font, range, Math.max(px, right - rangeW), y, ConfigUiStyle.COLOR_HINT, false);
        }

        int descTop = descY();
        // The description stops above the bottom button row.
        int descBottom = layout.topY + layout.panelH - layout.rowH - 10;
        // Math.max keeps the clip area from turning inverted when the panel is too short for any
        // description.
        graphics.m_280588_(px - 2, descTop - 2, right, Math.max(descTop, descBottom));
        try {
            int lineY = descTop;
            for (FormattedCharSequence line : font.m_92923_(e.desc, right - px)) {
                // Stops before a 9 px line would cross the bottom; lines are spaced 10 px apart.
                if (lineY + 9 > descBottom) break;
                graphics.m_280649_(font, line, px, lineY, ConfigUiStyle.COLOR_HINT, false);
                lineY += 10;
            }
        } finally {
            // The clip is always popped, even if drawing throws.
            graphics.m_280618_();
        }
    }

    // ---------- 数值格式化 ----------

    /** 当前值文本：布尔→开/关；数值→按精度 + 换算。 */
    private String formatValue(Entry e) {
        if (e.bool) {
            return Component.m_237115_(getBool(e) ? "peltetec.config.on"
                    : "peltetec.config.off").getString();
        }
        return formatNumber(e, getNumber(e));
    }

    private String formatDefault(Entry e) {
        Object def = e.value.getDefault();
        if (def instanceof Boolean b) {
            return Component.m_237115_(b ? "peltetec.config.on"
                    : "peltetec.config.off").getString();
        }
        if (def instanceof Number n) {
            return formatNumber(e, n.doubleValue());
        }
        // Any other default type is printed with String.valueOf.
        return String.valueOf(def);
    }

    private String formatRange(Entry e) {
        return formatNumber(e, e.min) + " ~ " + formatNumber(e, e.max);
    }

    private String formatNumber(Entry e, double v) {
        // Locale.ROOT keeps a dot as the decimal separator; decimals 0 rounds, e.g. 2400.0 prints
        // "2400".
        String num = e.decimals == 0
                ? String.valueOf(Math.round(v))
                : String.format(Locale.ROOT, "%." + e.decimals + "f", v);
        if (e.ticks) {
            double seconds = v / 20.0;
            // Ten seconds or more prints whole seconds, less prints one decimal: 100 ticks gives
            // "100 tick（≈5.0s）", 2400 gives "≈120s".
            String sec = seconds >= 10
                    ? String.format(Locale.ROOT, "%.0f", seconds)
                    : String.format(Locale.ROOT, "%.1f", seconds);
            // tick 类附加秒数换算。
            return num + " tick（≈" + sec + "s）";
        }
        return num;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The list gets first use of the event; the base screen sees it only if the list does not
        // consume it. The drag and release handlers below follow the same order.
        return list.mouseScrolled(mouseX, mouseY, delta) || super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return list.mouseDragged(mouseX, mouseY, button) || super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return list.mouseReleased(mouseX, mouseY, button) || super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A click the list consumes returns true even when it leaves no selection; in that case
        // the right panel is left unchanged.
        if (list.mouseClicked(mouseX, mouseY, button)) {
            Entry clicked = list.getSelected();
            if (clicked != null) selectEntry(clicked);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        // Saves every VBConfig value before going back, whether reached through the done button or
        // another path into m_7379_.
        VBConfig.SPEC.save();
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
