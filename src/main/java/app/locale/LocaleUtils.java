package app.locale;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.hjq.language.MultiLanguages;

import java.util.Locale;

/**
 * The app language, kept by MultiLanguages: read from the application's configuration, changed by
 * setLocale, applied to each new activity by wrapContext.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static Locale getLocale() {
        return Utils.getApp().getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Returns whether the activities must be restarted for the new language to show.
     */
    public static boolean setLocale(Context context, Locale locale) {
        return MultiLanguages.setAppLanguage(context, locale);
    }

    public static Context wrapContext(Context context) {
        return MultiLanguages.attach(context);
    }
}
