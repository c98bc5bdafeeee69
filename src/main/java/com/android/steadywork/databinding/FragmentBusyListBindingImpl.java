/*
 * Concrete binding for the busy-list layout. Construction runs mapBindings over the view tree to
 * fill a 14-slot array, casts each slot to its view type, and wraps slot 1 in LayoutTitleBinding.
 * It then invalidates, so a first rebind is scheduled. The layout binds no expressions, so
 * executeBindings only clears mDirtyFlags. setVariable routes the view-model id to setViewModel,
 * which keeps the reference for getViewModel.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentBusyListBindingImpl extends FragmentBusyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so numbering starts at 1; for example, R.id.rv_list
        // maps to 5, and bindings[5] becomes rvList.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.cl_date, 2);
        sViewsWithIds.put(R.id.tvChooseDate, 3);
        sViewsWithIds.put(R.id.ivChooseDate, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.cl_busy_info, 6);
        sViewsWithIds.put(R.id.tv_busy_people_num, 7);
        sViewsWithIds.put(R.id.cl_start_time, 8);
        sViewsWithIds.put(R.id.tvChooseStartTime, 9);
        sViewsWithIds.put(R.id.ivChooseStartTime, 10);
        sViewsWithIds.put(R.id.cl_end_time, 11);
        sViewsWithIds.put(R.id.tvChooseEndTime, 12);
        sViewsWithIds.put(R.id.ivChooseEndTime, 13);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentBusyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the 13 ids above, covering the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBusyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's alphabetical parameters, not slot numbers:
        // clBusyInfo takes bindings[6] and rlRoot takes bindings[0]. The title slot is wrapped
        // with LayoutTitleBinding.bind, and null is passed if that slot is empty.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (bindings[1] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // rlRoot is bindings[0], the root; its tag is cleared before setRootTag stores this
        // binding on root for later lookup.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings pending; requestRebind then schedules
                // executeBindings, which resets it to 0.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled: a BusyListViewModel or null is stored, any other object type fails
        // the cast with ClassCastException, and other ids return false with no change.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.BusyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.BusyListViewModel ViewModel) {
        // Only the field changes; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no field change is reported as needing a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
