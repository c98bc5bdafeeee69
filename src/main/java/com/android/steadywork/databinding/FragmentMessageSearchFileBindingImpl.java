/*
 * Concrete binding for the file search layout. It resolves the views into a 10-slot array, hands
 * them to the base constructor, and wraps the included title and empty layouts in their own
 * bindings. No expression reads any variable, so setClick only stores the handler and
 * executeBindings only clears the dirty flags.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMessageSearchFileBindingImpl extends FragmentMessageSearchFileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 are found by id. Slot 0 is the root LinearLayout, and slot 1 is the
        // RelativeLayout that is not listed here.
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.emptyLayout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.search_title_root, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_search, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.edit_text, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_clear, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.recyclerView, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentMessageSearchFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSearchFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing is watched. An included binding is built only when its
        // view was found; otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , bindings[3] != null ? LayoutEmptySelectUserBinding.bind((android.view.View) bindings[3]) : null
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , bindings[2] != null ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both unlisted containers get their tags cleared once they are taken from the array.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings clears
                // it.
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

    /**
     * Only id 3 (click) is accepted; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.MessageSearchFileFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageSearchFileFragment.ProxyClick Click) {
        // Unlike a setter that feeds views, this sets no dirty bit and requests no rebind, because
        // no view reads click.
        this.mClick = Click;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was ever registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; it makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
    flag mapping end*/
}
