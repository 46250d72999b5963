// Stand-in for Brigadier's CommandDispatcher: the registered command tree, and a parser that runs a line over it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        this.roots.add(command);
    }

    /**
     * Walks the tree word by word, over the nodes the source may see, and runs the last node's
     * command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        var context = new CommandContext<>(source);
        var words = new ArrayDeque<>(List.of(input.trim().split("\\s+")));
        var children = this.roots;
        ArgumentBuilder<S, ?> node = null;

        while (!words.isEmpty()) {
            node = null;

            for (var child : children) {
                if (child.getRequirement().test(source) && child.parse(words, context)) {
                    node = child;
                    break;
                }
            }

            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }

            children = node.getArguments();
        }

        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }

        return node.getCommand().run(context);
    }
}
