// Stand-in for MultiLanguages (com.hjq.language): common locales.
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {
    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }
}
