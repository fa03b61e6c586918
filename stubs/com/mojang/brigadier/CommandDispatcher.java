// Stand-in for Brigadier's dispatcher: a tree of literal nodes, walked word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // A root of an existing literal replaces it; Brigadier merges the two.
        roots.put(command.getLiteral(), command);
    }

    /** Runs the command of the node the input ends on and returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, LiteralArgumentBuilder<S>> children = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = children.get(word);
            if (node == null) throw new CommandSyntaxException("Unknown command '" + word + "' in: " + input);
            children = node.getChildren();
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().applyAsInt(new CommandContext<>(source));
    }
}
