/*
 * Fills the sixteen view fields of the contacts row binding from one pass over the inflated
 * layout. mapBindings puts the root in slot 0 and the fifteen ids of the static table in slots 1
 * to 15. The private constructor then casts each slot and passes it in the superclass
 * constructor's parameter order. No variables or observed fields exist, so a rebind only clears
 * the dirty flag.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public class AdapterSelectContactsBindingImpl extends AdapterSelectContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are fifteen ids, in slots 1 to 15, plus the root in slot 0, which is why 16 is
        // passed to mapBindings; a new id needs both a new slot here and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_select, 1);
        sViewsWithIds.put(R.id.img_select, 2);
        sViewsWithIds.put(R.id.left_margin, 3);
        sViewsWithIds.put(R.id.rl_header, 4);
        sViewsWithIds.put(R.id.img_header, 5);
        sViewsWithIds.put(R.id.img_file, 6);
        sViewsWithIds.put(R.id.view_external, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.cl_title, 9);
        sViewsWithIds.put(R.id.tv_nickname, 10);
        sViewsWithIds.put(R.id.tag_view, 11);
        sViewsWithIds.put(R.id.tv_post_name, 12);
        sViewsWithIds.put(R.id.tv_company, 13);
        sViewsWithIds.put(R.id.img_more, 14);
        sViewsWithIds.put(R.id.line, 15);
    }

    public AdapterSelectContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AdapterSelectContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tv_name maps to slot 8, so bindings[8] is cast to TextView and sent as the
        // thirteenth view argument, which the superclass stores as tvName; bindings[0], the root,
        // becomes rlContent.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (FastImageView) bindings[6]
            , (FastImageView) bindings[5]
            , (FastImageView) bindings[14]
            , (FastImageView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[15]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TagView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (FastImageView) bindings[7]
            );
        // Clearing the root's layout tag and then calling setRootTag leaves the binding attached
        // to rlContent so it can be looked up from the view.
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks a pending rebind, and requestRebind schedules executeBindings.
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
        // No variable is kept, but every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flags are reset, because no view values depend on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's call to invalidateAll replaces this start value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
