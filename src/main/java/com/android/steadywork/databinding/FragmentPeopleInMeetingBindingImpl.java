/*
 * Locates the in-meeting people screen's views by slot, attaches click callbacks to the two mute
 * texts and the invite text, and forwards each click to the matching method on the current
 * ProxyClick handler. Construction maps the views, creates three callbacks with source ids 1 to 3
 * and sets dirty bit 0x4 through invalidateAll. executeBindings then attaches each callback
 * through CustomBindAdapter.setOnClick. Clicks arrive at _internalCallbackOnClick, which picks the
 * handler method by source id.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentPeopleInMeetingBindingImpl extends FragmentPeopleInMeetingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only recyclerView (slot 4) and bottomLayout (slot 5) are found by id. Slot 0 is the root,
     * and slots 1 to 3 are the tagged texts openMuteState, closeMuteState and peopleInvited.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.bottomLayout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback193;
    @Nullable
    private final android.view.View.OnClickListener mCallback191;
    @Nullable
    private final android.view.View.OnClickListener mCallback192;

    public FragmentPeopleInMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPeopleInMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: bottomLayout 5, closeMuteState 2, openMuteState
        // 1, peopleInvited 3, recyclerView 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.closeMuteState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openMuteState.setTag(null);
        this.peopleInvited.setTag(null);
        setRootTag(root);
        // listeners
        mCallback193 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback191 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback192 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only one executeBindings checks, so setting it is what gets the
                // listeners attached.
                mDirtyFlags = 0x4L;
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
        // Id 3 selects the click handler and id 9 the view model; any other id returns false.
        if (3 == variableId) {
            setClick((com.dalralia.ui.fragment.PeopleInMeetingFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dalralia.ui.fragment.PeopleInMeetingFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the new handler; the listeners need no change because each click
            // reads mClick afresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel ViewModel) {
        // Stores the model for getViewModel; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so changes arriving during the
            // pass leave new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: openMuteState gets mCallback191 (id 1), so clicking it ends in micOffClick.
        // closeMuteState gets id 2 and ends in micOnClick, and peopleInvited gets id 3 and ends in
        // joinMeetingClick.
        if ((dirtyFlags & 0x4L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.closeMuteState, mCallback192);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.openMuteState, mCallback191);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.peopleInvited, mCallback193);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local before the null check, so the check and the call
        // see the same handler.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // click
                com.dalralia.ui.fragment.PeopleInMeetingFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.joinMeetingClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click
                com.dalralia.ui.fragment.PeopleInMeetingFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.micOffClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.dalralia.ui.fragment.PeopleInMeetingFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.micOnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
