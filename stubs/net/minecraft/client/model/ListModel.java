// Stand-in for Minecraft's ListModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class ListModel<E extends net.minecraft.world.entity.Entity> extends EntityModel<E> {

}
