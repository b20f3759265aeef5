// Stand-in for Mojang's Brigadier com.mojang.brigadier.CommandDispatcher: parses words down the command tree, runs and suggests.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        List<CommandNode<S>> nodes = new ArrayList<>(List.of(root));
        // Splits on single spaces only, so a trailing space leaves an empty last word; Brigadier
        // reads with a StringReader that also handles quoted strings.
        String[] words = command.split(" ", -1);
        CommandSyntaxException error = null;
        for (String word : words) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : nodes.get(nodes.size() - 1).getChildren()) {
                try {
                    // The first child that parses wins here, whereas Brigadier keeps every
                    // successful parse and picks the best one.
                    if (!word.isEmpty() && child.canUse(source) && child.parse(word, context)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) break;
            nodes.add(next);
        }
        return new ParseResults<>(context, words, nodes, error);
    }

    public int execute(String command, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(command, source);
        Command<S> found = parse.nodes().size() > parse.words().length ? parse.nodes().get(parse.words().length).getCommand() : null;
        if (found == null) {
            throw parse.error() != null ? parse.error() : new CommandSyntaxException("Unknown or incomplete command");
        }
        return found.run(parse.getContext());
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        int typing = parse.words().length - 1;
        SuggestionsBuilder builder = new SuggestionsBuilder();
        if (parse.nodes().size() > typing) {
            for (CommandNode<S> child : parse.nodes().get(typing).getChildren()) {
                try {
                    if (!child.canUse(parse.getContext().getSource())) continue;
                    if (child.isLiteral() && child.getName().startsWith(parse.words()[typing])) builder.suggest(child.getName());
                    if (child.getCustomSuggestions() != null) child.getCustomSuggestions().getSuggestions(parse.getContext(), builder);
                } catch (CommandSyntaxException e) {
                    // a failing provider suggests nothing
                }
            }
        }
        return builder.buildFuture();
    }
}
