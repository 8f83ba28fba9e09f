// Stand-in for Mojang Brigadier: marker for kinds of command errors, written for this project's host; not the real library.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
