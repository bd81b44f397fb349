/*
 * Runs once per process to set up shared state: it loads a native library, requests the English
 * and Persian language splits, initialises MMKV, resets the connecting flag, seeds the API base
 * URL on first run, restores the login token into CacheData, creates the shared server LiveData
 * and registers with Firebase Messaging. Other classes reach this state through the static app and
 * server fields, which stay null until onCreate has run. The connecting flag lives in
 * SharedPrefsHelper rather than a field, so every component reads the same value through
 * isConnecting and setConnecting.
 */
package app.mvpn;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import app.mvpn.model.ServerModel;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;

import com.akexorcist.localizationactivity.ui.LocalizationApplication;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class App extends LocalizationApplication {
    static {
        // The static initialiser loads the native library when the class loads, before onCreate,
        // so the native init() call can resolve.
        System.loadLibrary("meli-lib");
    }
    public boolean isConnecting() {
        // Reads false when the key has never been written.
        return SharedPrefsHelper.getSharedPrefsHelper().get("connecting",false);
    }
    public void setConnecting(boolean is) {
        SharedPrefsHelper.getSharedPrefsHelper().put("connecting",is);
    }
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so later steps, and ConnectService's App.app calls, find a non-null
        // instance.
        app = this;
        MultiDex.install(this);
        // لود کردن زبان‌های اضافی به صورت ماژول دانلودی
        SplitInstallManager splitInstallManager = SplitInstallManagerFactory.create(this);
        SplitInstallRequest request = SplitInstallRequest.newBuilder()
                // زبان انگلیسی
                .addLanguage(new Locale("en"))
                // زبان فارسی
                .addLanguage(new Locale("fa"))
                .build();
        splitInstallManager.startInstall(request);
        MMKV.initialize((getApplicationContext()));
        // Clears a connecting flag left by an earlier process, so a stale true does not survive a
        // restart.
        SharedPrefsHelper.getSharedPrefsHelper().put("connecting",false);
        // The key is a one-time marker that defaults to true: the first launch writes the URL and
        // sets the marker false, and later launches skip this block.
        if (SharedPrefsHelper.getSharedPrefsHelper().get("nfirst4.0.5",true)) {
            SharedPrefsHelper.getSharedPrefsHelper().putUrl("https://vpn-api.example/api/v4.0.5/index.php/");
            SharedPrefsHelper.getSharedPrefsHelper().put("nfirst4.0.5",false);
        }
        init();
        // The persisted token is copied into the in-memory cache only when the user is logged in
        // and the cache has none, so an existing cached token is kept.
        if (SharedPrefsHelper.getSharedPrefsHelper().isLogin() && CacheData.getCacheData().tokenEmpty())
            CacheData.getCacheData().setToken(SharedPrefsHelper.getSharedPrefsHelper().getToken());
        // Null until this point, so getServer() returns null if called before onCreate.
        server = new MutableLiveData<>();
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseApp.initializeApp(this);
        // The token fetch is asynchronous, and on failure nothing is stored, so "tokenFCM" keeps
        // any earlier value.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.getResult();
                    SharedPrefsHelper.getSharedPrefsHelper().put("tokenFCM",token);
                });
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        // Also subscribes to a topic named after the stored phone value, but only when that value
        // is non-empty.
        if (!SharedPrefsHelper.getSharedPrefsHelper().get("phone").isEmpty())
            FirebaseMessaging.getInstance().subscribeToTopic(SharedPrefsHelper.getSharedPrefsHelper().get("phone"));
    }
    public static Application getApp() {
        return app;
    }
    private native void init();

    public static MutableLiveData<ServerModel> server;
    public static MutableLiveData<ServerModel> getServer() {
        return server;
    }
    // Retrieve the system locale instead of the application locale by default
    @Override
    public Locale getDefaultLanguage(Context context) {
        // Keeps only the language part of the device locale, so fa_IR becomes fa.
        return new Locale(Locale.getDefault().getLanguage());
    }
}
