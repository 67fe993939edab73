// Stand-in for Minecraft's ZombieModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieModel<T extends net.minecraft.world.entity.monster.Zombie> extends HumanoidModel<T> {
    public ZombieModel(ModelPart root) { super(root); }
}
