// Stand-in for Mojang's LiteralCommandNode: the members Valvilor uses, plain behaviour.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> {
}
