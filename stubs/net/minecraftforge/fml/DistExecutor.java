// Stand-in for Forge's DistExecutor: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.ModLoader;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        ModLoader loader = ModLoader.get();
        // This runs nothing before ModLoader.load has begun, whereas Forge always knows the dist.
        if (loader != null && loader.dist() == dist) toRun.get().run();
    }
}
