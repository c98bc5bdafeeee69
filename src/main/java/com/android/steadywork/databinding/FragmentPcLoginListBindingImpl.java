/*
 * Wires the login-list layout to its ProxyClick through one OnClickListener with source id 1.
 * executeBindings attaches that listener to bottomView only when the full-rebind bit 0x2 is set;
 * setClick sets only 0x1, and the tap reads mClick when it happens. So construction leaves 0x2, a
 * setClick before the first pass gives 0x3 and the pass attaches the listener; a later setClick
 * gives 0x1, the attach is skipped, yet the next tap reaches the new object.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Binds the logged-in PC device list. A tap on the bottom bar calls ProxyClick.logoutClick.
 */
public class FragmentPcLoginListBindingImpl extends FragmentPcLoginListBinding  implements com.android.steadywork.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // bottomView is absent here because it has a click binding, so mapBindings finds it by its
        // binding tag and fills slot 1.
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.titleLayout, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPcLoginListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPcLoginListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleLayout wraps the include through LayoutTitleBinding.bind only when it was found;
        // otherwise the field is null.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (bindings[3] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomView.setTag(null);
        setRootTag(root);
        // Made before invalidateAll so the first pass has a listener to attach; id 1 is the case
        // _internalCallbackOnClick handles.
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 is the click variable's id, the same one setClick announces; any other id stores
        // nothing and returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.pc.PcLoginListFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.pc.PcLoginListFragment.ProxyClick Click) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bottomView, mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read once into a local so the null check and the call see the same value; with
                // none set the tap is ignored.
                com.android.steadywork.ui.fragment.pc.PcLoginListFragment.ProxyClick Click = mClick;
                if (Click != null) {
                    Click.logoutClick();
                }
                break;
            }
        }
    }
    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
