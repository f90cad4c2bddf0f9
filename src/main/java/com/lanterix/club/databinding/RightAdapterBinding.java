/*
 * Exposes one public, reassignable LinearLayout as the root; with no bind or inflate, it stays
 * null until a caller sets it.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RightAdapterBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
