// Stand-in for Mojang's Brigadier com.mojang.brigadier.suggestion.Suggestion.
package com.mojang.brigadier.suggestion;

public record Suggestion(String getText) {
}
