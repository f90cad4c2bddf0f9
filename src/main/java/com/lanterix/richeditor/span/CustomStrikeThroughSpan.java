/*
 * Draws a line through the text and reports the tag "strike_through" so editor code can identify
 * it.
 */
package com.lanterix.richeditor.span;

import android.text.style.StrikethroughSpan;

import spantype.InlineStyleSpanType;

public class CustomStrikeThroughSpan extends StrikethroughSpan  implements InlineStyleSpanType {

    public String type="strike_through";

    @Override
    public String getType() {
        return type;
    }
}
