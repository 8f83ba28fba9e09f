// Stand-in for Cobblemon: a listener's subscription.
package com.cobblemon.mod.common.api.reactive;

public final class ObservableSubscription<T> {
}
