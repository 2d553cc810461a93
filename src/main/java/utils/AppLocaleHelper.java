package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language code (e.g. "hi") as the locale of the app: the default locale and the
 * configuration of the given context's and the application's resources.
 */
public final class AppLocaleHelper {
    public static void setLocale(Context context, String languageCode) {
        // Only a language is set here, with no region.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // Both resources are updated, so views built from either this context or the application
        // context use the language.
        for (Resources res : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            // The configuration is changed on a copy, then applied.
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
