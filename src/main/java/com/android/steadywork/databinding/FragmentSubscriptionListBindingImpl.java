/*
 * Binds the subscription-list fragment layout to its view references and a FriendViewModel slot,
 * with no expressions that push model data into any view. The public constructor has mapBindings
 * scan the root into an 11-slot array, with sViewsWithIds placing each id'd view at a fixed index.
 * The private constructor then casts each slot into the base class fields. invalidateAll marks the
 * binding dirty and schedules a rebind, and executeBindings only clears the flag, because nothing
 * in the layout depends on it.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSubscriptionListBindingImpl extends FragmentSubscriptionListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its index in the bindings array. Indexes 0 and 1 are not listed; the
        // constructor clears tags on flBg and the root, which shows those two are located by tag.
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.emptyLayout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.rlEditText, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.edit_text, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_clean, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_list, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_indexBar, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.contact_indexBar, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubscriptionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, one slot for each index from 0 to 10, so it must exceed the
        // highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1) bindings[10]
            , (android.widget.EditText) bindings[6]
            , bindings[3] != null ? LayoutEmptySelectUserBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , bindings[2] != null ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clearing the tags on flBg and the root LinearLayout keeps them from being read as
        // binding markers again.
        this.flBg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so a later lookup on this view finds this binding instead of building a
        // new one.
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set here; setViewModel sets none, so assigning a model
                // schedules no rebind.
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
        // Id 9 routes to setViewModel; any other id returns false to tell the caller the variable
        // is not in this layout.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.FriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.FriendViewModel ViewModel) {
        // Stores the model only, with no dirty bit or property notification.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
