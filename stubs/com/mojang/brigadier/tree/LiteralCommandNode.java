// Stand-in for Mojang's LiteralCommandNode: the members Valvilor uses, plain behaviour.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> {
    private final String literal;
    private final Predicate<S> requirement;
    private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        this.literal = literal;
        this.command = command;
        this.requirement = requirement;
    }

    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public LiteralCommandNode<S> getChild(String name) { return children.get(name); }

    // A second node with the same name merges into the first, as Brigadier does.
    public void addChild(LiteralCommandNode<S> node) {
        LiteralCommandNode<S> old = children.get(node.literal);
        if (old == null) { children.put(node.literal, node); return; }
        if (node.command != null) old.command = node.command;
        for (LiteralCommandNode<S> c : node.children.values()) old.addChild(c);
    }
}
