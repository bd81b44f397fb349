/*
 * Declares the data-binding holder for the login layout, with fields for its phone, password and
 * code inputs, two buttons, several texts and a progress bar. The class is abstract: inflate and
 * bind hand the work to ViewDataBinding, which inflates or wraps R.layout.login and returns a
 * concrete subclass that calls this constructor. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), so callers pass a component only when they need a
 * specific one.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final TextView change;

  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final TextView massage;

  @NonNull
  public final AppCompatEditText pass;

  @NonNull
  public final AppCompatEditText phone;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rest;

  @NonNull
  public final TextView rules;

  @NonNull
  public final AppCompatButton sendOtp;

  /**
   * Only subclasses call this. It forwards the component, the root and the count of observed
   * fields to ViewDataBinding, then stores each view it was given without checking it.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnRegister, TextView change, AppCompatEditText code, TextView massage,
      AppCompatEditText pass, AppCompatEditText phone, ProgressBar progress, TextView rest,
      TextView rules, AppCompatButton sendOtp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.change = change;
    this.code = code;
    this.massage = massage;
    this.pass = pass;
    this.phone = phone;
    this.progress = progress;
    this.rest = rest;
    this.rules = rules;
    this.sendOtp = sendOtp;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new views are added to root during inflation; root may be null
    // only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.login under the given parent and returns the binding tied
    // to the new views.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attach false leave the views unattached and without container layout
    // parameters.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from R.layout.login; the layout id tells the data-binding
    // library which binding to build, and the result is cast back to LoginBinding.
    return (LoginBinding)bind(component, view, R.layout.login);
  }
}
