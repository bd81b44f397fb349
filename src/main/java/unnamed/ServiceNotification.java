/*
 * Builds the tunnel's notification for a TunnelState on the ChannelCompat.ID channel. lock,
 * currentState and errorReason are static state shared with callers: TunnelTask sets currentState
 * under lock and then posts this notification under ID.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.mvpn.MainActivity;
import app.mvpn.R;

/** The tunnel's ongoing notification; a tap opens the app. */
public final class ServiceNotification {
    public static final int ID = 1;
    public static final Object lock = new Object();
    public static TunnelState currentState;
    public static String errorReason;

    private ServiceNotification() {
    }

    public static Notification buildNotification(Context context, TunnelState state) {
        String text;
        switch (state) {
            case CONNECTED:
                text = context.getString(R.string.connected);
                break;
            case ERROR:
                text = errorReason == null ? context.getString(R.string.unknown_error) : errorReason;
                break;
            default:
                text = context.getString(R.string.connecting);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent that opens
        // MainActivity; FLAG_IMMUTABLE stops other apps from changing it.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Only the error notification is not ongoing, so the user can dismiss it, while connecting
        // and connected stay pinned.
        return new NotificationCompat.Builder(context, ChannelCompat.ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(open)
                .setOngoing(state != TunnelState.ERROR)
                .build();
    }
}
