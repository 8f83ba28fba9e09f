// Stand-in for Mojang Brigadier: the nameless root of a dispatcher's tree, written for this project's host; not the real library.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null);
    }

    @Override
    public String getName() {
        return "";
    }
}
