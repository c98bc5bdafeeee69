/*
 * Binds the web server login screen. It wires the cancel and confirm views to click callbacks that
 * reach the ProxyClick handler. It also observes the view model's enterpriseInfo LiveData,
 * enabling the confirm button only while that LiveData holds a value. Setters and the LiveData
 * observer set dirty bits. executeBindings reads and clears those bits and redoes only the
 * bindings they cover.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWebServerLoginBindingImpl extends ActivityWebServerLoginBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 10 are found by id; slots 0 to 2 come from binding tags.
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_1, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.web_login_logo, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_1, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_2, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_3, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_4, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.recycler_view, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener callbackLoginCancel;
    @Nullable
    private final android.view.View.OnClickListener callbackLoginWeb;

    public ActivityWebServerLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityWebServerLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the enterpriseInfo LiveData registration used in
        // executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (bindings[3] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((View) bindings[3]) : null
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (com.android.steadywork.app.widget.button.CommonButton) bindings[1]
                , (com.yz.fastimage.FastImageView) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginCancel.setTag(null);
        this.tvLoginConfirm.setTag(null);
        setRootTag(root);
        // listeners
        callbackLoginCancel = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        callbackLoginWeb = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is set only here. It attaches the click listeners and, being part of mask
            // 0xd, also refreshes the enterpriseInfo binding.
            mDirtyFlags = 8L;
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
        // Id 3 goes to setClick and id 9 to setViewModel; any other id returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.activity.WebServerLoginActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.WebServerLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.WebServerLoginActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is in neither 0xd nor 0x8, so executeBindings redoes nothing after this. The
            // new handler is used on the next tap, because the callbacks read mClick then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.WebServerLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass read enterpriseInfo from the new view model and move the
            // observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the enterpriseInfo LiveData registered in executeBindings.
                return onChangeViewModelEnterpriseInfo((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.EnterpriseInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnterpriseInfo(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.EnterpriseInfo> ViewModelEnterpriseInfo, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, which lets the base class schedule a rebind.
        // Other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.WebServerLoginViewModel viewModel = mViewModel;
        com.android.steadywork.data.model.bean.EnterpriseInfo viewModelEnterpriseInfoGetValue = null;

        // The mask 0xd is 0x1, 0x4 and 0x8 combined. For example, a LiveData change (0x1) enters
        // this block, but a lone setClick (0x2) does not.
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<com.android.steadywork.data.model.bean.EnterpriseInfo> viewModelEnterpriseInfo = null;

                if (viewModel != null) {
                    // read viewModel.enterpriseInfo
                    viewModelEnterpriseInfo = viewModel.getEnterpriseInfo();
                }
                // Replaces any earlier observer in slot 0; a null LiveData clears it. Changes are
                // observed only once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelEnterpriseInfo);


                if (viewModelEnterpriseInfo != null) {
                    // read viewModel.enterpriseInfo.getValue()
                    viewModelEnterpriseInfoGetValue = viewModelEnterpriseInfo.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvLoginCancel, callbackLoginCancel);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvLoginConfirm, callbackLoginWeb);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: with no view model, or an empty LiveData, the value stays null and false is
            // passed; once enterpriseInfo holds a bean, true is passed.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindEnable(this.tvLoginConfirm, (viewModelEnterpriseInfoGetValue) != (null));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.activity.WebServerLoginActivity.ProxyClick click = mClick;

        // Id 2 comes from callbackLoginCancel and 1 from callbackLoginWeb. The handler is read
        // once, so the check and the call see the same handler, and a null handler makes the tap
        // do nothing.
        switch(sourceId) {
            case 2: {
                if (click != null) {
                    click.loginCancel();
                }
                break;
            }
            case 1: {
                if (click != null) {
                    click.loginWeb();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enterpriseInfo
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
