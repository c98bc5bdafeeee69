/*
 * Binds the scan-QR-code screen's layout to its views and sends taps on one LinearLayout to the
 * click handler's toMyQRCode. The constructor resolves the views, creates a single click callback,
 * and calls invalidateAll. The rebind that follows runs executeBindings, which attaches the
 * callback on the first pass. Each tap then comes back through _internalCallbackOnClick, which
 * reads the current mClick at that moment. setClick and the bind pass coordinate through
 * mDirtyFlags under synchronized(this).
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityScanQrcodeBindingImpl extends ActivityScanQrcodeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.previewView, 3);
        // Slots 2 to 4 come from these ids. Slots 0 and 1, the root and the tappable LinearLayout,
        // have no entry here.
        sViewsWithIds.put(com.android.steadywork.R.id.viewfinderView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;

    public ActivityScanQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, matching the highest index used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScanQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped as a LayoutTitleBinding only if a view was found there; otherwise
        // titleLayout is null.
        super(bindingComponent, root, 0
            , (androidx.camera.view.PreviewView) bindings[3]
            , (bindings[2] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (com.king.zxing.ViewfinderView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the view that executeBindings gives the click callback to; its tag is
        // cleared once it has been resolved.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Must run after the callback exists, because the rebind it schedules attaches that
        // callback to mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, including the all-ones initial value, with bit 0x4, which is
                // the only bit executeBindings acts on.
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
        // Ids 3 and 9 select the click handler and the view model. Any other id stores nothing and
        // returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.activity.ScanQRCodeActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ScanQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.ScanQRCodeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: after the first bind, setClick leaves the flags at 0x1, so the next
            // executeBindings clears them without rewiring, because the callback reads mClick only
            // when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScanQRCodeViewModel ViewModel) {
        // Only stores the view model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during the bind sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callback is attached only when bit 0x4 is set, which happens after construction or
        // after any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView1, mCallback52);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // Click != null
            boolean ClickJavaLangObjectNull = false;
            // Click
            com.android.steadywork.ui.activity.ScanQRCodeActivity.ProxyClick Click = mClick;



            // Every source id reaches this check. The test is made on the local copy of mClick, so
            // a concurrent setClick(null) cannot cause a NullPointerException, and a tap with no
            // handler set does nothing.
            ClickJavaLangObjectNull = (Click) != (null);
            if (ClickJavaLangObjectNull) {




                Click.toMyQRCode();
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
