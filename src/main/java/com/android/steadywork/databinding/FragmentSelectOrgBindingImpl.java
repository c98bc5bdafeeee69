/*
 * Connects the views of an inflated fragment layout to the view fields of
 * FragmentSelectOrgBinding. A static table gives each view ID a slot in a 17-entry array.
 * mapBindings fills that array from the root, and the private constructor casts each slot and
 * passes it to the superclass. State is a single dirty-flag word: invalidateAll sets it and asks
 * for a rebind, hasPendingBindings tests it, and executeBindings clears it without touching any
 * view.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentSelectOrgBindingImpl extends FragmentSelectOrgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 16 are looked up by view ID here. Slots 0 and 1 have no ID entry and are left
        // for views that mapBindings locates by tag, which is why the constructor later resets the
        // tags on flBg and homeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.btn_ok, 16);
    }

    public FragmentSelectOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 must exceed the highest slot index in the table, 16, or that slot would not
        // fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSelectOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which agrees with onFieldChange
        // always returning false. Each argument is cast to the type of its parameter, so the order
        // must match the superclass constructor one for one. Slot 2 is an included layout, so it
        // is wrapped as its own LayoutEmptySelectUserBinding, or passed as null when the view is
        // absent.
        super(bindingComponent, root, 0

            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[16]
            , (android.widget.EditText) bindings[10]
            , bindings[2] != null ? LayoutEmptySelectUserBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        this.flBg.setTag(null);
        this.homeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because any non-zero value makes hasPendingBindings return
                // true until executeBindings resets the word to 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
