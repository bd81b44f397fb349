/*
 * Declares typed handles to the home screen's views and two bindable variables, a HomeFragment and
 * a ServerModel, for the new_home data-binding layout. Every inflate and bind overload funnels
 * into ViewDataBinding with R.layout.new_home, and the overloads without a component argument fill
 * in DataBindingUtil's default component. The setters are abstract, so how a new value reaches the
 * views depends on the subclass. The getters only read the protected fields.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.mvpn.R;
import app.mvpn.fragment.HomeFragment;
import app.mvpn.model.ServerModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public abstract class NewHomeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ani;

  @NonNull
  public final LottieAnimationView ani2;

  @NonNull
  public final MaterialCardView changeServer;

  @NonNull
  public final LinearLayoutCompat connect;

  @NonNull
  public final LinearLayoutCompat connectBtn;

  @NonNull
  public final TextView download;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout lay;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat6;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final MaterialCardView menu;

  /**
   * Typed as another binding rather than a View; its own views are reached through that binding's
   * fields.
   */
  @NonNull
  public final NavigationMainBinding navi;

  @NonNull
  public final NavigationView naviView;

  @NonNull
  public final MaterialCardView shop;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView upload;

  /**
   * Returned unchanged by getView; null until something assigns it.
   */
  @Bindable
  protected HomeFragment mView;

  /**
   * Returned unchanged by getMdoel; null until something assigns it.
   */
  @Bindable
  protected ServerModel mMdoel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. Each remaining
   * argument is stored in the field of the same name, so callers must pass the views in exactly
   * this parameter order.
   */
  protected NewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView ani, LottieAnimationView ani2, MaterialCardView changeServer,
      LinearLayoutCompat connect, LinearLayoutCompat connectBtn, TextView download,
      DrawerLayout drawer, ImageView imageView, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ConstraintLayout lay, LinearLayoutCompat linearLayoutCompat6,
      MaterialCardView materialCardView, MaterialCardView materialCardView2,
      MaterialCardView menu, NavigationMainBinding navi, NavigationView naviView,
      MaterialCardView shop, TextView status, TextView textView10, TextView textView13,
      TextView textView5, TextView textView7, TextView textView8, TextView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ani = ani;
    this.ani2 = ani2;
    this.changeServer = changeServer;
    this.connect = connect;
    this.connectBtn = connectBtn;
    this.download = download;
    this.drawer = drawer;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.lay = lay;
    this.linearLayoutCompat6 = linearLayoutCompat6;
    this.materialCardView = materialCardView;
    this.materialCardView2 = materialCardView2;
    this.menu = menu;
    this.navi = navi;
    this.naviView = naviView;
    this.shop = shop;
    this.status = status;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.upload = upload;
  }

  /**
   * Abstract: how a new fragment value marks views for rebinding is left to the subclass.
   */
  public abstract void setView(@Nullable HomeFragment view);

  @Nullable
  public HomeFragment getView() {
    return mView;
  }

  public abstract void setMdoel(@Nullable ServerModel mdoel);

  @Nullable
  public ServerModel getMdoel() {
    return mMdoel;
  }

  /**
   * Delegates to the four-argument form with the default component, so a component set through
   * DataBindingUtil applies here too.
   */
  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates new_home into parent, attaches it only when attachToParent is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<NewHomeBinding>inflateInternal(inflater, R.layout.new_home, parent, attachToParent, component);
  }

  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is left detached; the caller must add it to a view tree itself.
    return ViewDataBinding.<NewHomeBinding>inflateInternal(inflater, R.layout.new_home, null, false, component);
  }

  @NonNull
  public static NewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the result is
    // cast to this type.
    return (NewHomeBinding)bind(component, view, R.layout.new_home);
  }
}
