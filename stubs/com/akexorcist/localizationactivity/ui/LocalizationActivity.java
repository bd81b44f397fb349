/*
 * Stand-in for com.akexorcist:localization (see Localization and README).
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/** An activity shown in the chosen language; choosing another recreates it in that language. */
public abstract class LocalizationActivity extends AppCompatActivity {
    private Locale shownLanguage;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(Localization.wrap(base, language(base)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        shownLanguage = getCurrentLanguage();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another activity may have changed the language meanwhile.
        if (!shownLanguage.equals(getCurrentLanguage())) {
            recreate();
        }
    }

    public Locale getCurrentLanguage() {
        return language(this);
    }

    public void setLanguage(String language) {
        Locale locale = new Locale(language);
        if (!locale.equals(getCurrentLanguage())) {
            Localization.store(this, locale);
            recreate();
        }
    }

    private static Locale language(Context context) {
        Context app = context.getApplicationContext();
        Locale fallback = app instanceof LocalizationApplication
                ? ((LocalizationApplication) app).getDefaultLanguage(context) : Locale.getDefault();
        return Localization.language(context, fallback);
    }
}
