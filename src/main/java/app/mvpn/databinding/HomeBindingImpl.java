/*
 * Turns the state of a HomeFragment and a ServerModel into what the home screen shows. The setters
 * and the observed vis field set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, recomputes only the values whose source bits are set
 * and writes them to the views. The fragment's vis value picks one of three states, 0, 1 or 2,
 * each with its own label text, spinner and image visibility, image tint and text colours, while
 * the model supplies the flag icon and the name. Every read and write of mDirtyFlags happens
 * inside synchronized(this).
 */
package app.mvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;
import app.mvpn.adapter.AdapterBinding;
import app.mvpn.fragment.HomeFragment;
import app.mvpn.model.ServerModel;

public class HomeBindingImpl extends HomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no bound values go in slots 9 to 15. Slots 1 to 8 hold the views
    // this class writes to, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menu, 9);
    sViewsWithIds.put(R.id.shop, 10);
    sViewsWithIds.put(R.id.progress_connect_bar, 11);
    sViewsWithIds.put(R.id.connect, 12);
    sViewsWithIds.put(R.id.guideline3, 13);
    sViewsWithIds.put(R.id.servers, 14);
    sViewsWithIds.put(R.id.view, 15);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * The label in slot 3 has no id, so it is reachable only through this field. It shows the
   * connect, connecting or disconnect text.
   */
  @NonNull
  private final TextView mboundView3;

  public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the root, eight bound views and seven id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed field: the vis ObservableInt, which executeBindings registers as
    // local field 0.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (app.mvpn.views.ColorfulRingProgressView) bindings[11]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[15]
        );
    // These views were found through their binding tags, so the tags are cleared once the views
    // are mapped.
    this.ic.setTag(null);
    this.img.setTag(null);
    this.ip.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.progressSpin.setTag(null);
    this.textView.setTag(null);
    this.textView6.setTag(null);
    this.time.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the invalidate-all bit. It belongs to both masks, 0xa and 0xd, so the next pass
        // refreshes the model-driven views and the state-driven views together.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 1 and 3 are the same property ids the setters pass to notifyPropertyChanged. Any other
    // id returns false, so the caller learns that this layout has no such variable.
    if (1 == variableId) {
      setMdoel((ServerModel) variable);
    }
    else if (3 == variableId) {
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
        // 0x2 matches only mask 0xa, so a new model refreshes just the flag icon and the name.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable HomeFragment View) {
    this.mView = View;
    synchronized(this) {
        // 0x4 falls in mask 0xd, so a new fragment recomputes every state-driven value and
        // re-registers its vis field.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the vis ObservableInt. Any other id is not observed, so it reports no
    // change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewVis(((ObservableInt) object), fieldId);
    }
    return false;
  }
  private boolean onChangeViewVis(ObservableInt ViewVis, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change is handled. It sets 0x1, which mask 0xd picks up, and returning
      // true makes the library schedule a rebind.
      case app.mvpn.BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the bits and clears them in one locked step. A change that arrives
    // during this pass sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String mdoelFlag = null;
    java.lang.String mdoelName = null;
    boolean viewVisIsDisconnect = false;
    // Works from local copies, so a setter running at the same time cannot swap the objects
    // partway through the pass.
    app.mvpn.fragment.HomeFragment view = mView;
    boolean viewVisIsConnected = false;
    boolean viewVisIsConnect = false;
    app.mvpn.model.ServerModel mdoel = mMdoel;
    int mboundView3TextColor = 0;
    int progressSpinVisibility = 0;
    int imgTintStart = 0;
    int imgTintEnd = 0;
    int textView6TextColor = 0;
    int timeTextColor = 0;
    int textViewTextColor = 0;
    int ipTextColor = 0;
    int imgVisibility = 0;
    java.lang.String mboundView3Text = null;

    // 0xa is the model bit 0x2 plus the invalidate-all bit 0x8. With a null model, the flag and
    // name stay null and are passed on as null.
    if ((dirtyFlags & 0xaL) != 0) {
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
        // Listens to the current vis object and replaces any earlier registration. With a null
        // fragment it passes null, which stops listening.
        updateRegistration(0, viewVis);

        // read (view.vis) == (1)
        viewVisIsDisconnect = (((viewVis != null) ? viewVis.get() : 0) == (1));
        // read (view.vis) == (0)
        viewVisIsConnect = (((viewVis != null) ? viewVis.get() : 0) == (0));
        // read (view.vis) == (2)
        viewVisIsConnected = (((viewVis != null) ? viewVis.get() : 0) == (2));

        // A null fragment or null vis counts as 0. Value 0 sets only viewVisIsConnect, 1 only
        // viewVisIsDisconnect and 2 only viewVisIsConnected; any other number sets none of the
        // three.
        if((dirtyFlags & 0xdL) != 0) {
            if(viewVisIsDisconnect) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x4000000L) != 0) {
            if(viewVisIsDisconnect) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        // 0x4000000L marks that the label needs the connecting/disconnect text
        if((dirtyFlags & 0xdL) != 0) {
            // Vis 0 takes the first branch. Every other value, including 3 or -1, takes the else
            // branch.
            if(viewVisIsConnect) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
            }
        }
        if((dirtyFlags & 0xdL) != 0) {
            if(viewVisIsConnected) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
            }
        }

        // Worked example for vis 1: the label is gray and the spinner is visible. For vis 2, ip,
        // textView, time and textView6 use textColorGreen; in any other state they use
        // textColorLite.
        mboundView3TextColor = ((viewVisIsDisconnect) ? (getColorFromResource(mboundView3, R.color.gray)) : (getColorFromResource(mboundView3, R.color.textColor)));
        progressSpinVisibility = ((viewVisIsDisconnect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // The start and end tints swap with the state. In state 0 setTintAnimate gets gray then
        // purple; in any other state it gets purple then gray.
        imgTintStart = ((viewVisIsConnect) ? (getColorFromResource(img, R.color.gray)) : (getColorFromResource(img, R.color.purple)));
        imgTintEnd = ((viewVisIsConnect) ? (getColorFromResource(img, R.color.purple)) : (getColorFromResource(img, R.color.gray)));
        textView6TextColor = ((viewVisIsConnected) ? (getColorFromResource(textView6, R.color.textColorGreen)) : (getColorFromResource(textView6, R.color.textColorLite)));
        timeTextColor = ((viewVisIsConnected) ? (getColorFromResource(time, R.color.textColorGreen)) : (getColorFromResource(time, R.color.textColorLite)));
        textViewTextColor = ((viewVisIsConnected) ? (getColorFromResource(textView, R.color.textColorGreen)) : (getColorFromResource(textView, R.color.textColorLite)));
        ipTextColor = ((viewVisIsConnected) ? (getColorFromResource(ip, R.color.textColorGreen)) : (getColorFromResource(ip, R.color.textColorLite)));
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // the image is shown while idle or connected
        boolean imgShown = viewVisIsConnect || viewVisIsConnected;
        if(imgShown) {
                dirtyFlags |= 0x80000L;
        }
        else {
                dirtyFlags |= 0x40000L;
        }
        // Vis 0 or 2 gives VISIBLE. Vis 1, or a value outside the three states, gives GONE.
        imgVisibility = ((imgShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Runs only when the else branch above set 0x4000000, meaning vis is not 0. Then 1 gives
    // connecting and any other value gives disconnect.
    if ((dirtyFlags & 0x4000000L) != 0) {
        // read view.vis == 1 ? @string/connecting : @string/disconnect
        mboundView3Text = ((viewVisIsDisconnect) ? (mboundView3.getResources().getString(R.string.connecting)) : (mboundView3.getResources().getString(R.string.disconnect)));
    }
    // In state 0 the connect string replaces the text. Otherwise the value from the previous step
    // stands; for example, vis 2 ends with disconnect.
    if ((dirtyFlags & 0xdL) != 0) {
        // read view.vis == 0 ? @string/connect : (view.vis == 1 ? @string/connecting : @string/disconnect)
        mboundView3Text = ((viewVisIsConnect) ? (mboundView3.getResources().getString(R.string.connect)) : (mboundView3Text));
    }
    else {
        // When none of the state bits are set, this text is never written, because the view update
        // below checks the same mask.
        mboundView3Text = null;
    }
    // Only the model bits refresh the icon and the name, so a state change alone leaves the server
    // name's text as it was.
    if ((dirtyFlags & 0xaL) != 0) {
        AdapterBinding.loadFlagIcon(this.ic, mdoelFlag);
        AdapterBinding.setTextAnimate(this.textView, mdoelName);
    }
    // Views are written only after every value has been computed. mboundView3 gets its colour
    // before its text.
    if ((dirtyFlags & 0xdL) != 0) {
        this.img.setVisibility(imgVisibility);
        AdapterBinding.setTintAnimate(this.img, imgTintStart, imgTintEnd);
        this.ip.setTextColor(ipTextColor);
        this.mboundView3.setTextColor(mboundView3TextColor);
        AdapterBinding.setTextAnimate(this.mboundView3, mboundView3Text);
        this.progressSpin.setVisibility(progressSpinVisibility);
        this.textView.setTextColor(textViewTextColor);
        this.textView6.setTextColor(textView6TextColor);
        this.time.setTextColor(timeTextColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
