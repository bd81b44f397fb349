/*
 * Runs the start sequence for VpnTunService, only for code 1. It reports connecting, installs a
 * socket protector and the unsafe ports into the core, and sends the whole envelope to the core.
 * It then reads the SOCKS port from the core's reply, replaces any existing tun, establishes a new
 * one and starts the tunnel engine on its descriptor, pointed at that port. Once the engine runs,
 * it starts network and traffic monitoring, reports connected, refreshes the notification and
 * offers the ok reply that TunnelCommands.send waits for.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.mvpn.core.CoreEngine;
import app.mvpn.core.TProxyService;
import app.mvpn.vpn.VpnTunService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Brings the tunnel up (which 1) from a start envelope: {"method":"startTunnel", "core": the
 * core's config, "config": the tun's mtu, ipv4, ipv6, dns, session, apps and bypass}. The core
 * starts first, then the tun, then the engine between them. Every failure goes through
 * reportError; success posts one reply on responseQueue.
 */
public final class TunnelTask implements Runnable {
    private final VpnTunService service;
    private final int which;
    private final String envelope;

    public TunnelTask(VpnTunService service, int which, String envelope) {
        this.service = service;
        this.which = which;
        this.envelope = envelope;
    }

    @Override
    public void run() {
        if (which != 1) {
            return;
        }
        StatusReporter.report("connecting", null);
        JSONObject config;
        try {
            // The envelope is parsed only to read config; the core receives the raw envelope
            // string further down.
            config = new JSONObject(envelope).optJSONObject("config");
        } catch (Throwable t) {
            service.reportError("malformed start envelope: " + t.getMessage(), null);
            return;
        }
        // A missing config falls back to an empty object, so each later opt call takes its
        // default, for example mtu 1500 and ipv4 10.10.14.1.
        if (config == null) {
            config = new JSONObject();
        }
        // setup runs before the core is invoked, so the protector is in place when the core opens
        // its sockets; a non-null return is the error message.
        String setupError = CoreEngine.INSTANCE.setup(new SocketProtector(service), config.optString("unsafePorts", ""));
        if (setupError != null) {
            service.reportError(setupError, null);
            return;
        }
        String reply = CoreEngine.INSTANCE.invoke(envelope);
        JSONObject response;
        try {
            response = new JSONObject(reply);
        } catch (Throwable t) {
            service.reportError("core reply is not JSON", reply);
            return;
        }
        // A reply whose success is not true, including one without the field, counts as a failed
        // start and is passed along whole.
        if (!response.optBoolean("success", false)) {
            service.reportError("core failed to start: " + response.optString("error"), reply);
            return;
        }
        int socksPort = VpnTunService.parseSocksPort(response);
        // The engine needs a local port to forward to, so a zero or negative port stops the start
        // here.
        if (socksPort <= 0) {
            service.reportError("core reported no socks port", null);
            return;
        }
        Log.i("mvpn.core", "TunnelTask: socks port " + socksPort + ", metrics port " + VpnTunService.parseMetricsPort(response));
        int mtu = config.optInt("mtu", 1500);
        List<String> dns = new ArrayList<>();
        JSONArray servers = config.optJSONArray("dns");
        for (int i = 0; servers != null && i < servers.length(); i++) {
            dns.add(servers.optString(i));
        }
        ParcelFileDescriptor previous = service.tunDescriptor;
        if (previous != null) {
            // A start while a tunnel is up replaces it.
            TProxyService.stop();
            try {
                previous.close();
            } catch (Throwable t) {
                Log.w("mvpn.core", "TunnelTask: closing the previous tun failed", t);
            }
            // Cleared so that, if establishing the new tun fails below, the service no longer
            // points at the closed descriptor.
            service.tunDescriptor = null;
        }
        ParcelFileDescriptor tun;
        try {
            // ipv6 is passed only when the key is present, otherwise null.
            tun = service.establishTunnel(config, mtu, config.optString("ipv4", "10.10.14.1"),
                    config.has("ipv6") ? config.optString("ipv6") : null, dns);
        } catch (Throwable t) {
            service.reportError("the tun interface could not be established: " + t.getMessage(), null);
            return;
        }
        if (tun == null) {
            service.reportError("the tun interface could not be established", null);
            return;
        }
        service.tunDescriptor = tun;
        String engineConfig = "tunnel:\n  mtu: " + mtu + "\nsocks5:\n  port: " + socksPort
                + "\n  address: 127.0.0.1\n  udp: 'udp'\n";
        if (!TProxyService.start(engineConfig, tun.getFd())) {
            String failure = TProxyService.loadFailure();
            service.reportError("tunnel engine failed to start" + (failure == null ? "" : ": " + failure), null);
            return;
        }
        service.startNetworkMonitor();
        TrafficMonitor.start(service);
        StatusReporter.report("connected", null);
        // The state and the notification are updated under the shared lock so another thread's
        // state change cannot slip in between them.
        synchronized (ServiceNotification.lock) {
            ServiceNotification.currentState = TunnelState.CONNECTED;
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.notify(ServiceNotification.ID, ServiceNotification.buildNotification(service, TunnelState.CONNECTED));
            }
        }
        // The reply carries the port, for example {"state":"connected","socksPort":10808}, wrapped
        // by the core's ok.
        VpnTunService.responseQueue.offer(CoreEngine.INSTANCE.ok("{\"state\":\"connected\",\"socksPort\":" + socksPort + "}"));
    }
}
