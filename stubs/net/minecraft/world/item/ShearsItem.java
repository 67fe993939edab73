// Stand-in for Minecraft's ShearsItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ShearsItem extends Item {
    public ShearsItem(Item.Properties props) { super(props); }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Unlike Minecraft, this damages the shears on every block, fire included, and always
        // returns true.
        if (!level.f_46443_) stack.m_41622_(1, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
