package app.mvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.mvpn.vpn.VpnTunService;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowVpnService;

/**
 * What Android does with the services the app starts, which Robolectric leaves to the test: runs
 * each started intent on its service (created once), destroys a service that stopped itself, and
 * lists the running ones in ActivityManager.
 */
public final class Host {
    private static final Map<String, ServiceController<? extends Service>> RUNNING = new LinkedHashMap<>();
    private static final Map<String, Integer> LAST_ID = new LinkedHashMap<>();
    private static int nextStartId = 1;
    /** Every intent delivered to a service, in order. */
    public static final List<Intent> DELIVERED = new ArrayList<>();

    private Host() {
    }

    @SuppressWarnings("unchecked")
    public static void runServices() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = RUNNING.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                RUNNING.put(name, controller);
            }
            DELIVERED.add(intent);
            int id = nextStartId++;
            LAST_ID.put(name, id);
            controller.withIntent(intent).startCommand(0, id);
        }
        sweep();
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (String name : RUNNING.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            infos.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(infos);
    }

    /** Destroys the services that stopped themselves with their latest start id. */
    private static void sweep() {
        for (String name : new ArrayList<>(RUNNING.keySet())) {
            ShadowService shadow = shadowOf(RUNNING.get(name).get());
            int last = LAST_ID.get(name);
            if (shadow.isStoppedBySelf() && (shadow.getStopSelfResultId() == last || shadow.getStopSelfId() == last
                    || (shadow.getStopSelfResultId() == 0 && shadow.getStopSelfId() == 0))) {
                RUNNING.remove(name).destroy();
            }
        }
    }

    /** Lets the app's threads and main looper run until condition holds, delivering started services. */
    public static void runUntil(java.util.function.BooleanSupplier condition) {
        TestApi.idleUntil(() -> {
            runServices();
            return condition.getAsBoolean();
        });
    }

    /** The running instance of a service. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T service(Class<T> serviceClass) {
        return (T) RUNNING.get(serviceClass.getName()).get();
    }

    /** For a test with the VPN permission granted: afterwards its services stop and the tunnel is down. */
    public static TestRule vpnGranted() {
        return new ExternalResource() {
            @Override
            protected void before() {
                ShadowVpnService.setPrepareResult(null);
            }

            @Override
            protected void after() {
                reset();
                ShadowVpnService.reset();
                VpnTunService.state = "disconnected";
            }
        };
    }

    public static void reset() {
        for (ServiceController<? extends Service> controller : RUNNING.values()) {
            controller.destroy();
        }
        RUNNING.clear();
        LAST_ID.clear();
        DELIVERED.clear();
    }
}
