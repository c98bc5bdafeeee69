/*
 * Concrete binding for the account security layout that wires the device management and cancel
 * account views to click callbacks. A dirty bit mask records pending work: setters and
 * invalidateAll set bits under the object lock, and executeBindings snapshots and clears the mask
 * before acting on it. The two click listeners are created once in the constructor and attached
 * only on an invalidate-all pass. At click time they route through _internalCallbackOnClick, which
 * reads the current ProxyClick, so a later setClick changes behaviour without reattaching
 * anything.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountSecurityFragmentBindingImpl extends AccountSecurityFragmentBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title include is looked up by id, into slot 3; slots 0 to 2 are found through
        // the binding tags on the root and the two clickable views.
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback151;
    @Nullable
    private final android.view.View.OnClickListener mCallback152;

    public AccountSecurityFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 4-slot array in the order the super call
        // casts it: 0 root, 1 device management, 2 cancel, 3 title include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountSecurityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (bindings[3] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.cancelAccount.setTag(null);
        this.deviceManagement.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback151 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback152 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; until it runs, the mask holds only the invalidate-all
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 9 are the same ones the setters pass to notifyPropertyChanged; any other id
        // leaves the binding unchanged and returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.AccountSecurityFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.AccountSecurityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.AccountSecurityFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings never tests; the new handler still takes effect
            // because the listeners read mClick on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.AccountSecurityViewModel ViewModel) {
        // Only stores the reference: no dirty bit or rebind follows, and executeBindings reads
        // nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot because the constructor registers zero observable fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 1 is the listener built as mCallback151 and attached to deviceManagement.
            case 1: {
                com.android.steadywork.ui.fragment.me.AccountSecurityFragment.ProxyClick mClickDeviceManagement = mClick;
                boolean clickDeviceManagementViewModelJavaLangObjectNull = false;


                // A null handler makes the click a no-op instead of throwing.
                clickDeviceManagementViewModelJavaLangObjectNull = (mClickDeviceManagement) != (null);
                if (clickDeviceManagementViewModelJavaLangObjectNull) {




                    mClickDeviceManagement.deviceManagement();
                }
                break;
            }
            // Source id 2 comes from mCallback152, attached to cancelAccount.
            case 2: {
                com.android.steadywork.ui.fragment.me.AccountSecurityFragment.ProxyClick mClickCancelAccount = mClick;
                boolean clickCancelAccountViewModelJavaLangObjectNull = false;


                clickCancelAccountViewModelJavaLangObjectNull = (mClickCancelAccount) != (null);
                if (clickCancelAccountViewModelJavaLangObjectNull) {




                    mClickCancelAccount.cancelAccount();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when the invalidate-all bit is set, as on the first pass
        // after construction, where 0x4 & 0x4 is nonzero.
        if ((dirtyFlags & 0x4L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cancelAccount, mCallback152);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.deviceManagement, mCallback151);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
