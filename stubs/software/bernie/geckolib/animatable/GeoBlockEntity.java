// Stand-in for GeckoLib's GeoBlockEntity: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Declares nothing, unlike GeckoLib's GeoBlockEntity, which adds default getTick and triggerAnim.
 */
public interface GeoBlockEntity extends GeoAnimatable {
}
