package app.mvpn.v2ray.util

import android.content.Context
import android.content.Intent
import app.mvpn.vpn.VpnTunService
import com.tencent.mmkv.MMKV
import unnamed.TunnelCommands

object Utils {
    /** Stops the tunnel. */
    fun stopVService(context: Context) {
        context.startService(Intent(context, VpnTunService::class.java).setAction(TunnelCommands.STOP))
    }

    /** The settings of the core and the tunnel (pref_ names). */
    fun getSettingsStorage(): MMKV = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)
}
