/*
 * Binds the select-user fragment layout to the typed fields of FragmentSelectUserBinding. The
 * public constructor walks the root view into a 17-slot array, and the private constructor casts
 * each slot into the superclass fields, wrapping the two included layouts in their own bindings.
 * The layout declares no variables or observed fields, so the dirty flags only record that a pass
 * is pending. executeBindings writes nothing to the views and just clears them.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentSelectUserBindingImpl extends FragmentSelectUserBinding {

    /**
     * Null: no include table is registered, and the two included layouts are reached as ordinary
     * id slots 2 and 3, then wrapped in the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 (the root) and slot 1 are not
     * listed, so mapBindings finds them by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.emptyLayout, 3);
        sViewsWithIds.put(R.id.rlEditText, 4);
        sViewsWithIds.put(R.id.edit_text, 5);
        sViewsWithIds.put(R.id.btn_clean, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.rl_indexBar, 8);
        sViewsWithIds.put(R.id.contact_indexBar, 9);
        sViewsWithIds.put(R.id.select_user, 10);
        sViewsWithIds.put(R.id.rl_list, 11);
        sViewsWithIds.put(R.id.ll_select_messages, 12);
        sViewsWithIds.put(R.id.rl_select, 13);
        sViewsWithIds.put(R.id.img_select, 14);
        sViewsWithIds.put(R.id.tv_messages, 15);
        sViewsWithIds.put(R.id.btn_ok, 16);
    }
    /**
     * Starts at -1 so every bit reads dirty before the first pass, and hasPendingBindings stays
     * true until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSelectUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: slot 0 for the root plus slots 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSelectUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the superclass parameter order, not the slot numbers. A
        // missing view at slot 2 or 3 leaves that included binding null. The 0 is the count of
        // observed fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[16]
            , (com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1) bindings[9]
            , (android.widget.EditText) bindings[5]
            , bindings[3] != null ? LayoutEmptySelectUserBinding.bind((android.view.View) bindings[3]) : null
            , (com.yz.fastimage.FastImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , bindings[2] != null ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the root and on waterView (slot 1) removes the markers mapBindings
        // used to locate them.
        this.mboundView0.setTag(null);
        this.waterView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the first pass.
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
        // The layout has no variables; every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so a field change never leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, since no view value depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
