// Stand-in for Mojang's CommandContext: the members Valvilor uses, plain behaviour.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    public S getSource() { return null; }
}
