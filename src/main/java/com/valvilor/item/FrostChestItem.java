/*
 * Places a chest block and gives it a GeckoLib identity so it can be drawn by
 * FrostChestItemRenderer. It stores a model name for that rendering to read. The renderer is
 * created lazily on the client. No animation controllers are registered, so the model keeps a
 * static pose.
 */
package com.valvilor.item;

import com.valvilor.client.FrostChestItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A GeckoLib chest item to place — carries which model to use and renders
 * through {@link FrostChestItemRenderer}.
 */
public class FrostChestItem extends BlockItem implements GeoItem {

    /**
     * The cache is created with this item as its animatable and holds GeckoLib's per-instance
     * animation data.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Fixed at construction and exposed only through modelName().
     */
    private final String model;

    public FrostChestItem(Block block, String model, Properties props) {
        super(block, props);
        this.model = model;
    }

    /** The model name this item was created with. */
    public String modelName() {
        return model;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on first request, so the renderer is only made where rendering is asked
                // for, and it is then reused.
                if (renderer == null) renderer = new FrostChestItemRenderer();
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // no controllers: static pose
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the same cache every time, which GeckoLib needs to keep animation state stable.
        return cache;
    }
}
