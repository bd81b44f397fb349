/*
 * Parses vmess, vless, trojan and shadowsocks share links into ServerConfig and remembers one link
 * plus a mux flag in the settings storage as the selection. importLink and importBatchConfig store
 * a link only after it parses; selectedConfig reparses the stored link on each read and overlays
 * the stored mux flag. importConfigTest parses without storing anything. Every parse error is
 * caught in parse and becomes null, so callers see null or false instead of an exception.
 */
package app.mvpn.v2ray.util

import android.util.Base64
import app.mvpn.model.ServerModel
import app.mvpn.v2ray.dto.ServerConfig
import java.net.URI
import java.net.URLDecoder
import org.json.JSONObject

/** Share links: parsing (vmess, vless, trojan, ss) and the server the next start uses. */
object AngConfigManager {
    /**
     * The raw link is stored rather than the parsed config, so selectedConfig rebuilds the server
     * from the text each time.
     */
    private const val SELECTED_LINK = "selected_server_link"
    private const val SELECTED_MUX = "selected_server_mux"

    /** Imports the server's link and selects it. */
    fun importBatchConfig(server: ServerModel) {
        importLink(server.link, server.mux)
    }

    /** Selects link for the next start; false when it cannot be parsed. */
    fun importLink(link: String?, mux: Boolean): Boolean {
        // Parsing first keeps an unparseable link from replacing the current selection.
        if (link == null || parse(link) == null) return false
        Utils.getSettingsStorage().encode(SELECTED_LINK, link)
        Utils.getSettingsStorage().encode(SELECTED_MUX, mux)
        return true
    }

    /** The selected server, or null while none is. */
    fun selectedConfig(): ServerConfig? {
        val link = Utils.getSettingsStorage().decodeString(SELECTED_LINK) ?: return null
        // mux comes from the stored flag, because parse leaves it at its false default.
        return parse(link)?.copy(mux = Utils.getSettingsStorage().decodeBool(SELECTED_MUX))
    }

    /** The server of link, named remarks when given; null when it cannot be parsed. */
    fun importConfigTest(link: String?, subid: String, remarks: String?): ServerConfig? {
        // A null link or one that fails to parse gives null; a null or empty remarks keeps the
        // name taken from the link.
        val config = parse(link ?: return null) ?: return null
        return if (remarks.isNullOrEmpty()) config else config.copy(remarks = remarks)
    }

    private fun parse(link: String): ServerConfig? = try {
        val text = link.trim()
        // The format is chosen by prefix after trimming; an unknown scheme gives null, and any
        // exception from base64, JSON, URI or require below ends here as null.
        when {
            text.startsWith("vmess://") -> vmess(text.substring(8))
            text.startsWith("vless://") -> standard(URI(text), "vless")
            text.startsWith("trojan://") -> standard(URI(text), "trojan")
            text.startsWith("ss://") -> shadowsocks(text)
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    private fun vmess(encoded: String): ServerConfig {
        val json = JSONObject(decode(encoded))
        return ServerConfig(
            "vmess", json.getString("add"), json.getString("port").toInt(), id = json.getString("id"),
            alterId = json.optString("aid", "0").toIntOrNull() ?: 0, security = json.optString("scy", "auto"),
            network = json.optString("net", "tcp"), streamSecurity = json.optString("tls"),
            sni = json.optString("sni"), host = json.optString("host"), path = json.optString("path"),
            remarks = json.optString("ps"),
        )
    }

    /** vless://id@host:port?query#remarks and trojan://password@host:port?query#remarks */
    private fun standard(uri: URI, protocol: String): ServerConfig {
        val query = query(uri.rawQuery)
        val user = URLDecoder.decode(uri.rawUserInfo, "UTF-8")
        // A missing host, port or user makes require throw, which parse turns into null.
        require(uri.host != null && uri.port > 0 && user.isNotEmpty())
        // Brackets are trimmed from IPv6 hosts; trojan defaults its stream security to tls, vless
        // leaves it empty, and encryption defaults to none.
        return ServerConfig(
            protocol, uri.host.trim('[', ']'), uri.port,
            id = if (protocol == "vless") user else "", password = if (protocol == "trojan") user else "",
            security = query["encryption"] ?: "none", flow = query["flow"] ?: "",
            network = query["type"] ?: "tcp", streamSecurity = query["security"] ?: if (protocol == "trojan") "tls" else "",
            sni = query["sni"] ?: "", host = query["host"] ?: "", path = query["path"] ?: "",
            remarks = URLDecoder.decode(uri.rawFragment ?: "", "UTF-8"),
        )
    }

    /** ss://base64(method:password)@host:port#remarks, or ss://base64(method:password@host:port)#remarks */
    private fun shadowsocks(link: String): ServerConfig {
        val hash = link.indexOf('#')
        val remarks = if (hash < 0) "" else URLDecoder.decode(link.substring(hash + 1), "UTF-8")
        var body = if (hash < 0) link.substring(5) else link.substring(5, hash)
        if (!body.contains('@')) body = decode(body)
        val at = body.lastIndexOf('@')
        // lastIndexOf keeps any '@' inside the password in the user part, which is decoded only
        // when it has no ':' and so is still base64.
        val user = body.substring(0, at).let { if (it.contains(':')) it else decode(it) }
        // A placeholder user lets URI parse the host and port, including a bracketed IPv6 host.
        val uri = URI("ss://x@" + body.substring(at + 1))
        require(uri.host != null && uri.port > 0)
        return ServerConfig(
            "shadowsocks", uri.host.trim('[', ']'), uri.port, method = user.substringBefore(':'),
            password = user.substringAfter(':'), remarks = remarks,
        )
    }

    private fun decode(text: String) = String(
        try {
            // Standard base64 is tried first and URL-safe only when that throws; the bytes become
            // text in the default charset.
            Base64.decode(text, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Base64.decode(text, Base64.URL_SAFE)
        }
    )

    /**
     * Pairs without '=' are dropped; a repeated key keeps its last value, since associate
     * overwrites earlier ones.
     */
    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}
