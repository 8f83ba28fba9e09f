// Stand-in for Cobblemon: an event that runs its listeners by priority when it is emitted.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private final List<Map.Entry<Priority, Function1<? super T, Unit>>> listeners = new ArrayList<>();

    public ObservableSubscription<T> subscribe(Priority priority, Function1<? super T, Unit> handler) {
        listeners.add(Map.entry(priority, handler));
        listeners.sort(Comparator.comparing(Map.Entry::getKey));
        // The returned subscription cannot remove the listener, unlike Cobblemon's, which can
        // unsubscribe.
        return new ObservableSubscription<>();
    }

    @SafeVarargs
    public final void emit(T... events) {
        for (T event : events) {
            for (Map.Entry<Priority, Function1<? super T, Unit>> listener : new ArrayList<>(listeners)) {
                listener.getValue().invoke(event);
            }
        }
    }
}
