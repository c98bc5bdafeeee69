/*
 * Binds the web login screen's views to a ProxyClick handler. The constructor maps the layout's
 * views into an array and hands them to the parent binding. It then builds three click callbacks,
 * each routing back into _internalCallbackOnClick with its own source id. The first
 * executeBindings pass attaches those callbacks to their views. The handler is read from mClick
 * only at tap time, and the view model is stored but never read.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWebLoginBindingImpl extends ActivityWebLoginBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array; slots 0 to 3 are not listed here
        // because those views are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.web_login_logo, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.tvCompanyName, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tipsText, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tipsTextAll, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener callbackLoginSuccess;
    @Nullable
    private final android.view.View.OnClickListener callbackLoginCancel;
    @Nullable
    private final android.view.View.OnClickListener callbackLoginWeb;

    public ActivityWebLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots, one more than the highest index used (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityWebLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slot 4 is an included title layout,
        // wrapped in its own binding only when it was found.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (bindings[4] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((View) bindings[4]) : null
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (com.android.steadywork.app.widget.button.CommonButton) bindings[1]
                , (com.android.steadywork.app.widget.button.CommonButton) bindings[2]
                , (com.yz.fastimage.FastImageView) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginCancel.setTag(null);
        this.tvLoginConfirm.setTag(null);
        this.tvLoginSuccess.setTag(null);
        setRootTag(root);
        // listeners
        callbackLoginSuccess = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        callbackLoginCancel = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        callbackLoginWeb = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 covers the bindings that depend on no variable. Only this method sets it, so
            // listeners are attached after construction and after any later invalidateAll.
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to setClick, the same id it reports through notifyPropertyChanged, and id 9
        // goes to setViewModel. Any other id returns false. An object of the wrong type fails the
        // cast.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.activity.WebLoginActivity.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.activity.WebLoginActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x4, so no view
            // is rebound. A new handler still takes effect because the callbacks read mClick when
            // tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MyQRCodeViewModel ViewModel) {
        // Only stores the reference, with no dirty bit and no rebind, as executeBindings never
        // reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // leaves its bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvLoginCancel, callbackLoginCancel);
            // Tapping the confirm view runs loginWeb (source id 1).
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvLoginConfirm, callbackLoginWeb);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvLoginSuccess, callbackLoginSuccess);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        // The handler is read once, so the null check and the call see the same handler. With no
        // handler set, a tap does nothing.
        com.android.steadywork.ui.activity.WebLoginActivity.ProxyClick click = mClick;

        // Id 3 comes from callbackLoginCancel, 2 from callbackLoginSuccess and 1 from
        // callbackLoginWeb; an unknown id does nothing.
        switch(sourceId) {
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.loginCancel();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.loginSuccess();
                }
                break;
            }
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.loginWeb();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
