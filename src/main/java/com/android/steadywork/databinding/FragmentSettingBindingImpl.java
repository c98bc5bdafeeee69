/*
 * Connects the settings layout to its click handler and view model. The constructor maps twelve
 * slots, casts them into the superclass fields, and creates nine click listeners that each carry a
 * source id. The first binding pass attaches the listeners to the rows, and a click is routed by
 * id through _internalCallbackOnClick to the matching ProxyClick method. Setters and
 * observed-field changes set bits in mDirtyFlags and request a rebind. executeBindings reads the
 * model's version string and network-switch flag only when their bits are set, then writes the
 * about row's right text and the config-URL row's visibility.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Implements the listener interface so each OnClickListener instance can call back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title bar (slot 10) and the account-security row (slot 11) are found by id;
        // slots 1 to 9 are found by tag and receive the listeners and values set below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 10);
        sViewsWithIds.put(R.id.view_account_security, 11);
    }
    /**
     * Bit meanings: 0x1 version field changed, 0x2 network-switch field changed, 0x4 click set,
     * 0x8 view model set, 0x10 full invalidate; -1 marks every bit dirty before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: root at 0, tagged views 1 to 9, title bar at 10, account-security row at
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching registration slots 0 (version) and 1
        // (network switch) in executeBindings. Arguments follow the superclass parameter order,
        // not the slot order; for example, the push-notification row is slot 1 and the logout
        // button is slot 9.
        super(bindingComponent, root, 2
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2]
            , (android.widget.TextView) bindings[9]
            , bindings[10] != null ? LayoutTitleBinding.bind((android.view.View) bindings[10]) : null
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[7]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[11]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[8]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            );
        // Clears the binding tags on each tagged view; the account-security row, found by id, is
        // not touched here.
        this.btnBeCurrent.setTag(null);
        this.btnLogout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewAboutSteady.setTag(null);
        this.viewAppearance.setTag(null);
        this.viewContactCustomerService.setTag(null);
        this.viewDocumentSetting.setTag(null);
        this.viewPushNotification.setTag(null);
        this.viewStorage.setTag(null);
        this.viewSwitchConfigUrl.setTag(null);
        setRootTag(root);
        // The second argument is the source id passed to _internalCallbackOnClick and differs from
        // the field number; for example, mCallback314 carries id 7. All listeners are created
        // before invalidateAll queues the pass that attaches them.
        mCallback314 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback316 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback310 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback312 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback308 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback313 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback315 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback311 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback309 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, which falls inside masks 0x19, 0x1a and the listener check, so
                // one full pass refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the -1 start value before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 9 are the ids used for click and viewModel; any other id returns false to tell the
        // caller it was not accepted.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick Click) {
        // The 0x4 bit is in none of the masks executeBindings tests: listeners read mClick when a
        // click happens, so a new handler works without reattaching them.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of both 0x19 and 0x1a, so a new model rereads the version and the
            // network-switch flag and reregisters both fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for version, 1 for
        // isNetworkSwitch; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsNetworkSwitch((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelVersion, int fieldId) {
        // Only fieldId 0 marks the version dirty; any other id returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNetworkSwitch(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNetworkSwitch, int fieldId) {
        // Same rule as for the version field, but it sets bit 0x2, which only the visibility mask
        // 0x1a includes.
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
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so this pass works on a single model reference throughout.
        com.android.steadywork.viewmodel.state.SettingViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelVersion = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNetworkSwitch = null;
        java.lang.String viewModelVersionGet = null;
        boolean viewModelIsNetworkSwitchGet = false;
        int viewModelIsNetworkSwitchViewVISIBLEViewGONE = 0;

        // 0x1b is the union of the two value masks below; when only 0x4 is set, the model is not
        // touched at all.
        if ((dirtyFlags & 0x1bL) != 0) {
                // 0x19 = full invalidate, model set or version changed. Example: a new version
                // string fires onChangeViewModelVersion, sets 0x1, and only this branch and the
                // setRightText call run.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.version
                        viewModelVersion = viewModel.getVersion();
                    }
                    // Registering even a null field drops the listener on the previous model's
                    // version field, so that field's later changes no longer reach this binding.
                    updateRegistration(0, viewModelVersion);

                    if (viewModelVersion != null) {
                        // read viewModel.version.get()
                        viewModelVersionGet = viewModelVersion.get();
                    }
                }
                // 0x1a = full invalidate, model set or network-switch flag changed.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNetworkSwitch
                        viewModelIsNetworkSwitch = viewModel.isNetworkSwitch();
                    }
                    updateRegistration(1, viewModelIsNetworkSwitch);

                    if (viewModelIsNetworkSwitch != null) {
                        // read viewModel.isNetworkSwitch.get()
                        viewModelIsNetworkSwitchGet = ViewDataBinding.safeUnbox(viewModelIsNetworkSwitch.get());
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsNetworkSwitchGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read ViewModelIsNetworkSwitchViewVISIBLEViewGONE
                    viewModelIsNetworkSwitchViewVISIBLEViewGONE = ((viewModelIsNetworkSwitchGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Listeners are attached only on a full invalidate; they are final and never replaced, so
        // later passes skip this block.
        if ((dirtyFlags & 0x10L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnBeCurrent, mCallback309);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnLogout, mCallback316);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewAboutSteady, mCallback314);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewAppearance, mCallback310);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewContactCustomerService, mCallback315);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewDocumentSetting, mCallback313);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewPushNotification, mCallback308);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewStorage, mCallback311);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewSwitchConfigUrl, mCallback312);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null model or null version field writes null as the right text.
            this.viewAboutSteady.setRightText(viewModelVersionGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.viewSwitchConfigUrl.setVisibility(viewModelIsNetworkSwitchViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases match the listeners' source ids: 1 push notification, 2 be-current, 3 appearance,
        // 4 storage, 5 config URL, 6 document setting, 7 about, 8 contact customer service, 9
        // logout. Example: tapping btnLogout runs mCallback316, which passes 9 and calls
        // logoutClick.
        switch(sourceId) {
            case 7: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // mClick is read at click time in every case, and a null handler makes the click
                // do nothing.
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.aboutSteady();
                }
                break;
            }
            case 9: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.logoutClick();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.switchDarkMode();
                }
                break;
            }
            case 5: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSwitchConfigUrl();
                }
                break;
            }
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pushNotification();
                }
                break;
            }
            case 6: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickDocumentSetting();
                }
                break;
            }
            case 8: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.customer();
                }
                break;
            }
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.storageClick();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.beCurrent();
                }
                break;
            }
        }
    }
    // Click listeners, each forwarding its source id to _internalCallbackOnClick
    private final android.view.View.OnClickListener mCallback314;
    private final android.view.View.OnClickListener mCallback316;
    private final android.view.View.OnClickListener mCallback310;
    private final android.view.View.OnClickListener mCallback312;
    private final android.view.View.OnClickListener mCallback308;
    private final android.view.View.OnClickListener mCallback313;
    private final android.view.View.OnClickListener mCallback315;
    private final android.view.View.OnClickListener mCallback311;
    private final android.view.View.OnClickListener mCallback309;
}
