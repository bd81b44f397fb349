/*
 * Runs the VPN service. Every start command first puts it in the foreground with a connecting
 * notification. It then stops, hands the start envelope to a worker thread, or checks a system
 * restart against the static state string. establishTunnel builds the tun interface from a JSON
 * config, with default routes and per-app allow or deny lists. stopTunnel is the teardown path
 * that the stop action, errors, revocation and destruction all use. Replies to a waiting caller go
 * through responseQueue, which holds one string, so a reply offered while another is still waiting
 * is dropped.
 */
package app.mvpn.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.mvpn.R;
import app.mvpn.core.CoreEngine;
import app.mvpn.core.TProxyService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiCompat;
import unnamed.ChannelCompat;
import unnamed.DefaultCallback;
import unnamed.NetworkMonitor;
import unnamed.ServiceCallback;
import unnamed.ServiceNotification;
import unnamed.StatusReporter;
import unnamed.TrafficMonitor;
import unnamed.TunnelState;
import unnamed.TunnelTask;
import unnamed.WidgetUpdater;

public final class VpnTunService extends VpnService {

    /**
     * Compared with "connecting" and "connected" only when the system restarts the service;
     * volatile so this path sees writes made on other threads.
     */
    public static volatile String state = "disconnected";
    /**
     * Capacity one: offer returns false and discards the new reply while an earlier one has not
     * been taken.
     */
    public static final ArrayBlockingQueue<String> responseQueue = new ArrayBlockingQueue<>(1);

