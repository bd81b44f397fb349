/*
 * Stand-in for com.akexorcist:localization (see Localization and README).
 */
package com.akexorcist.localizationactivity.ui;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

/** An application whose resources follow the chosen language, or its default language. */
public abstract class LocalizationApplication extends Application {
    public abstract Locale getDefaultLanguage(Context context);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(Localization.wrap(base, Localization.language(base, getDefaultLanguage(base))));
    }
}
