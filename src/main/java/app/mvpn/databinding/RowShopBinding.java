/*
 * Exposes the views of the R.layout.row_shop layout as typed fields and holds the ShopModel shown
 * in that row. The static inflate overloads build a new view tree from the layout, while bind
 * wraps a tree already inflated from it. Both go through ViewDataBinding, which returns the
 * concrete subclass that fills these fields and implements setModel. Callers then set a model, and
 * the subclass copies its values into the views on its next binding pass.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;
import app.mvpn.model.ShopModel;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unchecked")
public abstract class RowShopBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  /**
   * Holds the last model passed to setModel; getModel returns null until one has been set.
   */
  @Bindable
  protected ShopModel mModel;

  protected RowShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, TextView textView11, TextView textView2, TextView textView3,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.title = title;
  }

  public abstract void setModel(@Nullable ShopModel model);

  @Nullable
  public ShopModel getModel() {
    return mModel;
  }

  /**
   * Passes DataBindingUtil's default component on to the deprecated overload. When attachToRoot is
   * true, the new tree is also added to root.
   */
  @NonNull
  public static RowShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowShopBinding>inflateInternal(inflater, R.layout.row_shop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static RowShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowShopBinding>inflateInternal(inflater, R.layout.row_shop, null, false, component);
  }

  /**
   * The view must have been inflated from row_shop, because the result is cast to this type.
   */
  public static RowShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowShopBinding)bind(component, view, R.layout.row_shop);
  }
}
