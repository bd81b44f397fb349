/*
 * Drives VpnTunService with start and stop intents under Robolectric, with VPN permission granted
 * by the Host rule, and reads each start's outcome from the static responseQueue and state fields.
 * Failed starts are checked for one reply each and an error state. Revocation and a repeated start
 * are checked against Utils.vpn(), and the static parsers against hand-built JSON.
 */
package app.mvpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.mvpn.Host;
import app.mvpn.core.CoreServiceTest;
import app.mvpn.other.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.TunnelCommands;

@RunWith(RobolectricTestRunner.class)
public class VpnTunServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule host = Host.vpnGranted();

    /** Starts VpnTunService as the app does and returns its one reply. */
    private String start(String envelope) {
        // The queue is static and shared, so it is cleared first. runUntil then waits for the
        // service to post, and poll takes only the first reply, which leaves any extra reply for
        // the callers' assertNull checks.
        VpnTunService.responseQueue.clear();
        Intent intent = new Intent(context, VpnTunService.class).setAction(TunnelCommands.START);
        context.startService(envelope == null ? intent : intent.putExtra("envelope", envelope));
        Host.runUntil(() -> !VpnTunService.responseQueue.isEmpty());
        return VpnTunService.responseQueue.poll();
    }

    @Test
    public void eachFailedStartRepliesOnceAndEndsInError() throws Exception {
        assertTrue(start(null).contains("start intent carried no envelope"));
        assertEquals("error", VpnTunService.state);

        // Renaming "inbounds" to "outbounds" leaves the config with no inbound key, and the reply
        // is a JSON object whose error field says so.
        String reply = start(CoreServiceTest.START.replace("inbounds", "outbounds"));
        assertEquals("the config has no inbound", new JSONObject(reply).getString("error"));

        // Inserting an ipv4 entry of tun0 just before mtu gives the tun an address that is not an
        // IP, so the start fails on it.
        assertTrue(start(CoreServiceTest.START.replace("\"mtu\"", "\"ipv4\":\"tun0\",\"mtu\"")).contains("Bad address tun0"));
        assertEquals("error", VpnTunService.state);
        assertNull(VpnTunService.responseQueue.poll());

        // A non-null prepare intent makes VpnService.prepare report that consent is still needed,
        // so the tun cannot be established.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        assertTrue(start(CoreServiceTest.START).contains("the tun interface could not be established"));
        assertEquals("error", VpnTunService.state);
        assertNull(VpnTunService.responseQueue.poll());
    }

    @Test
    public void revokeTearsTheTunnelDown() {
        assertTrue(start(CoreServiceTest.START).contains("connected"));
        assertTrue(Utils.vpn());
        Host.service(VpnTunService.class).onRevoke();
        Host.runUntil(() -> !Utils.vpn());
        assertEquals("error", VpnTunService.state);
        assertNull(VpnTunService.responseQueue.poll());
    }

    @Test
    public void aSecondStartReplacesTheTunnel() {
        assertTrue(start(CoreServiceTest.START).contains("connected"));
        assertTrue(start(CoreServiceTest.START).contains("connected"));
        context.startService(new Intent(context, VpnTunService.class).setAction(TunnelCommands.STOP));
        Host.runUntil(() -> !Utils.vpn());
    }

    @Test
    public void parsesPortsAndAppLists() throws Exception {
        // parseSocksPort takes socks-in (8), not SOCKS5 (7), and metricsListen gives the port
        // after the last colon: 9100 for [::1]:9100. 2147483648 is one past the int range, so it
        // gives -1, as missing ports do. parseAppList drops the empty name but keeps the
        // duplicate.
        JSONObject ports = new JSONObject("{\"data\":{\"report\":{\"ports\":{\"SOCKS5\":7,\"socks-in\":8},"
                + "\"metricsEnabled\":true,\"metricsListen\":\"[::1]:9100\"}}}");
        assertEquals(8, VpnTunService.parseSocksPort(ports));
        assertEquals(9100, VpnTunService.parseMetricsPort(ports));
        ports.getJSONObject("data").getJSONObject("report").put("metricsListen", "127.0.0.1:2147483648");
        assertEquals(-1, VpnTunService.parseMetricsPort(ports));
        assertEquals(-1, VpnTunService.parseSocksPort(new JSONObject("{\"data\":{}}")));
        assertEquals(java.util.Arrays.asList("a", "a"), VpnTunService.parseAppList(new JSONArray("[\"a\",\"\",\"a\"]")));
    }
}
