/*
 * Binds a login screen's views to a LoginRegisterViewModel and a LoginFragment.ProxyClick. Two
 * observable booleans from the view model drive the views: the agreement flag picks the checkbox
 * image, and the isSteadyInstalled flag picks the main button's text and shows or hides tvPhone.
 * Setters and field-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits and refreshes only the views whose inputs changed. All four
 * click listeners route through _internalCallbackOnClick, which looks up the current ProxyClick
 * only when a click happens.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

/**
 * Implementing the callback Listener lets each OnClickListener made in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id rather than by binding tag take slots 5 to 8 of the bindings array;
        // slots 0 to 4 hold the root and the four bound views.
        sViewsWithIds.put(R.id.ivLogo, 5);
        sViewsWithIds.put(R.id.ll_loading, 6);
        sViewsWithIds.put(R.id.llAgree, 7);
        sViewsWithIds.put(R.id.tvAgree, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener checkClickListener;
    @Nullable
    private final android.view.View.OnClickListener qrcodeClickListener;
    @Nullable
    private final android.view.View.OnClickListener phoneClickListener;
    @Nullable
    private final android.view.View.OnClickListener steadyClickListener;

    /**
     * Bit set of pending work: 0x1 agreement changed, 0x2 isSteadyInstalled changed, 0x4 click
     * set, 0x8 view model set, 0x10 full rebind. It starts as all ones, and invalidateAll in the
     * constructor resets it to 0x10; every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the inflated root, one slot for each index the
        // private constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves the registration slots for the two observed view-model fields,
        // matching ids 0 and 1 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers used while mapping, so the bound views carry no
        // leftover binding tags.
        this.QrCodeLogin.setTag(null);
        this.btnSteadyLogin.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // The numbers passed here are the source ids that _internalCallbackOnClick switches on: 1
        // steady login, 2 QR code, 3 phone, 4 checkbox.
        checkClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        qrcodeClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        phoneClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        steadyClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the listeners and reads
        // both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone falls inside masks 0x19, 0x1a
                // and 0x1b, so executeBindings runs every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a field change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 9 are the variable ids for click and viewModel; any other id is not handled and
        // returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.login.LoginFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.login.LoginFragment.ProxyClick Click) {
        // Setting click only sets flag 0x4, and no branch of executeBindings tests that bit,
        // because the click handlers read mClick when a click happens instead of caching it in a
        // view.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.LoginRegisterViewModel ViewModel) {
        // Flag 0x8 falls inside masks 0x19 and 0x1a, so a new view model causes both of its fields
        // to be read and registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for agreement, 1 for
        // isSteadyInstalled. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgreement((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsSteadyInstalled((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgreement(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelAgreement, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the binding dirty.
        // Returning true tells the caller to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSteadyInstalled(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSteadyInstalled, int fieldId) {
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
        // Copying and clearing the flags in one locked step means a field change that lands while
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsSteadyInstalledBtnSteadyLoginAndroidStringLoginBySteadyViewModelIsSteadyInstalledBtnSteadyLoginAndroidStringLoginByPhone = null;
        int viewModelIsSteadyInstalledTvPhoneVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelAgreementPicName = null;
        com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;

        // 0x1b covers the full-rebind, view-model and both field bits, so a click-only change
        // (0x4) skips every view-model read.
        if ((dirtyFlags & 0x1bL) != 0) {


                // Example: if only agreement changed, dirtyFlags is 0x1, so 0x19 matches and 0x1a
                // does not, and only the checkbox image is refreshed below.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read ViewModel.Agreement
                        BooleanObservableField viewModelAgreement = null;
                        if (viewModel != null) {
                            viewModelAgreement = viewModel.getAgreement();
                        }
                        // Registering again in slot 0 moves the observer to whichever field the
                        // current view model returns, or stops observing when the view model is
                        // null.
                        updateRegistration(0, viewModelAgreement);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.Agreement.get())
                        boolean viewModelAgreementGet = ViewDataBinding.safeUnbox(viewModelAgreement != null ? viewModelAgreement.get() : null);
                        if ((dirtyFlags & 0x19L) != 0) {
                            if (viewModelAgreementGet) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                        viewModelAgreementPicName = viewModelAgreementGet ? "square_checkbox_sel.png" : "square_checkbox_nor.png";
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read ViewModel.isSteadyInstalled
                        BooleanObservableField viewModelIsSteadyInstalled = null;
                        if (viewModel != null) {
                            viewModelIsSteadyInstalled = viewModel.isSteadyInstalled();
                        }
                        // Slot 1 tracks isSteadyInstalled the same way slot 0 tracks agreement.
                        updateRegistration(1, viewModelIsSteadyInstalled);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isSteadyInstalled.get())
                        boolean viewModelIsSteadyInstalledGet = ViewDataBinding.safeUnbox(viewModelIsSteadyInstalled != null ? viewModelIsSteadyInstalled.get() : null);
                        if ((dirtyFlags & 0x1aL) != 0) {
                            if(viewModelIsSteadyInstalledGet) {
                                    dirtyFlags |= 0x500L;
                            }
                            else {
                                    dirtyFlags |= 0x280L;
                            }
                        }
                        // When the flag is true, the button reads login_by_steady and tvPhone is
                        // shown. When it is false, the button reads login_by_phone and tvPhone is
                        // INVISIBLE, which hides it but keeps its layout space.
                        if(viewModelIsSteadyInstalledGet) {
                            viewModelIsSteadyInstalledTvPhoneVISIBLEViewINVISIBLE = android.view.View.VISIBLE;
                        }
                        else {
                            viewModelIsSteadyInstalledTvPhoneVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;
                        }
                        viewModelIsSteadyInstalledBtnSteadyLoginAndroidStringLoginBySteadyViewModelIsSteadyInstalledBtnSteadyLoginAndroidStringLoginByPhone = viewModelIsSteadyInstalledGet ? btnSteadyLogin.getResources().getString(R.string.login_by_steady) : btnSteadyLogin.getResources().getString(R.string.login_by_phone);
                }
        }
        // Listeners are attached only on a full rebind (0x10). They never need refreshing because
        // they hold this binding, not the ProxyClick itself.
        if ((dirtyFlags & 0x10L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.QrCodeLogin, qrcodeClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSteadyLogin, steadyClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.checkBox, checkClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvPhone, phoneClickListener);
        }
        // Text and visibility are written in the same pass because both come from the single
        // isSteadyInstalled read.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSteadyLogin, viewModelIsSteadyInstalledBtnSteadyLoginAndroidStringLoginBySteadyViewModelIsSteadyInstalledBtnSteadyLoginAndroidStringLoginByPhone);
            this.tvPhone.setVisibility(viewModelIsSteadyInstalledTvPhoneVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: agreement true gives "square_checkbox_sel.png", while false or missing
            // gives "square_checkbox_nor.png"; CustomBindAdapter.databindImageName receives that
            // name for the checkbox view.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.checkBox, viewModelAgreementPicName);
        }
    }

    /**
     * Dispatches a click by the source id that was given to each listener in the constructor.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.login.LoginFragment.ProxyClick click = mClick;

                // mClick is read once into a local, so the null check and the call use the same
                // reference. If no ProxyClick is set, the click is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toSteadyLogin();
                }
                break;
            }
            // Source 4 is the checkbox's listener, so it runs ProxyClick.check.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.login.LoginFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.check();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.login.LoginFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toPhoneLogin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click != null
                boolean clickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.login.LoginFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toQrcodeLogin();
                }
                break;
            }
        }
    }
}
