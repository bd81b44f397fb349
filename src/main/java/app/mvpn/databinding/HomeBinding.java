/*
 * Declares the typed view references of the home layout plus two bindable variables, a
 * HomeFragment and a ServerModel, whose values drive text, colours and visibility in
 * HomeBindingImpl. Callers get an instance through inflate or bind, then hand in the fragment with
 * setView and the server with setMdoel. Both setters are abstract so the subclass can mark its
 * dirty bits and schedule a rebind. The getters only read back the last stored value, and the view
 * fields are fixed once the constructor has run.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;
import app.mvpn.fragment.HomeFragment;
import app.mvpn.model.ServerModel;
import app.mvpn.views.ColorfulRingProgressView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout connect;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView ip;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ColorfulRingProgressView progressConnectBar;

  @NonNull
  public final SpinKitView progressSpin;

  @NonNull
  public final MaterialCardView servers;

  @NonNull
  public final ImageView shop;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView time;

  @NonNull
  public final View view;

  /**
   * Last fragment passed to setView. The subclass reads its vis field to choose which connection
   * state the screen shows.
   */
  @Bindable
  protected HomeFragment mView;

  /**
   * Last model passed to setMdoel. Its flag and name feed the icon and title views.
   */
  @Bindable
  protected ServerModel mMdoel;

  /**
   * The subclass passes the views in this parameter order, each taken from its own slot of the
   * mapped array.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout connect, Guideline guideline3, ImageView ic, ImageView img, TextView ip,
      ImageView menu, ColorfulRingProgressView progressConnectBar, SpinKitView progressSpin,
      MaterialCardView servers, ImageView shop, TextView textView, TextView textView6, TextView time,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
    this.guideline3 = guideline3;
    this.ic = ic;
    this.img = img;
    this.ip = ip;
    this.menu = menu;
    this.progressConnectBar = progressConnectBar;
    this.progressSpin = progressSpin;
    this.servers = servers;
    this.shop = shop;
    this.textView = textView;
    this.textView6 = textView6;
    this.time = time;
    this.view = view;
  }

  /**
   * HomeBindingImpl stores the value in mView and then requests a rebind. Storing only the field
   * would leave the views showing the old state.
   */
  public abstract void setView(@Nullable HomeFragment view);

  @Nullable
  public HomeFragment getView() {
    return mView;
  }

  /**
   * Same pattern as setView, for the model that supplies the flag icon and name.
   */
  public abstract void setMdoel(@Nullable ServerModel mdoel);

  @Nullable
  public ServerModel getMdoel() {
    return mMdoel;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with R.layout.home; the object returned is the binding the
    // library creates for that layout.
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home, null, false, component);
  }

  public static HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home layout; the library resolves the binding by that layout
    // id before the cast.
    return (HomeBinding)bind(component, view, R.layout.home);
  }
}
