// Stand-in for Minecraft's BoatRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;
import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;

public class BoatRenderer extends EntityRenderer<Boat> {
    private final Pair<ResourceLocation, ListModel<Boat>> oak;

    public BoatRenderer(EntityRendererProvider.Context context, boolean chestBoat) {
        super(context);
        f_114477_ = 0.8F;
        oak = chestBoat ? Pair.of(new ResourceLocation("textures/entity/chest_boat/oak.png"), new ChestBoatModel(ChestBoatModel.m_247175_().bakeRoot()))
                : Pair.of(new ResourceLocation("textures/entity/boat/oak.png"), new BoatModel(BoatModel.m_246613_().bakeRoot()));
    }

    /**
     * Always the oak texture and model, whatever the boat; Minecraft picks them by the boat's
     * variant.
     */
    public Pair<ResourceLocation, ListModel<Boat>> getModelWithLocation(Boat boat) { return oak; }

    /**
     * Minecraft also draws the hurt wobble, bubble tilt and water mask, which this stub leaves
     * out.
     */
    public void m_7392_(Boat boat, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        Pair<ResourceLocation, ListModel<Boat>> resource = getModelWithLocation(boat);
        ListModel<Boat> model = resource.getSecond();
        pose.m_85836_();
        pose.m_252880_(0F, 0.375F, 0F);
        pose.m_252781_(Axis.f_252436_.m_252977_(180F - yaw));
        pose.m_85841_(-1F, -1F, 1F);
        pose.m_252781_(Axis.f_252436_.m_252977_(90F));
        model.m_6973_(boat, partialTick, 0F, -0.1F, 0F, 0F);
        model.m_7695_(pose, buffers.m_6299_(model.m_103119_(resource.getFirst())), light, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
        pose.m_85849_();
        super.m_7392_(boat, yaw, partialTick, pose, buffers, light);
    }

    public ResourceLocation m_5478_(Boat boat) { return getModelWithLocation(boat).getFirst(); }
}
