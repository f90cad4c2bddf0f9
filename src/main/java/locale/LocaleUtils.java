package locale;

import android.content.Context;

import com.hjq.language.MultiLanguages;

import java.util.Locale;

/**
 * The app's language façade over MultiLanguages.
 */
public final class LocaleUtils {

    public static Locale getLocale() {
        return MultiLanguages.getAppLanguage();
    }

    /**
     * Returns true when the language changed, so open screens must be recreated.
     */
    public static boolean setLocale(Context context, Locale locale) {
        return MultiLanguages.setAppLanguage(context, locale);
    }

    public static Context wrapContext(Context context) {
        return MultiLanguages.attach(context);
    }
}
