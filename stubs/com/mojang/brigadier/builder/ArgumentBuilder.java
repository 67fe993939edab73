// Stand-in for Mojang's ArgumentBuilder: the members Valvilor uses, plain behaviour.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends com.mojang.brigadier.builder.ArgumentBuilder<S, T>> {
    public T then(ArgumentBuilder<S, ?> argument) { return null; }
    public T executes(Command<S> command) { return null; }
    public T requires(Predicate<S> requirement) { return null; }
}
