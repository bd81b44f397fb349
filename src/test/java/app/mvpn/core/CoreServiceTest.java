/*
 * Drives CoreService through the binder its onBind returns, the way another process would.
 * Requests are JSON strings sent with TX_INVOKE and answered with a JSON string, and an event sink
 * binder set with TX_SET_EVENT_SINK receives state events. Tunnel calls start VpnTunService, so
 * they run on a second thread while Host delivers the started service on the test thread.
 */
package app.mvpn.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.mvpn.Host;
import app.mvpn.vpn.VpnTunService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
    /**
     * The core field is itself a JSON string escaped inside the request; its socks inbound port,
     * 10808, is what the start answer is expected to report.
     */
    public static final String START = "{\"apiVersion\":2,\"method\":\"startTunnel\",\"config\":{\"mtu\":1400,\"dns\":[\"10.0.0.53\"]},"
            + "\"core\":\"{\\\"inbounds\\\":[{\\\"tag\\\":\\\"socks\\\",\\\"port\\\":10808,\\\"protocol\\\":\\\"socks\\\"}]}\"}";

    /**
     * JUnit makes a new instance for each test, so each test gets its own created service.
     */
    private final IBinder core = Robolectric.buildService(CoreService.class).create().get().onBind(new Intent());

    @Rule
    public final TestRule host = Host.vpnGranted();

    private String invoke(String request) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Parcel layout: the interface token, then the request string; the reply holds a possible
        // exception followed by the answer string.
        data.writeInterfaceToken(CoreIpc.DESCRIPTOR);
        data.writeString(request);
        core.transact(CoreIpc.TX_INVOKE, data, reply, 0);
        // readException rethrows an exception the service wrote into the reply, instead of that
        // exception being read as the answer.
        reply.readException();
        return reply.readString();
    }

    /** A tunnel call blocks until VpnTunService answers, so it runs off the main thread. */
    private String invokeWhileAndroidRuns(String request) throws Exception {
        // On the test thread, the call would wait for a service that only Host.runUntil starts on
        // that same thread. Here a second thread makes the call while runUntil keeps delivering
        // services until the task is done.
        FutureTask<String> call = new FutureTask<>(() -> invoke(request));
        new Thread(call).start();
        Host.runUntil(call::isDone);
        return call.get();
    }

    @Test
    public void startAndStopTunnelDriveVpnTunServiceAndReachTheEventSink() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        Parcel sink = Parcel.obtain();
        sink.writeInterfaceToken(CoreIpc.DESCRIPTOR);
        sink.writeStrongBinder(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Each event arrives as one string under the events descriptor; the list is
                // copy-on-write because events can be added from a binder thread.
                data.enforceInterface(CoreIpc.EVENTS_DESCRIPTOR);
                events.add(data.readString());
                return true;
            }
        });
        core.transact(CoreIpc.TX_SET_EVENT_SINK, sink, Parcel.obtain(), 0);

        JSONObject started = new JSONObject(invokeWhileAndroidRuns(START));
        assertTrue(started.toString(), started.getBoolean("success"));
        assertEquals(10808, started.getJSONObject("data").getInt("socksPort"));
        assertEquals("connected", VpnTunService.state);

        JSONObject stopped = new JSONObject(invokeWhileAndroidRuns("{\"method\":\"stopTunnel\"}"));
        assertEquals("disconnected", stopped.getJSONObject("data").getString("state"));
        assertEquals("disconnected", VpnTunService.state);
        // Order is checked: the first event mentions connecting, a connected state event appears
        // somewhere, and the last event mentions disconnected.
        assertTrue(events.toString(), events.get(0).contains("connecting") && events.contains(
                "{\"event\":\"state\",\"state\":\"connected\"}") && events.get(events.size() - 1).contains("disconnected"));
    }

    @Test
    public void refusesOversizedAndMalformedRequestsAndPassesOthersToTheCore() throws Exception {
        // The padding alone is MAX_TRANSACTION_BYTES characters, so with the envelope around it
        // the request is over the limit.
        String big = "{\"method\":\"x\",\"pad\":\"" + "a".repeat(CoreIpc.MAX_TRANSACTION_BYTES) + "\"}";
        assertTrue(new JSONObject(invoke(big)).getString("error").contains("exceeds"));
        // A JSON array is not an object envelope.
        assertTrue(new JSONObject(invoke("[1]")).getString("error").startsWith("malformed request envelope"));
        // A well-formed call with an unknown method reaches the core, which answers success false
        // and names the method.
        JSONObject other = new JSONObject(invoke("{\"method\":\"noSuchCall\"}"));
        assertFalse(other.getBoolean("success"));
        assertEquals("unknown method noSuchCall", other.getString("error"));
    }
}
