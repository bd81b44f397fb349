/*
 * Declares the data-binding holder for the menu fragment's layout. It exposes the menu rows as
 * LinearLayoutCompat containers, a SwitchCompat, text fields for phone, expiry and refresh, an
 * image, a ConstraintLayout and a progress bar. The class is abstract and does nothing beyond
 * storing the views: inflate and bind pass R.layout.menu_fragment to ViewDataBinding, which
 * creates the concrete binding that calls the constructor.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

public abstract class MenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayoutCompat exit;

  @NonNull
  public final TextView expire;

  @NonNull
  public final ImageView imageView5;

  /**
   * killSwitch is the LinearLayoutCompat row and killSwitch2 is the SwitchCompat. A checked state
   * is therefore read from or set on killSwitch2, not on this field.
   */
  @NonNull
  public final LinearLayoutCompat killSwitch;

  @NonNull
  public final SwitchCompat killSwitch2;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayoutCompat privacy;

  @NonNull
  public final ProgressBar progress;

  /**
   * refresh is a TextView here, so its label can be set directly through the binding.
   */
  @NonNull
  public final TextView refresh;

  @NonNull
  public final LinearLayoutCompat rules;

  @NonNull
  public final LinearLayoutCompat shop;

  @NonNull
  public final LinearLayoutCompat support;

  @NonNull
  public final LinearLayoutCompat telegram;

  @NonNull
  public final LinearLayoutCompat telegramBot;

  /**
   * The fifteen view arguments arrive in the same order as the fields are declared, and each is
   * stored unchanged; the first three arguments go to ViewDataBinding.
   */
  protected MenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, LinearLayoutCompat exit, TextView expire,
      ImageView imageView5, LinearLayoutCompat killSwitch, SwitchCompat killSwitch2, TextView phone,
      LinearLayoutCompat privacy, ProgressBar progress, TextView refresh,
      LinearLayoutCompat rules, LinearLayoutCompat shop, LinearLayoutCompat support,
      LinearLayoutCompat telegram, LinearLayoutCompat telegramBot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.exit = exit;
    this.expire = expire;
    this.imageView5 = imageView5;
    this.killSwitch = killSwitch;
    this.killSwitch2 = killSwitch2;
    this.phone = phone;
    this.privacy = privacy;
    this.progress = progress;
    this.refresh = refresh;
    this.rules = rules;
    this.shop = shop;
    this.support = support;
    this.telegram = telegram;
    this.telegramBot = telegramBot;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A fragment usually passes its container with attachToRoot false and returns getRoot(),
    // leaving the adding to the fragment machinery.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and creation of the concrete binding to ViewDataBinding for
    // R.layout.menu_fragment.
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, R.layout.menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false mean the views are neither attached nor given container
    // layout parameters.
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, R.layout.menu_fragment, null, false, component);
  }

  public static MenuFragmentBinding bind(@NonNull View view) {
    // Uses the default component when wrapping a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from R.layout.menu_fragment; the library's result is cast to
    // this class.
    return (MenuFragmentBinding)bind(component, view, R.layout.menu_fragment);
  }
}
