package unnamed;

/** What the tunnel's notification shows. */
public enum TunnelState {
    CONNECTING,
    CONNECTED,
    ERROR
}
