/*
 * Maps an inflated view tree onto the fields of FragmentSelectCalendarListBinding. A static table
 * ties view ids to slots. The public constructor has mapBindings fill an eleven-slot array from
 * the root view, and the private constructor passes each slot, cast to its view type, to the
 * superclass. The title layout in slot 1 is wrapped in its own binding, or passed as null when
 * that slot is empty. A long of dirty bits, guarded by this object's lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentSelectCalendarListBindingImpl extends FragmentSelectCalendarListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the bindings array. Slot 0 is the root layout, which
        // mapBindings places without an id entry, so the array needs 11 entries for the 10 ids
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.clMyCalendar, 2);
        sViewsWithIds.put(R.id.tvMyCalendar, 3);
        sViewsWithIds.put(R.id.rvMyCalendar, 4);
        sViewsWithIds.put(R.id.clShareToMeCalendar, 5);
        sViewsWithIds.put(R.id.tvShareCalendar, 6);
        sViewsWithIds.put(R.id.rvShareCalendar, 7);
        sViewsWithIds.put(R.id.clSubscribedCalendar, 8);
        sViewsWithIds.put(R.id.tvSubscribed, 9);
        sViewsWithIds.put(R.id.rvSubscribed, 10);
    }

    public FragmentSelectCalendarListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSelectCalendarListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , bindings[1] != null ? LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the root's tag, then lets setRootTag attach this binding to the root, before
        // invalidateAll marks everything dirty and schedules the first binding pass.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with a single bit, so hasPendingBindings
                // stays true until executeBindings resets the flags to zero.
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
        // 9 is the view model variable id
        if (9 == variableId) {
            // The cast throws ClassCastException for any other type. setViewModel only stores the
            // reference and neither sets a dirty bit nor requests a rebind.
            setViewModel((com.android.steadywork.viewmodel.state.CalendarListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
