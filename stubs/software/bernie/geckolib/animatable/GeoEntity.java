// Stand-in for GeckoLib's GeoEntity: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Declares nothing, unlike GeckoLib's GeoEntity, which adds default getTick and triggerAnim.
 */
public interface GeoEntity extends GeoAnimatable {
}
