package com.lanterix.club.mvvm.ext;

import android.content.Context;

import java.util.List;

import m6.j_2;
import m6.k_2;

/**
 * Same as ToutFirstListHandler, except that b calls openPushStoreListOrToast, passing the list and
 * flag through unchanged.
 */
public final class ToutSecondListHandler implements k_2 {
    public final Context context;

    public ToutSecondListHandler(Context context) {
        this.context = context;
    }

    // Falls back to the interface's default behaviour.
    @Override
    public void a(List list, boolean flag) {
        j_2.a(this, list, flag);
    }

    @Override
    public final void b(List list, boolean flag) {
        ToutKt.openPushStoreListOrToast(context, list, flag);
    }
}
