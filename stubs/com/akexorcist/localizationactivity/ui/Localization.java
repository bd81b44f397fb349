/*
 * Stand-in for com.akexorcist:localization, which no registry serves: the chosen language, kept
 * in its own preferences and applied to the contexts of the application and its activities.
 * See README.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

final class Localization {
    private Localization() {
    }

    /** The chosen language, or fallback while none is chosen. */
    static Locale language(Context context, Locale fallback) {
        String tag = context.getSharedPreferences("localization", Context.MODE_PRIVATE).getString("language", null);
        return tag == null ? fallback : Locale.forLanguageTag(tag);
    }

    static void store(Context context, Locale locale) {
        context.getSharedPreferences("localization", Context.MODE_PRIVATE).edit().putString("language", locale.toLanguageTag()).apply();
    }

    /** base with its resources in the language. */
    static Context wrap(Context base, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return base.createConfigurationContext(configuration);
    }
}
