/*
 * Connects the overtime statistics layout's two filter rows to a shared click handler and tracks
 * the dirty bits that decide when bindings rerun. The constructor maps eight views, hands seven to
 * the parent, builds two listeners with source ids 1 and 2, and calls invalidateAll so that only
 * bit 0x4 is set. The first executeBindings attaches both listeners through
 * CustomBindAdapter.setOnClick. On a tap, _internalCallbackOnClick uses the source id to pick
 * clickOverTimeFilter or clickCalculateFilter on the current mClick, so setClick needs no
 * rebinding. The view model is stored and drives no view.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentPersonStatisticsOvertimeBindingImpl extends FragmentPersonStatisticsOvertimeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are found by id; slot 0 is the root and slots 1 and 2, the two clickable
        // rows, have no entry and come from their layout tags.
        sViewsWithIds.put(R.id.ll_recycler_view_header, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.tv_duration, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public FragmentPersonStatisticsOvertimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPersonStatisticsOvertimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: llCalculate is slot 2 and llOvertime slot 1,
        // tvDuration slot 6 and tvType slot 5, matching the id table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that located the two rows during mapping.
        this.llCalculate.setTag(null);
        this.llOvertime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here select the branch that _internalCallbackOnClick runs for each
        // listener.
        mCallback51 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Until this first pass runs, neither row has a click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x4, the one bit executeBindings acts on.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setClick, which executeBindings then ignores.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 goes to setClick and 9 to setViewModel; any other id returns false, and a
        // value of the wrong type fails at the cast.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.PersonStatisticsOvertimeFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.OthersHomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PersonStatisticsOvertimeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The bit is recorded, but both listeners read mClick at click time, so the new
            // handler is used without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OthersHomePageViewModel ViewModel) {
        // Only stores the reference: no dirty bit, property notification or rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setter running during the bind keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x4, so both listeners are attached; a
        // later setClick leaves 0x1, 0x1 & 0x4 is 0, and nothing is rebound.
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback51, source id 2, goes on llCalculate and mCallback50, source id 1, on
            // llOvertime, so a tap on llCalculate reaches case 2.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llCalculate, mCallback51);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llOvertime, mCallback50);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number the listener was built with; any value other than 1 or 2 does
        // nothing.
        switch(sourceId) {
            // Source id 1 comes from llOvertime; with no handler set, the tap is dropped.
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.workspace.PersonStatisticsOvertimeFragment.ProxyClick clickVariable = mClick;
                // click != null
                if (clickVariable != null) {
                    // click.clickOverTimeFilter()
                    clickVariable.clickOverTimeFilter();
                }
                break;
            }
            // Source id 2 comes from llCalculate and follows the same null check.
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.workspace.PersonStatisticsOvertimeFragment.ProxyClick clickVariable = mClick;
                // click != null
                if (clickVariable != null) {
                    // click.clickCalculateFilter()
                    clickVariable.clickCalculateFilter();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
