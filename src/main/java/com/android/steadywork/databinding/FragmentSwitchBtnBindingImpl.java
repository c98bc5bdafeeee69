/*
 * Drives the switch-button layout: it swaps the check images to show which of two options is
 * selected, and forwards row taps to the ProxyClick handler. setClick and setViewModel store their
 * variable, set a dirty bit and request a rebind. The view model's isSendBtn observable sits in
 * local field slot 0, so its changes set another bit through onFieldChange. executeBindings takes
 * and clears the bits, recomputes the image names when the model or flag changed, and attaches the
 * listeners on a full-invalidate pass. Each listener calls _internalCallbackOnClick with its
 * source id, which picks the handler method.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSwitchBtnBindingImpl extends FragmentSwitchBtnBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 5 is the included title, and 6 and 7 are the plain labels. The rows and check
        // images at 1 to 4 are located by tag, which is why the constructor clears their tags.
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.tvDarkMode2, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tvDarkMode3, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback376;
    /**
     * Each listener carries a source id, 1 here and 2 for mCallback376, and passes it to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback375;

    public FragmentSwitchBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, one for each index from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSwitchBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the isSendBtn observable in slot 0.
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , bindings[5] != null ? LayoutTitleBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.ivCheck2.setTag(null);
        this.ivCheck3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDarkMode2.setTag(null);
        this.rlDarkMode3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback376 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Built once here so every rebind reuses the same listener objects; ids 1 and 2 must match
        // the cases in _internalCallbackOnClick.
        mCallback375 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 isSendBtn changed, 0x2 click set, 0x4 viewModel set, 0x8 full
                // invalidate. 0x8 is inside mask 0xd and is the only bit that attaches the
                // listeners.
                mDirtyFlags = 0x8L;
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
        // Id 3 is click and 9 is viewModel; other ids return false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.SwitchBtnFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SwitchBtnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.SwitchBtnFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 lies outside both masks tested in executeBindings, so a new handler updates no
            // views and is picked up at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SwitchBtnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside mask 0xd, so the next rebind reads isSendBtn from the new model and
            // re-registers it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSendBtn((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSendBtn(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSendBtn, int fieldId) {
        // fieldId 0 means the whole observable changed; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets changes that arrive during
            // evaluation set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsSendBtnIsTrueCheckBoxSelPngCheckBoxNorPng = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSendBtn = null;
        java.lang.String viewModelIsSendBtnIsTrueCheckBoxNorPngCheckBoxSelPng = null;
        com.android.steadywork.viewmodel.state.SwitchBtnViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsSendBtnGetBoolean = null;
        boolean viewModelIsSendBtnIsTrue = false;

        // 0xd is 0x1 | 0x4 | 0x8: the flag changed, the model was replaced, or everything was
        // invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSendBtn
                    viewModelIsSendBtn = viewModel.isSendBtn();
                }
                // Switches observation in slot 0 to the current model's flag, or to none when
                // there is no model.
                updateRegistration(0, viewModelIsSendBtn);


                if (viewModelIsSendBtn != null) {
                    // read viewModel.isSendBtn.get()
                    viewModelIsSendBtnGetBoolean = viewModelIsSendBtn.get();
                }


                // read ViewModel.isSendBtn.get() ? true : false
                viewModelIsSendBtnIsTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSendBtnGetBoolean);
            // safeUnbox above turns a null Boolean into false, so with no model both images take
            // the false branch. Bits 0x10 to 0x80 record the branch taken and are not read later
            // in this method.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsSendBtnIsTrue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read ViewModel.isSendBtn.get() ? "check_box_sel.png" : "check_box_nor.png"
                viewModelIsSendBtnIsTrueCheckBoxSelPngCheckBoxNorPng = ((viewModelIsSendBtnIsTrue) ? ("check_box_sel.png") : ("check_box_nor.png"));
            if ((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsSendBtnIsTrue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read ViewModel.isSendBtn.get() ? "check_box_nor.png" : "check_box_sel.png"
                viewModelIsSendBtnIsTrueCheckBoxNorPngCheckBoxSelPng = ((viewModelIsSendBtnIsTrue) ? ("check_box_nor.png") : ("check_box_sel.png"));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: isSendBtn true gives ivCheck2 check_box_nor.png and ivCheck3
            // check_box_sel.png; false swaps them, so exactly one row shows selected.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.ivCheck2, viewModelIsSendBtnIsTrueCheckBoxNorPngCheckBoxSelPng);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.ivCheck3, viewModelIsSendBtnIsTrueCheckBoxSelPngCheckBoxNorPng);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when 0x8 is set, as on the first pass after construction or after
            // invalidateAll.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rlDarkMode2, mCallback375);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rlDarkMode3, mCallback376);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.me.SwitchBtnFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // With no handler set, the tap is ignored. Source 1 comes from rlDarkMode2 and source 2
        // from rlDarkMode3.
        switch (sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickWrap();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickSendMessage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
