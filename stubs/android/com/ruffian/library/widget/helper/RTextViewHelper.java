/*
 * Stand-in for the RWidgetHelper library (RuffianZhong, com.ruffian.library.widget), which no
 * registry here serves: the background helper of text views, plus their side icons.
 */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {
    public RTextViewHelper(TextView view) {
        super(view);
    }

    public RTextViewHelper setIconNormalLeft(Drawable icon) {
        Drawable[] icons = mView.getCompoundDrawablesRelative();
        mView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, icons[1], icons[2], icons[3]);
        return this;
    }

    public RTextViewHelper setIconNormalRight(Drawable icon) {
        Drawable[] icons = mView.getCompoundDrawablesRelative();
        mView.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[0], icons[1], icon, icons[3]);
        return this;
    }
}
