/*
 * Connects an inflated item layout to its views and tracks whether a rebind is pending. The public
 * constructor has mapBindings walk the root and fill a three-slot array, with the root in slot 0
 * and the views listed in the static table in slots 1 and 2. The private constructor then casts
 * those slots for the superclass. There are no variables or observed fields, so rebinding only
 * clears the dirty flag that invalidateAll sets.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public class AdapterReportPicBindingImpl extends AdapterReportPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot; the size 3 given to mapBindings must cover the highest
        // slot here plus the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_pic, 1);
        sViewsWithIds.put(R.id.img_close, 2);
    }

    public AdapterReportPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterReportPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed fields, which fits onFieldChange never reacting; slot 2
        // holds the img_close view, slot 1 img_pic and slot 0 the root.
        super(bindingComponent, root, 0
            , (FastImageView) bindings[2]
            , (FastImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // Clearing the tag removes the layout marker that mapBindings reads, and setRootTag then
        // stores this binding on the root so it can be found from the view later.
        this.rlBg.setTag(null);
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
            // Nothing is stored, yet every id is reported as set.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flags is the whole rebind and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run after the superclass constructor but before the constructor body, so
     * invalidateAll replaces this all-ones value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
