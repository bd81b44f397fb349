/*
 * The main screen. On creation it stores the current language, sets up the shared Utils instance
 * and the status bar, and refreshes the widgets. On every resume it applies the saved theme.
 */
package app.mvpn;

import android.app.UiModeManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.other.Utils;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

public class MainActivity extends LocalizationActivity {

    public UiModeManager uiModeManager;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // The language code chosen through LocalizationActivity is saved so that other code can
        // read it from preferences.
        SharedPrefsHelper.getSharedPrefsHelper().put("language",getCurrentLanguage().getLanguage());

        Utils.getInstance().init(this);
        Utils.StatusBar(this);
        Utils.refreshWidgets(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String theme = SharedPrefsHelper.getSharedPrefsHelper().get("theme", "light");
        // "dark" forces night mode and "light" forces day mode. Any other value follows the
        // system. Reading the theme in onResume means a change takes effect when the user returns
        // to this screen.
        AppCompatDelegate.setDefaultNightMode(theme.equals("dark") ? AppCompatDelegate.MODE_NIGHT_YES : theme.equals("light") ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
