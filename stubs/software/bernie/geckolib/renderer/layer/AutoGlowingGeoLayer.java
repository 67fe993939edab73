// Stand-in for GeckoLib's AutoGlowingGeoLayer: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) { super(renderer); }
}
