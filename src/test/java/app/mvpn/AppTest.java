/*
 * Checks the application's startup. The first run stores the default API url and clears the
 * first-run flag. A second onCreate, with a saved url, token and phone and a stale connecting
 * flag, keeps the url, resets connecting and loads the token into CacheData. It also stores a push
 * token and subscribes to an all topic and a topic for the phone.
 */
package app.mvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startStoresFirstRunSettingsTheLoginAndThePushToken() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getSharedPrefsHelper();
        assertEquals("https://vpn-api.example/api/v4.0.5/index.php/", prefs.get("url"));
        // The flag already reads false, so first-run setup has run by the time the test starts.
        assertFalse(prefs.get("nfirst4.0.5", true));
        assertTrue(App.getServer() != null && App.app == RuntimeEnvironment.getApplication());

        prefs.put("url", "http://127.0.0.1:1/api/");
        prefs.put("token", "demo-token");
        prefs.put("phone", "09120000001");
        prefs.put("connecting", true);
        // Emptied so that the token seen after onCreate has to come from the saved prefs.
        CacheData.getCacheData().setToken("");
        App.app.onCreate();
        // Runs the main-looper work posted during onCreate before the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1:1/api/", prefs.get("url"));
        assertFalse(App.app.isConnecting());
        assertEquals("demo-token", CacheData.getCacheData().getToken());
        assertFalse(prefs.get("tokenFCM").isEmpty());
        Set<String> topics = App.app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).getStringSet("topics", null);
        assertTrue(topics.contains("all") && topics.contains("09120000001"));
    }
}
