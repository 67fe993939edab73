// Stand-in for Minecraft's TieredItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties props) {
        super(props.defaultDurability(tier.getUses()));
        this.tier = tier;
    }

    public Tier m_43314_() { return tier; }
    public int m_6473_() { return tier.getEnchantmentValue(); }
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return tier.getRepairIngredient().test(repair); }
}
