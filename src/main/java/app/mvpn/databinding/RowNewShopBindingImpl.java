/*
 * Fills a shop row's views from a ShopModel: title, percent, prices, total, stroke, colors and
 * visibility. setModel and invalidateAll set a bit in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits, reads the model once and pushes every
 * derived value into the views. The constructor maps the inflated views into a slot array, keeps
 * the five views without public fields in private fields, and ends with invalidateAll so the first
 * pass binds everything.
 */
package app.mvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

public class RowNewShopBindingImpl extends RowNewShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested binding is created.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // linearLayoutCompat3 is located by its id and placed in slot 9; it gets no values during
        // binding.
        sViewsWithIds.put(R.id.linearLayoutCompat3, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shown only when the model's message flag is false, the reverse of mboundView1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;

    public RowNewShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 10 slots; the private constructor casts each slot to
        // a fixed view type, so the slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowNewShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag each bound view carried from the layout once it has been mapped into a
        // slot.
        this.card.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textView16.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        // Links root to this binding, then invalidateAll queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1 bit; this is harmless
                // because 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id changes nothing and returns false.
        if (2 == variableId) {
            setModel((app.mvpn.model.ShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.mvpn.model.ShopModel Model) {
        // The field is written before the flag is set, so the pass that sees bit 0x1 reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then only schedules executeBindings; the views are not
        // updated during this call.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setModel that lands after this point sets a fresh
        // bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelCodeColor = 0;
        java.lang.String modelPercent = null;
        java.lang.String modelDisPriceText = null;
        int textView2TextColor = 0;
        java.lang.String modelTitle = null;
        boolean modelMessage = false;
        java.lang.String modelPrice = null;
        int modelMessageViewGONEViewVISIBLE = 0;
        int modelMessageViewVISIBLEViewGONE = 0;
        java.lang.String modelTotal = null;
        boolean modelIsSpecial = false;
        int modelIsDisPriceViewVISIBLEViewGONE = 0;
        boolean modelDisPrice = false;
        int textView3TextColor = 0;
        // The model is read once, so all views in this pass come from the same object even if
        // mModel is replaced meanwhile.
        app.mvpn.model.ShopModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: strings null, flags false and
                // code color 0. Example: message false hides mboundView1 and shows mboundView2,
                // and disPrice false hides mboundView3 and textView16.
                if (model != null) {
                    // read model.message
                    modelMessage = model.isMessage();
                    // read model.disPriceText
                    modelDisPriceText = model.getDisPriceText();
                    // read model.percent
                    modelPercent = model.getPercent();
                    // read model.isSpecial
                    modelIsSpecial = model.isSpecial();
                    // read model.disPrice
                    modelDisPrice = model.isDisPrice();
                    // read model.price
                    modelPrice = model.getPrice();
                    // read model.code_color
                    modelCodeColor = model.getCode_color();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.total
                    modelTotal = model.getTotal();
                }
            // These extra bits record which branch each condition took; they stay in the local
            // copy and are not written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelMessage) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDisPrice) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read model.message ? View.GONE : View.VISIBLE
                modelMessageViewGONEViewVISIBLE = ((modelMessage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read model.message ? View.VISIBLE : View.GONE
                modelMessageViewVISIBLEViewGONE = ((modelMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.disPrice ? View.VISIBLE : View.GONE
                modelIsDisPriceViewVISIBLEViewGONE = ((modelDisPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.disPrice ? @color/textColorGreen : @color/textColor
                textView3TextColor = ((modelDisPrice) ? (getColorFromResource(textView3, R.color.textColorGreen)) : (getColorFromResource(textView3, R.color.textColor)));
                // read model.disPrice ? @color/textColorGreen : @color/textColorLite
                textView2TextColor = ((modelDisPrice) ? (getColorFromResource(textView2, R.color.textColorGreen)) : (getColorFromResource(textView2, R.color.textColorLite)));
        }
        // Example: message true and disPrice true make mboundView1 VISIBLE, mboundView2 GONE,
        // mboundView3 and textView16 VISIBLE, and textView2 and textView3 green. With disPrice
        // false, textView3 uses textColor and textView2 uses textColorLite.
        if ((dirtyFlags & 0x3L) != 0) {

            // code_color is used directly as the stroke color int; isSpecial is handed to
            // AdapterBinding.setStrokeWidth.
            this.card.setStrokeColor(modelCodeColor);
            app.mvpn.adapter.AdapterBinding.setStrokeWidth(this.card, modelIsSpecial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
            this.mboundView1.setVisibility(modelMessageViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(modelMessageViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelPercent);
            this.mboundView3.setVisibility(modelIsDisPriceViewVISIBLEViewGONE);
            // The title is written to both mboundView1 and mboundView4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelTotal);
            // AdapterBinding.setTextStrike receives the discount price text, and its styling is
            // defined there.
            app.mvpn.adapter.AdapterBinding.setTextStrike(this.textView16, modelDisPriceText);
            this.textView16.setVisibility(modelIsDisPriceViewVISIBLEViewGONE);
            this.textView2.setTextColor(textView2TextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, modelPrice);
            this.textView3.setTextColor(textView3TextColor);
        }
    }
    // dirty flag: 0x1L = model changed, 0x2L = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
