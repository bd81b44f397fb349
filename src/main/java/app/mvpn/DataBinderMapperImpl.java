/*
 * Builds the binding object for one of three layouts, checking first that the inflated root's tag
 * matches that layout.
 */
package app.mvpn;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mvpn.databinding.LanguageItemBindingImpl;
import app.mvpn.databinding.NavigationMainBindingImpl;
import app.mvpn.databinding.NewHomeBindingImpl;

/**
 * Picks the binding class of a layout id; the layout's root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An untagged view cannot be matched, so it fails at once instead of returning null.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A known layout with a wrong tag throws and names the tag it received.
    switch (layoutId) {
      case R.layout.language_item:
        if ("layout/language_item_0".equals(tag)) {
          return new LanguageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for language_item is invalid. Received: " + tag);
      case R.layout.navigation_main:
        if ("layout/navigation_main_0".equals(tag)) {
          return new NavigationMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_main is invalid. Received: " + tag);
      case R.layout.new_home:
        if ("layout/new_home_0".equals(tag)) {
          return new NewHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_home is invalid. Received: " + tag);
    }
    // Any layout id besides these three yields null.
    return null;
  }
}
