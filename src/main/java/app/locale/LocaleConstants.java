package app.locale;

import java.util.Locale;

/**
 * The languages the app offers, one for each server region.
 */
public final class LocaleConstants {

    public static final Locale uk = Locale.UK;
    public static final Locale indonesia = new Locale("in", "ID");
    public static final Locale france = Locale.FRANCE;
    public static final Locale malaysia = new Locale("ms", "MY");

    private LocaleConstants() {
    }
}
