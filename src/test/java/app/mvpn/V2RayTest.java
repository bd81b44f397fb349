/*
 * Exercises the app's V2Ray path under Robolectric: importing share links, testing which servers
 * accept a TCP connection, starting and stopping VpnTunService from TestActivity, and switching
 * away from a failing server automatically. Each test runs with the VPN permission granted through
 * Host's rule. A receiver records the "key" extra of every app broadcast, so tests can wait on
 * those keys while Host delivers the services the app starts.
 */
package app.mvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;

import app.mvpn.model.ServerModel;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.other.Utils;
import app.mvpn.other.UtilsKotlin;
import app.mvpn.vpn.VpnTunService;

import com.google.gson.Gson;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class V2RayTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keys from app broadcasts, in arrival order; a broadcast without the extra adds 0.
     */
    private final List<Integer> keys = new ArrayList<>();

    @Rule
    public final TestRule host = Host.vpnGranted();

    @Before
    public void listen() {
        // Registered before each test on the application context; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                keys.add(intent.getIntExtra("key", 0));
            }
        }, new IntentFilter("app.mvpn.action.activity"), Context.RECEIVER_NOT_EXPORTED);
    }

    private static ServerModel server(String id, String link, double zarib) {
        // Gson builds the server from JSON, so it gets the same fields a server list entry would;
        // its name is "s" followed by the id.
        return new Gson().fromJson("{\"server_id\":\"" + id + "\",\"name\":\"s" + id + "\",\"type\":\"v2ray\",\"link\":\""
                + link + "\",\"zarib\":" + zarib + "}", ServerModel.class);
    }

    /** The url tests' worker threads are gone once their pools are closed. */
    private static boolean urlTestThreadsEnded() {
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("urlTest"));
    }

    @Test
    public void connectV2RayRejectsALinkItCannotImport() {
        // A link that is not a share link and a vless link with no port are both refused, while a
        // shadowsocks link on loopback imports.
        assertFalse(Utils.connectV2Ray("http://example.org/not-a-share-link", false));
        assertFalse(Utils.connectV2Ray("vless://no-port@host#x", false));
        assertTrue(Utils.connectV2Ray("ss://YWVzLTI1Ni1nY206cGFzcw@127.0.0.1:8388#ok", false));
    }

    @Test
    public void urlTestKeepsReachableServersWithTheirScaledPing() throws Exception {
        try (ServerSocket open = new ServerSocket(0)) {
            int closed;
            // The inner socket closes at once, leaving a port number with no listener for the
            // unreachable server.
            try (ServerSocket gone = new ServerSocket(0)) {
                closed = gone.getLocalPort();
            }
            ServerModel reachable = server("1", "trojan://pw@127.0.0.1:" + open.getLocalPort() + "#a", 0);
            ServerModel unreachable = server("2", "trojan://pw@127.0.0.1:" + closed + "#b", 0.5);
            List<ServerModel> result = new ArrayList<>();
            boolean[] done = new boolean[1];
            // The flag is set once the callback has run, and idleUntil polls for it while the main
            // looper runs.
            UtilsKotlin.Companion.urlTest(Arrays.asList(reachable, unreachable), list -> {
                result.addAll(list);
                done[0] = true;
            });
            TestApi.idleUntil(() -> done[0]);
            assertEquals(Arrays.asList(reachable), result);
            assertEquals(0, reachable.getV2rayPing());
            // Both tested servers are kept in the auto-switch cache, the unreachable one too; only
            // the callback's list is filtered.
            assertEquals(2, CacheData.getCacheData().getAutoSwitchServers().size());
            // Waits for the worker threads to end so they cannot run on into the next test.
            TestApi.idleUntil(V2RayTest::urlTestThreadsEnded);
        }
    }

    @Test
    public void testActivityStartsAndStopsTheTunnel() {
        // Importing a config first gives the toggle something to start.
        assertTrue(Utils.connectV2Ray("ss://YWVzLTI1Ni1nY206cGFzcw@127.0.0.1:8388#ok", false));
        Button toggle = Robolectric.setupActivity(TestActivity.class).findViewById(R.id.button2);
        toggle.performClick();
        // The test waits for key 31 and then expects the service to be running with the tunnel up;
        // the second click is expected to send 41 and stop both.
        Host.runUntil(() -> keys.contains(31));
        assertTrue(Utils.isMyServiceRunning(VpnTunService.class, context) && Utils.vpn());
        toggle.performClick();
        Host.runUntil(() -> keys.contains(41));
        assertFalse(Utils.isMyServiceRunning(VpnTunService.class, context) || Utils.vpn());
    }

    @Test
    public void autoSwitchMovesToAReachableServerWhenTheConnectedOneFails() throws Exception {
        TestApi api = TestApi.start("demo-token");
        // This is the host:port of the account API replacement, so the good trojan link points at
        // a port that accepts connections, while the bad one uses port 1 on loopback.
        String self = api.server.url().replace("http://", "").replace("/api/", "");
        ServerModel good = server("1", "trojan://pw@" + self + "#good", 1);
        ServerModel bad = server("3", "trojan://pw@127.0.0.1:1#bad", 0.5);
        CacheData.getCacheData().insertAutoSwitchServers(Arrays.asList(bad, good));
        SharedPrefsHelper prefs = SharedPrefsHelper.getSharedPrefsHelper();
        prefs.put("AutoSwitchSingleServer", true);
        prefs.put("AutoSwitchServer", true);
        prefs.put("AutoSwitchTimeServer", 5);
        prefs.put("serverId", "3");
        Utils.connectV2Ray(bad.getLink(), false);
        app.mvpn.v2ray.service.V2RayServiceManager.INSTANCE.startV2Ray(context);
        Host.runUntil(() -> keys.contains(31));

        // Advances the main looper clock by five seconds, the AutoSwitchTimeServer value set
        // above.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // The condition keys.lastIndexOf(31) > keys.indexOf(41) needs a 31 after the first 41. For
        // keys 31, 41, 31 it gives 2 > 1. With no 41 yet, indexOf returns -1, so only the serverId
        // check holds the wait.
        Host.runUntil(() -> prefs.get("serverId").equals("1") && keys.lastIndexOf(31) > keys.indexOf(41));
        assertEquals("connected", VpnTunService.state);
        assertEquals("good", app.mvpn.v2ray.util.AngConfigManager.INSTANCE.selectedConfig().getRemarks());
        TestApi.idleUntil(V2RayTest::urlTestThreadsEnded);
        api.stop();
    }
}
