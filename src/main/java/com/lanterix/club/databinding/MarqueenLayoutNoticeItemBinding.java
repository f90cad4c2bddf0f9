/*
 * Returns a MarqueeTextView root from its public field, which stays null until a caller assigns
 * it.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.lanterix.club.view.MarqueeTextView;

public final class MarqueenLayoutNoticeItemBinding implements ViewBinding {
    public MarqueeTextView rootView;

    @Override
    public MarqueeTextView getRoot() {
        return rootView;
    }
}
