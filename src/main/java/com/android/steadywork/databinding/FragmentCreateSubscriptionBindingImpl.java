/*
 * Keeps the create-subscription form in two-way sync with a CreateSubscriptionViewModel and
 * forwards taps on the header image to ProxyClick.selectAvatar. The constructor locates ten views,
 * builds one click wrapper and marks everything dirty. executeBindings reads the view model's name
 * and profile fields, registers them as observed slots 1 and 0, and writes their strings into the
 * two EditTexts; a full pass also installs the text watchers and the click listener. Typed text
 * flows back through the two InverseBindingListener fields into those same observable fields. The
 * change callbacks for those fields then set dirty bits, which schedule the next rebind.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.android.steadywork.data.bindadapter.CustomBindAdapter;

public class FragmentCreateSubscriptionBindingImpl extends FragmentCreateSubscriptionBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 9 come from this table; slot 0 is the root and slots 1 to 3 are the tagged
        // header and the two text fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.icon_header, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.img_edit, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_choose_type, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_radio, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback153;
    // Inverse Binding Event Handlers
    private InverseBindingListener etSubscriptionNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text of etSubscriptionName changes and copies that text into
        // viewModel.name. If the view model or its name field is null, the edit is dropped and the
        // model stays as it was.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get
            String etSubscriptionNameandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSubscriptionName);
            // localize variables for thread safety
            // viewModel
            com.android.steadywork.viewmodel.state.CreateSubscriptionViewModel viewModel = mViewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    // Setting the field fires onChangeViewModelName, which marks bit 0x2 and so
                    // runs setText again on this same view. The library adapter leaves text that
                    // already matches untouched, so the round trip ends there.
                    viewModelName.set(((java.lang.String) (etSubscriptionNameandroidTextAttrChanged)));
                }
            }
        }
    };
    private InverseBindingListener etSubscriptionProfileandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the name handler, but for etSubscriptionProfile and viewModel.profile.
        @Override
        public void onChange() {
            // Inverse of viewModel.profile.get
            String etSubscriptionProfileandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSubscriptionProfile);
            // localize variables for thread safety
            // viewModel.profile
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelProfile = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.profile != null
            boolean viewModelProfileJavaLangObjectNull = false;
            // viewModel
            com.android.steadywork.viewmodel.state.CreateSubscriptionViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProfile = viewModel.getProfile();

                viewModelProfileJavaLangObjectNull = (viewModelProfile) != (null);
                if (viewModelProfileJavaLangObjectNull) {




                    // Leads to bit 0x1 through onChangeViewModelProfile and a rewrite of the same
                    // text.
                    viewModelProfile.set(((java.lang.String) (etSubscriptionProfileandroidTextAttrChanged)));
                }
            }
        }
    };

    /**
     * Ten slots: the root, three tagged views and six id entries.
     */
    public FragmentCreateSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCreateSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for viewModel.profile and 1 for viewModel.name, which matches
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , bindings[4] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.etSubscriptionName.setTag(null);
        this.etSubscriptionProfile.setTag(null);
        this.imgHeader.setTag(null);
        // The root layout is kept privately, since the parent class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback153 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback153 exists, because the full pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask that executeBindings tests, so a full pass refreshes
                // both texts and reinstalls the watchers and the click listener.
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
        // Only ids 3 and 9 are accepted; any other id changes nothing and returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.subscription.CreateSubscriptionFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.CreateSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.subscription.CreateSubscriptionFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 passes the outer 0x1f test in executeBindings but matches neither inner
            // mask, so a new handler alone updates no view. selectAvatar still reaches the new
            // handler, because the tap callback reads mClick when it fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CreateSubscriptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a. For example, setViewModel(vm) with clean flags
            // leaves 0x8, and both 0x8 & 0x19 and 0x8 & 0x1a are non-zero, so both fields are read
            // and registered again and both EditTexts are rewritten.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; slots other than 0 and 1
        // are never registered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfile((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfile(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelProfile, int fieldId) {
        // A fieldId of 0 means the whole observable changed; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelName, int fieldId) {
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
        // Swapping the flags out under the lock keeps changes that arrive during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProfileGet = null;
        java.lang.String viewModelNameGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelProfile = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelName = null;
        // mViewModel is read once so that both branches work on the same instance.
        com.android.steadywork.viewmodel.state.CreateSubscriptionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is profile (0x1), viewModel (0x8) and the full pass (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profile
                        viewModelProfile = viewModel.getProfile();
                    }
                    // Runs even when viewModelProfile is null; updateRegistration then drops the
                    // observer on any earlier profile field, so a replaced view model stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelProfile);


                    if (viewModelProfile != null) {
                        // read viewModel.profile.get
                        viewModelProfileGet = viewModelProfile.get();
                    }
            }
            // 0x1a is name (0x2), viewModel (0x8) and the full pass (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(1, viewModelName);


                    // When the field is null, viewModelNameGet stays null and setText receives
                    // null.
                    if (viewModelName != null) {
                        // read viewModel.name.get
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSubscriptionName, viewModelNameGet);
        }
        // Watchers and the click listener are installed only on a full pass. They read mViewModel
        // and mClick when they fire, so later variable changes need no reinstall.
        if ((dirtyFlags & 0x10L) != 0) {

            // All three text callbacks are null; only the attribute-change listener is supplied,
            // and it feeds edits back to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSubscriptionName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSubscriptionNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSubscriptionProfile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSubscriptionProfileandroidTextAttrChanged);
            CustomBindAdapter.setOnClick(this.imgHeader, mCallback153);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSubscriptionProfile, viewModelProfileGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.subscription.CreateSubscriptionFragment.ProxyClick click = mClick;


        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // When no handler is set, the tap is ignored.
            click.selectAvatar();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.profile
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
