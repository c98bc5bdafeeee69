/*
 * Binds a phone-login screen's views to a LoginRegisterViewModel and a
 * LoginPhoneFragment.ProxyClick handler. Setters and observable-field callbacks set bits in
 * mDirtyFlags and ask for a rebind: 0x1 is loginPhoneBtnEnable, 0x2 phone, 0x4 area, 0x8 the click
 * handler, 0x10 the view model and 0x20 a full rebind. executeBindings later takes and clears
 * those bits under the object lock and pushes only the affected values into the views. Text typed
 * into etPhone flows back into viewModel.phone through an inverse listener. Taps on the area code
 * row, the clear icon and the login button come back through _internalCallbackOnClick and go to
 * whatever ProxyClick is set at tap time.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the three click callbacks built in the constructor
 * route each tap back here with its own source id.
 */
public class FragmentLoginPhoneBindingSw600dpImpl extends FragmentLoginPhoneBinding implements OnClickListener.Listener {

    /**
     * Null because titleLayout is found by id through sViewsWithIds and wrapped as a
     * LayoutTitleBinding in the constructor, not mapped as an include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps views that carry no binding expression to fixed slots 6 to 8, after the root at 0
        // and the bound views at 1 to 5; this is why mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.tvPhoneTitle, 7);
        sViewsWithIds.put(R.id.rlCode, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mLoginClickCallback;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on: area code 1,
     * clear phone 2, login 3; all are final and made once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mAreaCodeClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mClearPhoneClickCallback;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever etPhone's text changes and copies it into viewModel.phone; if the view
        // model or its phone field is null, the typed text is not stored anywhere. The write fires
        // onChangeViewModelPhone, so a rebind follows and hands the same text back to etPhone.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set(textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(textString);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x20, so
     * the first executeBindings does a full pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginPhoneBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentLoginPhoneBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers (0 to 2, used by
        // updateRegistration and onFieldChange). The views follow the base constructor's order,
        // and bindings[6] becomes a LayoutTitleBinding only when that view exists, otherwise null.
        super(bindingComponent, root, 3
                , (com.android.steadywork.app.widget.button.CommonButton) bindings[5]
                , (android.widget.EditText) bindings[3]
                , (com.yz.fastimage.FastImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (bindings[6] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[6]) : null
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
        );
        // The bound views were located through their layout tags during mapBindings; their tags
        // are reset to null here, and setRootTag links the root view to this binding so it can be
        // looked up from the view.
        this.btnLogin.setTag(null);
        this.etPhone.setTag(null);
        this.ivInputClear.setTag(null);
        this.llAreaCode.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvAreaCode.setTag(null);
        setRootTag(root);
        // listeners
        mLoginClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mAreaCodeClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mClearPhoneClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Only schedules the first pass; no view shows model data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 0x20 is part of every mask tested in executeBindings, so
            // it alone makes every value reload and also reattaches the listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a pending full rebind from invalidateAll, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 3 goes to setClick and 9 to setViewModel; any other id returns false so the
        // caller knows this layout has no such variable. A value of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.login.LoginPhoneFragment.ProxyClick) variable);
        } else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.LoginRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.login.LoginPhoneFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x8 appears in no mask in executeBindings, so a new handler changes no view; the
            // click callbacks read mClick when the tap happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.LoginRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in the masks of all three observed fields, so a new view model makes
            // executeBindings re-read and re-register loginPhoneBtnEnable, phone and area.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 loginPhoneBtnEnable, 1 phone, 2
        // area; an unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoginPhoneBtnEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelPhone((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2:
                return onChangeViewModelArea((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoginPhoneBtnEnable(androidx.databinding.ObservableBoolean ViewModelLoginPhoneBtnEnable, int fieldId) {
        // Only fieldId 0, a change of the whole observable, sets the bit and returns true; any
        // other fieldId leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPhone, int fieldId) {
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
            // Reads and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetXmlAreaCodeViewModelAreaGet = null;
        java.lang.String viewModelPhoneGet = null;
        com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;
        boolean viewModelLoginPhoneBtnEnableGet = false;
        int viewModelPhoneGetLengthInt0ViewVisibleViewInvisible = 0;
        androidx.databinding.ObservableBoolean viewModelLoginPhoneBtnEnable = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhone = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelArea = null;
        java.lang.String viewModelAreaGet = null;
        boolean viewModelPhoneGetLengthInt0 = false;

        // 0x37 is the union of the three masks below. 0x31 covers the login flag, 0x32 phone and
        // 0x34 area, each together with 0x10 (new view model) and 0x20 (full rebind).
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginPhoneBtnEnable
                    viewModelLoginPhoneBtnEnable = viewModel.getLoginPhoneBtnEnable();
                }
                // Registering even a null field matters: it moves the listener to the current view
                // model's observable, so a replaced view model's field no longer marks this
                // binding dirty.
                updateRegistration(0, viewModelLoginPhoneBtnEnable);
                if (viewModelLoginPhoneBtnEnable != null) {
                    // read viewModel.loginPhoneBtnEnable.get()
                    viewModelLoginPhoneBtnEnableGet = viewModelLoginPhoneBtnEnable.get();
                }
            }
            // Phone drives both etPhone's text and the clear icon. A null or empty phone gives
            // length 0 and INVISIBLE, which keeps the icon's space in the layout. A phone of "12"
            // gives length 2 and VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
                // read viewModel.phone.get().length() > 0
                viewModelPhoneGetLengthInt0 = (viewModelPhoneGet != null ? viewModelPhoneGet.length() : 0) > 0;
                if (viewModelPhoneGetLengthInt0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                // read viewModel.phone.get().length() > 0 ? View.VISIBLE : View.INVISIBLE
                viewModelPhoneGetLengthInt0ViewVisibleViewInvisible = ((viewModelPhoneGetLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Area text is whatever StrUtil.getXmlAreaCode returns for viewModel.area; it receives
            // null when the view model or its area field is null.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.area
                    viewModelArea = viewModel.getArea();
                }
                updateRegistration(2, viewModelArea);
                if (viewModelArea != null) {
                    // read viewModel.area.get()
                    viewModelAreaGet = viewModelArea.get();
                }
                // read com.android.steadywork.app.util.StrUtil.INSTANCE.getXmlAreaCode(viewModel.area.get())
                viewModelGetXmlAreaCodeViewModelAreaGet = com.android.steadywork.app.util.StrUtil.INSTANCE.getXmlAreaCode(viewModelAreaGet);
            }
        }
        // Only invalidateAll sets 0x20, so the three click listeners and etPhone's text watcher
        // are attached on the first pass and after each invalidateAll, not on every field change.
        if ((dirtyFlags & 0x20L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnLogin, mLoginClickCallback);
            // This watcher is what calls etPhoneandroidTextAttrChanged, carrying each edit back
            // into viewModel.phone.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivInputClear, mClearPhoneClickCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llAreaCode, mAreaCodeClickCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // When the view model or its flag is null, databindEnable receives the default false.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindEnable(this.btnLogin, viewModelLoginPhoneBtnEnableGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // If etPhone already holds the same text, the adapter's setText does not rewrite it,
            // so the round trip through the inverse listener does not keep resetting the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
            this.ivInputClear.setVisibility(viewModelPhoneGetLengthInt0ViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAreaCode, viewModelGetXmlAreaCodeViewModelAreaGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Each branch reads mClick at tap time and does nothing when no handler is set: source 1
        // calls clickArea, 2 clickClearPhone, 3 clickNext.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModelClickAreaAndroidViewViewNull
                boolean viewModelClickAreaAndroidViewViewNull = false;
                // viewModelClick
                com.android.steadywork.ui.fragment.login.LoginPhoneFragment.ProxyClick viewModelClick = mClick;


                viewModelClickAreaAndroidViewViewNull = (viewModelClick) != (null);
                if (viewModelClickAreaAndroidViewViewNull) {



                    viewModelClick.clickArea();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModelClick
                com.android.steadywork.ui.fragment.login.LoginPhoneFragment.ProxyClick viewModelClick = mClick;
                // viewModelClick != null
                boolean viewModelClickJavaLangObjectNull = false;
                // viewModelClickClearPhoneAndroidViewViewNull
                boolean viewModelClickClearPhoneAndroidViewViewNull = false;



                viewModelClickJavaLangObjectNull = (viewModelClick) != (null);
                if (viewModelClickJavaLangObjectNull) {



                    viewModelClickClearPhoneAndroidViewViewNull = (viewModelClick) != (null);
                    if (viewModelClickClearPhoneAndroidViewViewNull) {



                        viewModelClick.clickClearPhone();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModelClickJavaLangObjectNull
                boolean viewModelClickJavaLangObjectNull = false;
                // viewModelClickNextAndroidViewViewNull
                boolean viewModelClickNextAndroidViewViewNull = false;
                // viewModelClick
                com.android.steadywork.ui.fragment.login.LoginPhoneFragment.ProxyClick viewModelClick = mClick;



                viewModelClickJavaLangObjectNull = (viewModelClick) != (null);
                if (viewModelClickJavaLangObjectNull) {



                    viewModelClickNextAndroidViewViewNull = (viewModelClick) != (null);
                    if (viewModelClickNextAndroidViewViewNull) {



                        viewModelClick.clickNext();
                    }
                }
                break;
            }
        }
    }

}
