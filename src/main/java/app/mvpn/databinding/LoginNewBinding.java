/*
 * Declares the data-binding holder for the login_new layout: phone and password inputs, a register
 * button, message and progress views, a guideline and two LinearLayoutCompat containers. It is
 * abstract; the static inflate and bind methods delegate to ViewDataBinding, which builds the
 * concrete subclass for R.layout.login_new. Each public overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and calls the deprecated overload that takes one.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

public abstract class LoginNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRegister;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and draws nothing itself, so
   * there is little to set on it beyond its position.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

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

  /**
   * _localFieldCount sizes the observable-field tracking that ViewDataBinding keeps for the
   * subclass; the nine views are stored in the order the fields are declared.
   */
  protected LoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnRegister, Guideline guideline4, LinearLayoutCompat linearLayoutCompat,
      LinearLayoutCompat linearLayoutCompat2, TextView massage, AppCompatEditText pass,
      AppCompatEditText phone, ProgressBar progress, TextView rest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.guideline4 = guideline4;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.massage = massage;
    this.pass = pass;
    this.phone = phone;
    this.progress = progress;
    this.rest = rest;
  }

  @NonNull
  public static LoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the call matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root as they are inflated.
    return ViewDataBinding.<LoginNewBinding>inflateInternal(inflater, R.layout.login_new, root, attachToRoot, component);
  }

  @NonNull
  public static LoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attach false, so the views stay unattached and carry no container
    // layout parameters.
    return ViewDataBinding.<LoginNewBinding>inflateInternal(inflater, R.layout.login_new, null, false, component);
  }

  public static LoginNewBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The general ViewDataBinding returned by bind(component, view, layoutId) is cast to
    // LoginNewBinding, which holds when the view came from R.layout.login_new.
    return (LoginNewBinding)bind(component, view, R.layout.login_new);
  }
}
