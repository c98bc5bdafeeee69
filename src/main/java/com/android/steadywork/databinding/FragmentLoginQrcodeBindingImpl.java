/*
 * Binds the QR-code login layout without any variables or observed fields, so its work ends once
 * the constructor has mapped the views. The constructor fills a 10-slot array: slot 0 is the root
 * RelativeLayout, slot 1 an inner LinearLayout, and slots 2–9 come from sViewsWithIds.
 * invalidateAll and executeBindings only set and clear a single dirty bit, which is what
 * hasPendingBindings reports.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginQrcodeBindingImpl extends FragmentLoginQrcodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2–9 are views with ids but no expressions; 0 and 1 are the tagged root and inner
        // layout, so the array size passed to mapBindings is 10.
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.checkLoginText, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.qrCodeImage, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.tipsTextLayout, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.oneTipsText, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.twoTipsText, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.threeTipsText, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tips_logo, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentLoginQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange, where every change is reported as
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (bindings[2] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the root and the inner layout.
        this.homeLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag is enough because there is nothing to bind but the initial pass.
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
        // Nothing is pushed to the views; clearing the bit only makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
