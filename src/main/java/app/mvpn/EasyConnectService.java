/*
 * A one-shot started service that writes the current time in milliseconds into R.id.appwidget_text
 * on every EasyConnect widget, then stops itself.
 */
package app.mvpn;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

public class EasyConnectService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RemoteViews remoteViews =
                new RemoteViews(getPackageName(), R.layout.easy_connect);
        remoteViews.setTextViewText(R.id.appwidget_text, String.valueOf((System.currentTimeMillis())));
        ComponentName componentName = new ComponentName(this, EasyConnect.class);
        AppWidgetManager.getInstance(this)
                .updateAppWidget(componentName,remoteViews);
        // Stopping with startId ends the service only if no newer start request has arrived.
        // START_NOT_STICKY keeps it from being restarted after the process is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
