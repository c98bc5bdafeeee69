/*
 * Concrete binding for the authorized login layout that shows the view model's app request text
 * and user name and routes agree and reject clicks to a ProxyClick. The two observable string
 * fields are tracked in registration slots; when one reports a change, onFieldChange sets its
 * dirty bit so that a rebind follows. Setters and invalidateAll also set bits under the object
 * lock, and executeBindings snapshots and clears the mask, re-reads only the affected fields and
 * pushes them to the text views. Clicks go through _internalCallbackOnClick, which reads mClick at
 * click time.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAuthorizedLoginBindingImpl extends ActivityAuthorizedLoginBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are looked up by id into slots 5 to 12, while slots 0
        // to 4 come from binding tags.
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.layout_app_request, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_app_icon, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_profile_hint, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.divider_top, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_user_avatar, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_user_desc, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.divider_bottom, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ActivityAuthorizedLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 13-slot array, indices 0 to 12, which the private constructor casts in the order
        // its super call expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAuthorizedLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1 for appRequestText and userName, matching the
        // updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (bindings[5] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate the bound views.
        this.btnAgree.setTag(null);
        this.btnReject.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAppRequest.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Queues the first full bind with the invalidate-all bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough: both text masks and the listener mask in
                // executeBindings include it.
                mDirtyFlags = 0x10L;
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
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in no executeBindings mask; the listeners pick up the new handler by
            // reading mClick at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both text masks, so a new view model causes both string fields to be
            // re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId is the slot given to updateRegistration: 0 for appRequestText, 1 for
            // userName.
            case 0 :
                return onChangeViewModelAppRequestText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppRequestText(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelAppRequestText, int fieldId) {
        // Only field id 0, the whole-object change id, sets bit 0x1; other ids return false, so
        // nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUserName, int fieldId) {
        // Same rule for userName, setting bit 0x2 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 1 comes from mCallback16, attached to btnAgree.
            case 1: {
                com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick mClickOnAgree = mClick;
                boolean clickOnAgreeViewModelJavaLangObjectNull = false;


                // A null handler turns the press into a no-op.
                clickOnAgreeViewModelJavaLangObjectNull = (mClickOnAgree) != (null);
                if (clickOnAgreeViewModelJavaLangObjectNull) {




                    mClickOnAgree.onAgree();
                }
                break;
            }
            // Source id 2 comes from mCallback17, attached to btnReject.
            case 2: {
                com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick mClickOnReject = mClick;
                boolean clickOnRejectViewModelJavaLangObjectNull = false;


                clickOnRejectViewModelJavaLangObjectNull = (mClickOnReject) != (null);
                if (clickOnRejectViewModelJavaLangObjectNull) {




                    mClickOnReject.onReject();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive during binding set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAppRequestTextGet = null;
        com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGet = null;
        // The same view model is read twice into separate locals, one for each text block.
        com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel viewModel_ = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelAppRequestText = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUserName = null;

        // Mask 0x19 covers appRequestText 0x1, viewModel 0x8 and invalidate all 0x10; for example,
        // a fresh setViewModel leaves 0x8, and 0x8 & 0x19 = 0x8, so this block runs.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.appRequestText
                    viewModelAppRequestText = viewModel.getAppRequestText();
                }
                // Runs even when the field is null, which moves slot 0's listener to the current
                // field or drops it.
                updateRegistration(0, viewModelAppRequestText);


                if (viewModelAppRequestText != null) {
                    // read viewModel.appRequestText.get()
                    viewModelAppRequestTextGet = viewModelAppRequestText.get();
                }
        }
        // Mask 0x1a covers userName 0x2, viewModel 0x8 and invalidate all; a lone userName change
        // (0x2) skips the appRequestText block because 0x2 & 0x19 = 0.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel_ != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel_.getUserName();
                }
                updateRegistration(1, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        // Listeners are attached only on an invalidate-all pass, such as the first one after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnAgree, mCallback16);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnReject, mCallback17);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes null when the view model or its field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppRequest, viewModelAppRequestTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appRequestText
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
