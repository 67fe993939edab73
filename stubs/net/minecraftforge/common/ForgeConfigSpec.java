// Stand-in for Forge's ForgeConfigSpec: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    // Takes the values from a parsed file (missing, wrong-typed or out-of-range ones corrected) and returns
    // the config to save, in spec order with comments, plus how many entries were corrected.
    public int correct(CommentedConfig file, CommentedConfig out) {
        int fixed = 0;
        // Entries in the file that the spec does not define are left out of the result without
        // being counted, whereas Forge counts each such removal.
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) {
            out.set(e.getKey(), TomlFormat.newConfig(LinkedHashMap::new));
            out.setComment(e.getKey(), e.getValue());
        }
        for (ConfigValue<?> v : values) {
            Object raw = file == null ? null : file.get(v.path);
            Object ok = v.accept(raw);
            if (ok == null) { ok = raw == null ? v.defaultValue : v.clamp(raw); fixed++; }
            v.value = ok;
            out.set(v.path, ok);
            if (v.comment != null) out.setComment(v.path, v.comment);
        }
        return fixed;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sections = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... comment) {
            this.comment = " " + String.join("\n ", comment);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sections.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(V v, String name, T def, Comparable<?> min, Comparable<?> max) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            v.path = List.copyOf(p);
            v.defaultValue = def;
            v.min = min;
            v.max = max;
            v.comment = min == null ? comment : (comment == null ? "" : comment + "\n") + " Range: " + min + " ~ " + max;
            comment = null;
            values.add(v);
            return v;
        }

        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(), path, defaultValue, null, null); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(), path, defaultValue, min, max); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(), path, defaultValue, min, max); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values), sections); }
    }

    public static abstract class ConfigValue<T> {
        List<String> path;
        T defaultValue;
        Comparable<?> min, max;
        String comment;
        Object value;

        @SuppressWarnings("unchecked")
        public T get() { return value != null ? (T) value : defaultValue; }

        public List<String> getPath() { return path; }

        // The file's value when it is valid as is, else null.
        abstract T accept(Object raw);

        // The nearest valid value for a wrong one: numbers are clamped into the range, the rest take the default.
        abstract T clamp(Object raw);
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        /**
         * Only a Boolean passes here, while Forge's boolean validator also accepts the strings
         * true and false in any letter case.
         */
        Boolean accept(Object raw) { return raw instanceof Boolean b ? b : null; }
        Boolean clamp(Object raw) { return defaultValue; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        Integer accept(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long)) return null;
            long v = ((Number) raw).longValue();
            return v >= (Integer) min && v <= (Integer) max ? (int) v : null;
        }
        Integer clamp(Object raw) {
            if (!(raw instanceof Number n)) return defaultValue;
            return (int) Math.max((Integer) min, Math.min((Integer) max, n.doubleValue()));
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        Double accept(Object raw) {
            if (!(raw instanceof Double d)) return null;
            return d >= (Double) min && d <= (Double) max ? d : null;
        }
        Double clamp(Object raw) {
            if (!(raw instanceof Number n) || Double.isNaN(n.doubleValue())) return defaultValue;
            return Math.max((Double) min, Math.min((Double) max, n.doubleValue()));
        }
    }
}
