package com.lanterix.club.mvvm.ext;

import android.content.Context;

import java.util.List;

import m6.j_2;
import m6.k_2;

/**
 * Pairs with ToutSecondListHandler, and only b differs. Here b sends the list and flag to
 * openStoreListOrToast with the stored context.
 */
public final class ToutFirstListHandler implements k_2 {

    public final Context context;

    public ToutFirstListHandler(Context context) {
        this.context = context;
    }

    // Falls back to the interface's default behaviour.
    @Override
    public void a(List list, boolean flag) {
        j_2.a(this, list, flag);
    }

    @Override
    public final void b(List list, boolean flag) {
        ToutKt.openStoreListOrToast(context, list, flag);
    }
}
