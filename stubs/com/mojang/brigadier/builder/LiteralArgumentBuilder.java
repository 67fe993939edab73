// Stand-in for Mojang's LiteralArgumentBuilder: the members Valvilor uses, plain behaviour.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    protected LiteralArgumentBuilder<S> getThis() { return this; }

    public LiteralCommandNode<S> build() {
        // Brigadier also passes the redirect, modifier and fork settings; this stub passes none.
        LiteralCommandNode<S> node = new LiteralCommandNode<>(literal, command, requirement);
        for (LiteralCommandNode<S> child : children) node.addChild(child);
        return node;
    }
}
