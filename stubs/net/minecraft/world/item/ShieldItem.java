// Stand-in for Minecraft's ShieldItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class ShieldItem extends Item implements Equipable {
    public ShieldItem(Item.Properties props) { super(props); }
}
