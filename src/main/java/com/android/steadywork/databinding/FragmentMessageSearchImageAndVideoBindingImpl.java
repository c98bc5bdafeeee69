/*
 * Binds the image-and-video message search fragment layout: it finds the layout's views once,
 * binds the included title and empty-state layouts, and passes them to the base binding. The click
 * proxy is the only variable, and it is stored without being applied to any view. So
 * executeBindings has nothing to write and only clears the dirty flags that invalidateAll set.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMessageSearchImageAndVideoBindingImpl extends FragmentMessageSearchImageAndVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 are not listed here and hold
        // the root LinearLayout and the RelativeLayout read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.emptyLayout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentMessageSearchImageAndVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, are one more than the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSearchImageAndVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // included layouts are bound from their root views when present
        super(bindingComponent, root, 0
            , bindings[3] != null ? com.android.steadywork.databinding.LayoutEmptySelectUserBinding.bind((View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , bindings[2] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((View) bindings[2]) : null
            , (View) bindings[4]
            );
        // The tag was only needed to find this view while mapping, so it is cleared once the view
        // is held.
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
                // Overwrites rather than ORs, so the all-ones start value becomes 0x2 on
                // construction; requestRebind then schedules executeBindings.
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
    public void executeBindings() {
        synchronized(this) {
            // No view reads a variable here, so a rebind only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 is the only variable this layout accepts; any other id returns false so the caller
        // knows the value went unused.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.MessageSearchImageAndVideoFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageSearchImageAndVideoFragment.ProxyClick Click) {
        // Only stores the proxy; it sets no dirty flag and schedules no rebind.
        this.mClick = Click;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was built with zero local fields, so no observable field can report a change
        // here.
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
