// Stand-in for Minecraft's Tag: the members Valvilor uses, plain behaviour.
package net.minecraft.nbt;

public interface Tag {
    default CompoundTag m_6426_() { return null; }
}
