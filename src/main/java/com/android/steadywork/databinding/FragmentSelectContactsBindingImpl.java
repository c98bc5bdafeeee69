/*
 * Finds the views of the select-contacts layout and feeds them to the superclass fields. The
 * public constructor has mapBindings fill a 21-slot array using the id table, and the private
 * constructor casts each slot in the order the superclass constructor expects. Slots 0 and 1, the
 * root LinearLayout and the RelativeLayout flBg, have no id entry and are located by mapBindings
 * from the layout itself. The dirty flag records whether a binding pass is pending, though
 * executeBindings writes no view values and only clears it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentSelectContactsBindingImpl extends FragmentSelectContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that mapBindings fills for that id. Slot 2
        // is the empty layout, which is wrapped below in LayoutEmptySelectUserBinding, or passed
        // as null if no view was found.
        sViewsWithIds.put(R.id.emptyLayout, 2);
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.left_icon, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.left_close, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.right_text, 8);
        sViewsWithIds.put(R.id.rlEditText, 9);
        sViewsWithIds.put(R.id.edit_text, 10);
        sViewsWithIds.put(R.id.btn_clean, 11);
        sViewsWithIds.put(R.id.waterView, 12);
        sViewsWithIds.put(R.id.rv_friends, 13);
        sViewsWithIds.put(R.id.select_user, 14);
        sViewsWithIds.put(R.id.rl_list, 15);
        sViewsWithIds.put(R.id.ll_select_messages, 16);
        sViewsWithIds.put(R.id.rl_select, 17);
        sViewsWithIds.put(R.id.img_select, 18);
        sViewsWithIds.put(R.id.tv_messages, 19);
        sViewsWithIds.put(R.id.btn_ok, 20);
    }

    public FragmentSelectContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSelectContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[20]
            , (android.widget.EditText) bindings[10]
            , bindings[2] != null ? LayoutEmptySelectUserBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        // The two views kept by slot rather than by id have their tags cleared. setRootTag then
        // links this binding to the root, and invalidateAll schedules the first pass.
        this.flBg.setTag(null);
        this.homeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for every variable id and stores nothing, so a caller cannot tell an
        // unknown id from an accepted one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no change
        // can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset. The lock keeps this write from interleaving with
            // invalidateAll or hasPendingBindings on another thread.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
