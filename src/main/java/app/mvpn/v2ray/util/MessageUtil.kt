package app.mvpn.v2ray.util

import android.content.Context
import app.mvpn.vpn.VpnTunService
import unnamed.StatusReporter

object MessageUtil {
    /** 1: tell the screens whether the tunnel runs (key 11) or not (12); 4: stop it. */
    fun sendMsg2Service(context: Context, what: Int, content: String) {
        when (what) {
            1 -> StatusReporter.sendKey(context, if (VpnTunService.state == "connected") 11 else 12)
            4 -> Utils.stopVService(context)
        }
    }
}
