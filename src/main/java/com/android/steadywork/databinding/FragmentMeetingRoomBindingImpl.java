/*
 * Implements the meeting-room binding: the constructor locates the nine views, wraps the included
 * title view in its own binding, and schedules a first pass. No binding expression reads the three
 * variables, so their setters only store the value, and executeBindings only clears the dirty
 * flags.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMeetingRoomBindingImpl extends FragmentMeetingRoomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and slots 1 to 8 come from these ids, which gives the array size of
        // 9 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 1);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSpinner, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.ivDrop, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_date, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.tvChooseDate, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.ivChooseDate, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_meeting, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 8);
    }
    /**
     * Starts at -1 (every bit set); after construction the only value written other than 0 is 0x8,
     * from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentMeetingRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMeetingRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , bindings[1] != null ? LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Clears the root's lookup tag now that mapping is done.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only nonzero matters here; hasPendingBindings reports true until the next
                // executeBindings clears it.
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
        // Ids 2, 3 and 9 go to appViewModel, click and viewModel; any other id returns false and
        // changes nothing.
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.MeetingRoomFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        // Sets no dirty bit and requests no rebind because executeBindings reads none of the
        // variables; the two setters below behave the same way.
        this.mAppViewModel = AppViewModel;
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingRoomFragment.ProxyClick Click) {
        this.mClick = Click;
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound in this layout; only the dirty state is cleared
        synchronized(this) {
            // Clearing under the lock is what makes hasPendingBindings return false afterward.
            mDirtyFlags = 0;
        }
    }
}
