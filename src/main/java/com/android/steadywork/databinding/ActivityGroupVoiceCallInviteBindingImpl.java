/*
 * Concrete binding for the group voice call invite layout: it maps the inflated view tree into a
 * seven-slot array, passes the slots to the parent constructor and tracks pending work in a
 * dirty-flag bitmask guarded by synchronized(this). Slot 0 is the root and slots 1 to 6 are the
 * views listed in sViewsWithIds. executeBindings only clears the flags, so setting the click
 * variable stores it without touching any view.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.activity.GroupVoiceCallInviteActivity;
import com.yz.fastimage.FastImageView;

public class ActivityGroupVoiceCallInviteBindingImpl extends ActivityGroupVoiceCallInviteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so title_layout is found as a plain view in slot 1 and
        // wrapped by LayoutTitleBinding.bind in the constructor.
        sIncludes = null;
        // Maps each view id to its slot in the array returned by mapBindings; slot 0 is left for
        // the root, which is why 7 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.search_title_root, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.edit_text, 4);
        sViewsWithIds.put(R.id.recyclerView_selected, 5);
        sViewsWithIds.put(R.id.recyclerView_members, 6);
    }

    public ActivityGroupVoiceCallInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGroupVoiceCallInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, consistent with onFieldChange always returning false;
        // the title view is wrapped only when its slot is non-null.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (FastImageView) bindings[3]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (bindings[1] != null) ? LayoutTitleBinding.bind((View) bindings[1]) : null
            );
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set here; setClick sets no bit, so storing a handler alone
                // leaves hasPendingBindings false.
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
        // 3 is the generated BR id of the "click" variable
        if (3 == variableId) {
            setClick((GroupVoiceCallInviteActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable GroupVoiceCallInviteActivity.ProxyClick Click) {
        this.mClick = Click;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor narrows it to 0x2 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