    /**
     * Closed and cleared by stopTunnel; onDestroy treats a non-null value as a tunnel that is
     * still up.
     */
    public ParcelFileDescriptor tunDescriptor;
    public NetworkMonitor networkMonitor;
    /**
     * Latest start id, handed to stopSelfResult so a teardown ends the service only if no later
     * start command has arrived.
     */
    public volatile int startId = -1;

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i("mvpn.core", "VpnTunService created");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Recorded before anything else so any stopTunnel reached from this call uses this
        // command's id.
        this.startId = startId;
        int sdk = Build.VERSION.SDK_INT;
        // Notification channels exist only from API 26; the channel is built only when the lookup
        // finds none, so repeated starts reuse it.
        if (sdk >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null && ChannelCompat.findChannel(nm) == null) {
                ChannelCompat.prepareChannel();
                NotificationChannel channel = ChannelCompat.create(getString(R.string.notification_channel_tunnel));
                ChannelCompat.applyDefaults(channel);
                ChannelCompat.applyExtras(channel);
                nm.createNotificationChannel(channel);
            }
        }
        Notification initial;
        // State and error reason are changed together under the shared lock, so a notification
        // built elsewhere never pairs a new state with a stale reason.
        synchronized (ServiceNotification.lock) {
            ServiceNotification.currentState = TunnelState.CONNECTING;
            ServiceNotification.errorReason = null;
            initial = ServiceNotification.buildNotification(this, TunnelState.CONNECTING);
        }
        // The service must enter the foreground soon after being started; a failure is only logged
        // and the command still goes on.
        try {
            if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ApiCompat.startForegroundCompat(this, initial);
            } else {
                startForeground(ServiceNotification.ID, initial);
            }
        } catch (Throwable t) {
            Log.e("mvpn.core", "ServiceNotification: startForeground failed", t);
        }
        String action = intent == null ? null : intent.getAction();
        // An explicit stop counts as a clean disconnect and posts an ok reply for the waiting
        // caller.
        if ("app.mvpn.vpn.STOP".equals(action)) {
            stopTunnel(/*disconnected*/ true, null, /*postResponse*/ true);
            return START_NOT_STICKY;
        }
        // Any action other than null or the VPN service interface is treated as a start request
        // that must carry an envelope.
        if (action != null && !VpnService.SERVICE_INTERFACE.equals(action)) {
            String envelope = intent == null ? null : intent.getStringExtra("envelope");
            if (envelope == null) {
                stopTunnel(false, "start intent carried no envelope", /*postResponse*/ true);
                return START_NOT_STICKY;
            }
            // Opening the tunnel blocks, so it runs off the main thread.
            Thread worker = new Thread(new TunnelTask(this, 1, envelope), "mvpn-tunnel-start");
            worker.start();
            // Sticky, so the system may restart the service later; such a restart takes the
            // system-start branch below.
            return START_STICKY;
        }
        // Started by the system (no action, or the VPN service interface action).
        if (state.equals("connecting")) {
            // A start already in progress owns the tunnel, so this restart leaves it alone.
            Log.w("mvpn.core", "VpnTunService: system start while connecting, ignored");
            return START_STICKY;
        }
        // With no live tunnel there is nothing to restore; no reply is posted because no caller
        // waits on a system start.
        if (!state.equals("connected")) {
            Log.w("mvpn.core", "VpnTunService: system start without a profile, stopping");
            stopTunnel(false, "always-on restart has no stored profile yet", /*postResponse*/ false);
            return START_NOT_STICKY;
        }
        // Still connected: the notification set to connecting above goes back to connected.
        synchronized (ServiceNotification.lock) {
            ServiceNotification.currentState = TunnelState.CONNECTED;
            getSystemService(NotificationManager.class).notify(ServiceNotification.ID, ServiceNotification.buildNotification(this, TunnelState.CONNECTED));
        }
        return START_STICKY;
    }

    /**
     * Publishes an error status and notification, queues one failure reply, then tears down
     * without a second reply. For example, a reply of {"success":true} or unparsable text is
     * replaced by fail(message). A reply with "success":false, or with no success key (the default
     * is false), is passed on unchanged.
     */
    public final void reportError(String message, String envelopeJson) {
        StatusReporter.report(/*state*/ "error", message);
        Object lock = ServiceNotification.lock;
        synchronized (lock) {
            ServiceNotification.currentState = TunnelState.ERROR;
            ServiceNotification.errorReason = message;
        }
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm != null) {
            // The lock is taken again and the state read back, because another thread may have
            // changed it between the two blocks.
            synchronized (lock) {
                TunnelState current = ServiceNotification.currentState;
                if (current != null) {
                    try {
                        nm.notify(ServiceNotification.ID, ServiceNotification.buildNotification(this, current));
                    } catch (Throwable t) {
                        Log.w("mvpn.core", "ServiceNotification: notify failed", t);
                    }
                }
            }
        }

        String json = envelopeJson;
        if (json == null) {
            json = CoreEngine.INSTANCE.fail(message);
        } else {
            // Only a reply that already reports failure is passed on as it is.
            boolean reportsFailure;
            try {
                reportsFailure = !new JSONObject(json).optBoolean("success", /*defaultValue*/ false);
            } catch (Throwable t) {
                Log.w("mvpn.core", "VpnTunService: core response is not JSON", t);
                reportsFailure = false;
            }
            if (!reportsFailure) {
                json = CoreEngine.INSTANCE.fail(message);
            }
        }

        // Offered before stopTunnel, which runs with postResponse false, so this path puts at most
        // this one reply on the queue.
        responseQueue.offer(json);
        stopTunnel(/*disconnected*/ false, message, /*postResponse*/ false);
    }

    /**
     * Returns null when establish throws; dnsServers must not be null, since it is iterated.
     * Addresses get /30 and /126 prefixes, and the default routes send all IPv4 traffic, plus all
     * IPv6 when ipv6 is given, into the tunnel.
     */
    public final ParcelFileDescriptor establishTunnel(JSONObject config, int mtu, String ipv4, String ipv6,
            List<String> dnsServers) {
        VpnService.Builder builder = new VpnService.Builder();
        builder.setMtu(mtu);
        builder.addAddress(ipv4, 30);
        builder.addRoute("0.0.0.0", 0);
        if (ipv6 != null) {
            builder.addAddress(ipv6, 126);
            builder.addRoute("::", 0);
        }
        for (String server : dnsServers) {
            builder.addDnsServer(server);
        }
        // The session label falls back to the app name when the config has none.
        builder.setSession(config.optString("session", getString(R.string.app_name)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ApiCompat.configureBuilder(builder);
        }
        // With bypass (the default), the listed apps skip the tunnel; without it, only the listed
        // apps use it. For example, apps ["a", own package] gives deny ["a", own] with bypass, or
        // allow ["a"] then deny own without it.
        boolean bypass = config.optBoolean("bypass", true);
        List<String> apps = parseAppList(config.optJSONArray("apps"));
        String packageName = getPackageName();
        // An empty list routes every app except this one.
        if (apps.isEmpty()) {
            try {
                builder.addDisallowedApplication(packageName);
            } catch (Throwable ignored) {
                // A failure to exclude the app itself is ignored.
            }
        } else {
            List<String> scoped = new ArrayList<>(apps);
            // The own package is removed so it never lands on the allowed list; with bypass it is
            // added back to be denied.
            scoped.remove(packageName);
            if (bypass) {
                scoped.add(packageName);
            }
            for (String pkg : scoped) {
                try {
                    if (bypass) {
                        builder.addDisallowedApplication(pkg);
                    } else {
                        builder.addAllowedApplication(pkg);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Skip packages that are not installed.
                    Log.w("mvpn.core", "VpnTunService: per-app entry " + pkg + " is not installed", e);
                }
            }
            if (!bypass) {
                // Keep the app's own traffic out of the tunnel.
                try {
                    builder.addDisallowedApplication(packageName);
                } catch (Throwable ignored) {
                    // A failure to exclude the app itself is ignored.
                }
            }
        }
        ParcelFileDescriptor descriptor;
        try {
            // A failed establish is logged and turned into a null result for the caller.
            descriptor = builder.establish();
        } catch (Throwable t) {
            Log.e("mvpn.core", "VpnTunService: establish failed", t);
            descriptor = null;
        }
        return descriptor;
    }

    /**
     * A null array gives an empty list. Empty strings are skipped, and duplicates are kept.
     */
    public static List<String> parseAppList(JSONArray apps) {
        if (apps == null) {
            return Collections.emptyList();
        }
        ArrayList<String> packages = new ArrayList<>(apps.length());
        int length = apps.length();
        for (int index = 0; index < length; index++) {
            String entry = apps.optString(index);
            if (entry.length() > 0) {
                packages.add(entry);
            }
        }
        return packages;
    }

    public static int parseMetricsPort(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        JSONObject report = data == null ? null : data.optJSONObject("report");
        if (report == null || !report.optBoolean("metricsEnabled", /*defaultValue*/ false)) {
            return -1;
        }
        int numeric = report.optInt("metricsPort", -1);
        if (numeric > 0) {
            return numeric;
        }
        String listen = report.optString("metricsListen", "");
        // lastIndexOf skips the colons inside a bracketed IPv6 host.
        int colon = listen.lastIndexOf(':');
        String portText = colon == -1 ? "" : listen.substring(colon + 1);
        // A decimal int, or null on bad input or overflow.
        Integer parsed = StringsKt.toIntOrNull(portText);
        return parsed == null ? -1 : parsed.intValue();
    }

    /**
     * Returns -1 when there is no ports object or no positive socks port. For example,
     * {"socks-in":1080} matches a known key, while {"SOCKS5":1081} is found by the
     * case-insensitive prefix scan, in the order keys() returns.
     */
    public static int parseSocksPort(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        JSONObject report = data == null ? null : data.optJSONObject("report");
        JSONObject ports = report == null ? null : report.optJSONObject("ports");
        if (ports == null) {
            return -1;
        }
        // Known key names first, then any key that starts with "socks".
        for (String candidate : Arrays.asList("socks", "socks-in", "socks_in")) {
            int canonical = ports.optInt(candidate, -1);
            if (canonical > 0) {
                return canonical;
            }
        }
        Iterator<String> keys = ports.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (StringsKt.startsWith(key, "socks", /*ignoreCase*/ true)) {
                int value = ports.optInt(key, -1);
                if (value > 0) {
                    return value;
                }
            }
        }
        return -1;
    }

    /**
     * Produces {"apiVersion":2,"method":"stopTunnel"}; the checked JSONException that put declares
     * is passed on unchecked through rethrow.
     */
    public static String buildStopRequest() {
        try {
            return new JSONObject()
                    .put("apiVersion", 2)
                    .put("method", "stopTunnel")
                    .toString();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Thread and handler are stored before requestNetwork, so both failure branches can quit the
     * thread. The overload that takes a Handler exists only from API 26.
     */
    public final void startNetworkMonitor() {
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return;
        }
        NetworkMonitor monitor = new NetworkMonitor(cm, new ServiceCallback(this, 1), new DefaultCallback(9));
        if (!monitor.registered) {
            HandlerThread thread = new HandlerThread("mvpn-netmon");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            monitor.thread = thread;
            monitor.handler = handler;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    cm.requestNetwork(monitor.networkRequest.getValue(), monitor.callback, handler);
                } else {
                    cm.requestNetwork(monitor.networkRequest.getValue(), monitor.callback);
                }
                monitor.registered = true;
            } catch (NoSuchMethodError e) {
                Log.e("mvpn.core", "NetworkMonitor: requestNetwork is missing on API " + Build.VERSION.SDK_INT, e);
                HandlerThread started = monitor.thread;
                if (started != null) {
                    started.quitSafely();
                }
                monitor.thread = null;
                monitor.handler = null;
            } catch (Throwable t) {
                Log.e("mvpn.core", "NetworkMonitor: requestNetwork failed", t);
                HandlerThread started = monitor.thread;
                if (started != null) {
                    started.quitSafely();
                }
                monitor.thread = null;
                monitor.handler = null;
            }
        }
        // Stored even when registration failed, so stopTunnel still finds and clears it.
        networkMonitor = monitor;
    }

    /**
     * Queued monitor work is dropped first so no network update runs mid-teardown. registered is
     * cleared before unregistering, so a throwing unregister does not leave it marked as
     * registered.
     */
    public final void stopTunnel(boolean disconnected, String reason, boolean postResponse) {
        NetworkMonitor monitor = networkMonitor;
        if (monitor != null) {
            Handler handler = monitor.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            monitor.pendingUpdate = null;
            if (monitor.registered) {
                monitor.registered = false;
                try {
                    monitor.connectivityManager.unregisterNetworkCallback(monitor.callback);
                } catch (Throwable t) {
                    Log.w("mvpn.core", "NetworkMonitor: unregisterNetworkCallback failed", t);
                }
            }
            HandlerThread thread = monitor.thread;
            if (thread != null) {
                thread.quitSafely();
            }
            monitor.thread = null;
            monitor.handler = null;
        }
        networkMonitor = null;

        // Stop the traffic reader and clear its counters.
        Thread reader = TrafficMonitor.readerThread;
        if (reader != null) {
            // The traffic reader is interrupted and its counters zeroed before listeners are told,
            // so they see zero.
            reader.interrupt();
        }
        TrafficMonitor.readerThread = null;
        TrafficMonitor.rxBytes = 0L;
        TrafficMonitor.txBytes = 0L;
        TrafficMonitor.rxRate = 0L;
        TrafficMonitor.txRate = 0L;
        TrafficMonitor.running = false;

        TrafficMonitor.notifyListeners(this);
        // The proxy and the core engine are stopped and core DNS is reset before the tun
        // descriptor is closed.
        TProxyService.Companion.stop();
        CoreEngine engine = CoreEngine.INSTANCE;
        engine.invoke(buildStopRequest());
        engine.resetDns();

        try {
            ParcelFileDescriptor descriptor = tunDescriptor;
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Throwable t) {
            Log.w("mvpn.core", "VpnTunService: closing tun fd failed", t);
        }
        tunDescriptor = null;

        // disconnected picks the reported state; reason may be null.
        StatusReporter.report(disconnected ? "disconnected" : "error", reason);

        // The foreground notification is removed, then the shared notification state is cleared
        // under the lock so later rebuilds find no state.
        stopForeground(STOP_FOREGROUND_REMOVE);
        synchronized (ServiceNotification.lock) {
            ServiceNotification.currentState = null;
            ServiceNotification.errorReason = null;
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                nm.cancel(ServiceNotification.ID);
            }
        }
        WidgetUpdater.refresh(this);

        // Self-stop only when no start command raced in behind this one.
        if (!stopSelfResult(startId)) {
            Log.i("mvpn.core", "VpnTunService: newer start command pending, staying alive");
        }
        // The reply is ok with a disconnected state, or a failure carrying the reason; a null
        // reason becomes "stopped".
        if (postResponse) {
            responseQueue.offer(disconnected
                    ? CoreEngine.INSTANCE.ok("{\"state\":\"disconnected\"}")
                    : CoreEngine.INSTANCE.fail(reason == null ? "stopped" : reason));
        }
    }

    @Override
    public final void onRevoke() {
        Log.w("mvpn.core", "VpnTunService: permission revoked by the system");
        // Revocation is reported as an error with no queued reply.
        stopTunnel(/*disconnected*/ false, "vpn-revoked", /*postResponse*/ false);
        super.onRevoke();
    }

    @Override
    public final void onDestroy() {
        // Tear down a tunnel that is still up.
        if (tunDescriptor != null) {
            // A null descriptor is taken to mean teardown has already run, so it is not repeated.
            stopTunnel(/*disconnected*/ false, "service destroyed", /*postResponse*/ false);
        }
        super.onDestroy();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable passes through; T is inferred as
        // RuntimeException at the call site, which is why no throws clause is needed there.
        throw (T) thrown;
    }

}
