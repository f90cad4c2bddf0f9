/*
 * Stand-in for the RWidgetHelper library (RuffianZhong, com.ruffian.library.widget), which no
 * registry here serves: a plain AppCompatCheckBox whose getHelper() styles its background.
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RCheckBox extends AppCompatCheckBox {
    private final RTextViewHelper mHelper = new RTextViewHelper(this);

    public RCheckBox(Context context) {
        super(context);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }
}
