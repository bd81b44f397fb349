/*
 * Stand-in for the device's tun interface: Robolectric has no shadow of VpnService.Builder, whose
 * address calls need Android's libcore and whose establish needs the system's VPN service.
 * Registered in robolectric.properties. Addresses, routes and DNS servers must be numeric, as on a
 * device; as on a device, establish
 * gives null while the app holds no VPN permission; otherwise a real descriptor (a file Robolectric
 * opens), and a VPN network stands in ConnectivityManager until the descriptor is closed. Per-app
 * entries must be installed packages, and a builder takes allowed or disallowed apps, not both;
 * allowed and disallowed hold those of the latest established tun.
 * See README.
 */
package tun;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

@Implements(VpnService.Builder.class)
public class ShadowTunBuilder {
    private static final AtomicInteger NEXT_NETWORK = new AtomicInteger(1000);

    public static volatile Set<String> allowed = Set.of();
    public static volatile Set<String> disallowed = Set.of();

    @RealObject
    private VpnService.Builder builder;
    private final Set<String> allowing = new LinkedHashSet<>();
    private final Set<String> disallowing = new LinkedHashSet<>();

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return numeric(address);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return numeric(address);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return numeric(address);
    }

    private VpnService.Builder numeric(String address) {
        if (!address.matches("[0-9.]+|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            throw new IllegalArgumentException("Bad address " + address);
        }
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        return application(allowing, disallowing, packageName);
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        return application(disallowing, allowing, packageName);
    }

    private VpnService.Builder application(Set<String> list, Set<String> other, String packageName)
            throws PackageManager.NameNotFoundException {
        if (!other.isEmpty()) {
            throw new UnsupportedOperationException("allowed and disallowed apps cannot be mixed");
        }
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        list.add(packageName);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        if (VpnService.prepare(context) != null) {
            return null;
        }
        allowed = Set.copyOf(allowing);
        disallowed = Set.copyOf(disallowing);
        ShadowConnectivityManager connectivity = Shadow.extract(context.getSystemService(ConnectivityManager.class));
        Network vpn = ShadowNetwork.newInstance(NEXT_NETWORK.incrementAndGet());
        connectivity.addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        ((ShadowNetworkCapabilities) Shadow.extract(capabilities)).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        connectivity.setNetworkCapabilities(vpn, capabilities);
        File device = File.createTempFile("tun", null);
        device.deleteOnExit();
        return ParcelFileDescriptor.open(device, ParcelFileDescriptor.MODE_READ_WRITE,
                new Handler(Looper.getMainLooper()), e -> connectivity.removeNetwork(vpn));
    }
}
