/*
 * Loads the native tunnel library once, when the class initializes, and records whether the load
 * worked and, if not, why. When the load failed, each public entry point returns a neutral value
 * (false or null) without calling native code. Each entry point also catches anything the native
 * call throws. The static methods forward to Companion, which reaches the private natives through
 * its own private wrappers.
 */
package app.mvpn.core;

import android.util.Log;

/**
 * JNI bridge to libhev-socks5-tunnel.so. The native method names must stay as
 * they are, since JNI links them by name.
 */
public final class TProxyService {
    public static final Companion Companion = new Companion();

    private static final String TAG = "mvpn.core";

    /**
     * Set only by the static initializer; while it is false, every entry point returns early.
     */
    private static volatile boolean libraryLoaded;

    private static volatile String loadError;

    private TProxyService() {
    }

    static {
        try {
            // Android maps this name to libhev-socks5-tunnel.so in the app's native library
            // directory.
            System.loadLibrary("hev-socks5-tunnel");
            libraryLoaded = true;
        } catch (Throwable error) {
            // Keeps the message, or the class name when there is none, for loadFailure to report.
            loadError = error.getMessage() != null ? error.getMessage() : error.getClass().getName();
            Log.e(TAG, "TProxyService: failed to load libhev-socks5-tunnel.so", error);
        }
    }

    public static final boolean start(String config, int tunFd) {
        return Companion.start(config, tunFd);
    }

    public static final boolean stop() {
        return Companion.stop();
    }

    public static final long[] stats() {
        return Companion.stats();
    }

    public static final boolean isRunning() {
        return Companion.isRunning();
    }

    public static final String loadFailure() {
        return Companion.loadFailure();
    }

    private static final native boolean TProxyStartService(String config, int fd);

    private static final native boolean TProxyStopService();

    private static final native long[] TProxyGetStats();

    private static final native boolean TProxyIsRunning();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns false in three cases: the library is absent, the native start reports failure,
         * or the call throws. Only the log tells them apart.
         */
        public final boolean start(String config, int tunFd) {
            if (!TProxyService.libraryLoaded) return false;

            try {
                return TProxyStartService(config, tunFd);
            } catch (Throwable error) {
                Log.e(TProxyService.TAG, "TProxyStartService failed", error);
                return false;
            }
        }

        public final boolean stop() {
            if (!TProxyService.libraryLoaded) return false;

            try {
                return TProxyStopService();
            } catch (Throwable error) {
                Log.e(TProxyService.TAG, "TProxyStopService failed", error);
                return false;
            }
        }

        /**
         * Null means the library is absent or the native call failed; failures here are not
         * logged, unlike in start and stop.
         */
        public final long[] stats() {
            if (!TProxyService.libraryLoaded) return null;

            try {
                return TProxyGetStats();
            } catch (Throwable error) {
                return null;
            }
        }

        public final boolean isRunning() {
            if (!TProxyService.libraryLoaded) return false;

            try {
                return TProxyIsRunning();
            } catch (Throwable error) {
                return false;
            }
        }

        /**
         * Null means the library loaded; otherwise this returns the recorded error, or "not
         * loaded" when none was recorded.
         */
        public final String loadFailure() {
            if (TProxyService.libraryLoaded) return null;
            else {
                String error = TProxyService.loadError;
                return error != null ? error : "not loaded";
            }
        }

        /**
         * These private wrappers give the nested class a way to reach the outer class's private
         * native methods.
         */
        private final boolean TProxyStartService(String config, int fd) {
            return TProxyService.TProxyStartService(config, fd);
        }

        private final boolean TProxyStopService() {
            return TProxyService.TProxyStopService();
        }

        private final long[] TProxyGetStats() {
            return TProxyService.TProxyGetStats();
        }

        private final boolean TProxyIsRunning() {
            return TProxyService.TProxyIsRunning();
        }
    }
}
