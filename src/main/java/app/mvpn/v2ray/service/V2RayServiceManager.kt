package app.mvpn.v2ray.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.mvpn.other.CacheApps
import app.mvpn.other.CacheData
import app.mvpn.other.SharedPrefsHelper
import app.mvpn.other.UtilsKotlin
import app.mvpn.v2ray.util.AngConfigManager
import app.mvpn.v2ray.util.Utils
import app.mvpn.v2ray.util.V2rayConfigUtil
import app.mvpn.vpn.VpnTunService
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import unnamed.TunnelCommands

/** Starts the tunnel with the selected server, and switches servers while it runs (auto switch). */
object V2RayServiceManager {
    /** Per-app mode in the settings: "off", "on" (only the selected apps) or "bypass" (all but them). */
    const val PER_APP_MODE = "pref_per_app_mode"

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var autoSwitch: Runnable? = null

    fun getSettingsStorage(): MMKV = Utils.getSettingsStorage()

    /** Starts VpnTunService with the envelope of the selected server; nothing when none is selected. */
    fun startV2Ray(context: Context) {
        val config = AngConfigManager.selectedConfig() ?: return
        val prefs = SharedPrefsHelper.getSharedPrefsHelper()
        val mode = getSettingsStorage().decodeString(PER_APP_MODE, "off")
        val apps = if (mode == "off") emptyList() else CacheApps.getCachedApps(context.packageManager)
        val tun = JSONObject()
            .put("mtu", prefs.getInt("mtu", 1500))
            .put("ipv4", "10.10.14.1")
            .put("dns", JSONArray(V2rayConfigUtil.servers(getSettingsStorage().decodeString("pref_vpn_dns"))))
            .put("session", prefs.get("serverName", config.remarks))
            .put("apps", JSONArray(apps))
            .put("bypass", mode == "bypass")
        val envelope = JSONObject().put("apiVersion", 2).put("method", "startTunnel")
            .put("core", V2rayConfigUtil.getV2rayConfig(context, config)).put("config", tun)
        ContextCompat.startForegroundService(context, Intent(context, VpnTunService::class.java)
            .setAction(TunnelCommands.START).putExtra("envelope", envelope.toString()))
        scheduleAutoSwitch(context.applicationContext)
    }

    /**
     * Every "AutoSwitchTimeServer" seconds while the tunnel runs, with "AutoSwitch" on and both the
     * server and the version allowing it: retests the stored servers and, when the connected one
     * is not among the reachable, connects to the reachable one with the lowest ping.
     */
    private fun scheduleAutoSwitch(context: Context) {
        autoSwitch?.let { handler.removeCallbacks(it) }
        val seconds = SharedPrefsHelper.getSharedPrefsHelper().getInt("AutoSwitchTimeServer", 0)
        if (seconds <= 0) return
        val check = object : Runnable {
            override fun run() {
                if (VpnTunService.state != "connected") return
                val prefs = SharedPrefsHelper.getSharedPrefsHelper()
                if (prefs.get("AutoSwitch", true) && prefs.get("AutoSwitchSingleServer", false)
                    && prefs.get("AutoSwitchServer", false) && CacheData.getCacheData().autoSwitchServers.isNotEmpty()
                ) {
                    UtilsKotlin.urlTestAutoSwitch { reachable ->
                        val best = reachable.minByOrNull { it.v2rayPing }
                        if (best != null && VpnTunService.state == "connected"
                            && UtilsKotlin.findServerFromId(reachable, prefs.get("serverId")) == null
                        ) {
                            prefs.put("serverId", best.server_id)
                            prefs.put("serverName", best.name)
                            AngConfigManager.importBatchConfig(best)
                            Utils.stopVService(context)
                            startV2Ray(context)
                        }
                    }
                }
                handler.postDelayed(this, seconds * 1000L)
            }
        }
        autoSwitch = check
        handler.postDelayed(check, seconds * 1000L)
    }
}
