package com.peltetec.configui.widget;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Min/max-bounded value slider whose display text shows {@code "label：value"},
 * with the value rounded to a configured number of decimals.
 *
 * <p>Exposes the current value as an int/double and passes it to a consumer
 * whenever the slider applies a new value.</p>
 */
public class ValueSlider extends AbstractSliderButton {

    private final Component label;
    private final double min;
    private final double max;
    private final int decimals;
    private final Consumer<Double> onChange;
    /**
     * Stays false until the constructor body finishes. Override calls made before then, such as
     * from the superclass constructor, do nothing.
     */
    private boolean ready;

    /**
     * @param label     the knob's name, e.g. {@code 压力或上限} (渲染成
     *                  {@code "压力或上限：6.0"})
     * @param decimals  0 for an integer knob, 1 for a one-decimal knob
     */
    public ValueSlider(int x, int y, int width, int height, Component label, double min, double max,
                       int decimals, double value, Consumer<Double> onChange) {
        // Computed statically because min and max are not yet assigned here.
        super(x, y, width, height, label, toFraction(min, max, value));
        this.label = label;
        this.min = min;
        this.max = max;
        // Negative precision is treated as 0.
        this.decimals = Math.max(0, decimals);
        this.onChange = onChange;
        this.ready = true;
        // Builds the display text now that the fields are set.
        m_5695_();
    }

    /** Convenience integer-typed knob (no decimals, int bounds and callback). */
    public static ValueSlider intSlider(int x, int y, int width, int height, Component label,
                                        int minInclusive, int maxInclusive, int value, IntConsumer onChange) {
        // The callback receives the slider value rounded to the nearest int.
        return new ValueSlider(x, y, width, height, label, minInclusive, maxInclusive, 0, value,
                v -> onChange.accept((int) Math.round(v)));
    }

    /** The current value, rounded to the knob's display precision (`decimals`). */
    public double getDoubleValue() {
        // Maps the stored fraction back into [min, max]. Example: 0..10 at fraction 0.35 gives
        // 3.5.
        double raw = min + f_93577_ * (max - min);
        return decimals == 0 ? Math.round(raw) : round(raw, decimals);
    }

    public int getIntValue() {
        return (int) Math.round(getDoubleValue());
    }

    /** Set the knob to a specific value (clamped), updating its display. */
    public void setDoubleValue(double value) {
        this.f_93577_ = toFraction(min, max, value);
        m_5695_();
    }

    @Override
    protected void m_5695_() {
        if (!ready) {
            return;
        }
        m_93666_(Component.m_237113_(formatValue()));
    }

    /** Display text: {@code "label：value"}; with {@code decimals == 0} the
        value is shown as a whole number. */
    private String formatValue() {
        double v = getDoubleValue();
        // String.format uses the default locale, so the decimal separator may differ between
        // users.
        String text = decimals == 0
                ? String.valueOf(Math.round(v))
                : String.format("%." + decimals + "f", v);
        return this.label.getString() + "：" + text;
    }

    @Override
    protected void m_5697_() {
        if (!ready) {
            return;
        }
        // Listeners only ever receive values already rounded to display precision.
        onChange.accept(getDoubleValue());
    }

    /** Round to a fixed number of decimals. */
    private static double round(double value, int decimals) {
        // Example: 3.46 with 1 decimal gives factor 10, round(34.6) = 35, then 3.5.
        double factor = Math.pow(10.0, decimals);
        return Math.round(value * factor) / factor;
    }

    private static double toFraction(double min, double max, double value) {
        // An empty or inverted range maps to fraction 0, so the value reads as min.
        if (max <= min) {
            return 0.0;
        }
        // The value is clamped first. Example: range 2..6 with value 5 gives 0.75, and 9 gives
        // 1.0.
        return (Mth.m_14008_(value, min, max) - min) / (max - min);
    }
}
