/*
 * Locates the unlock screen's views by slot number, attaches a click callback to the QR code login
 * button and forwards each click to the current ProxyClick handler's unlockClick. The constructor
 * fills the slots with mapBindings and creates the callback. It then calls invalidateAll, which
 * marks the bindings dirty and requests a rebind. executeBindings later consumes the dirty bits
 * and attaches the listener through CustomBindAdapter.setOnClick. Because the handler is read at
 * click time, replacing it with setClick needs no listener change.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentPctophoneUnlockBindingImpl extends FragmentPctophoneUnlockBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: titleLayout 2, pcName 3, pcDevices 4,
     * tips_logo 5. Slot 0 is the root and slot 1 is qrCodeLogin, which mapBindings finds by its
     * binding tag rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.pcName, 3);
        sViewsWithIds.put(R.id.pcDevices, 4);
        sViewsWithIds.put(R.id.tips_logo, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback190;

    public FragmentPctophoneUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPctophoneUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (bindings[2] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((View) bindings[2]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tags used to locate these views; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.qrCodeLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback190 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2 set, which is the bit
                // executeBindings checks before attaching the click listener.
                mDirtyFlags = 0x2L;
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
        // Id 3 is the click variable; any other id returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.pc.PcToPhoneUnlockActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.pc.PcToPhoneUnlockActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change made while
            // bindings run sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.qrCodeLogin, mCallback190);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.pc.PcToPhoneUnlockActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // The local copy of mClick keeps the null check and the call on the same object even if
        // setClick runs in between.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.unlockClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
