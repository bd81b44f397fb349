/*
 * Builds the concrete navigation_main binding. A static table maps each view id in the layout to a
 * slot number, and mapBindings walks the inflated tree once and fills a 24-slot array. The
 * constructor then casts each slot into the matching parent field. There are no variables or
 * observed fields, so the rebind cycle only tracks one dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package app.mvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mvpn.R;

public class NavigationMainBindingImpl extends NavigationMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, and slots 1 to 23 come from this table. For example,
        // R.id.kill_switch lands in bindings[15], which the constructor casts to SwitcherX and
        // passes as the killSwitch argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topContainerNavigationMain, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.txtUserRemainDaysNavigationMain, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.ref, 7);
        sViewsWithIds.put(R.id.shop, 8);
        sViewsWithIds.put(R.id.telegram, 9);
        sViewsWithIds.put(R.id.telegram_bot, 10);
        sViewsWithIds.put(R.id.support, 11);
        sViewsWithIds.put(R.id.change_lan, 12);
        sViewsWithIds.put(R.id.change_theme, 13);
        sViewsWithIds.put(R.id.kill, 14);
        sViewsWithIds.put(R.id.kill_switch, 15);
        sViewsWithIds.put(R.id.autoSwitch, 16);
        sViewsWithIds.put(R.id.autoS, 17);
        sViewsWithIds.put(R.id.tunnel, 18);
        sViewsWithIds.put(R.id.proxy, 19);
        sViewsWithIds.put(R.id.proxy_switch, 20);
        sViewsWithIds.put(R.id.ip, 21);
        sViewsWithIds.put(R.id.privacy, 22);
        sViewsWithIds.put(R.id.logout, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NavigationMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root slot plus the 23 ids in sViewsWithIds, so the array has room for every
        // mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private NavigationMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count: no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.bitvale.switcher.SwitcherX) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (com.bitvale.switcher.SwitcherX) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (com.bitvale.switcher.SwitcherX) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root LinearLayout, kept privately because the parent class has no field
        // for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag once mapping has read it; setRootTag then ties this binding
        // to root so the library can find it again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x1 is the only flag set after
                // construction. The lock is shared with hasPendingBindings and executeBindings,
                // which read and clear the same field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, so the result stays true from invalidateAll
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; with no expressions to evaluate, a rebind leaves the views as they
        // are.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
