/*
 * Creates the concrete binding for fragment_chat_history_calendar. It maps the layout's views into
 * a slot array and passes them to the parent constructor in that constructor's parameter order.
 * The layout has no variables, so the dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it without updating any view.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentChatHistoryCalendarBindingImpl extends FragmentChatHistoryCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the twelve ids fill slots 1 to 12, with the weekday
        // labels running from Sunday in slot 5 to Saturday in slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.waterView, 3);
        sViewsWithIds.put(R.id.clWeekTitle, 4);
        sViewsWithIds.put(R.id.tvSun, 5);
        sViewsWithIds.put(R.id.tvMon, 6);
        sViewsWithIds.put(R.id.tvTue, 7);
        sViewsWithIds.put(R.id.tvWed, 8);
        sViewsWithIds.put(R.id.tvThu, 9);
        sViewsWithIds.put(R.id.tvFri, 10);
        sViewsWithIds.put(R.id.tvSat, 11);
        sViewsWithIds.put(R.id.chat_history_calendar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChatHistoryCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots cover the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentChatHistoryCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked from its slot to match the parent's alphabetical parameter
        // order; for example, tvFri takes slot 10 and tvMon slot 6. Swapping two slot numbers
        // would give a field the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (com.kizitonwose.calendar.view.CalendarView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , bindings[1] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            );
        // Here the root is a LinearLayout, and its tag is cleared so that setRootTag can attach
        // this binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Any variable id is reported as set without being stored, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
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
