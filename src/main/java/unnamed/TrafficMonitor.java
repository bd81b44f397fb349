package unnamed;

import android.content.Context;

import app.mvpn.core.TProxyService;
import app.mvpn.other.SharedPrefsHelper;

/**
 * Reads the tunnel engine's counters each second while the tunnel is up: totals since the start,
 * rates, and the traffic the app shows (prefs "down" and "up", in bytes, which the user may reset),
 * then tells the screens (key 81).
 */
public final class TrafficMonitor {
    public static volatile Thread readerThread;
    public static volatile long rxBytes;
    public static volatile long txBytes;
    public static volatile long rxRate;
    public static volatile long txRate;
    public static volatile boolean running;

    private TrafficMonitor() {
    }

    public static void start(Context context) {
        running = true;
        Thread reader = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                // [tx packets, tx bytes, rx packets, rx bytes]; null while the engine is down
                long[] stats = TProxyService.stats();
                if (stats != null && Thread.currentThread() == readerThread) {
                    update(context, stats[3], stats[1]);
                }
            }
        }, "mvpn-traffic");
        readerThread = reader;
        reader.start();
    }

    static synchronized void update(Context context, long rx, long tx) {
        SharedPrefsHelper prefs = SharedPrefsHelper.getSharedPrefsHelper();
        rxRate = Math.max(0, rx - rxBytes);
        txRate = Math.max(0, tx - txBytes);
        prefs.put("down", prefs.getLong("down", 0L) + rxRate);
        prefs.put("up", prefs.getLong("up", 0L) + txRate);
        rxBytes = rx;
        txBytes = tx;
        notifyListeners(context);
    }

    public static void notifyListeners(Context context) {
        StatusReporter.sendKey(context, 81);
    }
}
