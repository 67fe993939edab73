// Stand-in for Forge's ForgeConfigSpec: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

public class ForgeConfigSpec {


    public static class Builder {
        public Builder comment(String... comment) { return this; }
    public Builder push(String path) { return this; }
    public Builder pop() { return this; }
    public BooleanValue define(String path, boolean defaultValue) { return null; }
    public IntValue defineInRange(String path, int defaultValue, int min, int max) { return null; }
    public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return null; }
    public ForgeConfigSpec build() { return null; }
    }

    public static class ConfigValue<T> {
        public T get() { return null; }
    public void set(T value) { }
    }

    public static class BooleanValue extends ForgeConfigSpec.ConfigValue<Boolean> {
    }

    public static class IntValue extends ForgeConfigSpec.ConfigValue<Integer> {
    }

    public static class DoubleValue extends ForgeConfigSpec.ConfigValue<Double> {
    }
}
