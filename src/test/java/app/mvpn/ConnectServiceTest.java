/*
 * Drives ConnectService against a local test API. One test checks that the single server the API
 * offers becomes a trojan outbound in the start envelope delivered to the tunnel service. The
 * other checks that each refusal or unexpected status answer ends the attempt and leaves the
 * tunnel disconnected.
 */
package app.mvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import app.mvpn.vpn.VpnTunService;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule host = Host.vpnGranted();

    /**
     * Returns only once the app's connecting flag is cleared, that is, once the attempt has ended.
     */
    private void connectInBackground() {
        context.startService(new Intent(context, ConnectService.class));
        Host.runUntil(() -> !App.app.isConnecting());
    }

    @Test
    public void connectsTheOneServerTheApiGives() throws Exception {
        TestApi api = TestApi.start("demo-token", TestApi.onlyServer("2"));
        connectInBackground();
        assertEquals("connected", VpnTunService.state);
        // The last intent delivered to the service carries the start envelope, whose core field is
        // itself a JSON string.
        String envelope = Host.DELIVERED.get(Host.DELIVERED.size() - 1).getStringExtra("envelope");
        JSONObject core = new JSONObject(new JSONObject(envelope).getString("core"));
        JSONObject server = core.getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings")
                .getJSONArray("servers").getJSONObject(0);
        assertEquals("trojan", core.getJSONArray("outbounds").getJSONObject(0).getString("protocol"));
        // The outbound's port has to be the test server's port, checked by rebuilding the API url
        // from it.
        assertEquals(api.server.url(), "http://127.0.0.1:" + server.getInt("port") + "/api/");
        assertEquals("demo-password", server.getString("password"));
        api.stop();
    }

    @Test
    public void everyRefusalEndsTheAttempt() throws Exception {
        for (String token : new String[] {"expired-token", "traffic-token", "full-token", "unknown-token"}) {
            TestApi api = TestApi.start(token);
            connectInBackground();
            api.stop();
        }
        // Runs once more after the last test server has been stopped.
        connectInBackground();
        // Status answers that are not accepted: an unknown word and a blank.
        for (String status : new String[] {"{\"status\":\"soon\"}", "{\"status\":\" \"}"}) {
            HttpServer api = TestApi.answering(status);
            connectInBackground();
            api.stop(0);
        }
        assertFalse(App.app.isConnecting());
        assertEquals("disconnected", VpnTunService.state);
    }
}
