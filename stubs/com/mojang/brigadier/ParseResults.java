// Stand-in for Mojang Brigadier: the outcome of walking the command tree for one input, written for this project's host; not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.Map;

public class ParseResults<S> {
    final String input;
    final S source;
    final CommandNode<S> node;
    final Map<String, Object> arguments;
    final CommandSyntaxException error;
    final boolean walked;

    ParseResults(String input, S source, CommandNode<S> node, Map<String, Object> arguments,
            CommandSyntaxException error, boolean walked) {
        this.input = input;
        this.source = source;
        this.node = node;
        this.arguments = arguments;
        this.error = error;
        this.walked = walked;
    }
}
