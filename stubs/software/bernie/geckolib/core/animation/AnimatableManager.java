// Stand-in for GeckoLib's AnimatableManager: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();
    private long lastUpdateTick = Long.MIN_VALUE;

    @SuppressWarnings("unchecked")
    public AnimatableManager(T animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<?> c : registrar.controllers) controllers.put(c.getName(), (AnimationController<T>) c);
    }

    public AnimationController<T> getController(String name) { return controllers.get(name); }

    public void tryTriggerAnimation(String controllerName, String animName) {
        AnimationController<T> c = controllers.get(controllerName);
        if (c != null) c.tryTriggerAnimation(animName);
    }

    // Runs every controller once, advancing their clocks by the given game ticks.
    public void update(AnimationState<T> state, int ticks) {
        for (AnimationController<T> c : controllers.values()) c.process(state, ticks);
    }

    // Renderers call this each frame: controllers run once per new game tick, advanced by the ticks elapsed.
    public void updateAt(long gameTick, AnimationState<T> state) {
        // This advances only on whole game ticks, so the pose holds still between them, while
        // GeckoLib's own update uses the tick plus the partial tick and moves animations between
        // ticks.
        if (gameTick == lastUpdateTick) return;
        int ticks = lastUpdateTick == Long.MIN_VALUE ? 0 : (int) Math.max(0, Math.min(gameTick - lastUpdateTick, Integer.MAX_VALUE));
        lastUpdateTick = gameTick;
        update(state, ticks);
    }

    public static <T extends GeoAnimatable> AnimatableManager<T> of(T animatable, long instanceId) {
        return animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
    }

    public static <T extends GeoAnimatable> AnimationState<T> stateOf(T animatable, float partialTick) {
        float amount = 0;
        boolean moving = false;
        if (animatable instanceof Entity e) {
            double dx = e.m_20185_() - e.f_19854_, dz = e.m_20189_() - e.f_19856_;
            moving = dx * dx + dz * dz > 1.0E-6;
            if (e instanceof LivingEntity le && le.f_267362_ != null) amount = le.f_267362_.m_267731_();
            moving |= amount > 0.15F;
        }
        return new AnimationState<>(animatable, 0, amount, partialTick, moving); // limbSwing: no walk position kept
    }

    public static class ControllerRegistrar {
        private final List<AnimationController<?>> controllers;

        public ControllerRegistrar(List<AnimationController<?>> controllers) { this.controllers = controllers; }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }
    }
}
