package app.mvpn.other;

import app.mvpn.model.ServerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the running app keeps at hand: the login token for the API, the chosen server ("Smart
 * Server", the API's choice, until another is chosen), the servers auto switch retests, and the
 * per-app list of the tunnel.
 */
public class CacheData {
    private static final CacheData INSTANCE = new CacheData();

    private final ServerModel currentServer = new ServerModel("Smart Server", null, "Smart Server", null, "");
    private volatile List<ServerModel> autoSwitchServers = new ArrayList<>();
    private volatile String token = "";

    public static CacheData getCacheData() {
        return INSTANCE;
    }

    public ServerModel getCurrentServer() {
        return currentServer;
    }

    public void insertAutoSwitchServers(List<ServerModel> servers) {
        autoSwitchServers = new ArrayList<>(servers);
    }

    public List<ServerModel> getAutoSwitchServers() {
        return autoSwitchServers;
    }

    /** Package names, one a line. */
    public String getIndividual() {
        return SharedPrefsHelper.getSharedPrefsHelper().get("individual");
    }

    public void setIndividual(String packages) {
        SharedPrefsHelper.getSharedPrefsHelper().put("individual", packages);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean tokenEmpty() {
        return token == null || token.isEmpty();
    }
}
