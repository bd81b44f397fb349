package app.mvpn.model;

/**
 * A dialog the server asks the app to show: up to three buttons, each with an action
 * (open_url, open_shop, hide, close) and its argument in other1-3.
 */
public class DialogModel {
    private int id;
    private String title;
    private String message;
    private boolean webView;
    private boolean one_time;
    private String button1, button2, button3;
    private String action1, action2, action3;
    private String other1, other2, other3;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public boolean isWebView() { return webView; }
    public boolean isOne_time() { return one_time; }
    public String getButton1() { return button1; }
    public String getButton2() { return button2; }
    public String getButton3() { return button3; }
    public String getAction1() { return action1; }
    public String getAction2() { return action2; }
    public String getAction3() { return action3; }
    public String getOther1() { return other1; }
    public String getOther2() { return other2; }
    public String getOther3() { return other3; }
}
