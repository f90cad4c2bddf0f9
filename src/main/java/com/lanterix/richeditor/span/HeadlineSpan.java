/*
 * Formats a headline block with an absolute text size given by the caller, tags it
 * "block_headline", and also draws it bold.
 */
package com.lanterix.richeditor.span;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

import spantype.BlockStyleSpanType;

public class HeadlineSpan extends AbsoluteSizeSpan implements BlockStyleSpanType {

    public String type="block_headline";

    public HeadlineSpan(Context context, int textSize) {
        super(textSize);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Replaces any typeface on the paint with the default bold one.
        ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }



}
