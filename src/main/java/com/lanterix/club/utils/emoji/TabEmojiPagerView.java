/*
 * Emoji tab pager that always initialises its base view with the emoji pager layout, whatever
 * layout resource the caller passes.
 */
package com.lanterix.club.utils.emoji;

import android.content.Context;
import android.util.AttributeSet;

import com.lanterix.club.R;

public class TabEmojiPagerView extends TabPagerView {

    public TabEmojiPagerView(Context context) {
        super(context);
    }

    public TabEmojiPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TabPagerView init(int layoutRes) {
        return super.init(R.layout.layout_emot_pager);
    }
}
