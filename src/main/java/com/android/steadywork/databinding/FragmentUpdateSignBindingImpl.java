/*
 * Keeps the fragment's views in step with the view model through a bitmask of dirty flags. Setting
 * viewModel, or a change reported by its signLength field or its userInfo LiveData, sets a flag
 * and requests a rebind. executeBindings then takes a snapshot of the flags and clears them under
 * the lock, re-reads only the values the flags mark, and re-registers observers on the current
 * fields. Finally it writes the signature text into etContent and a count such as "12/50" into
 * tvLength. The flag mapping at the end of the class names each bit.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentUpdateSignBindingImpl extends FragmentUpdateSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUpdateSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array. The next constructor reads slot 0 as the root, 1 as
        // the EditText, 2 as the length TextView and 3 as the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local field slots are signLength (slot 0) and userInfo (slot 1). These match the
        // cases in onFieldChange and the slot numbers used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (bindings[3] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[2]
            );
        // The tags that let mapBindings locate these views are cleared once the references are
        // held.
        this.etContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLength.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup of the binding from
        // that view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) appears in both masks, 0xd (bits 0, 2 and 3) and 0xe (bits 1, 2 and
                // 3). As a result, the first executeBindings refreshes both etContent and
                // tvLength.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts with every bit set, so a fresh
            // binding always reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: viewModel variable id
        if (7 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PersonalInformationViewModel) variable);
        }
        else {
            // For an unknown ID the method returns false, telling the caller that this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PersonalInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is in both masks, so a new view model, or a null one, refreshes both
            // text views on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case matches the slot passed to updateRegistration or
                // updateLiveDataRegistration in executeBindings.
                return onChangeViewModelSignLength((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelUserInfo((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSignLength(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelSignLength, int fieldId) {
        // 0: change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed. Any other field ID is
            // ignored and returns false.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo> ViewModelUserInfo, int fieldId) {
        // Like signLength, only fieldId 0 counts, and here it sets bit 1, which lies only in the
        // 0xe mask that drives etContent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them inside one lock means a change that arrives during
        // binding sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String java_lang_StringViewModelSignLengthjava_lang_StringInt0 = null;
        java.lang.String viewModelUserInfoSignatureInfo = null;
        java.lang.String viewModelUserInfoGetValueNullJavaLangStringViewModelUserInfoSignatureInfo = null;
        com.android.steadywork.viewmodel.state.PersonalInformationViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelSignLength = null;
        java.lang.Integer viewModelSignLengthGet = null;
        androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo> viewModelUserInfo = null;
        // This defaults to true so the "no user" branch applies when the view model or its
        // LiveData is null.
        boolean viewModelUserInfoGetValueNull3 = true;
        com.android.steadywork.data.model.bean.UserInfo viewModelUserInfoGetValue = null;

        // 0xf covers bits 0 to 3. Bits 4 and 5 are set only on the local copy further down.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);


                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.signLength
                        viewModelSignLength = viewModel.getSignLength();
                    }
                    // Registration runs even when the field is null, so slot 0 always tracks the
                    // current view model's field rather than an earlier one.
                    updateRegistration(0, viewModelSignLength);


                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelSignLength != null) {
                            // read viewModel.signLength.get()
                            viewModelSignLengthGet = viewModelSignLength.get();
                        }

                        // An Integer of 12 gives "12/50". When the view model or field is null,
                        // String.valueOf receives a null Integer and produces "null/50".
                        java_lang_StringViewModelSignLengthjava_lang_StringInt0 = java.lang.String.valueOf(viewModelSignLengthGet) + "/50";
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.userInfo
                        viewModelUserInfo = viewModel.getUserInfo();
                    }
                    // Slot 1 now observes the current userInfo LiveData, so a change to its value
                    // arrives through onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelUserInfo);


                    if (viewModelUserInfo != null) {
                        // read viewModel.userInfo.getValue()
                        viewModelUserInfoGetValue = viewModelUserInfo.getValue();
                    }

                    // read viewModel.userInfo.getValue() == null
                    viewModelUserInfoGetValueNull3 = (viewModelUserInfoGetValue) == (null);
                // Bits 4 and 5 record which side of the null check holds. Only bit 5 allows
                // signatureInfo to be read below.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelUserInfoGetValueNull3) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // This step runs only when the user value is non-null, so getSignatureInfo is never called
        // on null.
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModelUserInfoGetValue != null) {
                // read viewModel.userInfo.getValue().signatureInfo
                viewModelUserInfoSignatureInfo = viewModelUserInfoGetValue.getSignatureInfo();
            }
        }
        // A null user yields an empty string. Otherwise the value is signatureInfo, which can
        // itself be null.
        if ((dirtyFlags & 0xeL) != 0) {
            // read (viewModel.userInfo.getValue() == null) ? "" : viewModel.userInfo.getValue().signatureInfo
            viewModelUserInfoGetValueNullJavaLangStringViewModelUserInfoSignatureInfo = (viewModelUserInfoGetValueNull3) ? "" : viewModelUserInfoSignatureInfo;
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // etContent is written only on bit 1, 2 or 3, so a change in signLength alone leaves
            // the edited text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelUserInfoGetValueNullJavaLangStringViewModelUserInfoSignatureInfo);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // tvLength is written only on bit 0, 2 or 3, so a userInfo change alone does not
            // recompute the count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, java_lang_StringViewModelSignLengthjava_lang_StringInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.signLength
        flag 1 (0x2L): viewModel.userInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.userInfo.getValue() == null
        flag 5 (0x20L): viewModel.userInfo.getValue() != null
    flag mapping end*/
}
