// Stand-in for Mojang Brigadier: one completion text, written for this project's host; not the real library.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;

    Suggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
