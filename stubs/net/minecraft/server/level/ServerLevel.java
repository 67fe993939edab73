// Stand-in for Minecraft's ServerLevel: the members Valvilor uses, plain behaviour.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    public Entity m_8791_(UUID p0) { return null; }
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer p0, T p1, boolean p2, double p3, double p4, double p5, int p6, double p7, double p8, double p9, double p10) { return false; }
    public <T extends ParticleOptions> int m_8767_(T p0, double p1, double p2, double p3, int p4, double p5, double p6, double p7, double p8) { return 0; }
}
