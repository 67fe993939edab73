// Stand-in for Minecraft's ModelLayers: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171179_ = layer("shield", "main");
    public static final ModelLayerLocation f_171223_ = layer("zombie", "main");
    public static final ModelLayerLocation f_171226_ = layer("zombie", "inner_armor");
    public static final ModelLayerLocation f_171227_ = layer("zombie", "outer_armor");
    public static final ModelLayerLocation PLAYER = layer("player", "main");
    public static final ModelLayerLocation PLAYER_SLIM = layer("player_slim", "main");
    public static final ModelLayerLocation PLAYER_INNER_ARMOR = layer("player", "inner_armor");
    public static final ModelLayerLocation PLAYER_OUTER_ARMOR = layer("player", "outer_armor");

    private static ModelLayerLocation layer(String model, String layer) { return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer); }

    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        // PLAYER and PLAYER_SLIM get the bare humanoid mesh in this stub, whereas Minecraft builds
        // player layers with PlayerModel.createMesh, which also adds jacket, sleeve, pants, ear
        // and cloak parts.
        LayerDefinition humanoid = LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.NONE, 0F), 64, 64);
        LayerDefinition inner = LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0F), 64, 32);
        LayerDefinition outer = LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1F), 0F), 64, 32);
        MeshDefinition slim = HumanoidModel.m_170681_(CubeDeformation.NONE, 0F);
        slim.m_171576_().m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-2F, -2F, -2F, 3F, 12F, 4F), PartPose.m_171419_(-5F, 2.5F, 0F));
        slim.m_171576_().m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171481_(-1F, -2F, -2F, 3F, 12F, 4F), PartPose.m_171419_(5F, 2.5F, 0F));
        roots.put(PLAYER, humanoid);
        roots.put(PLAYER_SLIM, LayerDefinition.m_171565_(slim, 64, 64));
        roots.put(f_171223_, humanoid);
        roots.put(PLAYER_INNER_ARMOR, inner);
        roots.put(f_171226_, inner);
        roots.put(PLAYER_OUTER_ARMOR, outer);
        roots.put(f_171227_, outer);
        roots.put(f_171179_, ShieldModel.createLayer());
        return roots;
    }
}
