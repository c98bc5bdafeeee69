/*
 * Keeps the login user-info screen in step with its view model. On each rebind it reads the
 * loading flag and the enterprise-info and user-info LiveData, shows or hides the loading panel,
 * fills the company, nickname and position text, and attaches a listener that forwards button
 * presses to ProxyClick.clickNext. The setters, the LiveData change callbacks and invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the lock, then updates only the views whose bits are set, while updateLiveDataRegistration
 * keeps slots 0 to 2 observing the LiveData of the current model.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

/**
 * Implements the Listener so the OnClickListener built in the constructor routes presses back
 * through _internalCallbackOnClick with its source id.
 */
public class FragmentLoginUserInfoBindingImpl extends FragmentLoginUserInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the views that are referenced but never written are listed here, in slots 6 to 10;
        // slots 0 to 5 hold the root and the views that executeBindings updates.
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.cl_card, 7);
        sViewsWithIds.put(R.id.shadowLayout, 8);
        sViewsWithIds.put(R.id.cl_my_info, 9);
        sViewsWithIds.put(R.id.iv_header, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The button in slot 4; it has no public field, so only this binding reaches it to attach the
     * click listener.
     */
    @NonNull
    private final com.android.steadywork.app.widget.button.CommonButton mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback82;

    public FragmentLoginUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, the written views at 1 to 5, and the id-only views at 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots: 0 loading, 1 enterpriseInfo, 2 userInfo.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.lihang.ShadowLayout) bindings[8]
            // the included title layout is mapped as a plain view and bound here
            , bindings[6] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each view that executeBindings writes has its tag cleared once it is mapped, and
        // setRootTag then ties this binding to the root for DataBindingUtil lookups.
        this.llLoading.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.android.steadywork.app.widget.button.CommonButton) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCompany.setTag(null);
        this.tvNickName.setTag(null);
        this.tvPosition.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new OnClickListener(this, 1);
        // Runs after the listener is created, so the first rebind hands a non-null listener to the
        // button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this call sets 0x20. It forces the listener to be attached, and because the
                // 0x31, 0x32 and 0x34 masks include it, every text and the visibility are
                // refreshed too; for example, 0x20 & 0x31 = 0x20, which is nonzero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction this is nonzero, because invalidateAll has set 0x20, and it stays
            // so until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 3 and 9 are the ids for click and viewModel, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false, and a value of the wrong type makes
        // the cast throw ClassCastException.
        boolean variableSet = true;
        // click
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.login.LoginUserInfoFragment.ProxyClick) variable);
        }
        // viewModel
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.LoginUserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
        }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.login.LoginUserInfoFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x8, so a new handler takes effect because
            // _internalCallbackOnClick reads mClick at press time, not through a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.LoginUserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of the 0x31, 0x32 and 0x34 masks, so a new model makes the next
            // rebind reread all three LiveData and move the observers to the new model's
            // instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of each updateLiveDataRegistration call; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading(((me.hgj.jetpackmvvm.callback.livedata.BooleanLiveData) object), fieldId);
            case 1 :
                return onChangeViewModelEnterpriseInfo(((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.EnterpriseInfo>) object), fieldId);
            case 2 :
                return onChangeViewModelUserInfo(((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(me.hgj.jetpackmvvm.callback.livedata.BooleanLiveData ViewModelLoading, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true lets the base class
        // schedule a rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnterpriseInfo(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.EnterpriseInfo> ViewModelEnterpriseInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only the 0x32 mask, so an enterprise-info change refreshes
                    // tvCompany alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo> ViewModelUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches only the 0x34 mask, so a user-info change refreshes the
                    // nickname and position texts.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this rebind sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts as null, false or 0, so a null model or null LiveData value
        // yields empty text and a hidden loading panel.
        java.lang.String viewModelEnterpriseInfoName = null;
        com.android.steadywork.data.model.bean.UserInfo viewModelUserInfoGetValue = null;
        com.android.steadywork.data.model.bean.EnterpriseInfo viewModelEnterpriseInfoGetValue = null;
        java.lang.String viewModelUserInfoNickName = null;
        me.hgj.jetpackmvvm.callback.livedata.BooleanLiveData viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo> viewModelUserInfo = null;
        androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.EnterpriseInfo> viewModelEnterpriseInfo = null;
        boolean viewModelLoadingGetValue = false;
        java.lang.String viewModelUserInfoPostName = null;
        com.android.steadywork.viewmodel.state.LoginUserInfoViewModel viewModel = mViewModel;
        int viewModelLoadingLiveDataViewVISIBLEViewModelLoadingLiveDataViewGONE = 0;

        // 0x37 covers the three LiveData bits, the model bit and the invalidate bit; when only 0x8
        // is set, all reads are skipped.
        if ((dirtyFlags & 0x37L) != 0) {


            // Example: a loading change sets 0x1, and 0x1 & 0x31 is nonzero while 0x1 & 0x32 and
            // 0x1 & 0x34 are 0, so only this block runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Called even when the model is null, so slot 0 stops observing the previous
                    // LiveData once the model is cleared or replaced.
                    updateLiveDataRegistration(0, viewModelLoading);


                    // safeUnbox turns a null Boolean into false, so an unset loading value hides
                    // the panel.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.value
                        viewModelLoadingGetValue = safeUnbox(viewModelLoading.getValue());
                    }


                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelLoadingGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.loading.value ? View.VISIBLE : View.GONE
                    viewModelLoadingLiveDataViewVISIBLEViewModelLoadingLiveDataViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enterpriseInfo
                        viewModelEnterpriseInfo = viewModel.getEnterpriseInfo();
                    }
                    // Slot 1 is moved to the current model's enterpriseInfo, or released when
                    // there is no model.
                    updateLiveDataRegistration(1, viewModelEnterpriseInfo);


                    if (viewModelEnterpriseInfo != null) {
                        // read viewModel.enterpriseInfo.value
                        viewModelEnterpriseInfoGetValue = viewModelEnterpriseInfo.getValue();
                    }


                    // The name stays null until an EnterpriseInfo value is present, which leaves
                    // tvCompany empty.
                    if (viewModelEnterpriseInfoGetValue != null) {
                        // read viewModel.enterpriseInfo.value.name
                        viewModelEnterpriseInfoName = viewModelEnterpriseInfoGetValue.getName();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userInfo
                        viewModelUserInfo = viewModel.getUserInfo();
                    }
                    // Slot 2 follows the current model's userInfo in the same way slots 0 and 1
                    // do.
                    updateLiveDataRegistration(2, viewModelUserInfo);


                    if (viewModelUserInfo != null) {
                        // read viewModel.userInfo.value
                        viewModelUserInfoGetValue = viewModelUserInfo.getValue();
                    }


                    // A null UserInfo leaves both the nickname and the position null, clearing
                    // both views together.
                    if (viewModelUserInfoGetValue != null) {
                        // read viewModel.userInfo.value.nickName
                        viewModelUserInfoNickName = viewModelUserInfoGetValue.getNickName();
                        // read viewModel.userInfo.value.postName
                        viewModelUserInfoPostName = viewModelUserInfoGetValue.getPostName();
                    }
            }
        }
        // The writes run after all reads and only for views whose bits are set, so a user-info
        // change leaves the loading panel and the company text untouched.
        if ((dirtyFlags & 0x31L) != 0) {

            this.llLoading.setVisibility(viewModelLoadingLiveDataViewVISIBLEViewModelLoadingLiveDataViewGONE);
        }
        // Because only invalidateAll sets 0x20, the listener is attached on the first rebind and
        // after later invalidations, not on model or click changes.
        if ((dirtyFlags & 0x20L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView4, mCallback82);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, viewModelEnterpriseInfoName);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, viewModelUserInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, viewModelUserInfoPostName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.login.LoginUserInfoFragment.ProxyClick click = mClick;


        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is not checked because this binding registers one callback, id 1; a null
        // handler makes the press a no-op.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.clickNext();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.enterpriseInfo
        flag 2 (0x4L): viewModel.userInfo
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.loading.value ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.loading.value ? View.VISIBLE : View.GONE
    flag mapping end*/
}
