/*
 * Binds at run time to an optional core library through reflection and offers it as a JSON-in,
 * JSON-out call surface. The facade class and the dialer interface are each found by trying
 * candidate names in order, and instance methods read them through lazy holders, so the lookup
 * runs once. invoke, setup and callVoid call static methods on the facade, and failures inside
 * those reflective calls become a fail() envelope, an error string or a log line. setup hands the
 * core a dynamic proxy whose DialerHandler routes socket protection requests to a SocketProtector.
 */
package app.mvpn.core;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

import unnamed.ClassLookup;
import unnamed.SocketProtector;

public final class CoreEngine {
    // Facade classes the bundled mvpncore.aar may expose; the first one found is used.
    private static final String[] CANDIDATE_CLASSES = {
            "app.mvpn.core.android.Android",
    };
    /**
     * Interface that the facade's setup method takes as its dialer; the names are tried in order
     * like the facade names, and the first one that loads is used.
     */
    private static final String[] CANDIDATE_DIALER_INTERFACES = {
            "app.mvpn.core.android.DialerController",
    };

    public static final CoreEngine INSTANCE = new CoreEngine();
    public static final String TAG = "mvpn.core";
    /**
     * The proxy in setup is defined with this same loader, so the dialer interface must be visible
     * from it.
     */
    private static final ClassLoader loader = CoreEngine.class.getClassLoader();

    /**
     * The first getValue() computes the class and later calls return the cached result, a null
     * result included, so a missing library is not looked up again in this process.
     */
    private static final Lazy<Class<?>> facadeDelegate;
    private static final Lazy<Class<?>> dialerInterfaceDelegate;

    static {
        // Both classes are looked up on first use.
        facadeDelegate = LazyKt.lazy(new ClassLookup(2));
        dialerInterfaceDelegate = LazyKt.lazy(new ClassLookup(3));
    }

    private CoreEngine() {
    }

    /**
     * Unlike getFacade, this runs the candidate search again on every call instead of reading the
     * cached value.
     */
    public static Class<?> getFacadeClass() {
        return findFacade();
    }

    public static Class<?> getDialerInterfaceClass() {
        return findDialerInterface();
    }

    private static Class<?> findFacade() {
        String[] names = CoreEngine.CANDIDATE_CLASSES;

        int len = names.length;

        for (int i = 0; i < len; ++i) {
            String name = names[i];
            try {
                // Passing true initializes the class, so its static initializers run during the
                // lookup.
                Class<?> cls = Class.forName(name, true, CoreEngine.loader);
                Log.i(CoreEngine.TAG, "CoreEngine: bound to " + name);
                return cls;
            } catch (ClassNotFoundException exception) {
                // try the next candidate
            }
        }
        // Reached only when every candidate threw ClassNotFoundException; the log lists every name
        // tried and the method returns null.
        Log.e(CoreEngine.TAG, "CoreEngine: mvpncore.aar is not bundled (tried "
                + String.join(", ", CoreEngine.CANDIDATE_CLASSES) + ")");
        return null;
    }

    private static Class<?> findDialerInterface() {
        String[] names = CoreEngine.CANDIDATE_DIALER_INTERFACES;

        int len = names.length;

        for (int i = 0; i < len; ++i) {
            String name = names[i];
            try {
                return Class.forName(name, true, CoreEngine.loader);
            } catch (ClassNotFoundException exception) {
                // try the next candidate
            }
        }
        return null;
    }

    public final boolean isAvailable() {
        return this.getFacade() != null;
    }

    /**
     * Never returns null: a String result passes through unchanged, and anything else, a null
     * result included, becomes a fail() envelope.
     */
    public final String invoke(String requestJson) {
        Class<?> cls = this.getFacade();
        if (cls == null) {
            return fail("mvpncore.aar is not bundled in this build - run tools/build_core_android.ps1");
        }
        try {
            Method method = cls.getMethod("invoke", String.class);
            // The receiver is null because the facade method is static.
            Object result = method.invoke(null, requestJson);
            return result instanceof String ? (String) result
                    : fail("core returned null");
        } catch (Throwable error) {
            Log.e(TAG, "CoreEngine.invoke failed", error);
            // Method.invoke wraps anything the core throws in InvocationTargetException, so the
            // cause's message comes first, then the wrapper's own message, then its class name.
            Throwable cause = error.getCause();
            String message = cause != null ? cause.getMessage() : null;
            if (message == null) {
                message = error.getMessage();
                if (message == null) {
                    message = error.getClass().getName();
                }
            }
            return fail("core invoke failed: " + message);
        }
    }

