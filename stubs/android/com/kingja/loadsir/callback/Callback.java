// Stand-in for LoadSir (com.kingja.loadsir): one page (loading, error, ...) shown over a view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * setCallback ignores its view and context, and a click on the page always goes to the reload
 * listener, with no onReloadEvent hook to take the click first as LoadSir has.
 */
public abstract class Callback {
    private View rootView;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    protected abstract int onCreateView();

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        return this;
    }

    public View getRootView(Context context) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
