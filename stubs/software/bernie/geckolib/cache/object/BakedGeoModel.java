// Stand-in for GeckoLib's BakedGeoModel: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.cache.object;

import java.util.Optional;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class BakedGeoModel {
    public Optional<CoreGeoBone> getBone(String name) { return Optional.empty(); }
}
