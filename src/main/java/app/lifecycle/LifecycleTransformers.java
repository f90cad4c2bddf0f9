package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.LifecycleScope;

/**
 * 生命绑定
 */
public abstract class LifecycleTransformers {

    /**
     * 绑定Destroy生命
     */
    public static LifecycleTransformer bindDestroy(LifecycleOwner lifecycleOwner) {
        return bind(lifecycleOwner, Lifecycle.Event.ON_DESTROY, false);
    }

    /**
     * 绑定Destroy生命
     */
    public static LifecycleTransformer bindDestroyForce(LifecycleOwner lifecycleOwner) {
        return bind(lifecycleOwner, Lifecycle.Event.ON_DESTROY, true);
    }

    /**
     * 绑定
     */
    public static LifecycleTransformer bind(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean mainThreadOnly) {
        return create(LifecycleScope.c(lifecycleOwner, event), mainThreadOnly);
    }

    public static LifecycleTransformer create(DisposableScope scope, boolean mainThreadOnly) {
        return new LifecycleTransformer() {
            @Override
            public LifecycleFlowable apply(io.reactivex.rxjava3.core.Flowable upstream) {
                return new LifecycleFlowable(upstream, scope, mainThreadOnly);
            }

            @Override
            public LifecycleObservable apply(io.reactivex.rxjava3.core.Observable upstream) {
                return new LifecycleObservable(upstream, scope, mainThreadOnly);
            }

        };
    }

}
