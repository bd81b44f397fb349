/*
 * Sends a start or stop intent to VpnTunService, then blocks the caller for up to 30 seconds on
 * the shared responseQueue for the service's answer. A timeout or an interrupt becomes the core's
 * failure reply.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import app.mvpn.core.CoreEngine;
import app.mvpn.vpn.VpnTunService;

import java.util.concurrent.TimeUnit;

/** The core channel's tunnel calls: they start VpnTunService and wait for its one reply. */
public final class TunnelCommands {
    public static final String START = "app.mvpn.vpn.START";
    public static final String STOP = "app.mvpn.vpn.STOP";
    private static final long TIMEOUT_SECONDS = 30;

    private TunnelCommands() {
    }

    public static String startTunnel(Context context, String requestJson) {
        return send(context, new Intent(context, VpnTunService.class).setAction(START).putExtra("envelope", requestJson), "startTunnel");
    }

    public static String stopTunnel(Context context, String requestJson) {
        return send(context, new Intent(context, VpnTunService.class).setAction(STOP), "stopTunnel");
    }

    private static String send(Context context, Intent intent, String method) {
        // Cleared before the service starts so a stale reply from an earlier call is not taken as
        // this call's answer; a reply posted after a timeout stays queued until the next clear.
        VpnTunService.responseQueue.clear();
        context.startService(intent);
        try {
            String reply = VpnTunService.responseQueue.poll(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            return reply != null ? reply : CoreEngine.INSTANCE.fail(method + " timed out after " + TIMEOUT_SECONDS + " s");
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees it after the failure reply
            // returns.
            Thread.currentThread().interrupt();
            return CoreEngine.INSTANCE.fail(method + " interrupted");
        }
    }
}
