/*
 * Builds the cloud-file detail binding. A static id-to-slot table lets mapBindings gather thirteen
 * views into an array, and the private constructor casts twelve of them into the superclass
 * fields. The remaining slot, 0, is the NestedScrollView root, kept in mboundView0. invalidateAll,
 * hasPendingBindings and executeBindings coordinate through a synchronized dirty-flag word.
 * executeBindings resets it without reading the variables, so setClick and setViewModel affect
 * only the stored fields.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentMsgCloudDetailBindingImpl extends FragmentMsgCloudDetailBinding {

    /**
     * No include entries exist, so every mapped view comes from the slot table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 12, with slot 0 taken by the root. That makes the array passed to
        // mapBindings 12 + 1 = 13 long.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.title_divider, 3);
        sViewsWithIds.put(R.id.tvGroupName, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.cl_file, 6);
        sViewsWithIds.put(R.id.ll_files, 7);
        sViewsWithIds.put(R.id.iv_cloud_icon, 8);
        sViewsWithIds.put(R.id.tv_cloud, 9);
        sViewsWithIds.put(R.id.tv_msg_time, 10);
        sViewsWithIds.put(R.id.divider2, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMsgCloudDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A view whose id is absent from the table and is not the root gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMsgCloudDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order. For example, clFile
        // comes first but is read from bindings[6], because cl_file maps to slot 6 in the table.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (com.tencent.qcloud.tuikit.tuichat.ui.view.MiddleEllipsisTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // The root is taken from slot 0 rather than from the table.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting with pending work means hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero word means work is pending. Only executeBindings brings it back to
                // 0.
                mDirtyFlags = 0x4L;
        }
        // Runs after the lock is released and schedules the rebind pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero flags, checked while holding the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 9 are the only ones accepted. Any other id leaves both fields untouched and
        // returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PinMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment Click) {
        // Assigning the field does not mark anything dirty.
        this.mClick = Click;
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PinMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable objects were registered with the zero field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state without updating any view from mClick or
            // mViewModel.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
