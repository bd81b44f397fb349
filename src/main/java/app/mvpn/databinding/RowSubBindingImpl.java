/*
 * Shows a SubModel in the row_sub views and switches their colors on its isSelected flag. setModel
 * and invalidateAll mark dirty bits and schedule a rebind. executeBindings clears the bits under
 * the lock, reads img, sub and isSelected, and resolves three colors. It then writes those colors,
 * the image and the text to the views. The constructor's invalidateAll makes the first pass run
 * even before any model is set.
 */
package app.mvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

public class RowSubBindingImpl extends RowSubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // servers has an id but no binding expression, so mapBindings places it by id into slot 3
        // rather than by tag. Its tag is therefore left untouched below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.servers, 3);
    }

    public RowSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is card, 1 is imageView4, 2 is textView12 and 3 is servers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.card.setTag(null);
        this.imageView4.setTag(null);
        this.textView12.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and setModel uses 0x1; executeBindings acts on
                // either.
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
        // Uses the same property id that setModel notifies; other ids return false and change
        // nothing.
        if (2 == variableId) {
            setModel((app.mvpn.model.SubModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x1, notifies observers of the property and schedules
     * executeBindings.
     */
    public void setModel(@Nullable app.mvpn.model.SubModel Model) {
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
        // Taking and clearing the flags together means a setModel during the pass is not lost,
        // because it starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIsSelectedDselectColorTransColor = 0;
        int modelIsSelectedDselectColorTransColor1 = 0;
        java.lang.String modelImg = null;
        java.lang.String modelSub = null;
        app.mvpn.model.SubModel model = mModel;
        boolean modelIsSelected = false;
        int modelIsSelectedWhiteColorTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model reads as unselected, with null img and sub.
                if (model != null) {
                    // read model.img
                    modelImg = model.getImg();
                    // read model.sub
                    modelSub = model.getSub();
                    // read model.isSelected
                    modelIsSelected = model.isSelected();
                }
                // The colors that follow are chosen this way. When selected, the card background
                // is selected, the stroke is purple and the text is white. When unselected, they
                // are dselect, trans and textColor.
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


                // read model.isSelected ? @color/selected : @color/dselect
                modelIsSelectedDselectColorTransColor = ((modelIsSelected) ? (getColorFromResource(card, R.color.selected)) : (getColorFromResource(card, R.color.dselect)));
                // read model.isSelected ? @color/purple : @color/trans
                modelIsSelectedDselectColorTransColor1 = ((modelIsSelected) ? (getColorFromResource(card, R.color.purple)) : (getColorFromResource(card, (R.color.trans))));
                // read model.isSelected ? @color/white : @color/textColor
                modelIsSelectedWhiteColorTextColor = ((modelIsSelected) ? (getColorFromResource(textView12, R.color.white)) : (getColorFromResource(textView12, R.color.textColor)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five setters run whenever bit 0x1 or 0x2 is set, and loadFlagIcon receives the
            // raw img string even when it is null.
            this.card.setCardBackgroundColor(modelIsSelectedDselectColorTransColor);
            this.card.setStrokeColor(modelIsSelectedDselectColorTransColor1);
            app.mvpn.adapter.AdapterBinding.loadFlagIcon(this.imageView4, modelImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, modelSub);
            this.textView12.setTextColor(modelIsSelectedWhiteColorTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
