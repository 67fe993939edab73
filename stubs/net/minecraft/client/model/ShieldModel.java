// Stand-in for Minecraft's ShieldModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;

public class ShieldModel extends Model {
    public ModelPart m_103711_() { return null; }
    public ModelPart m_103701_() { return null; }
    public ShieldModel(ModelPart root) { super(RenderType::m_110458_); }
}
