/*
 * Resolves and holds the views of the forward-select-user screen. Its binding cycle has no bound
 * expressions. The constructor maps the root view into 19 slots: slot 0 is the root, slot 1 is an
 * inner RelativeLayout found by tag, and slots 2 to 18 are found by id. It wraps slots 2 and 3 as
 * the title and empty-state include bindings, then calls invalidateAll. Each later binding pass
 * only clears the dirty flags.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentForwardSelectUserBindingImpl extends FragmentForwardSelectUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include table is used; both includes are found by id and wrapped with their own bind
        // methods in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 2 because slot 0 is the root and slot 1 is located by its binding
        // tag.
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.emptyLayout, 3);
        sViewsWithIds.put(R.id.waterView, 4);
        sViewsWithIds.put(R.id.rlEditText, 5);
        sViewsWithIds.put(R.id.edit_text, 6);
        sViewsWithIds.put(R.id.btn_clean, 7);
        sViewsWithIds.put(R.id.rv_header, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.rl_indexBar, 10);
        sViewsWithIds.put(R.id.contact_indexBar, 11);
        sViewsWithIds.put(R.id.select_user, 12);
        sViewsWithIds.put(R.id.rl_list, 13);
        sViewsWithIds.put(R.id.ll_select_messages, 14);
        sViewsWithIds.put(R.id.rl_select, 15);
        sViewsWithIds.put(R.id.img_select, 16);
        sViewsWithIds.put(R.id.tv_messages, 17);
        sViewsWithIds.put(R.id.btn_ok, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Held only so its binding tag can be cleared; no field in the superclass exposes it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentForwardSelectUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length, covering slots 0 through 18 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentForwardSelectUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. Zero observable fields are tracked. A
        // missing include view gives null instead of a nested binding.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[18]
            , (com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (bindings[3] != null) ? LayoutEmptySelectUserBinding.bind((android.view.View) bindings[3]) : null
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (bindings[2] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The tags on the tag-located views are cleared after lookup, and setRootTag links the
        // root view back to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag keeps hasPendingBindings true until the pass scheduled by
                // requestRebind runs.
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
        // There is nothing to compute, so a pass only resets the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
