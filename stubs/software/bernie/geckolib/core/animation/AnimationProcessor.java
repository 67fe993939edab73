// Stand-in for GeckoLib's AnimationProcessor: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new HashMap<>();

    // The bones of the model being rendered, replacing the previous ones.
    public void setActiveModel(Iterable<? extends CoreGeoBone> modelBones) {
        bones.clear();
        for (CoreGeoBone b : modelBones) bones.put(b.getName(), b);
    }

    public CoreGeoBone getBone(String boneName) { return bones.get(boneName); }
}
