// Stand-in for Minecraft's DiggerItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.TierSortingRegistry;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    protected final float speed;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties props) {
        super(tier, props);
        this.blocks = blocks;
        this.speed = tier.getSpeed();
        this.modifiers = ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Tool modifier", attackDamage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(BASE_ATTACK_SPEED_UUID, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    static TagKey<Block> mineable(String tool) { return BlockTags.create(new ResourceLocation("mineable/" + tool)); }

    public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? speed : 1.0F; }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.m_204336_(blocks) && TierSortingRegistry.isCorrectTierForDrops(m_43314_(), state);
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot);
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F)
            stack.m_41622_(1, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
