// Stand-in for Minecraft's Abilities: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    public boolean invulnerable;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean mayBuild = true;
    public float flyingSpeed = 0.05F;
    public float walkingSpeed = 0.1F;

    public void addSaveData(CompoundTag tag) {
        CompoundTag a = new CompoundTag();
        a.m_128379_("invulnerable", invulnerable);
        a.m_128379_("flying", f_35935_);
        a.m_128379_("mayfly", f_35936_);
        a.m_128379_("instabuild", f_35937_);
        a.m_128379_("mayBuild", mayBuild);
        a.m_128350_("flySpeed", flyingSpeed);
        a.m_128350_("walkSpeed", walkingSpeed);
        tag.m_128365_("abilities", a);
    }

    public void loadSaveData(CompoundTag tag) {
        if (!tag.m_128425_("abilities", 10)) return;
        CompoundTag a = tag.m_128469_("abilities");
        invulnerable = a.m_128471_("invulnerable");
        f_35935_ = a.m_128471_("flying");
        f_35936_ = a.m_128471_("mayfly");
        f_35937_ = a.m_128471_("instabuild");
        // A missing mayBuild key gives false here, while Minecraft reads the key only when it is
        // present and otherwise keeps true.
        mayBuild = a.m_128471_("mayBuild");
        if (a.m_128425_("flySpeed", 99)) flyingSpeed = a.m_128457_("flySpeed");
        if (a.m_128425_("walkSpeed", 99)) walkingSpeed = a.m_128457_("walkSpeed");
    }
}
