/*
 * Sets the process's default locale and the context's resource configuration to one language, so
 * that strings and layouts loaded afterwards come out in it.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleHelper {

    /**
     * Applies the language to the context's resources, so that what is loaded from them next is
     * in that language. An empty tag stands for the device's own language.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(String localeTag, Context context) {
        // A null tag is handled like an empty one: both give the system's locale.
        Locale locale = localeTag == null || localeTag.length() == 0
                ? Resources.getSystem().getConfiguration().locale : new Locale(localeTag);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The current configuration is copied and changed, leaving every other setting as it was.
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
