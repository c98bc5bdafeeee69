/*
 * Concrete binding for fragment_new_schedule that finds its views by id, stores three variables
 * and tracks a dirty flag. The constructor maps the views, tags the root and marks everything
 * pending. executeBindings only clears that flag, so setting a variable changes nothing on screen
 * by itself. setVariable routes generic variable ids to the typed setters.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.ui.fragment.calendar.NewScheduleFragment;
import com.android.steadywork.viewmodel.state.NewScheduleStateViewModel;

public class FragmentNewScheduleBindingImpl extends FragmentNewScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array: slot 1 for the title include and slot
        // 2 for the container. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.schedule_container, 2);
    }

    public FragmentNewScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array from sViewsWithIds. No included
        // layouts are declared, since sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing here is observed. bindings[1] is null when the
        // title view is absent, and titleLayout then stays null.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FragmentContainerView) bindings[2]
            , (bindings[1] != null) ? LayoutTitleBinding.bind((View) bindings[1]) : null
            );
        // Clears the tag on the root view now that its views are mapped, then setRootTag stores
        // this binding on root.
        this.homeLayout.setTag(null);
        setRootTag(root);
        // Forces one binding pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending. The lock keeps this write and the reset
                // in executeBindings from interleaving across threads.
                mDirtyFlags = 0x8L;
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
        // Ids 2, 3 and 9 select the three setters. An unknown id leaves every field untouched and
        // returns false. The casts throw ClassCastException if the value has the wrong type.
        if (2 == variableId) {
            setAppViewModel((AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((NewScheduleFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((NewScheduleStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppViewModel(@Nullable AppViewModel AppViewModel) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mAppViewModel = AppViewModel;
    }
    public void setClick(@Nullable NewScheduleFragment.ProxyClick Click) {
        this.mClick = Click;
    }
    public void setViewModel(@Nullable NewScheduleStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view writes happen here; the pass only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
