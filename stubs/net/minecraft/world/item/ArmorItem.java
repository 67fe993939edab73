// Stand-in for Minecraft's ArmorItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item implements Equipable {
    private static final UUID[] MODIFIER_IDS = {
            UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"), UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
            UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"), UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B")};

    protected final ArmorItem.Type f_265916_;
    protected final ArmorMaterial material;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    /**
     * Unlike Minecraft, whose ArmorItem constructor also registers a dispenser behaviour so that
     * dispensers put the armour on a nearby entity, this stub registers none.
     */
    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties props) {
        super(props.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.f_265916_ = type;
        int defense = material.m_7366_(type);
        float toughness = material.m_6651_();
        float knockbackResistance = material.m_6649_();
        UUID id = MODIFIER_IDS[type.ordinal()];
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
        if (knockbackResistance > 0)
            b.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", knockbackResistance, AttributeModifier.Operation.ADDITION));
        this.modifiers = b.build();
    }

    public ArmorMaterial getMaterial() { return material; }
    public EquipmentSlot m_40402_() { return f_265916_.m_266308_(); }
    public int m_6473_() { return material.m_6646_(); }
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return material.m_6230_().test(repair); }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == f_265916_.m_266308_() ? modifiers : super.m_7167_(slot);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }
}
