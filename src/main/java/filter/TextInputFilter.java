/*
 * Walks the inserted text by code point and drops whitespace, supplementary characters and
 * OTHER_SYMBOL characters. It returns null when nothing was dropped, so the input is accepted
 * unchanged.
 */
package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps whitespace and emoji out of password fields: typed or pasted text loses every such
 * character.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            boolean blocked = Character.isWhitespace(codePoint)
                    || Character.isSupplementaryCodePoint(codePoint)
                    || Character.getType(codePoint) == Character.OTHER_SYMBOL;
            if (blocked && kept == null) {
                // The clean prefix is copied only at the first blocked character, so input without
                // any blocked character builds no string.
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!blocked && kept != null) {
                kept.append(source, i, i + length);
            }
            i += length;
        }
        return kept == null ? null : kept;
    }
}
