/*
 * Holds typed references to the views of the apps-list screen so callers skip repeated id lookups.
 * A caller either inflates the layout through one of the two inflate methods, both of which end in
 * bind, or hands an already inflated root to bind directly. bind looks up each required child by
 * id and throws on the first absent one. When all are found, it builds the holder, and getRoot
 * then returns the LinearLayout at the top of the tree.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.mvpn.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Every field is final and set once by the private constructor, so one instance always refers to
 * one inflated view tree; another copy of the screen needs a fresh inflate.
 */
public final class LayoutAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnBypass;

  @NonNull
  public final AppCompatRadioButton btnOff;

  @NonNull
  public final AppCompatRadioButton btnOn;

  @NonNull
  public final RadioGroup bypassGroup;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SearchView search;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvMode;

  /**
   * Private so that instances arise only from bind, after every view has been found.
   */
  private LayoutAppsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton btnBypass, @NonNull AppCompatRadioButton btnOff,
      @NonNull AppCompatRadioButton btnOn, @NonNull RadioGroup bypassGroup,
      @NonNull RecyclerView list, @NonNull ProgressBar loading, @NonNull SearchView search,
      @NonNull CoordinatorLayout snackbar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.btnBypass = btnBypass;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.bypassGroup = bypassGroup;
    this.list = list;
    this.loading = loading;
    this.search = search;
    this.snackbar = snackbar;
    this.toolbar = toolbar;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root gets no layout parameters from a
    // container and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root takes its layout parameters, but always with attach
    // false. With attach true, LayoutInflater would return the parent instead of the new root, and
    // bind would then search the wrong view. Attaching is instead done by hand on the next step.
    View root = inflater.inflate(R.layout.layout_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, and id
    // always holds the last id tried. For example, if btn_bypass and btn_off are found but btn_on
    // is not, id is R.id.btn_on at the break, so the message names btn_on.
    missingId: {
      id = R.id.btn_bypass;
      AppCompatRadioButton btnBypass = ViewBindings.findChildViewById(rootView, id);
      if (btnBypass == null) {
        break missingId;
      }

      id = R.id.btn_off;
      AppCompatRadioButton btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      AppCompatRadioButton btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.bypassGroup;
      RadioGroup bypassGroup = ViewBindings.findChildViewById(rootView, id);
      if (bypassGroup == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutAppsBinding((LinearLayout) rootView, btnBypass, btnOff, btnOn, bypassGroup,
          list, loading, search, snackbar, toolbar, tvMode);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
