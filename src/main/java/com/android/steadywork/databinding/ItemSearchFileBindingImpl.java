/*
 * Concrete binding for the file search-result row, which declares no variables and no observable
 * fields. The static table maps each child view id to a slot in the array that mapBindings fills
 * from the root. The private constructor hands those slots to the superclass fields. The dirty
 * flag only tracks whether a rebind is still pending: executeBindings writes nothing to the views
 * and just clears it.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSearchFileBindingImpl extends ItemSearchFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the constructor below. For example,
        // ivAvatar is slot 2, so bindings[2] becomes ivAvatar; slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.rl_content, 1);
        sViewsWithIds.put(com.android.steadywork.R.id.ivAvatar, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_end, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.tvTime, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSize, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_center, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.title, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_file_type, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.sub_title, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.view_line, 10);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemSearchFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten ids in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemSearchFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        // Clears the layout tag that mapBindings read to place the root in slot 0. setRootTag then
        // attaches this binding to the root view.
        this.llItem.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the library to schedule a rebind, which ends in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Every read and write of mDirtyFlags happens under the instance lock.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
