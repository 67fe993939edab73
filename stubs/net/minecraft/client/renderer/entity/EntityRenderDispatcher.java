// Stand-in for Minecraft's EntityRenderDispatcher: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final ItemRenderer itemRenderer;
    private final ModelManager modelManager;
    private final EntityModelSet modelSet;
    private final Quaternionf cameraOrientation = new Quaternionf();
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private Map<String, PlayerRenderer> playerRenderers = Map.of();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, ModelManager modelManager, EntityModelSet modelSet) {
        this.itemRenderer = itemRenderer;
        this.modelManager = modelManager;
        this.modelSet = modelSet;
    }

    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, itemRenderer, modelManager, modelSet);
        Map<EntityType<?>, EntityRenderer<?>> made = new HashMap<>();
        providers.forEach((type, provider) -> made.put(type, provider.create(context)));
        renderers = made;
        playerRenderers = Map.of("default", new PlayerRenderer(context, false), "slim", new PlayerRenderer(context, true));
    }

    public Map<String, PlayerRenderer> getSkinMap() { return playerRenderers; }

    /**
     * This stub always returns the identity rotation; Minecraft updates it from the camera every
     * frame.
     */
    public Quaternionf m_253208_() { return cameraOrientation; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) return (EntityRenderer<? super T>) playerRenderers.get(player.getModelName());
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /**
     * Minecraft's render takes a camera-relative position to translate by and also draws shadow
     * and fire; this stub does neither and lerps the yaw itself.
     */
    public <T extends Entity> boolean render(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<? super T> renderer = m_114382_(entity);
        if (renderer == null) return false;
        pose.m_85836_();
        renderer.m_7392_(entity, Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()), partialTick, pose, buffers, light);
        pose.m_85849_();
        return true;
    }
}
