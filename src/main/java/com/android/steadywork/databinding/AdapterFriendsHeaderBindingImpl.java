/*
 * Concrete binding for adapter_friends_header. It locates its ten id views once and keeps its root
 * LinearLayout privately, since that root has no id and no parent field. mapBindings fills an
 * eleven-slot array from sViewsWithIds, the parent receives the id views in its own parameter
 * order, and the root is tagged with this binding. A single dirty bit, set by invalidateAll and
 * cleared by executeBindings, is the only state; there are no variables or observed fields.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class AdapterFriendsHeaderBindingImpl extends AdapterFriendsHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 follow the three entries in turn, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_request, 1);
        sViewsWithIds.put(R.id.img_request, 2);
        sViewsWithIds.put(R.id.tv_request, 3);
        sViewsWithIds.put(R.id.tv_message_count, 4);
        sViewsWithIds.put(R.id.rl_group, 5);
        sViewsWithIds.put(R.id.img_group, 6);
        sViewsWithIds.put(R.id.tv_group, 7);
        sViewsWithIds.put(R.id.rl_subscription, 8);
        sViewsWithIds.put(R.id.img_subscription, 9);
        sViewsWithIds.put(R.id.tv_subscription, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterFriendsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AdapterFriendsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's alphabetical parameters, so the slots jump: imgGroup
        // takes slot 6, imgRequest slot 2 and imgSubscription slot 9.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.tencent.qcloud.tuicore.component.UnreadCountTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root, kept here because the parent has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves 0x1, so hasPendingBindings reports true until the scheduled
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered, as the 0 passed to the
        // parent declares.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view takes bound data, so clearing the bit is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
