/*
 * Connects the views of fragment_select_schedule_organizer_list to
 * FragmentSelectScheduleOrganizerListBinding and keeps its view model. mapBindings fills an 8-slot
 * array by view ID and root tag, and the private constructor casts each entry into the superclass
 * fields. setVariable accepts variable ID 9 and forwards it to setViewModel. One flag word records
 * pending work: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it
 * without updating any view.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentSelectScheduleOrganizerListBindingImpl extends FragmentSelectScheduleOrganizerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table covers slots 1 to 7. Slot 0 is the root ConstraintLayout, so mapBindings is
        // given a size of 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.rlEditText, 2);
        sViewsWithIds.put(R.id.edit_text, 3);
        sViewsWithIds.put(R.id.rvOrganizer, 4);
        sViewsWithIds.put(R.id.select_user, 5);
        sViewsWithIds.put(R.id.rl_list, 6);
        sViewsWithIds.put(R.id.btn_ok, 7);
    }

    public FragmentSelectScheduleOrganizerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSelectScheduleOrganizerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 goes to rlList and slot 4 goes to rvOrganizer, following the superclass parameter
        // order rather than slot order. Slot 1 becomes a LayoutTitleBinding, or null when absent.
        super(bindingComponent, root, 0

            , (com.android.steadywork.app.widget.button.CommonButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , bindings[1] != null ? LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
            );
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any non-zero value makes hasPendingBindings report true until
                // executeBindings runs.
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
        // Variable ID 9 is stored as the view model; any other ID is ignored and reported with
        // false.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.CalendarListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarListViewModel ViewModel) {
        // Only the field is assigned; no dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
