/*
 * Connects the holiday statistics layout's filter row to a click handler and keeps the dirty bits
 * that decide when bindings rerun. The constructor maps the inflated views into an array, passes
 * them to the parent, creates one click listener and calls invalidateAll, which leaves only the
 * 0x4 bit set. The next executeBindings sees that bit and attaches the listener to llFilter
 * through CustomBindAdapter.setOnClick. Later setClick calls set 0x1, which executeBindings
 * ignores, because each click reads mClick afresh and calls clickFilter on it when it is non-null.
 * The view model is stored and drives no view.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentPersonStatisticsHolidayBindingImpl extends FragmentPersonStatisticsHolidayBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is the root and slot 1, llFilter,
        // has no entry, so mapping finds it through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.waterView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback189;

    public FragmentPersonStatisticsHolidayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, covering the root, llFilter and the three ids in the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPersonStatisticsHolidayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clears the tag that located the view during mapping.
        this.llFilter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback189 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Until this first pass runs, llFilter has no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits set before are dropped and only 0x4, the
                // bit executeBindings acts on, remains.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setClick even though executeBindings does
            // nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 goes to setClick and 9 to setViewModel; any other id returns false so the
        // caller knows it was not taken, and a value of the wrong type fails at the cast.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.PersonStatisticsHolidayFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.OthersHomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PersonStatisticsHolidayFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The bit is recorded, but the listener on llFilter reads mClick at click time, so no
            // rebinding is needed for the new handler to be used.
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
        // Snapshot and clear under the lock so a setter that runs during the bind records its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, 0x4 & 0x4 is non-zero and the listener is
        // attached; after setClick alone they are 0x1, 0x1 & 0x4 is 0 and nothing runs.
        if ((dirtyFlags & 0x4L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llFilter, mCallback189);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.workspace.PersonStatisticsHolidayFragment.ProxyClick clickVariable = mClick;
        // click != null
        if (clickVariable != null) {
            // click.clickFilter()
            clickVariable.clickFilter();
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
