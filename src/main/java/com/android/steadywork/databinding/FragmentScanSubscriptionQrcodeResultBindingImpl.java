/*
 * Binds the subscription QR code result layout. It loads the view model's header image into
 * imgHeader, shows the member and nickname text, and routes clicks on btnSendMessage to the click
 * handler's subscribe method. The three observed string fields and the two variables each own one
 * bit of mDirtyFlags, and a sixth bit is set only by invalidateAll. Setters and field-change
 * callbacks set bits and request a rebind, and executeBindings takes and clears the bits, then
 * refreshes only the views whose masks match. The click listener is built once in the constructor
 * and attached only on a pass that follows invalidateAll.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Implementing Listener lets the shared OnClickListener call back into _internalCallbackOnClick
 * with its source id.
 */
public class FragmentScanSubscriptionQrcodeResultBindingImpl extends FragmentScanSubscriptionQrcodeResultBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only title_layout and cl_bottom are found by id. Slots 0 to 4 are the bound views, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.cl_bottom, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener instance serves every click. It carries source id 1 and forwards to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback393;

    public FragmentScanSubscriptionQrcodeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScanSubscriptionQrcodeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the string fields registered at local ids 0, 1 and 2. The title layout is
        // wrapped in its own binding only when present, otherwise null is passed.
        super(bindingComponent, root, 3
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (bindings[5] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.btnSendMessage.setTag(null);
        this.imgHeader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMemberNum.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        // Built before invalidateAll requests the first pass, which is the pass that attaches it
        // to btnSendMessage.
        mCallback393 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is set only here. It is the only bit that attaches the click listener, and
                // because it is part of masks 0x31, 0x32 and 0x34 it also refreshes all three
                // fields.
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
        // Id 3 is the click handler and id 9 the view model, and any other id returns false.
        boolean variableSet = true;
        // 3: click, 9: viewModel
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x8, because _internalCallbackOnClick reads mClick
            // at click time, so a new handler works without redrawing.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every field mask, so a new model re-reads header image, member and
            // nickname together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 match the updateRegistration calls for headerImage, member and nickname.
        // Unknown ids return false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeaderImage((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelMember((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelNickname((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeaderImage(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelHeaderImage, int fieldId) {
        // 0: any property of the observed field
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMember(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelMember, int fieldId) {
        // Same pattern as the header image, but member owns bit 0x2 and nickname owns 0x4 below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means changes made during this pass land
            // in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeaderImageGet = null;
        java.lang.String viewModelMemberGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelNickname = null;
        java.lang.String viewModelNicknameGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelHeaderImage = null;
        com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelMember = null;

        // 0x37 is the union of the three field masks, and 0x8 is left out because no view shows
        // the click handler.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 is headerImage (0x1), viewModel (0x10) and invalidate (0x20). For example, if
            // only the nickname changed, the flags are 0x4 and only the 0x34 block runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerImage
                        viewModelHeaderImage = viewModel.getHeaderImage();
                    }
                    // Re-registers at id 0 even with null, which drops observation of an old field
                    // when the model or field is gone.
                    updateRegistration(0, viewModelHeaderImage);


                    if (viewModelHeaderImage != null) {
                        // read viewModel.headerImage.get()
                        viewModelHeaderImageGet = viewModelHeaderImage.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.member
                        viewModelMember = viewModel.getMember();
                    }
                    updateRegistration(1, viewModelMember);


                    if (viewModelMember != null) {
                        // read viewModel.member.get()
                        viewModelMemberGet = viewModelMember.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateRegistration(2, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname.get();
                    }
            }
        }
        // The listener never changes, so it is attached only when the invalidate bit 0x20 is set.
        if ((dirtyFlags & 0x20L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSendMessage, this.mCallback393);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives null when the model or its headerImage field is missing.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindSubscriptionImageHeaderUrl(this.imgHeader, viewModelHeaderImageGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberNum, viewModelMemberGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, viewModelNicknameGet);
        }
    }
    /**
     * sourceId is not checked because this class creates only one listener, with id 1. The clicked
     * view in callbackArg_0 is unused.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickSubscribe
        com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick clickSubscribe = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (clickSubscribe) != (null);
        // With no handler set, the click is ignored.
        if (clickJavaLangObjectNull) {




            clickSubscribe.subscribe();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.headerImage
        flag 1 (0x2L): viewModel.member
        flag 2 (0x4L): viewModel.nickname
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
