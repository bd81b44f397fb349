package unnamed;

import android.content.Context;
import android.content.Intent;

import app.mvpn.App;
import app.mvpn.core.CoreService;
import app.mvpn.vpn.VpnTunService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells everyone of a new tunnel state: VpnTunService.state, the core's event sink, the
 * widget (STATUS_CHANGED) and the app's screens ("app.mvpn.action.activity" with key 31
 * connected, 32 error, 41 disconnected). A final state ends the app's connect attempt.
 */
public final class StatusReporter {
    private StatusReporter() {
    }

    public static void report(String state, String reason) {
        VpnTunService.state = state;
        try {
            CoreService.emit(new JSONObject().put("event", "state").put("state", state).put("reason", reason).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Context context = App.getApp();
        context.sendBroadcast(new Intent("app.mvpn.vpn.STATUS_CHANGED").setPackage(context.getPackageName()));
        int key = state.equals("connected") ? 31 : state.equals("error") ? 32 : state.equals("disconnected") ? 41 : 0;
        if (key != 0) {
            App.app.setConnecting(false);
            sendKey(context, key);
        }
    }

    /** Tells the app's screens and the EasyConnect widget of a state (key) on "app.mvpn.action.activity". */
    public static void sendKey(Context context, int key) {
        context.sendBroadcast(new Intent("app.mvpn.action.activity").setPackage(context.getPackageName()).putExtra("key", key));
    }
}
