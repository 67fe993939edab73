// Stand-in for Minecraft's HumanoidArmorLayer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A innerModel;
    private final A outerModel;

    /**
     * The model manager is ignored here; Minecraft uses it for the armor-trim atlas.
     */
    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        renderArmorPiece(pose, buffers, entity, EquipmentSlot.CHEST, light, outerModel);
        renderArmorPiece(pose, buffers, entity, EquipmentSlot.LEGS, light, innerModel);
        renderArmorPiece(pose, buffers, entity, EquipmentSlot.FEET, light, outerModel);
        renderArmorPiece(pose, buffers, entity, EquipmentSlot.HEAD, light, outerModel);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderArmorPiece(PoseStack pose, MultiBufferSource buffers, T entity, EquipmentSlot slot, int light, A base) {
        ItemStack stack = entity.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slot) return;
        m_117386_().copyPropertiesTo(base);
        base.setAllVisible(false);
        switch (slot) {
            case HEAD -> { base.f_102808_.f_104207_ = true; base.hat.f_104207_ = true; }
            case CHEST -> { base.body.f_104207_ = true; base.f_102811_.f_104207_ = true; base.f_102812_.f_104207_ = true; }
            case LEGS -> { base.body.f_104207_ = true; base.rightLeg.f_104207_ = true; base.leftLeg.f_104207_ = true; }
            default -> { base.rightLeg.f_104207_ = true; base.leftLeg.f_104207_ = true; }
        }
        HumanoidModel model = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, base);
        if (model != base) {
            base.copyPropertiesTo(model);
            List<ModelPart> from = base.parts(), to = model.parts();
            for (int i = 0; i < from.size(); i++) to.get(i).f_104207_ = from.get(i).f_104207_;
        }
        String texture = armor.getArmorTexture(stack, entity, slot, null);
        ResourceLocation location;
        if (texture != null) location = new ResourceLocation(texture);
        else {
            ResourceLocation material = new ResourceLocation(armor.getMaterial().m_6082_());
            location = new ResourceLocation(material.m_135827_(), "textures/models/armor/" + material.m_135815_() + "_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png");
        }
        // This stub makes one untinted pass; Minecraft also tints dyeable armor by its colour,
        // adds the dye overlay layer and draws armor trims.
        model.m_7695_(pose, ItemRenderer.m_115222_(buffers, RenderType.armorCutoutNoCull(location), false, stack.m_41790_()), light, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
    }
}
