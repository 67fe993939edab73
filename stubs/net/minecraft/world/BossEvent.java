// Stand-in for Minecraft's BossEvent: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public void m_6451_(BossEvent.BossBarColor p0) { }
    public BossEvent m_7006_(boolean p0) { return null; }
    public BossEvent m_7003_(boolean p0) { return null; }
    public void m_6456_(Component p0) { }
    public void m_142711_(float p0) { }

    public enum BossBarColor {
        BLUE, PURPLE, RED;
    }

    public enum BossBarOverlay {
        NOTCHED_10;
    }
}
