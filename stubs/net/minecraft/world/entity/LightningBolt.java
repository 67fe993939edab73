// Stand-in for Minecraft's LightningBolt: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class LightningBolt extends Entity {
    private int life = 2;
    private int flashes;
    private boolean visualOnly;
    private ServerPlayer cause;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        f_19811_ = true;
        flashes = f_19796_.m_188503_(3) + 1;
    }

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
    public void m_20879_(ServerPlayer cause) { this.cause = cause; }
    public ServerPlayer getCause() { return cause; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (life == 2 && !m_9236_().f_46443_) {
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12090_, SoundSource.WEATHER, 10000.0F,
                    0.8F + f_19796_.m_188501_() * 0.2F);
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12089_, SoundSource.WEATHER, 2.0F,
                    0.5F + f_19796_.m_188501_() * 0.2F);
        }
        life--;
        if (life < 0) {
            if (flashes == 0) m_146870_();
            else if (life < -f_19796_.m_188503_(10)) {
                flashes--;
                life = 1;
            }
        }
        if (life >= 0 && !visualOnly && m_9236_() instanceof ServerLevel level) {
            AABB box = new AABB(m_20185_() - 3.0, m_20186_() - 3.0, m_20189_() - 3.0, m_20185_() + 3.0, m_20186_() + 9.0, m_20189_() + 3.0);
            // Entities are struck without Forge's struck-by-lightning event being posted first,
            // and no fire is placed, unlike Minecraft's bolt.
            for (Entity e : level.m_6249_(this, box, Entity::m_6084_)) e.thunderHit(level, this);
        }
    }
}
