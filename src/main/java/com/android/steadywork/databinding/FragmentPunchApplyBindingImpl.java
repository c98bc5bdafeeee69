/*
 * Binds the punch-apply layout's views to a click handler. The constructor maps the inflated view
 * tree into an array, hands the RecyclerView, the included title layout and the water view to the
 * parent, and then marks the binding dirty so the first pass runs. setClick, or setVariable with
 * id 3, stores the handler and sets a dirty bit. executeBindings clears the bits under the object
 * lock and attaches the click callback to the RelativeLayout only when the full-invalidate bit is
 * set. A tap on that layout reaches _internalCallbackOnClick, which calls applyRecord on the
 * current handler if there is one.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentPunchApplyBindingImpl extends FragmentPunchApplyBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots: titleLayout to 2, waterView to 3, recycler_view to 4.
        // Slots 0 and 1 hold the root LinearLayout and the RelativeLayout, which have no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.waterView, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback378;

    public FragmentPunchApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPunchApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. The title view in slot 2 is wrapped with
        // LayoutTitleBinding.bind only when it is non-null; otherwise null is passed up.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (bindings[2] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback378 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets bit 0x2, so the first executeBindings wires the click callback even
        // before any handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. executeBindings
                // acts only on 0x2.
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
        // Id 3 is the click variable, the same id setClick passes to notifyPropertyChanged. Any
        // other id stores nothing and returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.PunchApplyFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchApplyFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never tests bit 0x1. The callback reads mClick at tap time, so a new
            // handler takes effect without the listener being rewired.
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
            // Copying and clearing the flags under the lock means a change made during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setClick alone, dirtyFlags is 0x1, 0x1 & 0x2 is 0, and nothing is
        // rewired. After invalidateAll it is 0x2 and the listener is attached.
        if ((dirtyFlags & 0x2L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView1, mCallback378);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading mClick into a local once makes the null check and the call use the same handler.
        // With no handler set, a tap does nothing.
        com.android.steadywork.ui.fragment.workspace.PunchApplyFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.applyRecord();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
