/*
 * Exposes the views of R.layout.row_sub as typed fields and holds the SubModel shown in the row.
 * inflate builds a new tree from that layout and bind wraps an existing one, both via
 * ViewDataBinding. That call yields the subclass that implements setModel and pushes model values
 * into card, imageView4 and textView12. servers is exposed for direct use and receives no model
 * value.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;
import app.mvpn.model.SubModel;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unchecked")
public abstract class RowSubBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final MaterialCardView servers;

  @NonNull
  public final TextView textView12;

  /**
   * Last model given to setModel; getModel returns null until then.
   */
  @Bindable
  protected SubModel mModel;

  protected RowSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, ImageView imageView4, MaterialCardView servers,
      TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imageView4 = imageView4;
    this.servers = servers;
    this.textView12 = textView12;
  }

  public abstract void setModel(@Nullable SubModel model);

  @Nullable
  public SubModel getModel() {
    return mModel;
  }

  /**
   * Overloads without a component argument use DataBindingUtil's default one and forward to the
   * deprecated variants.
   */
  @NonNull
  public static RowSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSubBinding>inflateInternal(inflater, R.layout.row_sub, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root in a
   * container.
   */
  @NonNull
  public static RowSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowSubBinding>inflateInternal(inflater, R.layout.row_sub, null, false, component);
  }

  /**
   * The view must have been inflated from row_sub, because the result is cast to this type.
   */
  public static RowSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSubBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowSubBinding)bind(component, view, R.layout.row_sub);
  }
}
