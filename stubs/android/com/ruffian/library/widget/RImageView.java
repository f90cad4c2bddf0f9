/*
 * Stand-in for the RWidgetHelper library (RuffianZhong, com.ruffian.library.widget), which no
 * registry here serves: a plain AppCompatImageView whose getHelper() styles its background.
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RImageView extends AppCompatImageView {
    private final RBaseHelper<RImageView> mHelper = new RBaseHelper<RImageView>(this);

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper<RImageView> getHelper() {
        return mHelper;
    }
}
