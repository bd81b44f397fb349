package app.mvpn.core;

import android.os.IBinder;

/**
 * The Binder protocol of the :core process bridge. Requests are the JSON
 * envelopes the core consumes directly, with the call name under "method".
 */
public final class CoreIpc {
    public static final CoreIpc INSTANCE = new CoreIpc();

    /**
     * Must match the literal token CoreService enforces on incoming transactions.
     */
    public static final String DESCRIPTOR = "app.mvpn.core.ICoreService";

    /**
     * Token written on every event sent to the sink.
     */
    public static final String EVENTS_DESCRIPTOR = "app.mvpn.core.ICoreEvents";

    // Largest request the :core channel accepts.
    public static final int MAX_TRANSACTION_BYTES = 512 * 1024;

    public static final int TX_INVOKE = IBinder.FIRST_CALL_TRANSACTION;

    public static final int TX_SET_EVENT_SINK = IBinder.FIRST_CALL_TRANSACTION + 1;

    /**
     * Code of the one-way event transaction sent to the sink.
     */
    public static final int TX_EVENT = 1001;

    private CoreIpc() {
    }
}
