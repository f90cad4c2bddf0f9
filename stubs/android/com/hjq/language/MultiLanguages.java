// Stand-in for MultiLanguages (com.hjq.language): keeps the app's chosen locale in preferences and
// applies it to contexts and resources; without a choice the system locale is followed.
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application sApplication;
    private static OnLanguageListener sLanguageListener;
    private static Locale sSystemLocale;

    /**
     * This stub registers no activity lifecycle callbacks, so only the application's resources and
     * contexts passed through attach get the saved locale, unlike MultiLanguages, which also
     * updates each activity as it is created.
     */
    public static void init(final Application application) {
        sApplication = application;
        sSystemLocale = getSystemLanguage();
        applyTo(application.getResources(), getAppLanguage());
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale newLocale = newConfig.getLocales().get(0);
                Locale oldLocale = sSystemLocale;
                if (newLocale == null || newLocale.equals(oldLocale)) {
                    return;
                }
                sSystemLocale = newLocale;
                if (sLanguageListener != null) {
                    sLanguageListener.onSystemLocaleChange(oldLocale, newLocale);
                }
                if (isSystemLanguage()) {
                    applyTo(application.getResources(), newLocale);
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    public static Context attach(Context context) {
        Locale locale = readLocale(context);
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        sLanguageListener = listener;
    }

    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static boolean isSystemLanguage() {
        return sApplication == null || readLocale(sApplication) == null;
    }

    public static Locale getAppLanguage() {
        Locale locale = sApplication == null ? null : readLocale(sApplication);
        return locale != null ? locale : getSystemLanguage();
    }

    /**
     * Saves and applies the locale; returns whether it differs from the previous one, in which case
     * open screens need to be recreated to show it.
     */
    public static boolean setAppLanguage(Context context, Locale newLocale) {
        Locale oldLocale = readLocale(context);
        if (oldLocale == null) {
            oldLocale = getSystemLanguage();
        }
        prefs(context).edit()
                .putString(KEY_LANGUAGE, newLocale.getLanguage())
                .putString(KEY_COUNTRY, newLocale.getCountry())
                .apply();
        applyTo(context.getResources(), newLocale);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            applyTo(context.getApplicationContext().getResources(), newLocale);
        }
        boolean changed = !newLocale.equals(oldLocale);
        if (changed && sLanguageListener != null) {
            sLanguageListener.onAppLocaleChange(oldLocale, newLocale);
        }
        return changed;
    }

    private static void applyTo(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale readLocale(Context context) {
        SharedPreferences sp = prefs(context);
        String language = sp.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
