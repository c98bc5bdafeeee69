/*
 * Drives the add-friend verification screen from an AddFriendVerifyViewModel and a click proxy.
 * Plain view-model getters (two button texts and three visibility values) are read only when the
 * model is replaced or everything is invalidated. Two observed fields, the
 * authentication-information string and the left-office flag, also trigger their own partial
 * passes through dirty bits. The left-office flag decides which texts and which button are shown
 * and the scroll area's background colour. Four click listeners carry source ids 1 to 4 back into
 * _internalCallbackOnClick, which forwards to the proxy set at that moment, and typed
 * authentication text is written back into the view model.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel;

public class FragmentAddFriendVerifyBindingImpl extends FragmentAddFriendVerifyBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views reached only by id get slots 12 to 15 of the 16-slot bindings array; the
        // constructor below casts the views it needs from slots 1 to 15.
        sViewsWithIds.put(R.id.title_layout, 12);
        sViewsWithIds.put(R.id.waterView, 13);
        sViewsWithIds.put(R.id.cl_firstName, 14);
        sViewsWithIds.put(R.id.tv_firstName, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the root's scroll child; its background is the only value bound on it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener holds a source id and calls _internalCallbackOnClick with it: mCallback26 uses
     * id 1, 27 id 2, 28 id 3 and 29 id 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAuthenticationInformationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.authenticationInformation
            String text = TextViewBindingAdapter.getTextString(etAuthenticationInformation);
            // The typed text is dropped when no model or field is set. Otherwise, setting the
            // field marks bit 0x1, and the next pass writes the same text back, which
            // TextViewBindingAdapter.setText ignores when it is unchanged.
            AddFriendVerifyViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> authenticationInformation = viewModel.getAuthenticationInformation();
                if (authenticationInformation != null) {
                    authenticationInformation.set(text);
                }
            }
        }
    };

    public FragmentAddFriendVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 16 slots, indexed the way the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAddFriendVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: slot 0 for authentication information and slot 1
        // for the left-office flag. The title binding is made only when its view was found.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[11]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (android.view.View) bindings[9]
            , (bindings[12] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[13]
            );
        this.authenticationInformation.setTag(null);
        this.btnCall.setTag(null);
        this.btnSendMessage.setTag(null);
        this.etAuthenticationInformation.setTag(null);
        this.imgHeader.setTag(null);
        this.line.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLastName.setTag(null);
        this.tvLeaveOffice.setTag(null);
        this.tvLeaveOfficeDesc.setTag(null);
        this.viewSetUserAlias.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // The listeners are built after the views are mapped and before the first pass attaches
        // them. Id 1 goes to the avatar image, 2 to the alias row, 3 to the send-message button
        // and 4 to the call button.
        mCallback29 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback26 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask that executeBindings checks (0x1b, 0x18, 0x19, 0x1a,
                // 0x10), so this bit alone forces a full pass.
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
        // 3 is the click variable id and 9 the view-model id, matching the ids the two setters
        // pass to notifyPropertyChanged; any other id returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so a new click proxy changes no view. The
            // listeners read mClick when tapped, so the new proxy handles the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in 0x18, 0x19 and 0x1a, so replacing the model rereads every model value
            // and moves both observers onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the updateRegistration slots: 0 is authentication information (bit 0x1)
        // and 1 is the left-office flag (bit 0x2).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthenticationInformation((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsLeaveOffice((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAuthenticationInformation(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelAuthenticationInformation, int fieldId) {
        // Only fieldId 0, the any-property change a field reports when it is set, marks the bit;
        // true asks the base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLeaveOffice(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsLeaveOffice, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change made during the pass
            // sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonText = null;
        // These defaults apply when the model or a field is null: visibility 0, which equals
        // View.VISIBLE, null texts and a false flag.
        int viewModelVisibilityDelBtn = 0;
        java.lang.String viewModelButtonText1 = null;
        java.lang.String viewModelAuthenticationInformationGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelAuthenticationInformation = null;
        android.graphics.drawable.ColorDrawable mboundView1AndroidViewViewGONEViewViewVISIBLE = null;
        boolean viewModelIsLeaveOfficeGet = false;
        int androidViewViewGONEViewViewVISIBLEViewModelIsLeaveOfficeViewViewVISIBLEViewViewGONE = 0;
        int tvLeaveOfficeAndroidViewViewGONEViewViewVISIBLE = 0;
        int mboundView1AndroidViewViewGONEViewRGBColorFFFFFFOrViewRGBColorF2F4F7 = 0;
        int sendButtonAndroidViewViewGONEViewViewVISIBLE = 0;
        com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel viewModel = mViewModel;
        int viewModelVisibilityAlias = 0;
        int viewModelVisibilityVerify = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsLeaveOffice = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x18 means the model was replaced or a full pass is due. These getters are not
            // observed, so a change to them alone shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityDelBtn
                        viewModelVisibilityDelBtn = viewModel.isVisibilityDelBtn();
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                        // read viewModel.visibilityAlias
                        viewModelVisibilityAlias = viewModel.isVisibilityAlias();
                        // read viewModel.visibilityVerify
                        viewModelVisibilityVerify = viewModel.isVisibilityVerify();
                        // read viewModel.buttonText1
                        viewModelButtonText1 = viewModel.getButtonText1();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authenticationInformation
                        viewModelAuthenticationInformation = viewModel.getAuthenticationInformation();
                    }
                    // Moves observer slot 0 to the current field, or clears the slot when the
                    // model or field is null.
                    updateRegistration(0, viewModelAuthenticationInformation);


                    if (viewModelAuthenticationInformation != null) {
                        // read viewModel.authenticationInformation.get()
                        viewModelAuthenticationInformationGet = viewModelAuthenticationInformation.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLeaveOffice
                        viewModelIsLeaveOffice = viewModel.isLeaveOffice();
                    }
                    // Does the same for slot 1 and the left-office flag.
                    updateRegistration(1, viewModelIsLeaveOffice);


                    // safeUnbox turns a null Boolean into false, so a flag holding null shows the
                    // not-left layout.
                    if (viewModelIsLeaveOffice != null) {
                        // read viewModel.isLeaveOffice.get()
                        viewModelIsLeaveOfficeGet = safeUnbox(viewModelIsLeaveOffice.get());
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsLeaveOfficeGet) {
                            dirtyFlags |= 0x540L;
                    }
                    else {
                            dirtyFlags |= 0x2a0L;
                    }
                }


                // read viewModel.isLeaveOffice.get() ? View.VISIBLE : View.GONE
                androidViewViewGONEViewViewVISIBLEViewModelIsLeaveOfficeViewViewVISIBLEViewViewGONE = ((viewModelIsLeaveOfficeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isLeaveOffice.get() ? View.GONE : View.VISIBLE
                sendButtonAndroidViewViewGONEViewViewVISIBLE = ((viewModelIsLeaveOfficeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isLeaveOffice.get() ? View.GONE : View.VISIBLE
                tvLeaveOfficeAndroidViewViewGONEViewViewVISIBLE = ((viewModelIsLeaveOfficeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isLeaveOffice.get() ? @color/bg_color_F2F4F7 : @color/bg_color_FFFFFF
                mboundView1AndroidViewViewGONEViewRGBColorFFFFFFOrViewRGBColorF2F4F7 = ((viewModelIsLeaveOfficeGet) ? (getColorFromResource(mboundView1, R.color.bg_color_F2F4F7)) : (getColorFromResource(mboundView1, R.color.bg_color_FFFFFF)));
            }
            // background drawable for the chosen colour
            mboundView1AndroidViewViewGONEViewViewVISIBLE = androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView1AndroidViewViewGONEViewRGBColorFFFFFFOrViewRGBColorF2F4F7);
        }
        // The model's visibility ints go straight to setVisibility. The verify value drives the
        // label, the text view and the divider together.
        if ((dirtyFlags & 0x18L) != 0) {

            this.authenticationInformation.setVisibility(viewModelVisibilityVerify);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCall, viewModelButtonText1);
            this.btnCall.setVisibility(viewModelVisibilityDelBtn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendMessage, viewModelButtonText);
            this.etAuthenticationInformation.setVisibility(viewModelVisibilityVerify);
            this.line.setVisibility(viewModelVisibilityVerify);
            this.viewSetUserAlias.setVisibility(viewModelVisibilityAlias);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only on a full pass, so the click listeners and the text watcher are
            // attached once; they look up mClick and mViewModel when they fire.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCall, mCallback29);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSendMessage, mCallback28);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAuthenticationInformation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAuthenticationInformationandroidTextAttrChanged);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.imgHeader, mCallback26);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewSetUserAlias, mCallback27);
        }
        // When the flag is true, tvLeaveOffice and tvLeaveOfficeDesc are shown, btnSendMessage and
        // tvLastName are hidden, and mboundView1 is painted with bg_color_F2F4F7. When it is
        // false, the visibilities swap and bg_color_FFFFFF is used.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.btnSendMessage.setVisibility(sendButtonAndroidViewViewGONEViewViewVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidViewViewGONEViewViewVISIBLE);
            this.tvLastName.setVisibility(tvLeaveOfficeAndroidViewViewGONEViewViewVISIBLE);
            this.tvLeaveOffice.setVisibility(androidViewViewGONEViewViewVISIBLEViewModelIsLeaveOfficeViewViewVISIBLEViewViewGONE);
            this.tvLeaveOfficeDesc.setVisibility(androidViewViewGONEViewViewVISIBLEViewModelIsLeaveOfficeViewViewVISIBLEViewViewGONE);
        }
        // Runs when the field, the model or everything changed; a left-office change alone leaves
        // this text untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAuthenticationInformation, viewModelAuthenticationInformationGet);
        }
    }
    /**
     * mClick is read once into a local, so every case checks and calls the same proxy even if
     * setClick runs meanwhile.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment.ProxyClick click = mClick;
        switch(sourceId) {
            // Id 1 comes from the avatar image; a tap before any proxy is set does nothing.
            case 1: {
                // click.clickPreviewAvatar();
                if (click != null) {
                    click.clickPreviewAvatar();
                }
                break;
            }
            // Id 2 comes from the alias row.
            case 2: {
                // click.clickSetUserAlias();
                if (click != null) {
                    click.clickSetUserAlias();
                }
                break;
            }
            // Id 3 comes from btnSendMessage.
            case 3: {
                // click.addFriend();
                if (click != null) {
                    click.addFriend();
                }
                break;
            }
            // Id 4 comes from btnCall; it uses the same null check as the other cases, held in a
            // named flag.
            case 4: {
                // click.deleteApplication();
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.deleteApplication();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.authenticationInformation
        flag 1 (0x2L): viewModel.isLeaveOffice
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5-10 (0x20L-0x400L): branches of viewModel.isLeaveOffice.get()
    flag mapping end*/
}
