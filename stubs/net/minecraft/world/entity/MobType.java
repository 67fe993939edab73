// Stand-in for Minecraft's MobType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType("undefined");
    public static final MobType f_21641_ = new MobType("undead");
    public static final MobType WATER = new MobType("water");

    private final String name;

    private MobType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
