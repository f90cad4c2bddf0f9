/*
 * Marks a text range italic through the platform StyleSpan and reports the tag "italic" so editor
 * code can find it by type.
 */
package com.lanterix.richeditor.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import spantype.InlineStyleSpanType;

public class ItalicStyleSpan extends StyleSpan   implements InlineStyleSpanType {

    public String type="italic";

    public ItalicStyleSpan(){
        super(Typeface.ITALIC);
    }

    @Override
    public String getType() {
        return type;
    }
}
