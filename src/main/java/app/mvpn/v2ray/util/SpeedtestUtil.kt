package app.mvpn.v2ray.util

import app.mvpn.core.CoreEngine
import app.mvpn.other.SharedPrefsHelper
import org.json.JSONObject

object SpeedtestUtil {
    /** The delay in ms the core measures through config against "url_test" within "timeout"; -1 on failure. */
    fun realPing(config: String): Long {
        val prefs = SharedPrefsHelper.getSharedPrefsHelper()
        val request = JSONObject().put("method", "measureDelay").put("config", config)
            .put("url", prefs.get("url_test")).put("timeout", prefs.getLong("timeout", 5000L))
        val reply = JSONObject(CoreEngine.INSTANCE.invoke(request.toString()))
        return if (reply.optBoolean("success")) reply.getJSONObject("data").optLong("delay", -1L) else -1L
    }

    /** Closes the connections of delay tests still under way. */
    fun closeAllTcpSockets() {
        CoreEngine.INSTANCE.invoke(JSONObject().put("method", "closeAllTcpSockets").toString())
    }
}
