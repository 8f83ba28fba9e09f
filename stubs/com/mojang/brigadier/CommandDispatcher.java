// Stand-in for Mojang Brigadier: registers, parses, runs and completes commands, written for this project's host; not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(
            new LiteralMessage("Unknown or incomplete command, see below for error"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(
            new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(
            new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Splits the input at single spaces and tries literal children before argument children.
     * Unlike Brigadier, an argument here cannot span a space, as a quoted string may.
     */
    public ParseResults<S> parse(String command, S source) {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new LinkedHashMap<>();
        for (int start = 0; ; ) {
            int end = command.indexOf(' ', start) < 0 ? command.length() : command.indexOf(' ', start);
            String word = command.substring(start, end);
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode<S> literal && literal.getLiteral().equals(word)) {
                    next = child;
                }
            }
            for (CommandNode<S> child : node.getChildren()) {
                if (next == null && !word.isEmpty() && child instanceof ArgumentCommandNode<S, ?> argument) {
                    StringReader reader = new StringReader(command);
                    reader.setCursor(start);
                    try {
                        Object value = argument.getType().parse(reader);
                        if (reader.getCursor() != end) {
                            throw EXPECTED_SEPARATOR.create();
                        }
                        arguments.put(argument.getName(), value);
                        next = child;
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
            }
            if (next == null) {
                // An argument's own parse error surfaces only when it is the node's sole child.
                // Brigadier throws it whenever it is the only error among the children, and
                // otherwise chooses unknown argument by whether anything was parsed, not by
                // whether the node has a command.
                CommandSyntaxException error = failure != null && node.getChildren().size() == 1 ? failure
                        : node.getCommand() != null ? UNKNOWN_ARGUMENT.create() : UNKNOWN_COMMAND.create();
                return new ParseResults<>(command, source, node, arguments, error, false);
            }
            node = next;
            if (end == command.length()) {
                CommandSyntaxException error = node.getCommand() == null ? UNKNOWN_COMMAND.create() : null;
                return new ParseResults<>(command, source, node, arguments, error, true);
            }
            start = end + 1;
        }
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.error != null) {
            throw parse.error;
        }
        return parse.node.getCommand().run(new CommandContext<>(parse.source, parse.input, parse.arguments));
    }

    // Completes the last word against the children of the node the earlier words reach; results sorted, deduplicated.
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.input;
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> prefix = start == 0 ? new ParseResults<>(input, parse.source, root, Map.of(), null, true)
                : parse(input.substring(0, start - 1), parse.source);
        if (!prefix.walked) {
            return Suggestions.empty();
        }
        String typed = input.substring(start).toLowerCase(Locale.ROOT);
        CommandContext<S> context = new CommandContext<>(parse.source, input, prefix.arguments);
        TreeSet<String> texts = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (CommandNode<S> child : prefix.node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().toLowerCase(Locale.ROOT).startsWith(typed)) {
                    texts.add(literal.getLiteral());
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
                try {
                    SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
                    for (Suggestion suggestion : argument.getCustomSuggestions().getSuggestions(context, builder)
                            .join().getList()) {
                        texts.add(suggestion.getText());
                    }
                } catch (CommandSyntaxException ignored) {
                    // A provider that cannot suggest contributes nothing.
                }
            }
        }
        SuggestionsBuilder merged = new SuggestionsBuilder(input, start);
        texts.forEach(merged::suggest);
        return merged.buildFuture();
    }
}
