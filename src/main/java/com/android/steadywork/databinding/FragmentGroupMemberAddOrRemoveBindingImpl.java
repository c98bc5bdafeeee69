/*
 * Enables or disables the add and remove buttons from the view model's btnEnable flag. Pending
 * changes are kept as bits in mDirtyFlags: 0x1 for btnEnable, 0x2 for a new model and 0x4 for a
 * full refresh. Setters and field callbacks only set bits and request a rebind. executeBindings
 * takes and clears the bits, then applies the flag to both buttons.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentGroupMemberAddOrRemoveBindingImpl extends FragmentGroupMemberAddOrRemoveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fills slots 3 to 10 of the bindings array by view id. The constructor reads slots 0 to 2 for
     * the root layout and the two buttons.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.view_search, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.edit_text, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.rv_friends, 8);
        sViewsWithIds.put(R.id.bottom_btn, 9);
        sViewsWithIds.put(R.id.line, 10);
    }
    /**
     * Keeps the root layout here because the parent type has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentGroupMemberAddOrRemoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, indices 0 to 10, the highest being line at slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGroupMemberAddOrRemoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one registration slot, 0, which updateRegistration uses for btnEnable.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[2]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , bindings[3] != null ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.view.View) bindings[4]
            );
        this.btnAdd.setTag(null);
        this.btnRemove.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the mask 0x7, so the next pass rewrites both buttons.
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
        // Only id 9 is accepted, and it is routed to setViewModel. Other ids return false.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.GroupMemberAddOrRemoveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.GroupMemberAddOrRemoveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 makes the next pass read btnEnable again, this time from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnEnable((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBtnEnable(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelBtnEnable, int fieldId) {
        // Only fieldId 0 marks btnEnable dirty. Other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change made during the pass sets new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBtnEnableJavaLangBooleanFalse = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelBtnEnable = null;
        com.android.steadywork.viewmodel.state.GroupMemberAddOrRemoveViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any pending change reads btnEnable again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.btnEnable
                    viewModelBtnEnable = viewModel.getBtnEnable();
                }
                // When there is no model, null is registered, which removes the listener from a
                // previous model's field.
                updateRegistration(0, viewModelBtnEnable);


                // If the model or its field is null, or the field holds null, the flag stays
                // false. Example: with no model set, both buttons receive false.
                if (viewModelBtnEnable != null) {
                    // read viewModel.btnEnable.get()
                    viewModelBtnEnableJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnEnable.get());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both buttons always receive the same flag value.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindEnable(this.btnAdd, viewModelBtnEnableJavaLangBooleanFalse);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindEnable(this.btnRemove, viewModelBtnEnableJavaLangBooleanFalse);
        }
    }
}
