// Stand-in for Mojang's LiteralArgumentBuilder: the members Valvilor uses, plain behaviour.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
}
