// Stand-in for Minecraft's Equipable: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface Equipable {
    EquipmentSlot m_40402_();

    default InteractionResultHolder<ItemStack> swapWithEquipmentSlot(Item item, Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = m_40402_();
        ItemStack worn = player.m_6844_(slot);
        // No Curse of Binding check; Minecraft won't swap out a cursed worn item for a player not
        // in creative.
        if (ItemStack.isSameItemSameTags(held, worn)) return InteractionResultHolder.m_19100_(held);
        player.m_8061_(slot, held.m_41777_());
        ItemStack back = worn.m_41619_() ? ItemStack.f_41583_ : worn.m_41777_();
        if (!player.m_150110_().f_35937_) held.setCount(0);
        return InteractionResultHolder.m_19092_(held.m_41619_() ? back : held, level.f_46443_);
    }
}
