/*
 * Binds the my-QR-code screen's layout to its views and routes taps on two buttons to the screen's
 * click handler. The constructor resolves the views into base-class fields, creates two click
 * callbacks, and then calls invalidateAll. The rebind that follows runs executeBindings, which
 * attaches those callbacks to the buttons. Taps return through _internalCallbackOnClick with the
 * callback's source id, and that id picks sharePic or savePic on the current mClick. mDirtyFlags,
 * guarded by synchronized(this), is the state shared by the setters, invalidateAll and
 * executeBindings.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMyQrcodeBindingImpl extends ActivityMyQrcodeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 3 to
        // 11 come from these ids, while slots 0 to 2 hold the root and the two buttons, which have
        // no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_card, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.shadowLayout, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_my_info, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.bg_view, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_nick_name, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_position, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.img_my_qr_code, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.img_header, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.android.steadywork.app.widget.button.CommonButton mboundView1;
    @NonNull
    private final com.android.steadywork.app.widget.button.CommonButton mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback404;
    @Nullable
    private final android.view.View.OnClickListener mCallback403;

    public ActivityMyQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 12 slots, one for each index
        // 0 to 11 used below, so any index added to sViewsWithIds must stay below that count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMyQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the resolved views to the base class in the order of its constructor parameters.
        // Slot 3 is an included title layout, wrapped with LayoutTitleBinding.bind, and it becomes
        // null if no view was found there.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (com.lihang.ShadowLayout) bindings[5]
            , (bindings[3] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Each directly bound view has its tag cleared once it has been resolved into a field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.android.steadywork.app.widget.button.CommonButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.android.steadywork.app.widget.button.CommonButton) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback404 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback403 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // This call must come after the callbacks exist, because the rebind it schedules runs
        // executeBindings, which attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x4 rather than OR-ing it in; this is the bit
                // executeBindings checks before wiring the buttons. When called from the
                // constructor, it also overrides the all-ones initial value, because field
                // initializers run before the constructor body reaches this call.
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
            setClick((com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MyQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the click handler as changed. Example: a later setClick leaves the
            // flags at 0x1, so the next executeBindings clears them without touching the buttons,
            // because the callbacks read mClick only when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MyQRCodeViewModel ViewModel) {
        // Only stores the view model: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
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
        // Buttons are wired only on a full invalidation. Example: if setClick runs before the
        // first bind, the flags are 0x4 | 0x1 = 0x5, and the 0x4 test passes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView1, mCallback403);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView2, mCallback404);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 2 belongs to mCallback404, which executeBindings attached to mboundView2.
            case 2: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick Click = mClick;



                // The null test is made on the local copy of mClick, so a setClick(null) racing
                // with the tap cannot null it between the test and the call. When no handler is
                // set, the tap is ignored.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.savePic();
                }
                break;
            }
            // Id 1 belongs to mCallback403, which is attached to mboundView1, and goes through the
            // same null-guarded read of mClick.
            case 1: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick Click = mClick;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.sharePic();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
