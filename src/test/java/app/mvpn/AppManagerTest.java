package app.mvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvpn.other.CacheApps;
import app.mvpn.other.Utils;
import app.mvpn.v2ray.service.V2RayServiceManager;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String packageName, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = 10000 + Math.abs(packageName.hashCode() % 5000);
        info.requestedPermissions = internet ? new String[] {Manifest.permission.INTERNET} : new String[0];
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The tun part of the envelope that the next start carries. */
    private JSONObject nextTunnel() throws Exception {
        V2RayServiceManager.INSTANCE.startV2Ray(context);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return new JSONObject(start.getStringExtra("envelope")).getJSONObject("config");
    }

    @Test
    public void selectedAppsBypassTheTunnelAndModeOffSendsNone() throws Exception {
        install("com.example.beta", "Beta", true);
        install("com.example.alpha", "Alpha", true);
        install("com.example.offline", "Offline", false);
        AppManager screen = Robolectric.setupActivity(AppManager.class);
        RecyclerView list = screen.findViewById(R.id.list);
        TestApi.idleUntil(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
        ((SearchView) screen.findViewById(R.id.search)).setQuery("example", false);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        screen.findViewById(R.id.btn_bypass).performClick();
        assertEquals("The selected apps bypass the VPN", ((TextView) screen.findViewById(R.id.tv_mode)).getText().toString());

        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta"), CacheApps.Companion.getCachedApps(context.getPackageManager()));
        assertTrue(Utils.connectV2Ray("ss://YWVzLTI1Ni1nY206cGFzcw@127.0.0.1:8388#ok", false));
        JSONObject tunnel = nextTunnel();
        assertEquals("[\"com.example.alpha\",\"com.example.beta\"]", tunnel.getJSONArray("apps").toString());
        assertTrue(tunnel.getBoolean("bypass"));

        screen.findViewById(R.id.btn_off).performClick();
        assertEquals(0, nextTunnel().getJSONArray("apps").length());
        MaterialToolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
