// Stand-in for Minecraft's BoatModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.vehicle.Boat;

public class BoatModel extends ListModel<Boat> {
    public static LayerDefinition m_246613_() { return null; }
    public BoatModel(ModelPart root) { }
}
