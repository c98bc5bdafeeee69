/*
 * Fills the view fields of FragmentTodoBinding from a fragment_todo view tree whose root is the
 * ConstraintLayout exposed as waterView. mapBindings gathers the root and six id-tagged views into
 * a seven-slot array, and the constructor hands them to the parent in its parameter order, then
 * requests a first rebind. With no variables or observed fields, mDirtyFlags is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.android.steadywork.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentTodoBindingImpl extends FragmentTodoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are array slots 1 to 6, e.g. R.id.rvList maps to 6 and becomes the RecyclerView
        // at bindings[6]; slot 0 is the root.
        sViewsWithIds.put(R.id.tvSpinner, 1);
        sViewsWithIds.put(R.id.ivDrop, 2);
        sViewsWithIds.put(R.id.pull_down_todo_view, 3);
        sViewsWithIds.put(R.id.icon_down, 4);
        sViewsWithIds.put(R.id.down_tips, 5);
        sViewsWithIds.put(R.id.rvList, 6);
    }

    public FragmentTodoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 slots are the root plus six ids; raising an index in the static block beyond 6 would
        // need a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The root at slot 0 goes to the parent as waterView, so no separate root field is kept
        // here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.android.steadywork.app.widget.calendar.PullDownTodoView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // waterView is the root, so its tag is the one cleared before setRootTag links the root to
        // this binding.
        this.waterView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs.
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
            // Reading under the lock keeps this in step with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
