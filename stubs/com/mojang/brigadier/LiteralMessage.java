// Stand-in for Mojang Brigadier: a Message holding a plain string, written for this project's host; not the real library.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }
}
