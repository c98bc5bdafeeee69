/*
 * Binds the account-cancel screen. A single click listener is created in the constructor, attached
 * to btnSteadyLogin during the first executeBindings, and on each click it forwards to whatever
 * click handler is current, if any. setClick stores the handler and requests a rebind.
 * setViewModel only stores the model. No observable fields are tracked, so rebinding comes only
 * from invalidateAll and the setters.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

public class FragmentAccountCancelBindingImpl extends FragmentAccountCancelBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indexes for views without expressions; slots 0 (root) and 1 (the button) are read
        // from the array by the constructor.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.logo, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentAccountCancelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 4 slots, 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAccountCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , bindings[2] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            );
        this.btnSteadyLogin.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings acts on, so invalidateAll re-attaches the
                // listener.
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
        // Id 3 goes to setClick and id 9 to setViewModel; anything else returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.AccountCancelFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.AccountCancelFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 does not re-attach the listener. That is not needed, because the listener
            // reads mClick at click time, so a new handler takes effect at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SettingViewModel ViewModel) {
        // Only stores the reference; nothing in executeBindings reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attaches the listener only on a full invalidate, such as the first bind after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            CustomBindAdapter.setOnClick(this.btnSteadyLogin, this.mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.me.AccountCancelFragment.ProxyClick click = mClick;



        // Reads the handler at the moment of the click; with no handler set, the click is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.clickCancelAccount();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
