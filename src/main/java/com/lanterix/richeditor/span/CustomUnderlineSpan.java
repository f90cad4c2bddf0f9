/*
 * Underlines the text and reports the tag "underline" so editor code can identify the style.
 */
package com.lanterix.richeditor.span;

import android.text.style.UnderlineSpan;

import spantype.InlineStyleSpanType;

public class CustomUnderlineSpan extends UnderlineSpan   implements InlineStyleSpanType {

    public String type="underline";

    @Override
    public String getType() {
        return type;
    }
}
