package unnamed;

import android.net.VpnService;

/** Keeps the core's own sockets out of the tunnel. */
public final class SocketProtector {
    private final VpnService service;

    public SocketProtector(VpnService service) {
        this.service = service;
    }

    public boolean protect(int fd) {
        return service.protect(fd);
    }
}
