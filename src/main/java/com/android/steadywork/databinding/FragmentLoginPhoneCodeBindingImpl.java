/*
 * Binds an SMS-verification screen's views to a LoginRegisterViewModel and a
 * LoginPhoneCodeFragment.ProxyClick handler. tvPhone shows the string StrUtil.getXmlShowPhone
 * builds from the view model's area and phone. SmsCodeView shows viewModel.code and writes typed
 * text back into it through an inverse listener. Field callbacks and the two setters set bits in
 * mDirtyFlags (0x1 phone, 0x2 code, 0x4 area, 0x8 click, 0x10 view model, 0x20 full rebind), and
 * executeBindings takes and clears them under the lock and updates only the affected views. Taps
 * on verifyCodeButton reach the current ProxyClick through _internalCallbackOnClick.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets mVerifyCodeClickCallback call back into this binding
 * when verifyCodeButton is tapped.
 */
public class FragmentLoginPhoneCodeBindingImpl extends FragmentLoginPhoneCodeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions fill slots 4 to 6, after the root at 0 and the bound
        // views at 1 to 3, so mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.tvPhoneTitle, 5);
        sViewsWithIds.put(R.id.tvPhoneTitleTwo, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mVerifyCodeClickCallback;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener SmsCodeViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies SmsCodeView's text into viewModel.code on every change; with a null view model or
        // code field the text is not stored. The write fires onChangeViewModelCode, so a rebind
        // follows and hands the same text back to the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set(textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SmsCodeView);
            // localize variables for thread safety
            // viewModel
            com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;
            // viewModel.code
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(textString);
                }
            }
        }
    };
    /**
     * All bits set at first; the constructor's invalidateAll overwrites this with 0x20 for a full
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginPhoneCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentLoginPhoneCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots follow: 0 phone, 1 code, 2 area, matching onFieldChange.
        // bindings[4] becomes a LayoutTitleBinding only when that view exists.
        super(bindingComponent, root, 3
                , (com.android.steadywork.app.widget.editText.SmsCodeView) bindings[2]
                , (bindings[4] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[4]) : null
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.android.steadywork.app.widget.button.VerifyCodeButton) bindings[3]
        );
        // Tags used to find these views during mapBindings are reset to null, and setRootTag links
        // the root view to this binding.
        this.SmsCodeView.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvPhone.setTag(null);
        this.verifyCodeButton.setTag(null);
        setRootTag(root);
        // listeners
        mVerifyCodeClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting is enough because 0x20 lies in every mask checked in executeBindings.
            mDirtyFlags = 0x20L;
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
        // Variable id 3 goes to setClick and 9 to setViewModel; any other id returns false, and a
        // value of the wrong type fails the cast.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick) variable);
        } else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.LoginRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x8 is in no mask, so a new handler changes no view; the tap callback reads
            // mClick when it fires.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.LoginRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 sits in both value masks, so a new view model makes executeBindings re-read
            // and re-register phone, area and code.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 phone, 1 code, 2 area; other slots
        // return false and mark nothing dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhone((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1:
                return onChangeViewModelCode((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2:
                return onChangeViewModelArea((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhone(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPhone, int fieldId) {
        // Only fieldId 0, a change of the whole observable, sets the bit and returns true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelArea(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so changes during this pass set new
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelGetXmlShowPhoneViewModelAreaGetViewModelPhoneGet = null;
        com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhone = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelAreaGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelCode = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelArea = null;

        // 0x37 covers both blocks below. 0x35 means phone, area, view model or full rebind; 0x32
        // means code, view model or full rebind.
        if ((dirtyFlags & 0x37L) != 0) {


            // Phone and area are read together because tvPhone depends on both. A change to either
            // (bit 0x1 or 0x4) rebuilds the combined string, and null is passed for any value the
            // view model cannot supply.
            if ((dirtyFlags & 0x35L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                        // read viewModel.area
                        viewModelArea = viewModel.getArea();
                    }
                // Registering, even with null, moves the listeners to the current view model's
                // fields and drops those of a replaced one.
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
                viewModelGetXmlShowPhoneViewModelAreaGetViewModelPhoneGet = com.android.steadywork.app.util.StrUtil.INSTANCE.getXmlShowPhone(viewModelAreaGet, viewModelPhoneGet);
            }
            // Code is handled apart from phone and area because only SmsCodeView shows it.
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
        if ((dirtyFlags & 0x32L) != 0) {

            // If SmsCodeView already holds this text, the adapter's setText does not rewrite it,
            // so the round trip through the inverse listener settles.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.SmsCodeView, viewModelCodeGet);
        }
        // Only invalidateAll sets 0x20, so the text watcher and click listener are attached on the
        // first pass and after each invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.SmsCodeView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, SmsCodeViewandroidTextAttrChanged);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.verifyCodeButton, mVerifyCodeClickCallback);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelGetXmlShowPhoneViewModelAreaGetViewModelPhoneGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModelClickVerifyCodeButtonClickAndroidViewViewNull
        boolean viewModelClickVerifyCodeButtonClickAndroidViewViewNull = false;
        // viewModelClick
        com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick viewModelClick = mClick;


        // With no handler set, the tap does nothing; mClick is read at tap time, so a handler set
        // later takes effect without a rebind.
        viewModelClickVerifyCodeButtonClickAndroidViewViewNull = (viewModelClick) != (null);
        if (viewModelClickVerifyCodeButtonClickAndroidViewViewNull) {



            viewModelClick.verifyCodeButtonClick();
        }
    }

}
