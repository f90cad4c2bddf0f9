package com.lanterix.club.request;

/**
 * Text helpers for the editors.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** The length of the text, 0 for none. */
    public static int getLenght(CharSequence text) {
        return text == null ? 0 : text.length();
    }
}
