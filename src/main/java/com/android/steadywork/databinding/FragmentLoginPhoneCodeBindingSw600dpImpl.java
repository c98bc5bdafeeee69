/*
 * Binds a phone-code login layout to a LoginRegisterViewModel and a
 * LoginPhoneCodeFragment.ProxyClick handler. The constructor maps the views into a 7-slot array,
 * passes them to the base class, marks everything dirty and requests a rebind. Setters and
 * observable-field callbacks OR bits into mDirtyFlags. executeBindings takes a snapshot of those
 * bits under the lock, re-reads only the view model fields whose bits are set, and pushes text
 * into the phone label and the code input. Text typed into the code input is written back to
 * viewModel.code by an inverse listener, and a tap on the verify button reaches
 * ProxyClick.verifyCodeButtonClick through callback id 1.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FragmentLoginPhoneCodeBindingSw600dpImpl extends FragmentLoginPhoneCodeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings gets no included-layout table; the title section is bound instead from
     * its own view slot, index 4, in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that have no binding expressions to fixed slots in the
        // bindings array. Slots 0–3 are the bound views (root, tvPhone, SmsCodeView,
        // verifyCodeButton), so this table fills slots 4–6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.tvPhoneTitle, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.tvPhoneTitleTwo, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click listener for the verify button, created once in the constructor with source id 1 and
     * attached on the first full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback197;
    /**
     * Two-way half of the code input: it reads the current SmsCodeView text and stores it in
     * viewModel.code. If the view model or its code field is null, the typed text is dropped. It
     * is attached only when flag 0x20 is set in executeBindings.
     */
    private InverseBindingListener SmsCodeViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SmsCodeView);
            // localize variables for thread safety
            // viewModel.code
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;



            // Works on a local copy of mViewModel, so a setViewModel call on another thread cannot
            // swap it between the null check and its use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.getCode();

                if (viewModelCode != null) {
                    // read viewModel.code.set((java.lang.String) callbackArg_0)
                    viewModelCode.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 7-element array with the views found by binding
     * tags and by the ids in sViewsWithIds.
     */
    public FragmentLoginPhoneCodeBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPhoneCodeBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives the three observable slots (phone, code, area) that
        // onFieldChange cases 0–2 expect. The title slot becomes a nested binding only when a view
        // was found there; otherwise null is passed.
        super(bindingComponent, root, 3
            , (com.android.steadywork.app.widget.editText.SmsCodeView) bindings[2]
            , (bindings[4] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.android.steadywork.app.widget.button.VerifyCodeButton) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.SmsCodeView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPhone.setTag(null);
        this.verifyCodeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback197 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the dirty bits with flag 5 alone. Every mask in executeBindings (0x37,
                // 0x35, 0x32, 0x20) contains 0x20, so this forces every view update, and it is the
                // only path that attaches the text watcher and the click listener.
                mDirtyFlags = 0x20L;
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
        // Id 3 is the click variable and 9 the view model, the same ids passed to
        // notifyPropertyChanged in their setters. Any other id returns false, telling the caller
        // that this layout has no such variable.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.LoginRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings contains 0x8, so a new handler changes no view;
            // _internalCallbackOnClick reads mClick at the moment of the click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.LoginRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls in both 0x35 and 0x32, so a new view model re-reads phone, area and code
            // and moves the observer registrations onto its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 phone, 1 code, 2 area. Returning
        // true reports that a dirty bit was set, so the base class schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCode((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelArea((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPhone, int fieldId) {
        // Only fieldId 0 marks the phone as dirty; any other property id from the same observable
        // is ignored and reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArea(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeBindings() {
        // Copies and clears the bits in one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhone = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelAreaGet = null;
        java.lang.String viewModelPhoneGet = null;
        com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelArea = null;
        java.lang.String xmlCodeStr = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelCode = null;

        // 0x37 is phone, code, area, viewModel and the full-rebind flag. For example, if only area
        // changed (0x4), then 0x4 & 0x35 is nonzero and the phone label is recomputed, while 0x4 &
        // 0x32 is zero and code is not re-read.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x35L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                    // read viewModel.area
                    viewModelArea = viewModel.getArea();
                }
                // Registering after the read keeps future set() calls on these fields flowing into
                // onFieldChange. With a null field, the old registration in that slot is dropped.
                updateRegistration(0, viewModelPhone);
                updateRegistration(2, viewModelArea);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
                if (viewModelArea != null) {
                    // read viewModel.area.get()
                    viewModelAreaGet = viewModelArea.get();
                }


                // read com.android.steadywork.app.util.StrUtil.INSTANCE.getXmlShowPhone(viewModel.area.get(),viewModel.phone.get())
                xmlCodeStr = com.android.steadywork.app.util.StrUtil.INSTANCE.getXmlShowPhone(viewModelAreaGet, viewModelPhoneGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
                updateRegistration(1, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }
        }
        // Runs even when the view model is null, in which case viewModelCodeGet stays null and the
        // input is cleared. The setText adapter leaves the view alone when the text is unchanged,
        // which keeps the inverse listener from looping.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.SmsCodeView, viewModelCodeGet);
        }
        // Only a full rebind reaches this block, so the watcher and the click listener are
        // installed once rather than on every field change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.SmsCodeView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, SmsCodeViewandroidTextAttrChanged);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.verifyCodeButton, mCallback197);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, xmlCodeStr);
        }
    }
    /**
     * sourceId is not checked, since only callback id 1 exists. If no click handler is set, the
     * tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            click.verifyCodeButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.area
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
