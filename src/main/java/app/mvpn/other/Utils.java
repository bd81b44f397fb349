package app.mvpn.other;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.mvpn.App;
import app.mvpn.EasyConnect;
import app.mvpn.R;
import app.mvpn.model.ServerModel;
import app.mvpn.v2ray.util.AngConfigManager;
import app.mvpn.vpn.VpnWidgetProvider;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/** Helpers of the screens, the widgets and the connect flow. */
public class Utils {
    private static final Utils INSTANCE = new Utils();
    private static final Random RANDOM = new Random();
    private static Context context;

    public static Utils getInstance() {
        return INSTANCE;
    }

    /** The activity's application is the fallback context of the toasts. */
    public void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a VPN network is up. */
    public static boolean vpn() {
        ConnectivityManager manager = App.getApp().getSystemService(ConnectivityManager.class);
        for (Network network : manager.getAllNetworks()) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    /** Imports link as the server the next start uses; false when it cannot be imported. */
    public static boolean connectV2Ray(String link, boolean mux) {
        return AngConfigManager.INSTANCE.importLink(link, mux);
    }

    /** Whether the url test can run: at least one link can be imported. */
    public static boolean testBeforeConnect(List<ServerModel> servers) {
        for (ServerModel server : servers) {
            if (AngConfigManager.INSTANCE.importConfigTest(server.getLink(), "", server.getName()) != null) {
                return true;
            }
        }
        return false;
    }

    /** A number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static void Toast(Context context, int message) {
        Context target = context != null ? context : Utils.context;
        Toast(target, target.getString(message));
    }

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context != null ? context : Utils.context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Redraws both widgets. */
    public static void refreshWidgets(Context context) {
        context.sendBroadcast(new Intent("app.mvpn.action.update").setComponent(new ComponentName(context, EasyConnect.class)));
        context.sendBroadcast(new Intent("app.mvpn.vpn.STATUS_CHANGED").setComponent(new ComponentName(context, VpnWidgetProvider.class)));
    }

    /** The status bar takes the screen's background. */
    public static void StatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.background));
    }

    /** Bytes as whole B, or as KB, MB, GB or TB with one decimal. */
    public static String convertFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** This device's IPv4 address on its network, where the shared proxy listens; "" without one. */
    public static String getIP() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast(activity, R.string.unknown_error);
        }
    }

    /** A dialog showing the page at url. */
    public static void dialogWebView(Activity activity, String title, String url) {
        WebView view = new WebView(activity);
        view.setWebViewClient(new WebViewClient());
        view.loadUrl(url);
        new AlertDialog.Builder(activity, R.style.AlertDialog).setTitle(title).setView(view)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
