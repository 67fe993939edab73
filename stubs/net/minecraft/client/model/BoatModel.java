// Stand-in for Minecraft's BoatModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.vehicle.Boat;

/**
 * No setupAnim override here, so the paddles never swing; Minecraft's BoatModel rotates them from
 * the boat's paddle state each frame.
 */
public class BoatModel extends ListModel<Boat> {
    private static final float HALF_PI = (float) Math.PI / 2F;
    protected final List<ModelPart> parts = new ArrayList<>();
    private final ModelPart waterPatch;

    public BoatModel(ModelPart root) {
        for (String name : new String[] {"bottom", "back", "front", "right", "left", "left_paddle", "right_paddle"})
            parts.add(root.m_171324_(name));
        waterPatch = root.m_171324_("water_patch");
    }

    protected static MeshDefinition boatMesh() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeListBuilder floor = CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-14F, -9F, -3F, 28F, 16F, 3F);
        root.m_171599_("bottom", floor, PartPose.m_171423_(0F, 3F, 1F, HALF_PI, 0F, 0F));
        root.m_171599_("back", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171481_(-13F, -7F, -1F, 18F, 6F, 2F), PartPose.m_171423_(-15F, 4F, 4F, 0F, 3F * HALF_PI, 0F));
        root.m_171599_("front", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171481_(-8F, -7F, -1F, 16F, 6F, 2F), PartPose.m_171423_(15F, 4F, 0F, 0F, HALF_PI, 0F));
        root.m_171599_("right", CubeListBuilder.m_171558_().m_171514_(0, 35).m_171481_(-14F, -7F, -1F, 28F, 6F, 2F), PartPose.m_171423_(0F, 4F, -9F, 0F, 2F * HALF_PI, 0F));
        root.m_171599_("left", CubeListBuilder.m_171558_().m_171514_(0, 43).m_171481_(-14F, -7F, -1F, 28F, 6F, 2F), PartPose.m_171419_(0F, 4F, 9F));
        CubeListBuilder paddle = CubeListBuilder.m_171558_().m_171514_(62, 0).m_171481_(-1F, 0F, -5F, 2F, 2F, 18F).m_171481_(-1F, -3F, 8F, 1F, 6F, 7F);
        root.m_171599_("left_paddle", paddle, PartPose.m_171423_(3F, -5F, 9F, 0F, 0F, 0.2F));
        root.m_171599_("right_paddle", paddle, PartPose.m_171423_(3F, -5F, -9F, 0F, 2F * HALF_PI, 0.2F));
        root.m_171599_("water_patch", floor, PartPose.m_171423_(0F, -3F, 1F, HALF_PI, 0F, 0F));
        return mesh;
    }

    public static LayerDefinition m_246613_() { return LayerDefinition.m_171565_(boatMesh(), 128, 64); }

    public Iterable<ModelPart> parts() { return parts; }

    public ModelPart waterPatch() { return waterPatch; }
}
