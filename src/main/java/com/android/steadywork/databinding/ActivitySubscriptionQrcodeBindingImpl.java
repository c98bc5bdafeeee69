/*
 * Concrete binding for the subscription QR code layout. The constructor maps the layout's views
 * into a seven-slot array, wraps the included title view in its own binding, and hands everything
 * to ActivitySubscriptionQrcodeBinding. setVariable routes a value by numeric id to setClick or
 * setViewModel, and those setters only store it. The dirty flags follow the ViewDataBinding cycle:
 * invalidateAll sets a flag and requests a rebind, hasPendingBindings reports any nonzero flag,
 * and executeBindings clears the flags without updating a view.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class ActivitySubscriptionQrcodeBindingImpl extends ActivitySubscriptionQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The slot numbers here are the indices the constructor reads; slot 0 is the root and is
        // not registered.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.cl_my_info, 2);
        sViewsWithIds.put(R.id.img_header, 3);
        sViewsWithIds.put(R.id.tv_nick_name, 4);
        sViewsWithIds.put(R.id.img_my_qr_code, 5);
        sViewsWithIds.put(R.id.tv_expiration_time, 6);
    }

    public ActivitySubscriptionQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySubscriptionQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.yz.fastimage.FastImageView) bindings[3]
                , (com.yz.fastimage.FastImageView) bindings[5]
                , (bindings[1] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at construction so that a first executeBindings pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 3 casts the value to ProxyClick and id 9 casts it to the view model, so a value of
        // the wrong type throws ClassCastException; any other id returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.activity.SubscriptionQRCodeActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SubscriptionQrcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.SubscriptionQRCodeActivity.ProxyClick Click) {
        // Only stores the handler; no flag is set and no rebind is requested.
        this.mClick = Click;
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SubscriptionQrcodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
}
