/*
 * Holds the tunnel notification channel's fixed id, with helpers to look the channel up, build it
 * at low importance and set it to show no badge, play no sound and not vibrate; prepareChannel
 * only writes a log line.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.util.Log;

/** The notification channel of the tunnel (API 26+). */
public final class ChannelCompat {
    public static final String ID = "mvpn_tunnel";

    private ChannelCompat() {
    }

    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(ID);
    }

    public static void prepareChannel() {
        Log.i("mvpn.core", "ServiceNotification: creating channel " + ID);
    }

    public static NotificationChannel create(String name) {
        // IMPORTANCE_LOW shows the notification without making a sound.
        return new NotificationChannel(ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /** The state changes quietly. */
    public static void applyExtras(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
