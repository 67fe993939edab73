// Stand-in for Minecraft's Sensing: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;

public class Sensing {
    public boolean m_148306_(Entity p0) { return false; }
}
