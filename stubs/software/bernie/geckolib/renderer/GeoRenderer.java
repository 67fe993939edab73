// Stand-in for GeckoLib's GeoRenderer: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoRenderer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {

}
