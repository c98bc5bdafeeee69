/*
 * Implements the net-test binding: it maps the inflated views into their field slots, attaches
 * click listeners to the start and retest text views, and forwards their taps to the click proxy.
 * The shared state is mDirtyFlags, guarded by synchronized(this): invalidateAll sets the
 * full-rebind bit 0x4, setClick sets 0x1, and executeBindings takes and clears the flags before
 * acting. The listeners read mClick at tap time, so one full rebind must run to attach them, and
 * later proxy changes take effect without reattaching.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMeetingNetTestBindingImpl extends FragmentMeetingNetTestBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slots 0, 1 and 2 do not
        // appear because the root and the two clickable text views are located by their tags,
        // which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.clReady, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.ivPlaceHolder, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.tvTitle, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSubTitle, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.clStartTest, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.clCell1, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.ivNetState, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_net_state, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.clCell2, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo1, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.tvInfo1Title, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.tvInfo1, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo2, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.tvInfo2, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo3, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.tvInfo3, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo4, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.tvInfo4, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo5, 22);
    }
    /**
     * Bit 0x1 marks a changed click proxy and 0x4 a full rebind; the starting value of -1 sets
     * every bit until invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public FragmentMeetingNetTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot array size, covering slots 0 to 22, where 22 is the highest index in the
        // id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMeetingNetTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 registers no observable fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , bindings[3] != null ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // These are the three tag-located views (slots 0, 2 and 1); clearing their tags removes
        // the lookup markers once the views are mapped.
        this.clRoot.setTag(null);
        this.tvRetest.setTag(null);
        this.tvStartTest.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view returns
        // this instance.
        setRootTag(root);
        // The source ids choose the branch in _internalCallbackOnClick: 2 runs retest and 1 runs
        // start test.
        mCallback15 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings, and that pass is what attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, so a pending 0x1 is dropped; 0x4 by itself already
                // triggers the only work executeBindings does.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any set bit, including a lone 0x1 that executeBindings will clear
            // without touching a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 9 are the variable ids for click and viewModel; any other id leaves the binding
        // unchanged and returns false so the caller knows it was not taken.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // With only 0x1 set, executeBindings computes 0x1 & 0x4 = 0 and changes nothing, yet
            // the next tap still reaches the new proxy because it reads mClick directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        // Only stores the model, with no dirty bit, notification or rebind, because
        // executeBindings never reads it.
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
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click handlers are only attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback15 (source 2) goes on the retest view and mCallback14 (source 1) on the
            // start view.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvRetest, mCallback15);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvStartTest, mCallback14);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // Copying to a local means a concurrent setClick cannot null the proxy between the
                // check and the call; with no proxy set, the tap is ignored.
                com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.reTest();
                }
                break;
            }
            // Start-test view, paired with mCallback14 in the constructor.
            case 1: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.startTest();
                }
                break;
            }
        }
    }
}
