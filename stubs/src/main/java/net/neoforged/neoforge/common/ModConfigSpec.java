/*
 * A Builder collects typed values under push/pop paths along with their comments. load parses the
 * TOML file and hands each value its entry through accept. When the file was missing or any entry
 * was rejected, save rewrites the whole file from the current values and comments.
 */
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

/**
 * Stand-in for NeoForge's ModConfigSpec over night-config: a tree of commented sections and typed
 * values, read from and written to a TOML file. A value missing from the file, of the wrong type
 * or out of range is reset to its default and the file is rewritten.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /**
     * A flat list of values here; NeoForge's getValues returns them as a config tree keyed by
     * path.
     */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Reads the file (written with defaults when it is missing) into the values. */
    public void load(Path file) {
        try {
            Config read = Config.inMemory();
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    read = new TomlParser().parse(reader);
                }
            }
            boolean corrected = !Files.exists(file);
            for (ConfigValue<?> value : values) corrected |= !value.accept(read.get(value.path));
            if (corrected) save(file);
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    public void save(Path file) throws IOException {
        CommentedConfig out = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (ConfigValue<?> value : values) {
            out.set(value.path, value.get());
            for (int i = 1; i <= value.path.size(); i++) {
                String comment = comments.get(value.path.subList(0, i));
                if (comment != null) out.setComment(value.path.subList(0, i), comment);
            }
        }
        Files.createDirectories(file.getParent());
        new TomlWriter().write(out, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment();
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        private void takeComment() {
            if (comment != null) comments.put(List.copyOf(path), comment);
            comment = null;
        }

        private <T, V extends ConfigValue<T>> V add(String name, V value) {
            path.add(name);
            value.path = List.copyOf(path);
            takeComment();
            path.removeLast();
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = add(name, new IntValue(defaultValue, min, max));
            comments.merge(value.path, "Range: " + min + " ~ " + max, (a, b) -> a + "\n" + b);
            return value;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = add(name, new DoubleValue(defaultValue, min, max));
            comments.merge(value.path, "Range: " + min + " ~ " + max, (a, b) -> a + "\n" + b);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values), Map.copyOf(comments));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private final Function<Object, T> parse;
        List<String> path;
        private T value;
        private boolean loaded;

        ConfigValue(T defaultValue, Function<Object, T> parse) {
            this.defaultValue = defaultValue;
            this.parse = parse;
        }

        public List<String> getPath() {
            return path;
        }

        /** As NeoForge: reading a value before its file was loaded is an error. */
        @Override
        public T get() {
            if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value == null ? defaultValue : value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            this.value = value;
        }

        /** False when the read value was unusable and the default took its place. */
        boolean accept(Object read) {
            loaded = true;
            value = read == null ? null : parse.apply(read);
            return value != null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue, read -> read instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, read -> read instanceof Integer i && i >= min && i <= max ? i : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, read -> read instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }
}
