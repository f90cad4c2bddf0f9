package com.lanterix.club.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Caps the text of an EditText at maxLength characters: longer input is cut back and the cursor
 * moved to the end.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int maxLength;

    public DecimalInputTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // setText re-enters this watcher with text of maxLength, which passes unchanged.
            editText.setText(s.subSequence(0, maxLength));
            editText.setSelection(maxLength);
        }
    }
}
