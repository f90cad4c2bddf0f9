package com.lanterix.richeditor;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * Inserts styled text into a RichEditText.
 */
public class RichTextHelper {

    private final RichEditText editText;

    public RichTextHelper(RichEditText editText) {
        this.editText = editText;
    }

    /**
     * Inserts the text with its spans at index and puts the cursor right after it.
     */
    public void insertSpannable(SpannableStringBuilder text, int index) {
        Editable editable = editText.getEditableText();
        int at = Math.max(0, Math.min(index, editable.length()));
        editable.insert(at, text);
        editText.setSelection(at + text.length());
    }
}
