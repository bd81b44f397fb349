/*
 * Exposes the views of R.layout.shop_fragment as typed fields and holds a layout variable of type
 * ShopFragment. The inflate overloads create the tree and bind wraps an existing one. Each goes
 * through ViewDataBinding, which returns the subclass that implements setView. The view fields are
 * set once in the constructor and never change, while mView changes only through setView.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mvpn.R;
import app.mvpn.fragment.ShopFragment;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unchecked")
public abstract class ShopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView rec;

  @NonNull
  public final SwipeRefreshLayout ref;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Layout variable written by setView; getView returns it, and it is null until set.
   */
  @Bindable
  protected ShopFragment mView;

  protected ShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView back, ProgressBar progressBar2, RecyclerView rec,
      SwipeRefreshLayout ref, AppCompatButton retry, TextView textView4,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.progressBar2 = progressBar2;
    this.rec = rec;
    this.ref = ref;
    this.retry = retry;
    this.textView4 = textView4;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete subclass that inflate and bind return.
   */
  public abstract void setView(@Nullable ShopFragment view);

  /**
   * Despite its name, returns the bound fragment rather than a View, and may be null.
   */
  @Nullable
  public ShopFragment getView() {
    return mView;
  }

  /**
   * The overloads taking a component are deprecated; these forward DataBindingUtil's default
   * component to them.
   */
  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopFragmentBinding>inflateInternal(inflater, R.layout.shop_fragment, root, attachToRoot, component);
  }

  /**
   * The root is inflated with no parent and is not attached.
   */
  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopFragmentBinding>inflateInternal(inflater, R.layout.shop_fragment, null, false, component);
  }

  /**
   * Wraps a view inflated from shop_fragment; no new views are created.
   */
  public static ShopFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopFragmentBinding)bind(component, view, R.layout.shop_fragment);
  }
}
