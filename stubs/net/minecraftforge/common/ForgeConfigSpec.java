// Stand-in for the host (Forge 1.20.1), not its real code: only what peltetec calls.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** A TOML config: sections and values with comments, defaults and ranges, kept in a file by night-config. */
public final class ForgeConfigSpec {
    private final Map<List<String>, String> sectionComments;
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(Map<List<String>, String> sectionComments, List<ConfigValue<?>> values) {
        this.sectionComments = sectionComments;
        this.values = values;
    }

    /** Reads the file; a value that is missing, of another type or out of range takes its default; writes it back. */
    public void load(Path path) {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        file.load();
        for (ConfigValue<?> v : values) {
            v.accept(file.get(v.path));
        }
        save();
    }

    /** Writes every current value, with the comments, to the loaded file. */
    public void save() {
        if (file == null) return;
        sectionComments.forEach((path, comment) -> file.setComment(path, comment));
        for (ConfigValue<?> v : values) {
            file.set(v.path, v.value);
            if (v.comment != null) file.setComment(v.path, v.comment);
        }
        file.save();
    }

    public static final class Builder {
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> current = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder push(String section) {
            current.add(section);
            if (comment != null) sectionComments.put(List.copyOf(current), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), comment + "\n Range: " + min + " ~ " + max, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), comment + "\n Range: " + min + " ~ " + max, defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(sectionComments, values);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(current);
            path.add(name);
            return List.copyOf(path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final String comment;
        final T defaultValue;
        /** The file's value converted to this value's type, or null when it is not valid here. */
        private final Function<Object, T> converter;
        T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> converter) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.converter = converter;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /**
         * Only changes the value held here, and the file keeps the old one until save() runs,
         * whereas Forge's set writes the new value into the loaded config at once.
         */
        public void set(T newValue) {
            value = newValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        void accept(Object raw) {
            T converted = raw == null ? null : converter.apply(raw);
            value = converted != null ? converted : defaultValue;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, raw -> raw instanceof Number n && n.doubleValue() == n.longValue()
                    && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min
                    && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }
}
