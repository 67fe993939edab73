// Stand-in for Minecraft's ModelLayers: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static final ModelLayerLocation f_171179_ = null;
    public static final ModelLayerLocation f_171223_ = null;
    public static final ModelLayerLocation f_171226_ = null;
    public static final ModelLayerLocation f_171227_ = null;
}
