/*
 * Tests the EasyConnect widget through its click broadcast. Each test places a widget and reads
 * its drawn text views. Taps connect and disconnect against a test API, show a subscription's name
 * and draw each refusal's message. A tap while connecting changes nothing, and EasyConnectService
 * writes the current time into the widget text.
 */
package app.mvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.vpn.VpnTunService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EasyConnectTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPrefsHelper prefs = SharedPrefsHelper.getSharedPrefsHelper();
    private ShadowAppWidgetManager widgets;
    private int id;

    @Rule
    public final TestRule host = Host.vpnGranted();

    /**
     * Places a fresh widget from the easy_connect layout for each test; id is where shown() reads.
     */
    @Before
    public void placeWidget() {
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        id = widgets.createWidget(EasyConnect.class, R.layout.easy_connect);
    }

    /**
     * Clears the subscription on the shared current server so it does not carry into other tests.
     */
    @After
    public void noSubscription() {
        CacheData.getCacheData().getCurrentServer().setSub("");
    }

    private String shown(int view) {
        return ((TextView) widgets.getViewFor(id).findViewById(view)).getText().toString();
    }

    private void tap() {
        // Sends the widget's click action to this package only, then runs the work posted to the
        // main looper.
        context.sendBroadcast(new Intent("app.mvpn.action.widget.click").setPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTapConnectsTheOneServerAndAnotherStopsIt() throws Exception {
        TestApi api = TestApi.start("demo-token", TestApi.onlyServer("1"));
        tap();
        Host.runUntil(() -> shown(R.id.status).equals("Connected"));
        assertEquals("connected", VpnTunService.state);
        tap();
        Host.runUntil(() -> shown(R.id.status).equals("Disconnected"));
        // After the second tap the tunnel service is no longer running.
        assertFalse(app.mvpn.other.Utils.isMyServiceRunning(VpnTunService.class, context));
        api.stop();
    }

    @Test
    public void aSubscriptionShowsItsNameAndTheUrlTestPicksOneOfItsServers() throws Exception {
        TestApi api = TestApi.start("demo-token");
        // The subscription is set both in prefs and on the current server before the tap.
        prefs.put("sub", "gold");
        CacheData.getCacheData().getCurrentServer().setSub("gold");
        tap();
        // The name shows right after the tap, before the connection completes.
        assertEquals("gold", shown(R.id.serverName));
        Host.runUntil(() -> shown(R.id.status).equals("Connected"));
        // The server picked has to be one of the ids 1 and 2.
        assertTrue(prefs.get("serverId").equals("1") || prefs.get("serverId").equals("2"));
        api.stop();
    }

    @Test
    public void refusalsDrawTheirMessageAndATapWhileConnectingDoesNothing() throws Exception {
        String[][] cases = {{"expired-token", "Your account has expired"}, {"traffic-token", "Your traffic is used up"},
                {"full-token", "Your account is in use on too many devices"}};
        for (String[] refused : cases) {
            TestApi api = TestApi.start(refused[0]);
            tap();
            // Waits for both the message and the end of the attempt, so the next case starts from
            // a finished state.
            Host.runUntil(() -> shown(R.id.status).equals(refused[1]) && !App.app.isConnecting());
            api.stop();
        }
        // After the last server has stopped, a tap ends in the connection-failed message.
        tap();
        Host.runUntil(() -> shown(R.id.status).equals("Connection to the server failed") && !App.app.isConnecting());

        // With connecting forced on, a tap must leave asname untouched, which shows that the tap
        // was ignored.
        App.app.setConnecting(true);
        prefs.put("asname", "kept");
        tap();
        assertEquals("kept", prefs.get("asname"));
    }

    @Test
    public void easyConnectServiceWritesTheTime() {
        long before = System.currentTimeMillis();
        // Creates and starts the service directly with start id 1, outside the tap path.
        Robolectric.buildService(EasyConnectService.class).create().startCommand(0, 1);
        long written = Long.parseLong(shown(R.id.appwidget_text));
        // The written value is a millisecond timestamp between the test's start and now.
        assertTrue(written >= before && written <= System.currentTimeMillis());
    }
}
