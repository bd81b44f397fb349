/*
 * Holds typed references to the views of one row in the apps list: an icon, a title, a description
 * text and a Switch. inflate creates the row layout and passes its root to bind. bind looks up
 * desc, itemcheck, itemicon and title in that order and throws on the first one that is absent.
 * The root view serves as both the holder's root and its linearLayout field.
 */
package app.mvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.mvpn.R;

public final class LayoutAppsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Switch itemcheck;

  @NonNull
  public final ImageView itemicon;

  /**
   * Refers to the same ConstraintLayout object as rootView, since bind assigns both from the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView title;

  private LayoutAppsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull Switch itemcheck, @NonNull ImageView itemicon, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.itemcheck = itemcheck;
    this.itemicon = itemicon;
    this.linearLayout = linearLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; adding to it happens below and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.itemcheck;
      Switch itemcheck = ViewBindings.findChildViewById(rootView, id);
      if (itemcheck == null) {
        break missingId;
      }

      id = R.id.itemicon;
      ImageView itemicon = ViewBindings.findChildViewById(rootView, id);
      if (itemicon == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself. The cast throws
      // ClassCastException if bind gets a root of another class, and that happens before title is
      // checked.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four child lookups succeeded.
      return new LayoutAppsItemBinding((ConstraintLayout) rootView, desc, itemcheck, itemicon,
          linearLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
