package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.net.VpnService;

/** Calls that exist only on newer Android versions. */
public final class ApiCompat {
    private ApiCompat() {
    }

    /** API 34: a foreground service states its type; a VPN's is systemExempted. */
    public static void startForegroundCompat(Service service, Notification notification) {
        service.startForeground(ServiceNotification.ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED);
    }

    /** API 29: the tunnel is not metered unless the network under it is. */
    public static void configureBuilder(VpnService.Builder builder) {
        builder.setMetered(false);
    }
}
