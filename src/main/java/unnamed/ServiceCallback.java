/*
 * Function1 that, for code 1, hands the network from a change to
 * VpnTunService.setUnderlyingNetworks, as a one-element array or as null when the network was
 * lost; other codes do nothing.
 */
package unnamed;

import android.net.Network;
import android.util.Log;

import app.mvpn.vpn.VpnTunService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What a network change does to the service: 1 sets the network under the tunnel. */
public final class ServiceCallback implements Function1<Network, Unit> {
    private final VpnTunService service;
    private final int which;

    public ServiceCallback(VpnTunService service, int which) {
        this.service = service;
        this.which = which;
    }

    @Override
    public Unit invoke(Network network) {
        if (which == 1) {
            // Any Throwable is only logged, so a failure here does not escape into the debounced
            // update.
            try {
                service.setUnderlyingNetworks(network == null ? null : new Network[]{network});
            } catch (Throwable t) {
                Log.w("mvpn.core", "NetworkMonitor: setUnderlyingNetworks failed", t);
            }
        }
        return Unit.INSTANCE;
    }
}
