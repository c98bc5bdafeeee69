/*
 * Builds the group user row binding. mapBindings walks the view tree into seven slots: slot 0 is
 * the root RelativeLayout, and slots 1 to 6 are the views listed in sViewsWithIds. The constructor
 * casts those slots and hands them to the base class. The only state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears, since no data is bound.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterGroupUserBindingImpl extends AdapterGroupUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here, from rl_header 1 to tv_company 6, decide which array index each
        // view reaches.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.rl_header, 1);
        sViewsWithIds.put(com.android.steadywork.R.id.img_header, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.img_btn, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.icon_creator, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_name, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_company, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AdapterGroupUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterGroupUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in base parameter order: iconCreator 4, imgBtn 3, imgHeader 2, rlHeader
        // 1, tvCompany 6, tvName 5. Changing either side puts the wrong view in a field, or throws
        // ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the new binding starts dirty and asks for its first rebind only after all
        // fields and tags are set.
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
            // Any nonzero value counts as pending, including the all-ones starting value before
            // the constructor's invalidateAll.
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
