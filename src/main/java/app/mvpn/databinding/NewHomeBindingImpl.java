/*
 * Binds the home screen layout to two variables: a ServerModel for the server name and flag, and a
 * HomeFragment whose ObservableInt vis drives the status text and colours. The setters and the vis
 * observer only set dirty bits under a lock and ask for a rebind; executeBindings later takes and
 * clears those bits in one step and refreshes just the view groups they cover. The included
 * navigation_main binding is invalidated, checked for pending work and rebound alongside this one.
 */
package app.mvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;
import app.mvpn.adapter.AdapterBinding;
import app.mvpn.fragment.HomeFragment;
import app.mvpn.model.ServerModel;

/**
 * Dirty bits: 0x1 means view.vis changed, 0x2 means mdoel was set, 0x4 means view was set and 0x8
 * means everything. Mask 0xa (mdoel or all) refreshes the server name and flag, mask 0xd (vis,
 * view or all) the status text and colours: vis 0 connect, 1 connecting, 3 connected.
 */
public class NewHomeBindingImpl extends NewHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array mapBindings returns; the constructor's casts read
   * bindings[n] by these same numbers, so a slot changed here must change there too.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The drawer's NavigationView (tag binding_1) holds the included navigation_main in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(1, new String[] {"navigation_main"}, new int[] {2}, new int[] {R.layout.navigation_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay, 3);
    sViewsWithIds.put(R.id.menu, 4);
    sViewsWithIds.put(R.id.shop, 5);
    sViewsWithIds.put(R.id.change_server, 6);
    sViewsWithIds.put(R.id.imageView, 7);
    sViewsWithIds.put(R.id.textView5, 8);
    sViewsWithIds.put(R.id.imageView2, 9);
    sViewsWithIds.put(R.id.ani, 10);
    sViewsWithIds.put(R.id.ani2, 11);
    sViewsWithIds.put(R.id.connect_btn, 12);
    sViewsWithIds.put(R.id.connect, 13);
    sViewsWithIds.put(R.id.status, 14);
    sViewsWithIds.put(R.id.textView7, 15);
    sViewsWithIds.put(R.id.materialCardView, 16);
    sViewsWithIds.put(R.id.linearLayoutCompat6, 17);
    sViewsWithIds.put(R.id.imageView3, 18);
    sViewsWithIds.put(R.id.download, 19);
    sViewsWithIds.put(R.id.textView8, 20);
    sViewsWithIds.put(R.id.imageView4, 21);
    sViewsWithIds.put(R.id.upload, 22);
    sViewsWithIds.put(R.id.textView10, 23);
    sViewsWithIds.put(R.id.materialCardView2, 24);
    sViewsWithIds.put(R.id.textView13, 25);
  }

  public NewHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 slots: drawer root 0, navigation view 1, included layout 2 and 23 id views at 3 to 25.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private NewHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves slot 0 for watching view.vis. The root is the drawer (slot 0).
    super(bindingComponent, root, 1
        , (com.airbnb.lottie.LottieAnimationView) bindings[10]
        , (com.airbnb.lottie.LottieAnimationView) bindings[11]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
        , (android.widget.TextView) bindings[19]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
        , (com.google.android.material.card.MaterialCardView) bindings[16]
        , (com.google.android.material.card.MaterialCardView) bindings[24]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (app.mvpn.databinding.NavigationMainBinding) bindings[2]
        , (com.google.android.material.navigation.NavigationView) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[22]
        );
    // The drawer and navigation view were found through their binding tags; the tags are cleared
    // once mapped.
    this.drawer.setTag(null);
    this.naviView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass fills every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops other pending bits, which loses nothing since 0x8 falls within
        // both masks.
        mDirtyFlags = 0x8L;
    }
    navi.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending while this binding has dirty bits or the included layout has work of its own.
    return navi.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only mdoel and view are accepted; other ids such as model return false without effect.
    boolean variableSet = true;
    if (app.mvpn.BR.mdoel == variableId) {
      setMdoel((ServerModel) variable);
    }
    else if (app.mvpn.BR.view == variableId) {
      setView((HomeFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMdoel(@Nullable ServerModel Mdoel) {
    this.mMdoel = Mdoel;
    synchronized(this) {
        // Bits are ORed under the lock executeBindings uses to read and clear them, so a change
        // made during a pass is kept for the next one.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(app.mvpn.BR.mdoel);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable HomeFragment View) {
    this.mView = View;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(app.mvpn.BR.view);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0, view.vis, is the only observed field.
    switch (localFieldId) {
        case 0 :
            return onChangeViewVis(((ObservableInt) object), fieldId);
    }
    return false;
  }
  private boolean onChangeViewVis(ObservableInt ViewVis, int fieldId) {
    // ObservableInt.set notifies with _all, so any other field id is ignored; returning true asks
    // for a rebind.
    if (fieldId == app.mvpn.BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking a copy lets the views be updated outside the lock.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String mdoelFlag = null;
    java.lang.String mdoelName = null;
    app.mvpn.fragment.HomeFragment view = mView;
    app.mvpn.model.ServerModel mdoel = mMdoel;
    java.lang.String statusText = null;
    int statusTextColor = 0;
    int textView7TextColor = 0;

    if ((dirtyFlags & 0xaL) != 0) {
        // With no model, name and flag stay null: the text is cleared and loadFlagIcon shows the
        // launcher icon.
        if (mdoel != null) {
            // read mdoel.flag
            mdoelFlag = mdoel.getFlag();
            // read mdoel.name
            mdoelName = mdoel.getName();
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // read view.vis
        androidx.databinding.ObservableInt viewVis = null;
        if (view != null) {
            viewVis = view.vis;
        }
        // Points slot 0 at the current fragment's vis, or at nothing, so a replaced fragment's
        // counter no longer triggers rebinds.
        updateRegistration(0, viewVis);
        // No fragment counts as vis 0. Example: vis 2 gives the connect text in textColor with
        // textView7 in textColorLite, the same as 0.
        int vis = (viewVis != null) ? viewVis.get() : 0;

        // read view.vis == 3 ? @string/connected : (view.vis == 1 ? @string/connecting : @string/connect)
        statusText = status.getResources().getString((vis == 3) ? R.string.connected : (vis == 1) ? R.string.connecting : R.string.connect);
        // vis 1 colours the status gray; textView7 below turns green only at 3.
        statusTextColor = (vis == 3) ? getColorFromResource(status, R.color.textColorGreen)
                : (vis == 1) ? getColorFromResource(status, R.color.gray) : getColorFromResource(status, R.color.textColor);
        textView7TextColor = (vis == 3) ? getColorFromResource(textView7, R.color.textColorGreen) : getColorFromResource(textView7, R.color.textColorLite);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        AdapterBinding.loadFlagIcon(this.imageView, mdoelFlag);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, mdoelName);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusText);
        this.status.setTextColor(statusTextColor);
        this.textView7.setTextColor(textView7TextColor);
    }
    // The include is rebound on every pass, even when no bit of this binding was set.
    executeBindingsOn(navi);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
