// Stand-in for GeckoLib's DefaultedEntityGeoModel: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> extends GeoModel<T> {
    public DefaultedEntityGeoModel(ResourceLocation assetSubpath, boolean turnsHead) { }
}
