/*
 * Holds the view references for the forward-select-contacts screen and runs its binding cycle,
 * which has no bound expressions. The constructor fills a 22-slot array from the root view. Slot 0
 * is the root, slot 1 is found by its binding tag, and slots 2 to 21 come from the id table. It
 * then casts each slot into the superclass fields and calls invalidateAll. The binding passes that
 * follow only clear mDirtyFlags, so no view is ever updated here.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentForwardSelectContactsBindingImpl extends FragmentForwardSelectContactsBinding {

    /**
     * No include table is used; the empty-state include is resolved by its id like any other view
     * and wrapped afterwards with LayoutEmptySelectUserBinding.bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Numbering starts at 2 because slot
        // 0 holds the root and slot 1 holds the flBg view, which is located by tag, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyLayout, 2);
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.left_icon, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.left_close, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.right_text, 8);
        sViewsWithIds.put(R.id.waterView, 9);
        sViewsWithIds.put(R.id.rlEditText, 10);
        sViewsWithIds.put(R.id.edit_text, 11);
        sViewsWithIds.put(R.id.btn_clean, 12);
        sViewsWithIds.put(R.id.rv_header, 13);
        sViewsWithIds.put(R.id.rv_friends, 14);
        sViewsWithIds.put(R.id.select_user, 15);
        sViewsWithIds.put(R.id.rl_list, 16);
        sViewsWithIds.put(R.id.ll_select_messages, 17);
        sViewsWithIds.put(R.id.rl_select, 18);
        sViewsWithIds.put(R.id.img_select, 19);
        sViewsWithIds.put(R.id.tv_messages, 20);
        sViewsWithIds.put(R.id.btn_ok, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentForwardSelectContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length, covering slots 0 through 21; it must exceed the highest slot
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the slots to the superclass in that class's parameter order, not slot order. The 0
     * means no observable fields are tracked. An absent empty-layout view yields null instead of a
     * nested binding.
     */
    private FragmentForwardSelectContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[21]
            , (android.widget.EditText) bindings[11]
            , (bindings[2] != null) ? LayoutEmptySelectUserBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Once the slots are filled, the binding tags on the tag-located views are cleared.
        this.flBg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings report true until the next
                // executeBindings clears it.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to evaluate, a binding pass only resets the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
