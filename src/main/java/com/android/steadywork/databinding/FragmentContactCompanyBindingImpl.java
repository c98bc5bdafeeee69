/*
 * Builds the company contacts binding by mapping five ids into slots, wrapping the included title
 * bar in its own binding and handing all views to the base class. As in the other bindings with no
 * variables, a dirty-flag word drives rebind requests, and executeBindings only clears it.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Binds the company contacts page: index bar, list, title bar and watermark view. No variables.
 */
public class FragmentContactCompanyBindingImpl extends FragmentContactCompanyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contactIndexBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        // rlIndexBar takes slot 3, between the list and the title bar, matching the base
        // constructor's parameter order.
        sViewsWithIds.put(R.id.rlIndexBar, 3);
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.waterView, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentContactCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentContactCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view at slot 4 is the included title bar's root; LayoutTitleBinding.bind wraps it,
        // and a missing view passes null instead of failing. waterView is cast to RelativeLayout.
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (bindings[4] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking the flags under the lock and zeroing them is all that happens; there are no
     * expressions to evaluate.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Set after super(...) returns and before the constructor body, then narrowed to 0x1 by
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
