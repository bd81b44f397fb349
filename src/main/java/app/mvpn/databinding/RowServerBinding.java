/*
 * Holds typed handles to a server row's card and flag image, plus one bindable ServerModel, for
 * the row_server layout. RowServerBindingImpl supplies setModel: it stores the model and schedules
 * a pass that sets the card colors, flag and name from it. The static overloads inflate or bind
 * through ViewDataBinding with the row_server id, and they use the default component when none is
 * passed.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;
import app.mvpn.model.ServerModel;

import com.google.android.material.card.MaterialCardView;

public abstract class RowServerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView imageView4;

  /**
   * Read once per pass by RowServerBindingImpl.executeBindings; null until setModel assigns it.
   */
  @Bindable
  protected ServerModel mModel;

  /**
   * RowServerBindingImpl passes slot 0 as card and slot 1 as imageView4.
   */
  protected RowServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, ImageView imageView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imageView4 = imageView4;
  }

  public abstract void setModel(@Nullable ServerModel model);

  @Nullable
  public ServerModel getModel() {
    return mModel;
  }

  @NonNull
  public static RowServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; attachToParent true adds the root to parent, which
    // must then be non-null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowServerBinding>inflateInternal(inflater, R.layout.row_server, parent, attachToParent, component);
  }

  @NonNull
  public static RowServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root.
    return ViewDataBinding.<RowServerBinding>inflateInternal(inflater, R.layout.row_server, null, false, component);
  }

  @NonNull
  public static RowServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding created for the view, and the result is cast to this type.
    return (RowServerBinding)bind(component, view, R.layout.row_server);
  }
}
