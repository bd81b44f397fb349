package app.mvpn.v2ray.dto

/** One server parsed from a share link (vmess, vless, trojan or ss). */
data class ServerConfig(
    val protocol: String,
    val address: String,
    val port: Int,
    val id: String = "",
    val password: String = "",
    val method: String = "",
    val alterId: Int = 0,
    val security: String = "",
    val flow: String = "",
    val network: String = "tcp",
    val streamSecurity: String = "",
    val sni: String = "",
    val host: String = "",
    val path: String = "",
    val remarks: String = "",
    val mux: Boolean = false,
)
