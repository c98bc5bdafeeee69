/*
 * Drives the calendar list screen's four collapsible sections from one observable map in the view
 * model. Keys 0 to 3 stand for the schedule-type, my-calendar, shared and subscribed sections;
 * each boolean picks both an arrow image and whether that section's RecyclerView is shown. A map
 * change, a new view model or a full invalidation each set one of the three low dirty bits.
 * Because executeBindings tests those bits together as 0x7, any such event recomputes all four
 * sections at once. The layout's other views are found once and only held as fields.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Has no click callbacks; its only inputs are the view model variable and the map inside it.
 */
public class FragmentMyCalendarListBindingImpl extends FragmentMyCalendarListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views get slots 9 to 27 only so they can be held as fields; slots 0 to 8 are the
        // root and the eight views executeBindings writes: odd slots 1, 3, 5 and 7 are the arrows
        // and even slots 2, 4, 6 and 8 their lists.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 9);
        sViewsWithIds.put(R.id.clCreateNewCalendar, 10);
        sViewsWithIds.put(R.id.clMonthView, 11);
        sViewsWithIds.put(R.id.ivSwitchToMonthView, 12);
        sViewsWithIds.put(R.id.tvSwitchToMonthView, 13);
        sViewsWithIds.put(R.id.clWeekView, 14);
        sViewsWithIds.put(R.id.ivSwitchTWeekView, 15);
        sViewsWithIds.put(R.id.tvSwitchToWeekView, 16);
        sViewsWithIds.put(R.id.ivAddCalendar, 17);
        sViewsWithIds.put(R.id.tvAddCalendar, 18);
        sViewsWithIds.put(R.id.clScheduleTypeCalendar, 19);
        sViewsWithIds.put(R.id.tvScheduleType, 20);
        sViewsWithIds.put(R.id.clMyCalendar, 21);
        sViewsWithIds.put(R.id.tvMyCalendar, 22);
        sViewsWithIds.put(R.id.clShareToMeCalendar, 23);
        sViewsWithIds.put(R.id.tvShareCalendar, 24);
        sViewsWithIds.put(R.id.clSubscribedCalendar, 25);
        sViewsWithIds.put(R.id.tvSubscribed, 26);
        sViewsWithIds.put(R.id.waterView, 27);
    }

    public FragmentMyCalendarListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots cover 0 to 27; the private constructor casts each slot to its field's type,
        // so the slot numbers here and in the cast list must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMyCalendarListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observable this binding can register, the expand-state map, under local
        // id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (bindings[9] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[27]
            );
        // Tags are reset on the root and the eight expression-bound views once mapping has located
        // them.
        this.clRoot.setTag(null);
        this.ivMyCalendarCollapse.setTag(null);
        this.ivPublicCalendarCollapse.setTag(null);
        this.ivScheduleTypeCollapse.setTag(null);
        this.ivShareCalendarCollapse.setTag(null);
        this.rvMyCalendar.setTag(null);
        this.rvScheduleType.setTag(null);
        this.rvShareCalendar.setTag(null);
        this.rvSubscribed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so this bit alone makes the next pass refresh
                // every arrow and list.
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
        // Only variable id 9 is accepted; any other id returns false without touching state.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside 0x7, so a new view model causes the map to be re-read and
            // re-registered on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpandStateMap((androidx.databinding.ObservableArrayMap<java.lang.Integer, java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpandStateMap(androidx.databinding.ObservableArrayMap<java.lang.Integer, java.lang.Boolean> ViewModelExpandStateMap, int fieldId) {
        // Only fieldId 0 marks bit 0x1; the return value tells the caller whether a rebind is
        // needed.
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
        synchronized(this) {
            // Take and clear the bits under the lock, so changes made during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.CalendarListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableArrayMap<java.lang.Integer, java.lang.Boolean> viewModelExpandStateMap = null;
        java.lang.Boolean viewModelExpandStateMapGet = null;
        java.lang.Boolean viewModelExpandStateMapGet1 = null;
        java.lang.Boolean viewModelExpandStateMapGet2 = null;
        java.lang.Boolean viewModelExpandStateMapGet3 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet3 = false;
        java.lang.String scheduleTypeArrowName = null;
        java.lang.String myCalendarArrowName = null;
        java.lang.String shareCalendarArrowName = null;
        java.lang.String subscribedArrowName = null;
        int scheduleTypeVisibility = 0;
        int myCalendarVisibility = 0;
        int shareCalendarVisibility = 0;
        int subscribedVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.expandStateMap
                    viewModelExpandStateMap = viewModel.getExpandStateMap();
                }
                // Moves the single observer to the current map, so a map left behind by a replaced
                // view model stops driving the views; a null view model registers null.
                updateRegistration(0, viewModelExpandStateMap);


                // With no view model or no map, all four values stay null.
                if (viewModelExpandStateMap != null) {
                    // read viewModel.expandStateMap.get(0)
                    viewModelExpandStateMapGet = viewModelExpandStateMap.get(0);
                    // read viewModel.expandStateMap.get(1)
                    viewModelExpandStateMapGet1 = viewModelExpandStateMap.get(1);
                    // read viewModel.expandStateMap.get(2)
                    viewModelExpandStateMapGet2 = viewModelExpandStateMap.get(2);
                    // read viewModel.expandStateMap.get(3)
                    viewModelExpandStateMapGet3 = viewModelExpandStateMap.get(3);
                }


                // safeUnbox maps a null or missing entry to false, which means expanded:
                // arrow_up_calendar.png and a VISIBLE list.
                androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandStateMapGet);
                androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandStateMapGet1);
                androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandStateMapGet2);
                androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandStateMapGet3);
            if((dirtyFlags & 0x7L) != 0) {
                // These extra bits record, in the local copy only, which branch each key took;
                // mDirtyFlags is not touched.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet) {
                        dirtyFlags |= 0x44000L;
                }
                else {
                        dirtyFlags |= 0x22000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet1) {
                        dirtyFlags |= 0x10100L;
                }
                else {
                        dirtyFlags |= 0x8080L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet2) {
                        dirtyFlags |= 0x440L;
                }
                else {
                        dirtyFlags |= 0x220L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet3) {
                        dirtyFlags |= 0x1010L;
                }
                else {
                        dirtyFlags |= 0x808L;
                }
            }


                // a collapsed section (true) shows the down arrow and hides its list
                scheduleTypeArrowName = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet) ? ("arrow_down_calendar.png") : ("arrow_up_calendar.png"));
                // Example: with the map {1: true}, key 1 gives myCalendarArrowName
                // arrow_down_calendar.png and myCalendarVisibility GONE, while keys 0, 2 and 3 are
                // absent, unbox to false and leave their lists VISIBLE with the up arrow.
                scheduleTypeVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet) ? (View.GONE) : (View.VISIBLE));
                myCalendarArrowName = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet1) ? ("arrow_down_calendar.png") : ("arrow_up_calendar.png"));
                myCalendarVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet1) ? (View.GONE) : (View.VISIBLE));
                shareCalendarVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet2) ? (View.GONE) : (View.VISIBLE));
                shareCalendarArrowName = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet2) ? ("arrow_down_calendar.png") : ("arrow_up_calendar.png"));
                subscribedVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet3) ? (View.GONE) : (View.VISIBLE));
                subscribedArrowName = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandStateMapGet3) ? ("arrow_down_calendar.png") : ("arrow_up_calendar.png"));
        }
        // All eight views are written together whenever any of the three low bits was set, even if
        // only one map entry changed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivMyCalendarCollapse.setImageName(myCalendarArrowName);
            // Key 3's arrow goes to ivPublicCalendarCollapse, the arrow that pairs with
            // rvSubscribed.
            this.ivPublicCalendarCollapse.setImageName(subscribedArrowName);
            this.ivScheduleTypeCollapse.setImageName(scheduleTypeArrowName);
            this.ivShareCalendarCollapse.setImageName(shareCalendarArrowName);
            // GONE takes a collapsed list out of layout entirely, so the following section moves
            // up rather than leaving a gap.
            this.rvMyCalendar.setVisibility(myCalendarVisibility);
            this.rvScheduleType.setVisibility(scheduleTypeVisibility);
            this.rvShareCalendar.setVisibility(shareCalendarVisibility);
            this.rvSubscribed.setVisibility(subscribedVisibility);
        }
    }
    /**
     * All ones at field initialization, so hasPendingBindings reports work until the constructor's
     * invalidateAll narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.expandStateMap
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flags 3 and above: branches of viewModel.expandStateMap.get(0..3)
    flag mapping end*/
}
