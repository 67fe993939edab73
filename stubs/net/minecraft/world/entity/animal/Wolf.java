// Stand-in for Minecraft's Wolf: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    private UUID angerTarget;
    private int angerTime;

    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return m_21552_().m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22276_, 8.0).m_22268_(Attributes.f_22281_, 2.0);
    }

    @Override
    protected void m_8099_() {
        // Registers fewer goals than Minecraft's wolf, which also has panic, leaping, breeding,
        // begging and prey targeting.
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, true));
        f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
        f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        f_21346_.m_25352_(3, new HurtByTargetGoal(this).m_26044_());
        f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, this::isAngryAt));
    }

    public boolean isAngryAt(LivingEntity e) { return angerTime > 0 && e.m_20148_().equals(angerTarget); }

    @Override
    public void m_6925_(UUID target) { angerTarget = target; }

    @Override
    public void m_6825_() { angerTime = 400 + f_19796_.m_188503_(380); }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (angerTime > 0 && --angerTime == 0) angerTarget = null;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Any use by the owner toggles sitting; Minecraft's wolf first handles feeding and collar
        // dyeing, and tames untamed wolves with bones, which this stub lacks.
        if (!m_21830_(player)) return super.m_6071_(player, hand);
        if (!m_9236_().f_46443_) {
            m_21839_(!m_21827_());
            f_21344_.m_26573_();
            m_6710_(null);
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }
}
