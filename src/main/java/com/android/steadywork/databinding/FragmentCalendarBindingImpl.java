/*
 * Concrete binding for the calendar layout. At construction, mapBindings walks the inflated tree
 * and fills a 19-slot array, with the root in slot 0 and each id from sViewsWithIds in its
 * assigned slot. Those slots are cast and passed to the parent's constructor. After tagging the
 * root, it invalidates so one rebind is scheduled. Because no expressions are bound,
 * executeBindings only clears mDirtyFlags, which hasPendingBindings checks. setVariable accepts
 * the view-model id and stores the model through setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is the root; the weekday labels take slots 2 to 8, from
        // tvSun to tvSat.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clWeekTitle, 1);
        sViewsWithIds.put(R.id.tvSun, 2);
        sViewsWithIds.put(R.id.tvMon, 3);
        sViewsWithIds.put(R.id.tvTue, 4);
        sViewsWithIds.put(R.id.tvWed, 5);
        sViewsWithIds.put(R.id.tvThu, 6);
        sViewsWithIds.put(R.id.tvFri, 7);
        sViewsWithIds.put(R.id.tvSat, 8);
        sViewsWithIds.put(R.id.exOneWeekCalendar, 9);
        sViewsWithIds.put(R.id.cl_calendar_bottom, 10);
        sViewsWithIds.put(R.id.iv_arrow, 11);
        sViewsWithIds.put(R.id.cl_schedule_tab, 12);
        sViewsWithIds.put(R.id.iv_collapse_tab, 13);
        sViewsWithIds.put(R.id.rv_schedule_tab, 14);
        sViewsWithIds.put(R.id.bottom_line, 15);
        sViewsWithIds.put(R.id.bottomBarrier, 16);
        sViewsWithIds.put(R.id.tvDate, 17);
        sViewsWithIds.put(R.id.rvSchedule, 18);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 ids above, covering the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.tvSun maps to slot 2, so bindings[2] goes in the tvSun position, sixteenth
        // among the views, while clRoot comes from bindings[0].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.kizitonwose.calendar.view.WeekCalendarView) bindings[9]
            , (android.view.View) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // clRoot is bindings[0], the root view; its tag is cleared, and setRootTag then stores
        // this binding on root for later lookup.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 0x2; any nonzero value makes hasPendingBindings return true
                // until executeBindings runs.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled: a CalendarViewModel or null is stored, other types throw
        // ClassCastException on the cast, and other ids return false.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarViewModel ViewModel) {
        // Only the field changes; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change is
        // reported as needing a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
