/*
 * Copies a ShopModel into the row_shop views. setModel stores the model, sets dirty bit 0x1 and
 * schedules a rebind. invalidateAll sets bit 0x2 for a full refresh, and the constructor calls it
 * so the first pass runs even with no model. executeBindings takes and clears the flags under the
 * lock, reads each model getter once and derives colors and visibilities from disPrice and price.
 * It then writes every view whenever either bit was set. mDirtyFlags and mModel are the state
 * shared between the setters and the binding pass.
 */
package app.mvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

public class RowShopBindingImpl extends RowShopBinding  {

    /**
     * There are no included layouts and no views located only by id, so mapBindings finds every
     * view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * This view and mboundView5 are kept private because the base type declares no field for them;
     * they show the percent text and the disPriceText.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public RowShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, indices 0 to 6, with one slot for each bound view in
        // the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is fixed by the layout: 0 is the card, 1 the title, 2 to 4 are
        // textView11, textView2 and textView3, and 5 and 6 are the private views. A slot holding
        // another view type makes its cast throw.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each view.
        this.card.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textView11.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.title.setTag(null);
        // Records this binding on the root view, then forces an initial full bind through
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 is replaced; 0x2 alone still passes the 0x3
        // test in executeBindings, so nothing is skipped.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a binding pass is still owed. This includes the all-ones starting
        // value.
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
        // Matches the same id that setModel passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing. A non-ShopModel argument throws on the cast.
        if (2 == variableId) {
            setModel((app.mvpn.model.ShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable app.mvpn.model.ShopModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules the pass that ends in executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to consume here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under one lock means a setModel arriving mid-pass sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPrice = null;
        java.lang.String modelDisPriceText = null;
        boolean modelDisPrice = false;
        java.lang.String modelPercent = null;
        java.lang.String modelTitle = null;
        java.lang.String modelUserCount = null;
        int modelCode_color = 0;
        app.mvpn.model.ShopModel model = mModel;
        boolean modelIsSpecial = false;
        int modelDisPriceMboundView5VISIBLEVIEWGONE = 0;
        int modelDisPriceGreenAndroidColorGreenAndroidColorTextColor = 0;
        boolean modelPriceIsEmpty = false;
        int modelDisPriceGreenAndroidColorGreenAndroidColorTextColorLite = 0;
        int modelPriceIsEmptyVisibleViewGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every value keeps its default. Both discount views end up
                // GONE, textView2 stays VISIBLE, the plain text colors apply and the stroke color
                // is 0.
                if (model != null) {
                    // read model.disPriceText
                    modelDisPriceText = model.getDisPriceText();
                    // read model.percent
                    modelPercent = model.getPercent();
                    // read model.userCount
                    modelUserCount = model.getUserCount();
                    // read model.isSpecial
                    modelIsSpecial = model.isSpecial();
                    // read model.isDisPrice
                    modelDisPrice = model.isDisPrice();
                    // read model.price
                    modelPrice = model.getPrice();
                    // read model.code_color
                    modelCode_color = model.getCode_color();
                    // read model.title
                    modelTitle = model.getTitle();
                }
                // The color derivation that follows works like this. When disPrice is true,
                // textView3 and textView2 both turn green. Otherwise textView3 uses textColor and
                // textView2 uses textColorLite. Each color is resolved through the context of the
                // view it is applied to.
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelDisPrice) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;

                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;

                            dirtyFlags |= 0x100L;
                    }
                }


                // read model.disPrice ? View.VISIBLE : View.GONE
                modelDisPriceMboundView5VISIBLEVIEWGONE = ((modelDisPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.disPrice ? @color/green : @color/textColor
                modelDisPriceGreenAndroidColorGreenAndroidColorTextColor = ((modelDisPrice) ? (getColorFromResource(textView3, R.color.green)) : (getColorFromResource(textView3, R.color.textColor)));
                // read model.disPrice ? @color/green : @color/textColorLite
                modelDisPriceGreenAndroidColorGreenAndroidColorTextColorLite = ((modelDisPrice) ? (getColorFromResource(textView2, R.color.green)) : (getColorFromResource(textView2, R.color.textColorLite)));
                // read model.price.isEmpty(), a missing price counts as not empty
                modelPriceIsEmpty = modelPrice != null && modelPrice.isEmpty();
            // Example: price "" makes textView2 GONE. Price "9.99" or null leaves it VISIBLE, and
            // textView3 receives that same value as text.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelPriceIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read model.price.isEmpty() ? View.GONE : View.VISIBLE
                modelPriceIsEmptyVisibleViewGone = ((modelPriceIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is rewritten on each pass because one dirty mask covers them all.
            // mboundView5 and mboundView6 share one visibility value, so the disPriceText and
            // percent views appear and disappear together.
            this.card.setStrokeColor(modelCode_color);
            app.mvpn.adapter.AdapterBinding.setStrokeWidth(this.card, modelIsSpecial);
            this.mboundView5.setVisibility(modelDisPriceMboundView5VISIBLEVIEWGONE);
            app.mvpn.adapter.AdapterBinding.setTextStrike(this.mboundView5, modelDisPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelPercent);
            this.mboundView6.setVisibility(modelDisPriceMboundView5VISIBLEVIEWGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, modelUserCount);
            this.textView2.setTextColor(modelDisPriceGreenAndroidColorGreenAndroidColorTextColorLite);
            this.textView2.setVisibility(modelPriceIsEmptyVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, modelPrice);
            this.textView3.setTextColor(modelDisPriceGreenAndroidColorGreenAndroidColorTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
