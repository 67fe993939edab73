// Stand-in for Minecraft's ShieldItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ShieldItem extends Item implements Equipable {
    /**
     * Minecraft's constructor also registers a dispenser behaviour that equips the shield; this
     * stub registers none.
     */
    public ShieldItem(Item.Properties props) { super(props); }

    public int m_8105_(ItemStack stack) { return 72000; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }
    public EquipmentSlot m_40402_() { return EquipmentSlot.OFFHAND; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
