// Stand-in for Forge's DistExecutor: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml;

import java.lang.Runnable;
import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) { }
}
