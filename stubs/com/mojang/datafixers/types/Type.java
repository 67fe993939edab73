// Stand-in for Mojang's Type: the members Valvilor uses, plain behaviour.
package com.mojang.datafixers.types;

public interface Type<A> {
}
