/*
 * Keeps the screen's views in step with a view model of observable fields and with a click
 * handler, using a bit set of dirty flags. The setters and the observable-change callbacks OR a
 * bit into mDirtyFlags under the object lock and request a rebind. executeBindings then takes and
 * clears the flags, re-reads only the view-model fields whose bits are set, moves its change
 * registrations to them, and writes their values into the views. Text typed into the two password
 * fields flows back the other way through inverse listeners. Clicks on four views are routed by id
 * to the handler's methods.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the Listener interface so that the four OnClickListener instances built in the
 * constructor can call back into _internalCallbackOnClick.
 */
public class FragmentDocumentSettingBindingImpl extends FragmentDocumentSettingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps five view ids to slots 9–13 of the 14-slot bindings array, so those views are found by
     * id during mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.rlDarkMode1, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.tvDarkMode1, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.rlDarkMode2, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.tvDarkMode2, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its visibility follows viewModel.isPassword in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.password
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // Reads mViewModel once into a local so that a concurrent setViewModel cannot swap it
            // between the null check and the use; a null view model or a null field drops the edit
            // silently.
            com.android.steadywork.viewmodel.state.DocumentSettingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    // Setting the field fires onFieldChange for local id 3, which sets dirty bit
                    // 0x8, so the next bind writes this text back to etPassword.
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as the listener above, but for etPassword2 and viewModel.password2, whose changes come
     * back as local id 0 and dirty bit 0x1.
     */
    private androidx.databinding.InverseBindingListener etPassword2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.password2
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword2);
            com.android.steadywork.viewmodel.state.DocumentSettingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPassword2 = viewModel.getPassword2();
                if (viewModelPassword2 != null) {
                    viewModelPassword2.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentDocumentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, indices 0–13, with the views under root; the private
        // constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching the local field ids 0–6 used in
        // onFieldChange and executeBindings; slot 9, the included title root, is wrapped in its
        // own binding only when it is present.
        super(bindingComponent, root, 7
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (bindings[9] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Resets the tags on the mapped views, while setRootTag below tags root with this binding
        // so it can be found again from the root view.
        this.btnSave.setTag(null);
        this.etPassword.setTag(null);
        this.etPassword2.setTag(null);
        this.ivCheck1.setTag(null);
        this.ivCheck2.setTag(null);
        this.ivPasswordShow.setTag(null);
        this.ivPasswordShow2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback394 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback395 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback396 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback397 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting flags with 0x200 and schedules the first bind, which is
        // the pass that attaches the listeners above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of ORing it, dropping any pending bits; this loses
                // nothing, because 0x200 is part of every mask tested in executeBindings, so a
                // full pass refreshes all views.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still due, including the all-ones starting value before
            // the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays false for ids this layout does not declare, so the caller can tell that the
        // variable was ignored.
        boolean variableSet = true;
        // 3: click, 9: viewModel
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.DocumentSettingFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.DocumentSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.DocumentSettingFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x80 is not in the 0x37f mask of executeBindings, so a new handler causes no re-read
            // of view-model values; the click listeners fetch mClick when they fire.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.DocumentSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every per-field mask (0x301 through 0x340), so a new view model re-reads
            // all seven fields and moves each registration to the new observables; with null,
            // every value falls back to null or false.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration or
        // updateLiveDataRegistration; returning true tells the base class the binding is dirty and
        // needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword2((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsPasswordShow2((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelCanSave((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelDocumentType((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelIsPassword((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelIsPasswordShow((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword2(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPassword2, int fieldId) {
        // fieldId 0 means the whole observable changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler follows the same pattern with its own bit: slot 0 sets 0x1, 1 sets 0x2, 2 sets
     * 0x4, 3 sets 0x8, 4 sets 0x10, 5 sets 0x20 and 6 sets 0x40.
     */
    private boolean onChangeViewModelIsPasswordShow2(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsPasswordShow2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSave(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanSave, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDocumentType(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelDocumentType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPassword(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPasswordShow(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsPasswordShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives while the views
            // are being updated sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDocumentTypeGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSave = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsPasswordShow2 = null;
        java.lang.String viewModelPassword2Get = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsPasswordShow = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsPassword = null;
        java.lang.Boolean viewModelIsPasswordShow2Get = null;
        com.android.steadywork.viewmodel.state.DocumentSettingViewModel viewModel = mViewModel;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelIsPasswordImage = null;
        java.lang.Boolean viewModelIsPasswordShowGet = null;
        java.lang.Boolean viewModelIsPasswordGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelDocumentType = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPassword = null;
        java.lang.Boolean viewModelCanSaveGetValue = null;
        java.lang.String viewModelIsPasswordShow2Image = null;
        int viewModelIsPasswordVISIBLEGONE = 0;
        java.lang.String viewModelIsPasswordShowImage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanSave = false;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPassword2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPassword = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPasswordShow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPasswordShow2 = false;

        // 0x37f is every bit except 0x80, the click bit; for example, setClick alone leaves
        // dirtyFlags at 0x80, and this whole read section is skipped.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Each mask is the field's own bit plus 0x100 and 0x200; for example, a password2 edit
            // gives dirtyFlags 0x1, which passes 0x301 but not 0x302, so only password2 is
            // re-read.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password2
                        viewModelPassword2 = viewModel.getPassword2();
                    }
                    // Runs even when the field is null, so a replaced or cleared view model stops
                    // the old field from marking this binding dirty.
                    updateRegistration(0, viewModelPassword2);


                    if (viewModelPassword2 != null) {
                        // read viewModel.password2.get()
                        viewModelPassword2Get = viewModelPassword2.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPasswordShow2
                        viewModelIsPasswordShow2 = viewModel.isPasswordShow2();
                    }
                    updateRegistration(1, viewModelIsPasswordShow2);


                    if (viewModelIsPasswordShow2 != null) {
                        // read viewModel.isPasswordShow2.get()
                        viewModelIsPasswordShow2Get = viewModelIsPasswordShow2.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPasswordShow2Get)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsPasswordShow2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPasswordShow2Get);
                if((dirtyFlags & 0x302L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPasswordShow2) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // The icon is chosen from the unboxed flag, so a null field or view model
                    // shows password_invisible.png.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPasswordShow2) {
                        viewModelIsPasswordShow2Image = "password_visible.png";
                    } else {
                        viewModelIsPasswordShow2Image = "password_invisible.png";
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSave
                        viewModelCanSave = viewModel.getCanSave();
                    }
                    // Changes to this LiveData reach onFieldChange only while the binding has a
                    // lifecycle owner to observe with; its current value is still read on any pass
                    // whose flags include 0x100 or 0x200.
                    updateLiveDataRegistration(2, viewModelCanSave);


                    if (viewModelCanSave != null) {
                        // read viewModel.canSave.getValue()
                        viewModelCanSaveGetValue = viewModelCanSave.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSave.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanSave = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSaveGetValue);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.documentType
                        viewModelDocumentType = viewModel.getDocumentType();
                    }
                    updateRegistration(4, viewModelDocumentType);


                    if (viewModelDocumentType != null) {
                        // read viewModel.documentType.get()
                        viewModelDocumentTypeGet = viewModelDocumentType.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPassword
                        viewModelIsPassword = viewModel.isPassword();
                    }
                    updateRegistration(5, viewModelIsPassword);


                    if (viewModelIsPassword != null) {
                        // read viewModel.isPassword.get()
                        viewModelIsPasswordGet = viewModelIsPassword.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPasswordGet)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsPassword = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPasswordGet);
                if((dirtyFlags & 0x320L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPassword) {
                            dirtyFlags |= 0x8800L;
                    }
                    else {
                            dirtyFlags |= 0x4400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPasswordGet) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelIsPasswordVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsPassword) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPassword) {
                        viewModelIsPasswordImage = "switch_on.png";
                    } else {
                        viewModelIsPasswordImage = "switch_off.png";
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPasswordShow
                        viewModelIsPasswordShow = viewModel.isPasswordShow();
                    }
                    updateRegistration(6, viewModelIsPasswordShow);


                    if (viewModelIsPasswordShow != null) {
                        // read viewModel.isPasswordShow.get()
                        viewModelIsPasswordShowGet = viewModelIsPasswordShow.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPasswordShowGet)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsPasswordShow = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPasswordShowGet);
                if((dirtyFlags & 0x340L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPasswordShow) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPasswordShow) {
                        viewModelIsPasswordShowImage = "password_visible.png";
                    } else {
                        viewModelIsPasswordShowImage = "password_invisible.png";
                    }
            }
        }
        // Only a full invalidation attaches the click listeners and text watchers; they read
        // mClick and mViewModel when they fire, so later setClick or setViewModel calls need no
        // reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSave, mCallback397);
            // The inverse listener is the only watcher passed in, so edits flow back to the view
            // model, and no before, on or after callbacks run.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassword2androidTextAttrChanged);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCheck1, mCallback394);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivPasswordShow, mCallback395);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivPasswordShow2, mCallback396);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Gets the unboxed canSave, which is false when the LiveData or its value is absent.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindEnable(this.btnSave, androidxDatabindingViewDataBindingSafeUnboxViewModelCanSave);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // After a user edit this writes the same string back; TextViewBindingAdapter.setText
            // returns early when the text is unchanged, which keeps the cursor in place and stops
            // a loop with the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword2, viewModelPassword2Get);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.ivCheck1, viewModelIsPasswordImage);
            this.mboundView2.setVisibility(viewModelIsPasswordVISIBLEGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // ivCheck2 is a TextView, so the document type is shown as text, and a null value
            // leaves it empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivCheck2, viewModelDocumentTypeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.ivPasswordShow, viewModelIsPasswordShowImage);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.ivPasswordShow2, viewModelIsPasswordShow2Image);
        }
    }
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback394;
    @Nullable
    private final android.view.View.OnClickListener mCallback395;
    @Nullable
    private final android.view.View.OnClickListener mCallback396;
    @Nullable
    private final android.view.View.OnClickListener mCallback397;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids come from the listener constructors; any other id matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.me.DocumentSettingFragment.ProxyClick click = mClick;
                // A null handler means the click is ignored, which is the case until setClick is
                // given a non-null value.
                if (click != null) {
                    click.clickSwitchPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.me.DocumentSettingFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.clickSwitchPasswordShow();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.me.DocumentSettingFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.clickSwitchPasswordShow2();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.me.DocumentSettingFragment.ProxyClick click = mClick;
                if (click != null) {
                    // Reached from btnSave, which the 0x304 step enables or disables from canSave.
                    click.clickNext();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
