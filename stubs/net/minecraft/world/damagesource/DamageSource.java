// Stand-in for Minecraft's DamageSource: the members Valvilor uses, plain behaviour.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    public Entity m_7640_() { return null; }
    public Entity m_7639_() { return null; }
    public boolean m_269533_(TagKey<DamageType> p0) { return false; }
    public boolean m_276093_(ResourceKey<DamageType> p0) { return false; }
}
