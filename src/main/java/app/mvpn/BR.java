/*
 * Integer ids of bindable variables, matched by setVariable and property notifications.
 */
package app.mvpn;

public class BR {
  public static final int _all = 0;

  public static final int mdoel = 1;

  public static final int model = 2;

  public static final int view = 3;
}
