// Stand-in for Mojang Brigadier: a text message carried by errors, written for this project's host; not the real library.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
