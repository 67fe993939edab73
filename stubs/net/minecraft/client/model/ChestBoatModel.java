// Stand-in for Minecraft's ChestBoatModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class ChestBoatModel extends BoatModel {
    public static LayerDefinition m_247175_() { return null; }
    public ChestBoatModel(ModelPart root) { super(root); }
}
