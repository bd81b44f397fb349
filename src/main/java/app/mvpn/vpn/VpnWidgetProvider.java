/*
 * Keeps the home-screen widget in step with the tunnel. Update and resize events rebuild each
 * widget's views through WidgetUpdater. The status-changed and toggle broadcasts refresh all
 * widgets, except a toggle while the mode is NEEDS_APP, which opens MainActivity instead.
 */
package app.mvpn.vpn;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.mvpn.MainActivity;

import unnamed.WidgetMode;
import unnamed.WidgetUpdater;

public final class VpnWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        // Each id gets freshly built views; an empty array does nothing.
        for (int id : ids) {
            manager.updateAppWidget(id, WidgetUpdater.buildViews(context, manager, id));
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager,
            int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions);
        manager.updateAppWidget(appWidgetId, WidgetUpdater.buildViews(context, manager, appWidgetId));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Only these two custom actions are handled here; others end after the base dispatch.
        if (!action.equals("app.mvpn.vpn.STATUS_CHANGED") && !action.equals("app.mvpn.vpn.WIDGET_TOGGLE")) {
            return;
        }
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one.
        if (action.equals("app.mvpn.vpn.WIDGET_TOGGLE")
                && WidgetUpdater.currentMode(context) == WidgetMode.NEEDS_APP) {
            // The widget cannot act in this mode; open the app instead.
            context.startActivity(
                    new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // A status change, or a toggle in any other mode, only refreshes the widgets.
            WidgetUpdater.refresh(context);
        }
    }
}
