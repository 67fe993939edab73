// Stand-in for Forge's ModConfig: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        ARMOR, BLOCK, BOOTS, CHESTPLATE, COMMON, HELMET, LEGGINGS, MISS, ON_GROUND;
    }
}
