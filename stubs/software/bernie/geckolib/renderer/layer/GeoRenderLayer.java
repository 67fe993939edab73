// Stand-in for GeckoLib's GeoRenderLayer: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    public GeoRenderLayer(GeoRenderer<T> renderer) { }
}
