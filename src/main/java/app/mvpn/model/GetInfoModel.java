package app.mvpn.model;

/** The account: expiry in epoch seconds, phone and the days left. */
public class GetInfoModel {
    private String expire;
    private String phone;
    private String day;

    public String getExpire() { return expire; }
    public String getPhone() { return phone; }
    public String getDay() { return day; }
}
