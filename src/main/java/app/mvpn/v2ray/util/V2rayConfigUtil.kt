/*
 * Builds the core's JSON config string for one ServerConfig from the pref_ settings in the shared
 * storage. getV2rayConfig assembles a socks inbound, the proxy outbound with its mux block, fixed
 * direct and block outbounds, the DNS server list, optional local DNS forwarding and routing rules
 * picked by mode. servers splits the comma separated DNS settings and also serves the tunnel's DNS
 * list. Rules name outbounds by tag, so the tags proxy, direct, block and dns-out must match
 * between the rules and the outbounds.
 */
package app.mvpn.v2ray.util

import android.content.Context
import app.mvpn.v2ray.dto.ServerConfig
import org.json.JSONArray
import org.json.JSONObject

/** The core's config (inbounds, outbounds, dns, routing) for a server and the stored settings. */
object V2rayConfigUtil {
    const val SOCKS_PORT = 10808

    fun getV2rayConfig(context: Context, config: ServerConfig): String {
        val settings = Utils.getSettingsStorage()
        // This one flag drives three places: sniffing's destOverride, the fakedns entry at the
        // front of the DNS servers, and the top-level fakedns pool.
        val fakeDns = settings.decodeBool("pref_fake_dns_enabled")
        val sniffing = JSONObject().put("enabled", settings.decodeBool("pref_sniffing_enabled", true))
            .put("destOverride", JSONArray(if (fakeDns) listOf("http", "tls", "fakedns") else listOf("http", "tls")))
        // Proxy sharing opens the socks inbound to the local network.
        val inbounds = JSONArray().put(
            JSONObject().put("tag", "socks").put("port", SOCKS_PORT).put("protocol", "socks")
                .put("listen", if (settings.decodeBool("pref_proxy_sharing_enabled")) "0.0.0.0" else "127.0.0.1")
                .put("settings", JSONObject().put("auth", "noauth").put("udp", true)).put("sniffing", sniffing)
        )
        // Traffic matching no rule goes to the first outbound, so proxy is put ahead of direct and
        // block; mux is on when either the server or the global setting asks, with both
        // concurrencies defaulting to 8.
        val outbounds = JSONArray().put(outbound(config, settings.decodeBool("pref_allow_insecure"),
            mux(config.mux || settings.decodeBool("pref_mux_enabled"), settings.decodeInt("pref_mux_concurency", 8),
                settings.decodeInt("pref_mux_xudp_concurency", 8), settings.decodeString("pref_mux_xudp_quic", "reject"))))
            .put(JSONObject().put("tag", "direct").put("protocol", "freedom"))
            .put(JSONObject().put("tag", "block").put("protocol", "blackhole"))
        val rules = JSONArray()
        val remoteDns = servers(settings.decodeString("pref_remote_dns"))
        val dnsServers = JSONArray()
        // DNS list order: fakedns first, then each domestic server limited to geosite:cn domains,
        // then the remote servers unrestricted.
        if (fakeDns) dnsServers.put("fakedns")
        servers(settings.decodeString("pref_domestic_dns")).forEach {
            dnsServers.put(JSONObject().put("address", it).put("domains", JSONArray().put("geosite:cn")))
        }
        remoteDns.forEach { dnsServers.put(it) }
        if (settings.decodeBool("pref_local_dns_enabled") && remoteDns.isNotEmpty()) {
            inbounds.put(JSONObject().put("tag", "dns-in").put("listen", "127.0.0.1").put("protocol", "dokodemo-door")
                .put("port", settings.decodeString("pref_local_dns_port", "10853")!!.toInt())
                .put("settings", JSONObject().put("address", remoteDns[0]).put("port", 53).put("network", "tcp,udp")))
            outbounds.put(JSONObject().put("tag", "dns-out").put("protocol", "dns"))
            // Added before the mode rules, so DNS traffic from dns-in reaches dns-out even where a
            // direct rule would also match.
            rules.put(JSONObject().put("type", "field").put("inboundTag", JSONArray().put("dns-in")).put("outboundTag", "dns-out"))
        }
        // Mode rules follow any DNS rule; mode "0" or an unknown value adds none.
        routingRules(settings.decodeString("pref_routing_mode", "0"), rules)
        // queryStrategy is UseIPv4 unless pref_prefer_ipv6 is set; domainStrategy defaults to
        // IPIfNonMatch.
        val core = JSONObject()
            .put("log", JSONObject().put("loglevel", "warning"))
            .put("inbounds", inbounds)
            .put("outbounds", outbounds)
            .put("dns", JSONObject().put("servers", dnsServers)
                .put("queryStrategy", if (settings.decodeBool("pref_prefer_ipv6")) "UseIP" else "UseIPv4"))
            .put("routing", JSONObject().put("domainStrategy", settings.decodeString("pref_routing_domain_strategy", "IPIfNonMatch"))
                .put("rules", rules))
        // The pool is added only with fake DNS on, matching the fakedns entries placed in sniffing
        // and the DNS servers.
        if (fakeDns) core.put("fakedns", JSONArray().put(JSONObject().put("ipPool", "198.18.0.0/15").put("poolSize", 10000)))
        return core.toString()
    }

