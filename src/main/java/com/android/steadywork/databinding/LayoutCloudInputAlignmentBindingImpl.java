/*
 * Supplies the concrete binding for the layout declared by LayoutCloudInputAlignmentBinding, a
 * layout with no variables or observed fields. The constructor maps the view tree into a four-slot
 * array, wires those views into the base class and marks the binding dirty so that a rebind is
 * requested. executeBindings then only clears the flags.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public class LayoutCloudInputAlignmentBindingImpl extends LayoutCloudInputAlignmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child id to its slot in the bindings array. Slot 0 holds the root, which is
        // passed as alignment below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnParagraph, 1);
        sViewsWithIds.put(R.id.btnCenter, 2);
        sViewsWithIds.put(R.id.imgConfirm, 3);
    }

    public LayoutCloudInputAlignmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCloudInputAlignmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds, not parameter order: btnCenter is slot 2 and btnParagraph is
        // slot 1.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (FastImageView) bindings[3]
            );
        // The plain tag on the root is cleared, and setRootTag then records this binding on the
        // root view.
        this.alignment.setTag(null);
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

    @Override
    public void executeBindings() {
        // This layout has no variables, so there is nothing to bind besides clearing the flags.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * The field starts with every bit set, and this initializer runs before the constructor body,
     * so the invalidateAll call there narrows the value to 1 rather than raising it.
     * hasPendingBindings stays true until executeBindings writes 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
