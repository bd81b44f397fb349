/*
 * Renders the tunnel widget. currentMode picks a WidgetMode from the VPN permission and
 * VpnTunService.state. buildViews puts that mode's text into the layout and makes a tap send
 * WIDGET_TOGGLE to VpnWidgetProvider. refresh pushes freshly built views to each placed instance
 * of that provider.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.widget.RemoteViews;

import app.mvpn.R;
import app.mvpn.vpn.VpnTunService;
import app.mvpn.vpn.VpnWidgetProvider;

/** Draws the tunnel widget (layout new_app_widget) from the tunnel's state. */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    /** NEEDS_APP while the VPN permission is missing, else the tunnel's state. */
    public static WidgetMode currentMode(Context context) {
        // prepare returns a non-null intent while the user still has to grant VPN permission, and
        // that takes precedence over any tunnel state.
        if (VpnService.prepare(context) != null) {
            return WidgetMode.NEEDS_APP;
        }
        // Any state string other than the three named ones, such as disconnected, shows
        // DISCONNECTED.
        switch (VpnTunService.state) {
            case "connected":
                return WidgetMode.CONNECTED;
            case "connecting":
                return WidgetMode.CONNECTING;
            case "error":
                return WidgetMode.ERROR;
            default:
                return WidgetMode.DISCONNECTED;
        }
    }

    public static RemoteViews buildViews(Context context, AppWidgetManager manager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        views.setTextViewText(R.id.appwidget_text, context.getString(currentMode(context).text));
        Intent toggle = new Intent(context, VpnWidgetProvider.class).setAction("app.mvpn.vpn.WIDGET_TOGGLE");
        // Every instance uses request code 0, so all of them share one pending intent, and the
        // toggle carries no widget id.
        views.setOnClickPendingIntent(R.id.appwidget_text, PendingIntent.getBroadcast(context, 0, toggle,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return views;
    }

    /** Redraws every placed instance. */
    public static void refresh(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : manager.getAppWidgetIds(new ComponentName(context, VpnWidgetProvider.class))) {
            manager.updateAppWidget(id, buildViews(context, manager, id));
        }
    }
}
