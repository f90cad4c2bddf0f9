// Stand-in for RxLife (com.rxjava.rxlife): converters that bind an RxJava 3 chain to a
// LifecycleOwner, disposed at ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> to(LifecycleOwner owner) {
        return new RxConverter<>(LifecycleScope.from(owner, Lifecycle.Event.ON_DESTROY), false);
    }

    /** As {@link #to}, with the downstream moved to the main thread. */
    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(LifecycleScope.from(owner, Lifecycle.Event.ON_DESTROY), true);
    }
}
