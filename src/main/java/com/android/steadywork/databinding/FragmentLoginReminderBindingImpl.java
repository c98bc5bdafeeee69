/*
 * Binds a login-reminder message from a LoginReminderViewModel into five views: title, enterprise
 * name, login device, login type, and a container whose visibility follows the device text. The
 * message arrives through a MutableLiveData that is observed in slot 0, so a new value sets bit
 * 0x1 and a new view model sets 0x2. executeBindings then re-reads the whole message and writes
 * all five views together. A full rebind is requested by bit 0x4, which invalidateAll sets.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginReminderBindingImpl extends FragmentLoginReminderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6–8 are views with ids but no expressions; slots 0–5 are the tagged views bound
        // below, so mapBindings needs 9 slots.
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_content, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_login_time, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentLoginReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the message LiveData that executeBindings registers at index 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (bindings[6] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so this alone rewrites every bound view.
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
        // Only id 9, the view model, is accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.LoginReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.LoginReminderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed so that executeBindings re-reads the message
            // LiveData and moves the observer to the new one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the message LiveData; no other slot is registered, so any other
                // localFieldId returns false.
                return onChangeViewModelLoginReminderMessageBean((androidx.lifecycle.MutableLiveData<com.tencent.qcloud.tuikit.tuichat.bean.message.LoginReminderMessageBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginReminderMessageBean(androidx.lifecycle.MutableLiveData<com.tencent.qcloud.tuikit.tuichat.bean.message.LoginReminderMessageBean> ViewModelLoginReminderMessageBean, int fieldId) {
        // Only fieldId 0 marks the message as dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so updates that arrive during binding set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoginReminderMessageBeanLoginTypeStrJavaLangObjectNull = null;
        com.tencent.qcloud.tuikit.tuichat.bean.message.LoginReminderMessageBean viewModelLoginReminderMessageBean = null;
        boolean utilsViewModelLoginReminderMessageBeanLoginDevice = false;
        androidx.lifecycle.MutableLiveData<com.tencent.qcloud.tuikit.tuichat.bean.message.LoginReminderMessageBean> viewModelLoginReminderMessageBean1 = null;
        java.lang.String viewModelLoginReminderMessageBeanTitle = null;
        com.android.steadywork.viewmodel.state.LoginReminderViewModel viewModel = mViewModel;
        java.lang.String viewModelLoginReminderMessageBeanLoginDevice = null;
        java.lang.String viewModelLoginReminderMessageBeanEnterpriseName = null;
        int utilsViewModelLoginReminderMessageBeanLoginDevicemboundView3AndroidViewVISIBLEAndroidViewGONE = 0;

        // 0x7 covers the LiveData, the view model and the full-rebind flag; any one of them
        // re-reads every field of the message.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loginReminderMessageBean
                    viewModelLoginReminderMessageBean1 = viewModel.getLoginReminderMessageBean();
                }
                // Moves the observer to the current LiveData. Changes reach onFieldChange only
                // while the binding has a lifecycle owner to observe with.
                updateLiveDataRegistration(0, viewModelLoginReminderMessageBean1);


                if (viewModelLoginReminderMessageBean1 != null) {
                    // read viewModel.loginReminderMessageBean.getValue()
                    viewModelLoginReminderMessageBean = viewModelLoginReminderMessageBean1.getValue();
                }


                // With no view model, no LiveData or no value, every string stays null, so the
                // texts are cleared and the device row is hidden.
                if (viewModelLoginReminderMessageBean != null) {
                    // read viewModel.loginReminderMessageBean.loginDevice
                    viewModelLoginReminderMessageBeanLoginDevice = viewModelLoginReminderMessageBean.getLoginDevice();
                    // read viewModel.loginReminderMessageBean.loginTypeStr
                    viewModelLoginReminderMessageBeanLoginTypeStrJavaLangObjectNull = viewModelLoginReminderMessageBean.getLoginTypeStr();
                    // read viewModel.loginReminderMessageBean.enterpriseName
                    viewModelLoginReminderMessageBeanEnterpriseName = viewModelLoginReminderMessageBean.getEnterpriseName();
                    // read viewModel.loginReminderMessageBean.title
                    viewModelLoginReminderMessageBeanTitle = viewModelLoginReminderMessageBean.getTitle();
                }


                // read TextUtils.isEmpty(viewModel.loginReminderMessageBean.loginDevice)
                utilsViewModelLoginReminderMessageBeanLoginDevice = android.text.TextUtils.isEmpty(viewModelLoginReminderMessageBeanLoginDevice);
            // Records which visibility branch was taken: 0x10 for an empty device, 0x8 otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                if(utilsViewModelLoginReminderMessageBeanLoginDevice) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(viewModel.loginReminderMessageBean.loginDevice) ? View.GONE : View.VISIBLE
                utilsViewModelLoginReminderMessageBeanLoginDevicemboundView3AndroidViewVISIBLEAndroidViewGONE = ((utilsViewModelLoginReminderMessageBeanLoginDevice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLoginReminderMessageBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLoginReminderMessageBeanEnterpriseName);
            // mboundView3 is the row around the device text in mboundView4, so the row is hidden
            // whenever that text would be empty.
            this.mboundView3.setVisibility(utilsViewModelLoginReminderMessageBeanLoginDevicemboundView3AndroidViewVISIBLEAndroidViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLoginReminderMessageBeanLoginDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLoginReminderMessageBeanLoginTypeStrJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginReminderMessageBean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(viewModel.loginReminderMessageBean.loginDevice)
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.loginReminderMessageBean.loginDevice)
    flag mapping end*/
}
