/*
 * Concrete binding for the quick meeting selection layout that wires two views to click listeners
 * and forwards their clicks to the ProxyClick variable. No observable fields are watched, so the
 * only dirty bits are set by setClick and invalidateAll, and executeBindings attaches the
 * listeners only on a full bind. Both listeners are created once in the constructor with ids 1 and
 * 2. On a click, _internalCallbackOnClick reads mClick at that moment, so a handler set later
 * takes effect without any rebinding.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentQuickSelectMeetingBindingImpl extends FragmentQuickSelectMeetingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 11 are found by id. Slots 0 to 2 (rlRoot, ivClearSelect and
        // tvToAllMeetingRoom) are filled by mapBindings without this table, and their tags are
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.clContent, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.tvIdleNotice, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_meeting, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.clSelectRoom, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSelectRoom, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSelectRange, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.clEmpty, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.tvNoMeetingRoom, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback168;
    /**
     * mCallback168 carries id 1, which leads to clearSelect; this one carries id 2, which leads to
     * selectFromAll.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback169;

    public FragmentQuickSelectMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentQuickSelectMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are declared, matching onFieldChange, which returns false for any
        // input.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (bindings[3] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.ivClearSelect.setTag(null);
        this.rlRoot.setTag(null);
        this.tvToAllMeetingRoom.setTag(null);
        setRootTag(root);
        // listeners
        mCallback168 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Each listener carries the id that _internalCallbackOnClick switches on.
        mCallback169 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * 0x8 is the only bit executeBindings tests, so only a full invalidation attaches the click
     * listeners.
     */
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

    /**
     * Ids 2, 3 and 9 select appViewModel, click and viewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. executeBindings reads neither view model, so no dirty bit is set
     * and no rebind is requested.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Sets bit 0x2 and requests a rebind, but executeBindings acts only on 0x8. Clicks still reach
     * the new handler because the listeners read mClick when they fire.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Like setAppViewModel, only stores the value.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With bit 0x2 alone, this pass just clears the flags and writes no view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClearSelect, mCallback168);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvToAllMeetingRoom, mCallback169);
        }
    }
    /**
     * sourceId selects the action: 1 calls clearSelect and 2 calls selectFromAll. A null handler
     * drops the click, and any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment.ProxyClick click = mClick;

        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clearSelect();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.selectFromAll();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
