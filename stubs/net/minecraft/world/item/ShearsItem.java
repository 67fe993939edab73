// Stand-in for Minecraft's ShearsItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Item.Properties props) { super(props); }
}
