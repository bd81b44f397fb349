package app.mvpn.model;

import java.util.List;

/** Answer to a connect request: its status, the servers to use and the account's expiry (seconds). */
public class ServersModel {
    private String status;
    private List<ServerModel> list;
    private String expire;

    public String getStatus() { return status; }
    public List<ServerModel> getList() { return list; }
    public String getExpire() { return expire; }
}
