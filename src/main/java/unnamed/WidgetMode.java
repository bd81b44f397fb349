package unnamed;

import app.mvpn.R;

/** What the tunnel widget shows, with its text. */
public enum WidgetMode {
    NEEDS_APP(R.string.open_app),
    DISCONNECTED(R.string.disconnect),
    CONNECTING(R.string.connecting),
    CONNECTED(R.string.connected),
    ERROR(R.string.unknown_error);

    public final int text;

    WidgetMode(int text) {
        this.text = text;
    }
}
