/*
 * Robolectric test of the per-app tunnel screen, run with the host rule that grants VPN
 * permission. It installs fake packages and selects apps through the AppManager list. For each of
 * the three modes it then starts the tunnel and reads which packages the shadow tun builder
 * allowed and which it disallowed.
 */
package app.mvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvpn.other.CacheApps;
import app.mvpn.other.Utils;
import app.mvpn.v2ray.service.V2RayServiceManager;
import app.mvpn.vpn.VpnTunService;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tun.ShadowTunBuilder;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule host = Host.vpnGranted();

    /**
     * The uid comes from the name's hash and lies between FIRST_APPLICATION_UID and
     * FIRST_APPLICATION_UID + 4999; internet decides whether INTERNET is among the requested
     * permissions.
     */
    private void install(String packageName, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = Process.FIRST_APPLICATION_UID + Math.abs(packageName.hashCode() % 5000);
        info.requestedPermissions = internet ? new String[] {Manifest.permission.INTERNET} : new String[0];
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Starts the tunnel as the app does; returns the apps the tun allows and those it keeps out. */
    private List<Set<String>> tunnelApps() {
        // Cleared first so the wait below ends only on this start's reply.
        VpnTunService.responseQueue.clear();
        V2RayServiceManager.INSTANCE.startV2Ray(context);
        // Blocks until the service posts its reply, then checks that the reply reports connected
        // before it reads the builder's recorded sets.
        Host.runUntil(() -> !VpnTunService.responseQueue.isEmpty());
        assertTrue(VpnTunService.responseQueue.poll().contains("connected"));
        return Arrays.asList(ShadowTunBuilder.allowed, ShadowTunBuilder.disallowed);
    }

    @Test
    public void selectedAppsReachTheTunnelByMode() {
        install("com.example.beta", "Beta", true);
        install("com.example.alpha", "Alpha", true);
        install("com.example.gone", "Gone", true);
        install("com.example.offline", "Offline", false);
        AppManager screen = Robolectric.setupActivity(AppManager.class);
        RecyclerView list = screen.findViewById(R.id.list);
        TestApi.idleUntil(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
        SearchView search = screen.findViewById(R.id.search);
        search.setQuery("example", false);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Three of the four example packages are expected; offline requests no INTERNET.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Clicks rows 0 to 2, selecting each listed example app.
            list.getChildAt(i).performClick();
        }
        search.setQuery("mvpn", false);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Selects the app's own package, found through the mvpn query.
        list.getChildAt(0).performClick();
        screen.findViewById(R.id.btn_on).performClick();
        assertEquals("Only the selected apps use the VPN", ((TextView) screen.findViewById(R.id.tv_mode)).getText().toString());
        // hidden by the device: still listed as installed, but no longer a package the tun can take
        context.getPackageManager().setApplicationHiddenSettingAsUser("com.example.gone", true, Process.myUserHandle());

        // The cache still lists gone after hiding, and the app's own package comes last.
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.gone", "app.mvpn"),
                CacheApps.Companion.getCachedApps(context.getPackageManager()));
        // A server has to be set successfully before the tunnel can be started below.
        assertTrue(Utils.connectV2Ray("ss://YWVzLTI1Ni1nY206cGFzcw@127.0.0.1:8388#ok", false));
        // In the selected-apps mode, hidden gone and the app itself are missing from the allowed
        // set, and nothing is disallowed.
        assertEquals(Arrays.asList(Set.of("com.example.alpha", "com.example.beta"), Set.of()), tunnelApps());

        screen.findViewById(R.id.btn_bypass).performClick();
        // Bypass mode turns the selection into the disallowed set, and the app itself is kept out
        // too.
        assertEquals(Arrays.asList(Set.of(), Set.of("com.example.alpha", "com.example.beta", "app.mvpn")), tunnelApps());

        screen.findViewById(R.id.btn_off).performClick();
        // With the mode off, only the app itself is kept out of the tun.
        assertEquals(Arrays.asList(Set.of(), Set.of("app.mvpn")), tunnelApps());
        MaterialToolbar toolbar = screen.findViewById(R.id.toolbar);
        // Clicks each image button in the toolbar, the navigation icon among them, which is
        // expected to finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
