package com.lanterix.richeditor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The post editor's text field; getRichUtils gives the helper that inserts styled text at the
 * cursor.
 */
public class RichEditText extends AppCompatEditText {

    private RichTextHelper richUtils;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RichTextHelper getRichUtils() {
        if (richUtils == null) {
            richUtils = new RichTextHelper(this);
        }
        return richUtils;
    }
}
