// Stand-in for Minecraft's Containers: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            if (stack.m_41619_()) continue;
            double x = pos.getX() + 0.25 + level.f_46441_.m_188500_() * 0.5, z = pos.getZ() + 0.25 + level.f_46441_.m_188500_() * 0.5;
            // Stacks drop whole and motionless here; Minecraft splits and scatters them.
            level.m_7967_(new ItemEntity(level, x, pos.getY() + 0.5, z, stack));
        }
    }
}
