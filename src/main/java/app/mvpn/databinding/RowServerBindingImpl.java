/*
 * Shows one server in a list row: a name, a flag image and card colors that switch on the model's
 * selected state. setModel and invalidateAll mark mDirtyFlags under a lock and request a rebind,
 * and executeBindings then takes and clears the flags, reads the model once and writes every
 * derived value. The constructor maps three slots, clears their tags and ends with invalidateAll
 * so the first pass binds all views.
 */
package app.mvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

public class RowServerBindingImpl extends RowServerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; all three slots come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public RowServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the card, 1 the flag image, 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.card.setTag(null);
        this.imageView4.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x2 alone passes the 0x3 test, so a dropped model bit
                // loses nothing.
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is accepted; any other id returns false without changing state.
        if (2 == variableId) {
            setModel((app.mvpn.model.ServerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.mvpn.model.ServerModel Model) {
        // The model is stored before the flag is set, so the pass triggered by bit 0x1 sees it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass schedule a new
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        int cardBackgroundColor = 0;
        java.lang.String modelFlag = null;
        int mboundView2TextColor = 0;
        boolean modelIsSelected = false;
        app.mvpn.model.ServerModel model = mModel;
        int cardStrokeColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves name and flag null and selected false, so the row takes the
                // unselected colors: dselect background, trans stroke and textColor text.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.flag
                    modelFlag = model.getFlag();
                    // read model.isSelected
                    modelIsSelected = model.isSelected();
                }
            // The branch bits stay in the local copy only; nothing below reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read model.isSelected ? @color/white : @color/textColor
                mboundView2TextColor = ((modelIsSelected) ? (getColorFromResource(mboundView2, R.color.white)) : (getColorFromResource(mboundView2, R.color.textColor)));
                // read model.isSelected ? @color/selected : @color/dselect
                cardBackgroundColor = ((modelIsSelected) ? (getColorFromResource(card, R.color.selected)) : (getColorFromResource(card, R.color.dselect)));
                // read model.isSelected ? @color/purple : @color/trans
                cardStrokeColor = ((modelIsSelected) ? (getColorFromResource(card, R.color.purple)) : (getColorFromResource(card, R.color.trans)));
        }
        // Example: with isSelected true the card gets the selected background and purple stroke,
        // and the name turns white.
        if ((dirtyFlags & 0x3L) != 0) {

            this.card.setCardBackgroundColor(cardBackgroundColor);
            this.card.setStrokeColor(cardStrokeColor);
            // loadFlagIcon in AdapterBinding receives the flag string as read, including null when
            // the model is null.
            app.mvpn.adapter.AdapterBinding.loadFlagIcon(this.imageView4, modelFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
            this.mboundView2.setTextColor(mboundView2TextColor);
        }
    }
    // dirty flag: 0x1L = model changed, 0x2L = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
