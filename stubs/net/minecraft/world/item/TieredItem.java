// Stand-in for Minecraft's TieredItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public Tier m_43314_() { return null; }
    public TieredItem(Tier tier, Item.Properties props) { super(props); }
}
