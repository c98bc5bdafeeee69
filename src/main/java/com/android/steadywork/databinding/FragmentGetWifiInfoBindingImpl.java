/*
 * Concrete binding for fragment_get_wifi_info that maps its views, routes taps on the submit text
 * through one click callback, and tracks two dirty bits. Bit 0x2, set by invalidateAll, makes
 * executeBindings attach the callback to tvSubmit; bit 0x1, set by setClick, triggers a rebind
 * that attaches nothing. The callback reads the current ProxyClick at tap time and calls submit on
 * it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentGetWifiInfoBindingImpl extends FragmentGetWifiInfoBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 are found by id; slots 0 and 1 are absent here and are found by their tags.
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.clTopDescription, 3);
        sViewsWithIds.put(R.id.tvGetHintTitle, 4);
        sViewsWithIds.put(R.id.tvGetHintMethod, 5);
        sViewsWithIds.put(R.id.tvWifiListTitle, 6);
        sViewsWithIds.put(R.id.rvWifiList, 7);
        sViewsWithIds.put(R.id.clBottomSubmit, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listener for the submit button
    @Nullable
    private final View.OnClickListener mSubmitCallback;

    public FragmentGetWifiInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGetWifiInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes tvSubmit and slot 2 the included title bar, wrapped in its own binding or
        // left null when nothing was mapped there.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , bindings[2] != null ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The submit text's tag is cleared once it is held in tvSubmit.
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // this is the only callback.
        mSubmitCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value, so the first executeBindings sees exactly
                // 0x2 and attaches the click callback.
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
        // Only id 3 is handled, the same id setClick reports through notifyPropertyChanged; other
        // ids return false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.GetWifiInfoFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.GetWifiInfoFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Adds bit 0x1 while keeping any pending 0x2, so a setClick before the first rebind
            // still lets the listener be attached.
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
        // Example: after invalidateAll the flags are 0x2 and 0x2 & 0x2 is nonzero, so the listener
        // is set; after a later setClick they are 0x1, 0x1 & 0x2 is 0, and the listener is left as
        // is.
        if ((dirtyFlags & 0x2L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvSubmit, mSubmitCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copies the field once so the null check and the submit call use the same reference even
        // if setClick runs in between.
        com.android.steadywork.ui.fragment.workspace.GetWifiInfoFragment.ProxyClick click = mClick;
        if (click != null) {
            click.submit();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
