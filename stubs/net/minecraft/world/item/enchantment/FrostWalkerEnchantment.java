// Stand-in for Minecraft's FrostWalkerEnchantment: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FrostWalkerEnchantment extends Enchantment {
    public FrostWalkerEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) { super(rarity, EnchantmentCategory.ARMOR_FEET, slots); }

    public int m_6586_() { return 2; }
    public boolean m_6591_() { return true; }

    public static void m_45018_(LivingEntity entity, Level level, BlockPos pos, int enchLevel) {
        if (!entity.m_20096_()) return;
        int r = Math.min(16, 2 + enchLevel);
        Vec3 at = entity.m_20182_();
        BlockState ice = Blocks.f_50449_.m_49966_();
        for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-r, -1, -r), pos.m_7918_(r, -1, r))) {
            if (p.distToCenterSqr(at.f_82479_, at.f_82480_, at.f_82481_) > (double) r * r) continue;
            if (!level.m_8055_(p.m_7494_()).m_60795_()) continue;
            BlockState here = level.m_8055_(p);
            // There is no check that an entity stands in the spot, unlike Minecraft, so ice can
            // form under a mob here.
            if (here.m_60734_() == Blocks.f_49990_ && here.m_60819_().m_76170_() && ice.m_60710_(level, p)) {
                level.m_46597_(p, ice);
                level.m_186460_(p, Blocks.f_50449_, 60 + entity.m_217043_().m_188503_(60));
            }
        }
    }
}
