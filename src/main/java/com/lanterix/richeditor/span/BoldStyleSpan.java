/*
 * Marks a text range bold through the platform StyleSpan and reports the tag "bold" so editor code
 * can find it by type.
 */
package com.lanterix.richeditor.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import spantype.InlineStyleSpanType;

public class BoldStyleSpan  extends StyleSpan  implements InlineStyleSpanType {

    public String type="bold";

    public BoldStyleSpan(){
        super(Typeface.BOLD);
    }

    @Override
    public String getType() {
        return type;
    }
}
