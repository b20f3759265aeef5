// Stand-in for Mojang's Brigadier com.mojang.brigadier.ParseResults: the words of a command and the nodes they reached.
package com.mojang.brigadier;

import java.util.List;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(CommandContext<S> getContext, String[] words, List<CommandNode<S>> nodes, CommandSyntaxException error) {
}
