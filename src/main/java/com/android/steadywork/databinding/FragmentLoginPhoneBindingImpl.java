/*
 * Binds the phone-number login layout to a LoginRegisterViewModel and a
 * LoginPhoneFragment.ProxyClick. Three observed view-model fields feed the views: a boolean
 * enables the login button, the phone string fills the input and decides whether the clear icon
 * shows, and the area string becomes the area-code label. The phone link also works in reverse:
 * phoneTextListener writes text typed into etPhone back to the view model, and that change in turn
 * marks the binding dirty. Setters and field callbacks set bits in mDirtyFlags and request a
 * rebind, and executeBindings applies only the branches whose bits are set. Three click listeners
 * route through _internalCallbackOnClick to the current ProxyClick.
 */
package com.android.steadywork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.steadywork.R;
import com.android.steadywork.app.util.StrUtil;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.login.LoginPhoneFragment;
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel;
import com.yz.fastimage.FastImageView;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentLoginPhoneBindingImpl extends FragmentLoginPhoneBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids 6 to 8 are mapped by view id. Slot 6 holds the included title layout's root, which
        // the constructor wraps in a LayoutTitleBinding.
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.tvPhoneTitle, 7);
        sViewsWithIds.put(R.id.rlCode, 8);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clearPhoneListener;
    @Nullable
    private final android.view.View.OnClickListener nextListener;
    @Nullable
    private final android.view.View.OnClickListener areaListener;
    /**
     * Reverse side of the phone binding: it reads the current text of etPhone and stores it in the
     * view model's phone field. With no view model or no phone field, the typed text is dropped.
     * executeBindings attaches it to etPhone once, on the full rebind.
     */
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Phone.get()
            //         is viewModel.Phone.set((java.lang.String) callbackArg_0)
            // viewModel != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = null;
            // viewModel
            com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;
            // viewModel.Phone
            ObservableField phone = null;

            // Capture the new text of etPhone.
            callbackArg0 = TextViewBindingAdapter.getTextString(etPhone);

            // Only proceed if we have a reference to the view model.
            viewModelPhoneJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPhoneJavaLangObjectNull) {

                phone = viewModel.getPhone();

                if (phone != null) {
                    // Setting the field fires onChangeViewModelPhone, which schedules a rebind
                    // that writes the same text back. TextViewBindingAdapter.setText leaves the
                    // view alone when the text is unchanged, so typing does not loop.
                    phone.set(callbackArg0);
                }
            }
        }
    };

    /**
     * Pending work bits: 0x1 button-enable changed, 0x2 phone changed, 0x4 area changed, 0x8 click
     * set, 0x10 view model set, 0x20 full rebind. Every access happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 9 slots are 0 for the root, 1 to 5 for the tagged views, and 6 to 8 for the views
        // mapped by id.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentLoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The count 3 reserves registration slots 0, 1 and 2 for the button-enable, phone and area
        // fields.
        super(bindingComponent, root, 3
                , (CommonButton) bindings[5]
                , (EditText) bindings[3]
                , (FastImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[8]
                , (bindings[6] != null) ? LayoutTitleBinding.bind((View) bindings[6]) : null
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        this.btnLogin.setTag(null);
        this.etPhone.setTag(null);
        this.ivInputClear.setTag(null);
        this.llAreaCode.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAreaCode.setTag(null);
        setRootTag(root);
        // Source ids: 1 area picker, 2 clear phone, 3 next. Each one selects a branch in
        // _internalCallbackOnClick.
        clearPhoneListener = new OnClickListener(this, 2);
        nextListener = new OnClickListener(this, 3);
        areaListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone lies inside masks 0x31, 0x32, 0x34 and 0x37, so a full rebind runs every
            // branch and attaches the listeners and the text watcher.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ids 3 (click) and 9 (viewModel) are accepted; any other id returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.login.LoginPhoneFragment.ProxyClick) variable);
        } else if (9 == variableId) {
            setViewModel((LoginRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(
            @Nullable com.android.steadywork.ui.fragment.login.LoginPhoneFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Only flag 0x8 changes. No branch of executeBindings tests it, since clicks read
            // mClick at the moment they happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 lies inside each field mask, so a new view model causes all three fields to be
            // read and registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration: 0 button enable, 1 phone, 2 area.
        // Other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoginPhoneBtnEnable(
                        (ObservableBoolean) object,
                        fieldId);
            case 1:
                return onChangeViewModelPhone(
                        (me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2:
                return onChangeViewModelArea(
                        (me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoginPhoneBtnEnable(
            ObservableBoolean ViewModelLoginPhoneBtnEnable,
            int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty; it returns true so
        // that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(
            me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelArea(
            me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during the
        // update set new bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int phoneGetLengthIntegerLength0 = 0;
        java.lang.String viewModelAreaGet = null;
        boolean viewModelLoginPhoneBtnEnableGet = false;
        java.lang.String phoneGet = null;
        int ivInputClearVisibility = 0;
        com.android.steadywork.viewmodel.state.LoginRegisterViewModel viewModel = mViewModel;

        // 0x37 combines every field, view-model and full-rebind bit, so a click-only change (0x8)
        // skips all reads.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                // read ViewModel.LoginPhoneBtnEnable
                ObservableBoolean viewModelLoginPhoneBtnEnable = null;
                if (viewModel != null) {
                    viewModelLoginPhoneBtnEnable = viewModel.getLoginPhoneBtnEnable();
                }
                // Registering again follows the current view model's field, or stops observing
                // when it is null. With no field, the enable value stays false.
                updateRegistration(0, viewModelLoginPhoneBtnEnable);

                if (viewModelLoginPhoneBtnEnable != null) {
                    // read ViewModel.LoginPhoneBtnEnable.get()
                    viewModelLoginPhoneBtnEnableGet = viewModelLoginPhoneBtnEnable.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read ViewModel.Phone
                StringObservableField viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(1, viewModelPhone);

                // read ViewModel.Phone.get()
                if (viewModelPhone != null) {
                    phoneGet = viewModelPhone.get();
                }

                // read ViewModel.Phone.get().length()
                phoneGetLengthIntegerLength0 = ((phoneGet) != (null)) ? phoneGet.length() : 0;
                // read ViewModel.Phone.get().length() > 0
                boolean phoneGetLengthIntegerLength0BooleanTrue = (phoneGetLengthIntegerLength0) > (0);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (phoneGetLengthIntegerLength0BooleanTrue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (phoneGetLengthIntegerLength0BooleanTrue) {
                    ivInputClearVisibility = View.VISIBLE;
                } else {
                    ivInputClearVisibility = View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read ViewModel.Area
                StringObservableField viewModelArea = null;
                if (viewModel != null) {
                    viewModelArea = viewModel.getArea();
                }
                updateRegistration(2, viewModelArea);

                // read com.android.steadywork.app.util.StrUtil.getXmlAreaCode(ViewModel.Area.get())
                if (viewModelArea != null) {
                    viewModelAreaGet = viewModelArea.get();
                }
                // The raw area value, null included, goes through StrUtil.getXmlAreaCode, and the
                // result is what tvAreaCode shows.
                viewModelAreaGet = StrUtil.INSTANCE.getXmlAreaCode(viewModelAreaGet);
            }
        }
        // Listeners and the etPhone watcher are attached only on a full rebind. The watcher's only
        // callback is phoneTextListener, passed as the text-changed listener.
        if ((dirtyFlags & 0x20L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnLogin, nextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, phoneTextListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(ivInputClear, clearPhoneListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llAreaCode, areaListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // databindEnable receives false when there is no view model or no enable field.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindEnable(this.btnLogin, viewModelLoginPhoneBtnEnableGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Text and clear-icon visibility are written together because both come from the
            // single phone read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, phoneGet);
            this.ivInputClear.setVisibility(ivInputClearVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAreaCode, viewModelAreaGet);
        }
    }

    /**
     * Dispatches a click by the source id that was set on each listener in the constructor.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                LoginPhoneFragment.ProxyClick click = mClick;


                // mClick is copied to a local, so the check and the call use one reference. A
                // click with no ProxyClick set does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickArea();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                LoginPhoneFragment.ProxyClick click = mClick;


                // Source 2 is ivInputClear's listener, so it runs clickClearPhone.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickClearPhone();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                LoginPhoneFragment.ProxyClick click = mClick;


                // Source 3 is btnLogin's listener, so it runs clickNext.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickNext();
                }
                break;
            }
        }
    }
}
