/*
 * Gives typed access to the RecyclerView rec in R.layout.servers_fragment. The layout declares no
 * variables, so there is no model to set. inflate creates the tree and bind wraps one already
 * inflated from that layout; both resolve through ViewDataBinding into the concrete subclass.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mvpn.R;

@SuppressWarnings("unchecked")
public abstract class ServersFragmentBinding extends ViewDataBinding {
  /**
   * The list view, which the subclass fills from binding slot 1.
   */
  @NonNull
  public final RecyclerView rec;

  protected ServersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rec = rec;
  }

  /**
   * Forwards with DataBindingUtil's default component. When attachToRoot is true, the tree is also
   * added to root.
   */
  @NonNull
  public static ServersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServersFragmentBinding>inflateInternal(inflater, R.layout.servers_fragment, root, attachToRoot, component);
  }

  /**
   * Creates a detached tree, so the caller adds getRoot() to its container.
   */
  @NonNull
  public static ServersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServersFragmentBinding>inflateInternal(inflater, R.layout.servers_fragment, null, false, component);
  }

  /**
   * Wraps an existing servers_fragment tree without inflating it again.
   */
  public static ServersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServersFragmentBinding)bind(component, view, R.layout.servers_fragment);
  }
}
