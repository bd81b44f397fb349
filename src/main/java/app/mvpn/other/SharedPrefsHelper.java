package app.mvpn.other;

import android.content.Context;
import android.content.SharedPreferences;

import app.mvpn.App;

/**
 * The app's settings and account data, in its SharedPreferences. "url" is the account API's
 * base url; "token" the saved login.
 */
public class SharedPrefsHelper {
    private static final SharedPrefsHelper INSTANCE = new SharedPrefsHelper();

    public static SharedPrefsHelper getSharedPrefsHelper() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getApp().getSharedPreferences("mvpn", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void putUrl(String url) {
        put("url", url);
    }

    /** The account's expiry in epoch seconds, as the API sends it. */
    public void setExpire(String expire) {
        put("expire", Long.parseLong(expire));
    }

    public String getToken() {
        return get("token");
    }

    public boolean isLogin() {
        return !getToken().isEmpty();
    }

    /** Ends the login: the account's data and settings go, but for the API's address. */
    public void LogOut() {
        prefs().edit().clear().putString("url", get("url")).apply();
        CacheData.getCacheData().setToken("");
    }
}
