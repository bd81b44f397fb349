/*
 * Stand-in for the proxy core's library (mvpncore.aar), which cannot be had here: the interface
 * through which the core asks the app to keep its sockets out of the tunnel. See README.
 */
package app.mvpn.core.android;

public interface DialerController {
    boolean protectFd(int fd);
}