    /**
     * Returns null on success and a plain error string otherwise, not a JSON envelope like invoke.
     * The facade must have a static setup taking the dialer interface and a String.
     */
    public final String setup(SocketProtector protector, String unsafePorts) {
        Class<?> cls = this.getFacade();
        if (cls == null) {
            return "mvpncore.aar is not bundled in this build";
        } else {

            Class<?> iface = this.getDialerInterface();
            if (iface == null) {
                return "mvpncore.aar has no DialerController interface (tried "
                        + String.join(", ", CANDIDATE_DIALER_INTERFACES) + ")";
            } else {
                try {
                    // Each setup call builds a new handler and proxy around the given protector,
                    // and the core receives that proxy as its dialer.
                    InvocationHandler handler = new DialerHandler(protector);
                    Object dialer = Proxy.newProxyInstance(loader, new Class[]{iface}, handler);

                    Method method = cls.getMethod("setup", iface, String.class);

                    method.invoke(null, dialer, unsafePorts);
                    // Null is the success signal; any value that setup itself returns is
                    // discarded.
                    return null;
                } catch (Throwable error) {
                    Log.e(TAG, "CoreEngine.setup failed", error);
                    Throwable cause = error.getCause();
                    String message = cause != null ? cause.getMessage() : null;
                    if (message == null) {
                        message = error.getMessage();
                        if (message == null) {
                            message = error.getClass().getName();
                        }
                    }
                    return "core setup failed: " + message;
                }
            }
        }
    }

    public final void freeOSMemory() {
        this.callVoid("freeOSMemory");
    }

    public final void resetDns() {
        // Tries resetDNS first, then resetDns, so the facade may offer either spelling.
        this.callVoid("resetDNS", "resetDns");
    }

    /**
     * dataJson is inserted verbatim, so it must already be valid JSON; ok("[1]") gives
     * {"success":true,"data":[1],"error":""}.
     */
    public final String ok(String dataJson) {
        return "{\"success\":true,\"data\":" + dataJson + ",\"error\":\"\"}";
    }

    /**
     * fail("bad") yields {"success":false,"data":null,"error":"bad"}; quote escapes any quotes or
     * control characters in the message, so the envelope still parses.
     */
    public final String fail(String message) {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"success\":false,\"data\":null,\"error\":");
        builder.append(JSONObject.quote(message));
        builder.append('}');
        return builder.toString();
    }

    // Calls the first of the given no-argument static facade methods that exists.
    private final void callVoid(String... names) {
        Class<?> cls = this.getFacade();
        if (cls == null) return;

        int len = names.length;

        // Stops at the first name that exists. NoSuchMethodException moves on to the next name,
        // while any other failure, including one thrown by the method itself, is logged and ends
        // the loop. If no name matches, nothing happens.
        for (int i = 0; i < len; ++i) {
            String name = names[i];
            try {
                Method method = cls.getMethod(name);
                method.invoke(null);
                return;
            } catch (NoSuchMethodException exception) {
                // try the next name
            } catch (Throwable error) {
                Log.w(TAG, "CoreEngine." + name + " failed", error);
                return;
            }
        }
    }

    private final Class<?> getDialerInterface() {
        return dialerInterfaceDelegate.getValue();
    }

    private final Class<?> getFacade() {
        return facadeDelegate.getValue();
    }

    /**
     * Backs the dialer proxy: every call on the proxy, Object methods included, arrives here.
     */
    public static final class DialerHandler implements InvocationHandler {
        private final SocketProtector protector;

        public DialerHandler(SocketProtector protector) {
            this.protector = protector;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();

            if (name != null) {
                switch (name) {
                    case "protectFd": {
                        // Proxy arguments arrive boxed; a missing argument or one that is not a
                        // Number becomes -1. The protector's result goes back to the core as it
                        // is.
                        Object fd = args != null ? args[0] : null;
                        return this.protector.protect(fd instanceof Number ? ((Number) fd).intValue() : -1);
                    }
                    // Object methods are answered here by identity, without calling the protector;
                    // any other method name throws UnsupportedOperationException.
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == (args != null ? args[0] : null);
                    case "toString":
                        return "MvpnDialerController";
                }
            }

            throw new UnsupportedOperationException(method.getName());
        }
    }
}
