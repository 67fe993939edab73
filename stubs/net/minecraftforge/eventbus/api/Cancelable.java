// Stand-in for Forge's Cancelable: the members Valvilor uses, plain behaviour.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface Cancelable {
}
