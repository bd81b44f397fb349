/*
 * Checks how VpnWidgetProvider reacts to its broadcasts. A toggle without VPN permission opens
 * MainActivity and shows the tap prompt. A status change redraws the widget from
 * VpnTunService.state, and a toggle with permission starts no activity.
 */
package app.mvpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.mvpn.MainActivity;
import app.mvpn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class VpnWidgetProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh widget with this
     * layout.
     */
    private final int id = widgets.createWidget(VpnWidgetProvider.class, R.layout.new_app_widget);

    @After
    public void resetState() {
        // Both are static, so they are reset after each test to keep one test's permission and
        // state from reaching the next.
        ShadowVpnService.reset();
        VpnTunService.state = "disconnected";
    }

    private String shown() {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_text)).getText().toString();
    }

    private void send(String action) {
        // setPackage limits the broadcast to this app's receivers, and idling the main looper lets
        // the provider handle it before the asserts run.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aToggleWithoutVpnPermissionOpensTheApp() {
        send("app.mvpn.vpn.WIDGET_TOGGLE");
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Tap to open MVPN", shown());
    }

    @Test
    public void statusChangedRedrawsWithTheTunnelState() {
        // A null prepare result means VpnService.prepare finds the permission already held.
        ShadowVpnService.setPrepareResult(null);
        VpnTunService.state = "connected";
        send("app.mvpn.vpn.STATUS_CHANGED");
        assertEquals("Connected", shown());
        send("app.mvpn.vpn.WIDGET_TOGGLE");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
