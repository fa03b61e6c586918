// Stand-in for Brigadier's literal node builder; the builder is the tree node itself.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public class LiteralArgumentBuilder<S> {

    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    private ToIntFunction<CommandContext<S>> command;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // A second child with the same literal replaces the first in this stub. Brigadier instead
        // merges same-named children into one node.
        children.put(child.literal, child);
        return this;
    }

    public String getLiteral() { return literal; }

    public Map<String, LiteralArgumentBuilder<S>> getChildren() { return children; }

    public ToIntFunction<CommandContext<S>> getCommand() { return command; }
}
