/*
 * Expand listener bound to one ThreadList: each time the text view's expand state changes, the new
 * flag is stored on that thread through setStretch, so the state stays with the data item when
 * views are reused.
 */
package com.lanterix.club.mvvm.ui.home.adapter;

import android.content.Context;

import com.lanterix.club.mvvm.entity.ThreadList;
import com.lanterix.club.view.ExpandableTextView;

public final class ThreadExpandCallback implements ExpandableTextView.ExpandListener {
    public final Context context;

    public final ThreadList thread;

    public ThreadExpandCallback(Context context, ThreadList thread) {
        this.context = context;
        this.thread = thread;
    }

    @Override
    public final void onExpandStateChanged(final boolean isShrink) {
        //记录每个条目是否展开
        thread.setStretch(isShrink);
    }
}
