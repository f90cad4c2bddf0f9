// Stand-in for RxLife (com.rxjava.rxlife): the scope a subscription is bound to; it disposes the
// subscription when the scope ends.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.disposables.Disposable;

public interface Scope {

    void onScopeStart(Disposable d);

    void onScopeEnd();
}
