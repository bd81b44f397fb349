/*
 * Answers two Binder transactions. One carries a JSON request, which is routed either to the
 * tunnel commands or to CoreEngine, and its JSON response goes back in the reply. The other stores
 * a binder that later receives events. That sink is a static volatile field: the Binder thread
 * sets it, emit reads it, and onDestroy or a failed send clears it. emit sends one-way and drops
 * the sink after any send failure.
 */
package app.mvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.TunnelCommands;

/**
 * Hosts the core engine behind a Binder interface in the :core process. One
 * call forwards a JSON request - invoke(requestJson) with the {"method", ...}
 * envelope - and another installs the event sink.
 */
public final class CoreService extends Service {
    public static final Companion Companion = new Companion();

    private static final String TAG = "mvpn.core";

    /**
     * Volatile, so the Binder thread, emit callers and onDestroy each see the latest value without
     * locking.
     */
    private static volatile IBinder eventSink;

    private final Binder binder = new Binder() {
        {
            // With a null owner, queryLocalInterface yields no local object, yet
            // getInterfaceDescriptor still reports the descriptor that enforceInterface checks.
            attachInterface(null, "app.mvpn.core.ICoreService");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case CoreIpc.TX_INVOKE:
                    // Throws SecurityException unless the caller wrote the matching interface
                    // token first.
                    data.enforceInterface("app.mvpn.core.ICoreService");
                    String request = data.readString();
                    // A null string becomes empty, which then fails JSON parsing in handle and
                    // comes back as a malformed-envelope error.
                    if (request == null) {
                        request = "";
                    }
                    String responseJson = CoreService.this.handle(request);
                    // reply is null for one-way calls, and the response is then dropped.
                    if (reply != null) {
                        reply.writeNoException();
                        reply.writeString(responseJson);
                    }

                    return true;
                case CoreIpc.TX_SET_EVENT_SINK:
                    data.enforceInterface("app.mvpn.core.ICoreService");
                    // A null binder from the caller clears the sink, and emit then does nothing.
                    CoreService.eventSink = data.readStrongBinder();
                    if (reply != null) {
                        reply.writeNoException();
                    }

                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resolve the core classes here too, so a missing mvpncore.aar shows up
        // in the log at service start.
        String hevFailure = TProxyService.Companion.loadFailure();
        // Calling loadFailure initializes TProxyService, which runs its library load, and
        // isAvailable runs the cached facade lookup, so both results appear in this one line.
        Log.i(TAG, "CoreService created in process :core, aar=" + CoreEngine.INSTANCE.isAvailable() + ", hev=" + (hevFailure == null ? "loaded" : hevFailure));
    }

    @Override
    public void onDestroy() {
        eventSink = null;
        super.onDestroy();
    }

    private final String handle(String requestJson) {
        // Oversized requests are refused before parsing; a 600000-character request, for example,
        // exceeds 524288.
        if (requestJson.length() > CoreIpc.MAX_TRANSACTION_BYTES) {
            return CoreEngine.INSTANCE.fail("request of " + requestJson.length() + " bytes exceeds the " + CoreIpc.MAX_TRANSACTION_BYTES + " byte Binder limit of the :core channel");
        } else {
            String method = "";
            try {
                // optString returns "" when "method" is absent, so such requests go on to
                // CoreEngine.invoke.
                method = (new JSONObject(requestJson)).optString("method");
            } catch (Throwable error) {
                return CoreEngine.INSTANCE.fail("malformed request envelope: " + error.getMessage());
            }

            try {
                // Only startTunnel and stopTunnel are handled here, with the application context;
                // every other method name goes to the core unchanged.
                if (Objects.equals(method, "startTunnel")) {
                    return TunnelCommands.startTunnel(getApplicationContext(), requestJson);
                } else if (Objects.equals(method, "stopTunnel")) {
                    return TunnelCommands.stopTunnel(getApplicationContext(), requestJson);
                } else {
                    return CoreEngine.INSTANCE.invoke(requestJson);
                }
            } catch (Throwable error) {
                Log.e(TAG, "CoreService.handle(" + method + ") failed", error);
                String message = error.getMessage();
                if (message == null) {
                    message = error.getClass().getName();
                }

                // Uses the exception's own message rather than its cause, prefixed with the method
                // name, as in "stopTunnel failed: ...".
                return CoreEngine.INSTANCE.fail(method + " failed: " + message);
            }
        }
    }

    public static final void emit(String eventJson) {
        Companion.emit(eventJson);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void emit(String eventJson) {
            IBinder sink = CoreService.eventSink;
            if (sink == null) return;

            // The parcel is recycled in finally, whether the send succeeds or throws.
            Parcel p = Parcel.obtain();
            try {
                p.writeInterfaceToken("app.mvpn.core.ICoreEvents");
                p.writeString(eventJson);
                // One-way: the call does not wait for the sink and expects no reply.
                sink.transact(CoreIpc.TX_EVENT, p, null, IBinder.FLAG_ONEWAY);
            } catch (Throwable error) {
                // After any send failure the sink is cleared, so later events are dropped until a
                // new sink is set.
                Log.w("mvpn.core", "CoreService.emit: sink is gone", error);
                CoreService.eventSink = null;
            } finally {
                p.recycle();
            }

        }
    }
}
