/*
 * Concrete binding for the reminder screen. The constructor finds every view through mapBindings
 * using sViewsWithIds, hands them to the base constructor, creates one click listener and marks
 * everything dirty. State is shared through mDirtyFlags under the object lock: invalidateAll and
 * setClick set bits, hasPendingBindings reads them, and executeBindings clears them before
 * attaching the listener. The callback reads mClick at click time, so a handler set after binding
 * takes effect without the listener being attached again.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

public class ActivityMeetCallReminderBindingImpl extends ActivityMeetCallReminderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.meet_join_nick, 3);
        sViewsWithIds.put(R.id.meet_name_text, 4);
        sViewsWithIds.put(R.id.meet_info_layout, 5);
        sViewsWithIds.put(R.id.meeting_scheduled, 6);
        sViewsWithIds.put(R.id.meet_num_text, 7);
        sViewsWithIds.put(R.id.meet_call_layout, 8);
        sViewsWithIds.put(R.id.blueBackground, 9);
        sViewsWithIds.put(R.id.slide_layout, 10);
        sViewsWithIds.put(R.id.meet_call_text, 11);
        sViewsWithIds.put(R.id.meet_call_img, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback159;

    public ActivityMeetCallReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the view with R.id.blueBackground lands in bindings[9], which the private
        // constructor passes on as blueBackground.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMeetCallReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback159 = new OnClickListener(this, 1);
        // This call must come after the listener is created, because the first executeBindings
        // attaches mCallback159.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-refresh bit 0x2 remains. A pending 0x1
                // bit is dropped, which changes nothing because executeBindings never acts on 0x1.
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
        // Example: setVariable(3, handler) routes to setClick and returns true. Any other id
        // returns false and leaves the value unused.
        if (3 == variableId) {
            setClick((com.dalralia.ui.activity.MeetCallReminderActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dalralia.ui.activity.MeetCallReminderActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 only records the change. The listener is not re-attached for it, because the
            // callback reads mClick when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A setClick that arrives during
            // binding therefore sets its bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh attaches the listener to mboundView1; a handler change alone (0x1)
        // skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView1, mCallback159);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dalralia.ui.activity.MeetCallReminderActivity.ProxyClick Click = mClick;


        // mClick is read once into a local, so a concurrent setClick(null) between the check and
        // the call cannot cause a null dereference. A tap with no handler does nothing.
        if (Click != null) {
            Click.clickNoJoin();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
