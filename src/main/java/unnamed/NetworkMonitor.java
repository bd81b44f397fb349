/*
 * Watches non-VPN networks that have internet access and debounces each change. The shared
 * callback turns onAvailable and onLost into changed(). changed() cancels any pending update and
 * posts a new one 500 ms later on the handler, so only the last change in a burst runs. That
 * update first passes the network (null when lost) to onNetwork, then calls onChange. A change
 * that arrives while handler is null is dropped, so the handler has to be set before callbacks
 * count.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.HandlerThread;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Follows the network under the tunnel. A change, settled for half a second, goes to the service
 * (its underlying network) and then to the core (onChange). VpnTunService registers and
 * unregisters it.
 */
public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    /**
     * Built lazily on first use; the NOT_VPN capability leaves the tunnel's own VPN network out of
     * the networks the callback is told about.
     */
    public final Lazy<NetworkRequest> networkRequest = LazyKt.lazy(() -> new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build());
    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            changed(network);
        }

        @Override
        public void onLost(Network network) {
            changed(null);
        }
    };
    public volatile boolean registered;
    public HandlerThread thread;
    public Handler handler;
    public Runnable pendingUpdate;

    private final Function1<Network, ?> onNetwork;
    private final Function0<?> onChange;

    public NetworkMonitor(ConnectivityManager connectivityManager, Function1<Network, ?> onNetwork, Function0<?> onChange) {
        this.connectivityManager = connectivityManager;
        this.onNetwork = onNetwork;
        this.onChange = onChange;
    }

    /**
     * Synchronized so two concurrent callbacks cannot both post and leave two pending updates. For
     * example, available at 0 ms and lost at 200 ms leave a single update that runs at 700 ms with
     * null.
     */
    private synchronized void changed(Network network) {
        Handler target = handler;
        if (target == null) {
            return;
        }
        if (pendingUpdate != null) {
            target.removeCallbacks(pendingUpdate);
        }
        pendingUpdate = () -> {
            onNetwork.invoke(network);
            onChange.invoke();
        };
        target.postDelayed(pendingUpdate, 500);
    }
}
