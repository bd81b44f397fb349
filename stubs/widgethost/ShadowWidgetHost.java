/*
 * Stand-in for the home screen's widget host where Robolectric's falls short: its
 * ShadowAppWidgetManager applies updates by widget id only. As on a device, an update by provider
 * reaches every widget the provider placed. Registered in robolectric.properties. See README.
 */
package widgethost;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Implements(AppWidgetManager.class)
public class ShadowWidgetHost extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