    /** Comma separated servers of a setting. */
    fun servers(value: String?): List<String> = value.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    private fun outbound(config: ServerConfig, allowInsecure: Boolean, mux: JSONObject): JSONObject {
        // server is shared and changed by put: vmess and vless add users to it, trojan and
        // shadowsocks add password, and shadowsocks also method.
        val server = JSONObject().put("address", config.address).put("port", config.port)
        // Every protocol other than vmess, vless or trojan falls to the last branch, which fits
        // the "shadowsocks" protocol parse gives ss links.
        val settings = when (config.protocol) {
            "vmess" -> JSONObject().put("vnext", JSONArray().put(server.put("users", JSONArray().put(
                JSONObject().put("id", config.id).put("alterId", config.alterId).put("security", config.security)))))
            "vless" -> JSONObject().put("vnext", JSONArray().put(server.put("users", JSONArray().put(
                JSONObject().put("id", config.id).put("encryption", config.security).put("flow", config.flow)))))
            "trojan" -> JSONObject().put("servers", JSONArray().put(server.put("password", config.password)))
            else -> JSONObject().put("servers", JSONArray().put(server.put("method", config.method).put("password", config.password)))
        }
        val stream = JSONObject().put("network", config.network)
        // TLS settings apply for any non-empty security other than none; serverName falls back
        // from sni to host to address, so an empty sni with host "example.com" gives example.com.
        if (config.streamSecurity.isNotEmpty() && config.streamSecurity != "none") {
            stream.put("security", config.streamSecurity).put("tlsSettings", JSONObject().put("allowInsecure", allowInsecure)
                .put("serverName", config.sni.ifEmpty { config.host.ifEmpty { config.address } }))
        }
        // Only ws and grpc get transport settings; grpc takes path as its service name.
        when (config.network) {
            "ws" -> stream.put("wsSettings", JSONObject().put("path", config.path).put("headers", JSONObject().put("Host", config.host)))
            "grpc" -> stream.put("grpcSettings", JSONObject().put("serviceName", config.path))
        }
        return JSONObject().put("tag", "proxy").put("protocol", config.protocol).put("settings", settings)
            .put("streamSettings", stream).put("mux", mux)
    }

    /**
     * xudpProxyUDP443 takes the pref_mux_xudp_quic value as is, "reject" by default.
     */
    private fun mux(enabled: Boolean, concurrency: Int, xudpConcurrency: Int, xudpQuic: String?) = JSONObject()
        .put("enabled", enabled).put("concurrency", concurrency)
        .put("xudpConcurrency", xudpConcurrency).put("xudpProxyUDP443", xudpQuic)

    /** 0 all through the proxy; 1 the local network direct; 2 the mainland direct; 3 both direct. */
    private fun routingRules(mode: String?, rules: JSONArray) {
        // Mode "3" adds both sets: private IPs direct, then cn IPs and domains direct; mode "2"
        // adds just the two cn rules.
        if (mode == "1" || mode == "3") rules.put(direct("ip", "geoip:private"))
        if (mode == "2" || mode == "3") rules.put(direct("ip", "geoip:cn")).put(direct("domain", "geosite:cn"))
    }

    private fun direct(kind: String, value: String) =
        JSONObject().put("type", "field").put(kind, JSONArray().put(value)).put("outboundTag", "direct")
}
