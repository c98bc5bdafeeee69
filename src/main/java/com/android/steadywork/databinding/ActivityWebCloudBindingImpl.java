/*
 * Concrete binding for activity_web_cloud. A static table gives 17 views slots 1 to 17, and
 * mapBindings fills an 18-slot array whose slot 0 is the RelativeLayout root. The constructor
 * casts these and hands them to the base class. The view model can be set through setViewModel or
 * setVariable with id 9, but no view reads it, so executeBindings only clears the dirty flags.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.WebCloudViewModel;

public class ActivityWebCloudBindingImpl extends ActivityWebCloudBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.right_btn, 6);
        sViewsWithIds.put(R.id.right_icon, 7);
        sViewsWithIds.put(R.id.right_text, 8);
        sViewsWithIds.put(R.id.right_btn_2, 9);
        sViewsWithIds.put(R.id.right_text_2, 10);
        sViewsWithIds.put(R.id.right_icon_2, 11);
        sViewsWithIds.put(R.id.web_view_container, 12);
        sViewsWithIds.put(R.id.loadingView, 13);
        sViewsWithIds.put(R.id.cl_download_floating, 14);
        sViewsWithIds.put(R.id.iv_download_button, 15);
        sViewsWithIds.put(R.id.tv_download_count, 16);
        sViewsWithIds.put(R.id.waterView, 17);
    }

    private long mDirtyFlags = -1L;

    public ActivityWebCloudBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 18 is the root slot plus the 17 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityWebCloudBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[14], (com.yz.fastimage.FastImageView) bindings[4], (com.yz.fastimage.FastImageView) bindings[15], (com.yz.fastimage.FastImageView) bindings[3], (android.widget.ProgressBar) bindings[13], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[9], (com.yz.fastimage.FastImageView) bindings[7], (com.yz.fastimage.FastImageView) bindings[11], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10], (android.widget.RelativeLayout) bindings[0], (android.view.View) bindings[1], (android.widget.TextView) bindings[5], (android.widget.RelativeLayout) bindings[2], (android.widget.TextView) bindings[16], (android.view.View) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]);
        // Slot 0 became the public rlRoot field, so this clears the root view's layout tag before
        // setRootTag.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here 0x2, not 0x1, marks everything dirty; hasPendingBindings only tests for
            // nonzero, so any set bit counts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable was not taken. A wrong
        // object type for id 9 throws ClassCastException from the cast.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.WebCloudViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WebCloudViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
