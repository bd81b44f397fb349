/*
 * Declares the data-binding holder for the navigation_main layout, with twenty-three views. These
 * are three SwitcherX toggles, fourteen LinearLayout rows, four TextViews for phone, IP, ref and
 * remaining days, an icon and a progress bar. The class is abstract; NavigationMainBindingImpl is
 * the subclass in this package that fills its fields from the inflated tree. inflate and bind
 * route through ViewDataBinding with R.layout.navigation_main, so the data-binding library picks
 * the concrete class.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

import com.bitvale.switcher.SwitcherX;

public abstract class NavigationMainBinding extends ViewDataBinding {
  /**
   * SwitcherX comes from the com.bitvale.switcher library; this binding only stores the instance
   * and attaches no listeners.
   */
  @NonNull
  public final SwitcherX autoS;

  /**
   * autoSwitch is the LinearLayout row, and autoS is the toggle.
   */
  @NonNull
  public final LinearLayout autoSwitch;

  @NonNull
  public final LinearLayout changeLan;

  @NonNull
  public final LinearLayout changeTheme;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ip;

  @NonNull
  public final LinearLayout kill;

  /**
   * killSwitch is the SwitcherX toggle, and kill is the LinearLayout row.
   */
  @NonNull
  public final SwitcherX killSwitch;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout proxy;

  /**
   * proxySwitch is the toggle, and proxy is the LinearLayout row.
   */
  @NonNull
  public final SwitcherX proxySwitch;

  @NonNull
  public final TextView ref;

  /**
   * refresh is a LinearLayout row, unlike the TextView fields, so it offers clicks rather than
   * text through this binding.
   */
  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final LinearLayout shop;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final LinearLayout telegram;

  @NonNull
  public final LinearLayout telegramBot;

  @NonNull
  public final LinearLayout topContainerNavigationMain;

  @NonNull
  public final LinearLayout tunnel;

  @NonNull
  public final TextView txtUserRemainDaysNavigationMain;

  /**
   * The twenty-three view arguments follow the field order. NavigationMainBindingImpl passes them
   * in exactly this order after casting each entry of its mapped array, so reordering parameters
   * here means reordering that call too.
   */
  protected NavigationMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitcherX autoS, LinearLayout autoSwitch, LinearLayout changeLan, LinearLayout changeTheme,
      ImageView icon, TextView ip, LinearLayout kill, SwitcherX killSwitch, LinearLayout logout,
      TextView phone, LinearLayout privacy, ProgressBar progress, LinearLayout proxy,
      SwitcherX proxySwitch, TextView ref, LinearLayout refresh, LinearLayout shop,
      LinearLayout support, LinearLayout telegram, LinearLayout telegramBot,
      LinearLayout topContainerNavigationMain, LinearLayout tunnel,
      TextView txtUserRemainDaysNavigationMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoS = autoS;
    this.autoSwitch = autoSwitch;
    this.changeLan = changeLan;
    this.changeTheme = changeTheme;
    this.icon = icon;
    this.ip = ip;
    this.kill = kill;
    this.killSwitch = killSwitch;
    this.logout = logout;
    this.phone = phone;
    this.privacy = privacy;
    this.progress = progress;
    this.proxy = proxy;
    this.proxySwitch = proxySwitch;
    this.ref = ref;
    this.refresh = refresh;
    this.shop = shop;
    this.support = support;
    this.telegram = telegram;
    this.telegramBot = telegramBot;
    this.topContainerNavigationMain = topContainerNavigationMain;
    this.tunnel = tunnel;
    this.txtUserRemainDaysNavigationMain = txtUserRemainDaysNavigationMain;
  }

  @NonNull
  public static NavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.navigation_main, attaching to root only when attachToRoot
    // is true.
    return ViewDataBinding.<NavigationMainBinding>inflateInternal(inflater, R.layout.navigation_main, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false leave the views unattached and without container layout
    // parameters.
    return ViewDataBinding.<NavigationMainBinding>inflateInternal(inflater, R.layout.navigation_main, null, false, component);
  }

  public static NavigationMainBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from R.layout.navigation_main; the library's binding is cast to
    // NavigationMainBinding.
    return (NavigationMainBinding)bind(component, view, R.layout.navigation_main);
  }
}
