/*
 * Concrete binding for fragment_collect_msg_detail that maps the layout's views and stores its
 * three variables but binds no expressions. It registers no observable fields (count 0), its
 * setters only store values without setting dirty bits or asking for a rebind, and executeBindings
 * only clears the flags. The title bar and container are found by id, and the title bar is wrapped
 * in its own binding when it is present.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentCollectMsgDetailBindingImpl extends FragmentCollectMsgDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are reached by id; slot 0 is the root homeLayout, found by tag.
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.collect_msg_container, 2);
    }

    public FragmentCollectMsgDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCollectMsgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[1] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
            );
        this.homeLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so hasPendingBindings stays true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts ids 2, 3 and 9; any other id returns false.
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.NewScheduleFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.NewScheduleStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleFragment.ProxyClick Click) {
        // Stores the value only; no view of this layout reads it, so nothing is redrawn.
        this.mClick = Click;
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NewScheduleStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field was ever registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing depends on the variables, so the pass just clears the pending bits.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
