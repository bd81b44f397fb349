package app.mvpn.model;

/**
 * One server of the account API, or the synthetic "Smart Server" / subscription entry that stands
 * for a choice the API makes. JSON names are the field names.
 */
public class ServerModel {
    private String server_id;
    private String name;
    private String flag;
    private String sub;
    private String link;
    private boolean mux;
    private int mtu;
    private String type;
    private boolean autoSwitch;
    private boolean low_ping;
    private long v2rayPing;
    private double zarib = 1;
    private boolean change;
    private boolean selected;

    public ServerModel() {
    }

    public ServerModel(String server_id, String flag, String name, String type, String sub) {
        this.server_id = server_id;
        this.flag = flag;
        this.name = name;
        this.type = type;
        this.sub = sub;
    }

    /**
     * Takes the connection fields of the server the API chose (link, mux, mtu, type and the
     * switch and ping settings); the id, name, flag and sub that the screen shows stay.
     */
    public ServerModel setData(ServerModel chosen) {
        link = chosen.link;
        mux = chosen.mux;
        mtu = chosen.mtu;
        type = chosen.type;
        autoSwitch = chosen.autoSwitch;
        low_ping = chosen.low_ping;
        zarib = chosen.zarib;
        return this;
    }

    public String getServer_id() { return server_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFlag() { return flag; }
    public String getSub() { return sub; }
    public void setSub(String sub) { this.sub = sub; }
    public String getLink() { return link; }
    public boolean getMux() { return mux; }
    public int getMtu() { return mtu; }
    public String getType() { return type; }
    public boolean isAutoSwitch() { return autoSwitch; }
    public boolean isLow_ping() { return low_ping; }
    public long getV2rayPing() { return v2rayPing; }
    public void setV2rayPing(long v2rayPing) { this.v2rayPing = v2rayPing; }
    public double getZarib() { return zarib; }
    public boolean isChange() { return change; }
    public ServerModel setChange(boolean change) { this.change = change; return this; }
    public boolean isSelected() { return selected; }
}
