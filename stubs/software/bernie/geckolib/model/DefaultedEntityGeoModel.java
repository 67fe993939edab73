// Stand-in for GeckoLib's DefaultedEntityGeoModel: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model, texture, animation;
    private final boolean turnsHead;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath, boolean turnsHead) {
        String ns = assetSubpath.m_135827_(), path = assetSubpath.m_135815_();
        this.model = new ResourceLocation(ns, "geo/entity/" + path + ".geo.json");
        this.texture = new ResourceLocation(ns, "textures/entity/" + path + ".png");
        this.animation = new ResourceLocation(ns, "animations/entity/" + path + ".animation.json");
        this.turnsHead = turnsHead;
    }

    @Override public ResourceLocation getModelResource(T animatable) { return model; }
    @Override public ResourceLocation getTextureResource(T animatable) { return texture; }
    @Override public ResourceLocation getAnimationResource(T animatable) { return animation; }

    // A head-turning model points its "head" bone where the entity looks, relative to its body.
    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // This stub works out the head angles itself from the entity's pitch and yaw fields and
        // subtracts them from the bone's current rotation, unlike GeckoLib, which takes them from
        // the entity model data held in the animation state.
        CoreGeoBone head = getAnimationProcessor().getBone("head");
        if (!turnsHead || head == null || !(animatable instanceof LivingEntity e)) return;
        float t = animationState.getPartialTick();
        float pitch = e.f_19860_ + (e.m_146909_() - e.f_19860_) * t;
        float headYaw = e.f_20886_ + wrap(e.f_20885_ - e.f_20886_) * t;
        float bodyYaw = e.f_20884_ + wrap(e.f_20883_ - e.f_20884_) * t;
        head.setRotX(head.getRotX() - (float) Math.toRadians(pitch));
        head.setRotY(head.getRotY() - (float) Math.toRadians(wrap(headYaw - bodyYaw)));
    }

    static float wrap(float degrees) {
        float d = degrees % 360;
        return d >= 180 ? d - 360 : d < -180 ? d + 360 : d;
    }
}
