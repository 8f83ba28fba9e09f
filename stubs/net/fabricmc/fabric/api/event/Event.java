// Stand-in for Fabric API: an event is a list of listeners that its invoker calls in turn.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<T[], T> invokerFactory;
    private final T[] empty;

    Event(T[] empty, Function<T[], T> invokerFactory) {
        this.empty = empty;
        this.invokerFactory = invokerFactory;
    }

    public T invoker() {
        return invokerFactory.apply(listeners.toArray(empty));
    }

    public void register(T listener) {
        listeners.add(listener);
    }
}
