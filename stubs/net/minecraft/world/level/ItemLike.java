// Stand-in for Minecraft's ItemLike: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
