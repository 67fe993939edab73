// Stand-in for Minecraft's HitResult: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys;

public abstract class HitResult {
    public Vec3 m_82450_() { return null; }
    public HitResult.Type m_6662_() { return null; }

    public enum Type {
        ARMOR, BLOCK, BOOTS, CHESTPLATE, COMMON, HELMET, LEGGINGS, MISS, ON_GROUND;
    }
}
