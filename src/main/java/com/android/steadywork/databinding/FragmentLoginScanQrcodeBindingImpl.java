/*
 * Concrete binding for the QR-code login layout: it resolves the six id-bearing views and the root
 * LinearLayout from the inflated tree and passes them to the abstract parent. The layout has no
 * variables or observed fields, so setVariable returns true for any id, onFieldChange ignores
 * every change, and executeBindings only clears the dirty flag. invalidateAll marks the single
 * flag and requests a rebind, which then has nothing to write.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentLoginScanQrcodeBindingImpl extends FragmentLoginScanQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is not in this table and
        // holds the root LinearLayout read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.tips_logo, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.phoneName, 4);
        sViewsWithIds.put(R.id.tipsText, 5);
        sViewsWithIds.put(R.id.qrCodeLogin, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoginScanQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root in slot 0 plus the six mapped ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginScanQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing in this layout is observed; the casts must follow the
        // table above, for example slot 4 is phoneName and slot 6 the login button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            // the included title layout is mapped as a plain view and bound here
            , bindings[1] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses; any nonzero value makes
                // hasPendingBindings report true.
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
            // Returns true for every id, including ids this layout does not declare, and stores
            // nothing.
            return true;
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only resets the flags to 0, after which
        // hasPendingBindings returns false.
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
