/*
 * Declares typed handles to a shop row's card, a container and three text views, plus one bindable
 * ShopModel, for the row_new_shop layout. RowNewShopBindingImpl supplies setModel: it stores the
 * model and schedules a pass that refills every bound view from it. The static inflate and bind
 * overloads route through ViewDataBinding with the row_new_shop id, and they use the default
 * component when none is passed.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;
import app.mvpn.model.ShopModel;

import com.google.android.material.card.MaterialCardView;

public abstract class RowNewShopBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Read once per binding pass by RowNewShopBindingImpl.executeBindings; a null model leaves every
   * bound view at default values.
   */
  @Bindable
  protected ShopModel mModel;

  /**
   * RowNewShopBindingImpl passes these from its slot array as slots 0, 9, 7, 5 and 6, in that
   * order.
   */
  protected RowNewShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, LinearLayoutCompat linearLayoutCompat3, TextView textView16,
      TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public abstract void setModel(@Nullable ShopModel model);

  @Nullable
  public ShopModel getModel() {
    return mModel;
  }

  @NonNull
  public static RowNewShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; the root is attached to parent only when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowNewShopBinding>inflateInternal(inflater, R.layout.row_new_shop, parent, attachToParent, component);
  }

  @NonNull
  public static RowNewShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root stays detached until the caller adds it.
    return ViewDataBinding.<RowNewShopBinding>inflateInternal(inflater, R.layout.row_new_shop, null, false, component);
  }

  @NonNull
  public static RowNewShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding created for the view; the result is cast to this type.
    return (RowNewShopBinding)bind(component, view, R.layout.row_new_shop);
  }
}
