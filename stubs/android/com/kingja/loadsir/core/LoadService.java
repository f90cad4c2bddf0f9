// Stand-in for LoadSir (com.kingja.loadsir): wraps the target view in a frame and swaps a page
// over it, or shows the target again on success.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Each page comes from the callback class's no-argument constructor rather than a copy of the
 * registered instance, which serves only as a key, and all pages built so far stay in the frame,
 * switched by visibility instead of being swapped out.
 */
public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        this.onReloadListener = onReloadListener;
        this.successView = target;
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback callback : builder.callbacks) {
            callbacks.put(callback.getClass(), callback);
        }
        if (builder.defaultCallback != null) {
            showCallback(builder.defaultCallback);
        }
    }

    public void showSuccess() {
        for (View page : pages.values()) {
            page.setVisibility(View.GONE);
        }
        successView.setVisibility(View.VISIBLE);
    }

    public void showCallback(Class<? extends Callback> callback) {
        Callback template = callbacks.get(callback);
        if (template == null) {
            throw new IllegalArgumentException(callback.getSimpleName() + " is not registered with LoadSir");
        }
        View page = pages.get(callback);
        if (page == null) {
            Callback instance;
            try {
                instance = callback.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instance.setCallback(null, loadLayout.getContext(), onReloadListener);
            page = instance.getRootView(loadLayout.getContext());
            pages.put(callback, page);
            loadLayout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (View other : pages.values()) {
            other.setVisibility(other == page ? View.VISIBLE : View.GONE);
        }
        successView.setVisibility(View.INVISIBLE);
    }
}
