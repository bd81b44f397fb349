/*
 * Stand-in for the proxy core's facade (mvpncore.aar), a whole proxy engine that cannot be had
 * here: it routes no traffic, but answers every call from its input. startTunnel reports the
 * ports of the inbounds of the config it is given; measureDelay times a TCP connect to the
 * config's first outbound server (-1 when it fails). See README.
 */
package app.mvpn.core.android;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Android {
    private static final Set<Socket> PROBES = ConcurrentHashMap.newKeySet();
    private static volatile DialerController dialer;

    private Android() {
    }

    public static void setup(DialerController controller, String unsafePorts) {
        dialer = controller;
    }

    public static void freeOSMemory() {
        System.gc();
    }

    public static void resetDNS() {
        // the stand-in keeps no DNS cache
    }

    /** One JSON request ({"method": ...}) in, one envelope {"success", "data", "error"} out. */
    public static String invoke(String requestJson) {
        try {
            JSONObject request = new JSONObject(requestJson);
            switch (request.optString("method")) {
                case "startTunnel":
                    return start(request);
                case "stopTunnel":
                    return ok(new JSONObject().put("state", "stopped"));
                case "measureDelay":
                    return ok(new JSONObject().put("delay", delay(new JSONObject(request.getString("config")), request.optInt("timeout", 5000))));
                case "closeAllTcpSockets":
                    for (Socket socket : PROBES) {
                        socket.close();
                    }
                    return ok(new JSONObject().put("closed", true));
                default:
                    return fail("unknown method " + request.optString("method"));
            }
        } catch (JSONException | IOException e) {
            return fail(e.getMessage());
        }
    }

    private static String start(JSONObject request) throws JSONException {
        if (dialer == null) {
            return fail("setup was not called");
        }
        JSONObject ports = new JSONObject();
        JSONArray inbounds = new JSONObject(request.getString("core")).optJSONArray("inbounds");
        for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
            JSONObject inbound = inbounds.getJSONObject(i);
            ports.put(inbound.optString("tag", inbound.optString("protocol")), inbound.getInt("port"));
        }
        if (ports.length() == 0) {
            return fail("the config has no inbound");
        }
        return ok(new JSONObject().put("report", new JSONObject().put("ports", ports).put("metricsEnabled", false)));
    }

    /** Milliseconds to connect to the first outbound's server, or -1. */
    private static long delay(JSONObject config, int timeout) throws JSONException {
        JSONObject settings = config.getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings");
        JSONArray servers = settings.has("vnext") ? settings.getJSONArray("vnext") : settings.getJSONArray("servers");
        JSONObject server = servers.getJSONObject(0);
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            PROBES.add(socket);
            socket.connect(new InetSocketAddress(server.getString("address"), server.getInt("port")), timeout);
            return (System.nanoTime() - start) / 1_000_000;
        } catch (IOException e) {
            return -1;
        } finally {
            PROBES.removeIf(Socket::isClosed);
        }
    }

    private static String ok(JSONObject data) {
        return "{\"success\":true,\"data\":" + data + ",\"error\":\"\"}";
    }

    private static String fail(String message) {
        return "{\"success\":false,\"data\":null,\"error\":" + JSONObject.quote(message) + "}";
    }
}
