// Stand-in for Mojang's CommandDispatcher: the members Valvilor uses, plain behaviour.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // Parses space-separated literals from the root; the last node reached must have a command the source may run.
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralCommandNode<S> node = root;
        // Brigadier also parses argument nodes and follows redirects here.
        for (String word : input.trim().split("\\s+")) {
            LiteralCommandNode<S> next = node.getChild(word);
            if (next == null || !next.canUse(source))
                throw new CommandSyntaxException(node == root ? "Unknown command: " + word : "Incorrect argument for command: " + word);
            node = next;
        }
        if (node == root || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, input));
    }
}
