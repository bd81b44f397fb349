/*
 * Holds one answer of the version check as plain fields read through getters, with the proxy
 * core's settings nested in ConfigCore. Nothing here writes a field, so each value is what was
 * filled in from the JSON or else the Java default: false, 0 or null.
 */
package app.mvpn.model;

/**
 * The version check's answer: the app's settings, the core's settings and whether an update is
 * out. JSON names are the field names.
 */
public class VersionModel {
    /**
     * Keys match field names exactly, so capitalised ones such as StatusRequest, AutoSwitchServer,
     * RequestTimeout and API must keep their exact case; renaming a field changes the key it
     * reads.
     */
    private String StatusRequest;
    private String bot_tel;
    private boolean tryTest;
    private String support;
    private String channel;
    private boolean AutoSwitchServer;
    /**
     * AutoSwitchTimeServer, timeStop and RequestTimeout are plain ints and read 0 when never
     * filled.
     */
    private int AutoSwitchTimeServer;
    private int timeStop;
    private int RequestTimeout;
    private boolean showDialog;
    /**
     * Unlike the int fields, the boxed timeouts here and below can be null, so unboxing one into
     * an int throws NullPointerException unless checked.
     */
    private Integer timeout;
    private Integer tls_timeout;
    private String url_test;
    private String privacy_policy;
    private String type;
    private boolean free;
    private String rules;
    private String API;
    private Integer tls_timeout_ping;
    private String url_test_ping;
    private Integer timeout_ping;
    /**
     * Starts as null, so callers read it after a null check.
     */
    private ConfigCore configCore;
    private boolean updateAvailable;
    private String url;

    /**
     * Getters return the fields as they are, with no defaults or conversion.
     */
    public String getStatusRequest() { return StatusRequest; }
    public String getBot_tel() { return bot_tel; }
    public boolean getTryTest() { return tryTest; }
    public String getSupport() { return support; }
    public String getChannel() { return channel; }
    public boolean getAutoSwitchServer() { return AutoSwitchServer; }
    public int getAutoSwitchTimeServer() { return AutoSwitchTimeServer; }
    public int getTimeStop() { return timeStop; }
    public int getRequestTimeout() { return RequestTimeout; }
    public boolean isShowDialog() { return showDialog; }
    public Integer getTimeout() { return timeout; }
    public Integer getTls_timeout() { return tls_timeout; }
    public String getUrl_test() { return url_test; }
    public String getPrivacy_policy() { return privacy_policy; }
    public String getType() { return type; }
    public boolean isFree() { return free; }
    public String getRules() { return rules; }
    public String getAPI() { return API; }
    public Integer getTls_timeout_ping() { return tls_timeout_ping; }
    public String getUrl_test_ping() { return url_test_ping; }
    public Integer getTimeout_ping() { return timeout_ping; }
    public ConfigCore getConfigCore() { return configCore; }
    public boolean isUpdateAvailable() { return updateAvailable; }
    public String getUrl() { return url; }

    /** Settings of the proxy core, stored in the settings storage under pref_ names (mtu in the app's prefs). */
    public static class ConfigCore {
        private String dns;
        private String remoteDns;
        private String directDns;
        /**
         * The DNS port is held as a string, not a number.
         */
        private String pref_local_dns_port;
        private String pref_routing_domain_strategy;
        private String pref_routing_mode;
        /**
         * Boolean flags left unset read as false, so an option is off unless the answer turns it
         * on.
         */
        private boolean pref_local_dns_enabled;
        private boolean pref_fake_dns_enabled;
        private boolean pref_prefer_ipv6;
        private boolean pref_allow_insecure;
        private boolean pref_sniffing_enabled;
        private boolean pref_mux_enabled;
        /**
         * pref_mux_concurency and pref_mux_xudp_concurency keep this spelling, since the key is
         * the field name.
         */
        private int pref_mux_concurency;
        private int pref_mux_xudp_concurency;
        private String pref_mux_xudp_quic;
        /**
         * A value never filled stays 0.
         */
        private int mtu;

        public String getDns() { return dns; }
        public String getRemoteDns() { return remoteDns; }
        public String getDirectDns() { return directDns; }
        public String getPref_local_dns_port() { return pref_local_dns_port; }
        public String getPref_routing_domain_strategy() { return pref_routing_domain_strategy; }
        public String getPref_routing_mode() { return pref_routing_mode; }
        public boolean isPref_local_dns_enabled() { return pref_local_dns_enabled; }
        public boolean isPref_fake_dns_enabled() { return pref_fake_dns_enabled; }
        public boolean isPref_prefer_ipv6() { return pref_prefer_ipv6; }
        public boolean isPref_allow_insecure() { return pref_allow_insecure; }
        public boolean isPref_sniffing_enabled() { return pref_sniffing_enabled; }
        public boolean isPref_mux_enabled() { return pref_mux_enabled; }
        public int getPref_mux_concurency() { return pref_mux_concurency; }
        public int getPref_mux_xudp_concurency() { return pref_mux_xudp_concurency; }
        public String getPref_mux_xudp_quic() { return pref_mux_xudp_quic; }
        public int getMtu() { return mtu; }
    }
}
