// Stand-in for Minecraft's ExperienceOrb: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    public static void m_147082_(ServerLevel p0, Vec3 p1, int p2) { }
    public ExperienceOrb(Level level, double x, double y, double z, int value) { super(null, level); }
}
