/*
 * Connects a statistics screen's views to a click handler object. The static table assigns view
 * ids to fixed slots. The constructor pulls each view out of the slot array, builds twenty click
 * listeners that each carry a numeric source id, and schedules a first bind. executeBindings
 * attaches those listeners only when the full-refresh flag 0x2 is set. Each click then returns to
 * _internalCallbackOnClick, which reads the current ProxyClick from mClick and calls one of its
 * methods with a fixed argument. mDirtyFlags is the shared state between these methods and is
 * always read and written while synchronized on this instance.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implements the callback Listener so each OnClickListener built in the constructor can report
 * back here with its own source id. One dispatch method then serves all twenty clickable views.
 */
public class FragmentMineStatisticsBindingImpl extends FragmentMineStatisticsBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout resolves nothing through the include table; the title layout
     * in slot 21 is bound by hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slot indexes in the array that mapBindings fills. Slots 21 to 81 come
     * from this table, while slots 0 to 20, such as the root at slot 0, are not listed here but
     * are still read by the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null include table makes mapBindings skip include handling entirely.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 21 is later wrapped with LayoutTitleBinding.bind rather than cast, so it becomes a
        // nested binding object.
        sViewsWithIds.put(R.id.titleLayout, 21);
        sViewsWithIds.put(R.id.m_scroll_view, 22);
        sViewsWithIds.put(R.id.appbarlayout, 23);
        sViewsWithIds.put(R.id.ctl, 24);
        sViewsWithIds.put(R.id.clRoot, 25);
        sViewsWithIds.put(R.id.clTopTitle, 26);
        sViewsWithIds.put(R.id.tvDateTitle, 27);
        sViewsWithIds.put(R.id.clDayContainer, 28);
        sViewsWithIds.put(R.id.clOneMonthCalendar, 29);
        sViewsWithIds.put(R.id.clWeekTitle, 30);
        sViewsWithIds.put(R.id.tvSun, 31);
        sViewsWithIds.put(R.id.tvMon, 32);
        sViewsWithIds.put(R.id.tvTue, 33);
        sViewsWithIds.put(R.id.tvWed, 34);
        sViewsWithIds.put(R.id.tvThu, 35);
        sViewsWithIds.put(R.id.tvFri, 36);
        sViewsWithIds.put(R.id.tvSat, 37);
        sViewsWithIds.put(R.id.exOneMonthCalendar, 38);
        sViewsWithIds.put(R.id.iv_arrow, 39);
        // Slot 40 is cast to a ConstraintLayout Group in the constructor, so the view with this id
        // must be a Group.
        sViewsWithIds.put(R.id.calendarGroup, 40);
        sViewsWithIds.put(R.id.rvHoliday, 41);
        sViewsWithIds.put(R.id.clPunchContainer, 42);
        sViewsWithIds.put(R.id.tvPunchTitle, 43);
        sViewsWithIds.put(R.id.tvPunchType, 44);
        sViewsWithIds.put(R.id.tvPunchTime, 45);
        sViewsWithIds.put(R.id.fastImageView4, 46);
        sViewsWithIds.put(R.id.view, 47);
        sViewsWithIds.put(R.id.clPunchDetailContainer, 48);
        sViewsWithIds.put(R.id.tvTime1, 49);
        sViewsWithIds.put(R.id.view1, 50);
        sViewsWithIds.put(R.id.tvPunchEvent1, 51);
        sViewsWithIds.put(R.id.llPunchEventDetail1, 52);
        sViewsWithIds.put(R.id.tvPunchException1, 53);
        sViewsWithIds.put(R.id.tvPunchEventDetail1, 54);
        sViewsWithIds.put(R.id.viewHandleDivider1, 55);
        sViewsWithIds.put(R.id.tvHandle1, 56);
        sViewsWithIds.put(R.id.view_bt, 57);
        sViewsWithIds.put(R.id.tvTime2, 58);
        sViewsWithIds.put(R.id.view2, 59);
        sViewsWithIds.put(R.id.tvPunchEvent2, 60);
        sViewsWithIds.put(R.id.llPunchEventDetail2, 61);
        sViewsWithIds.put(R.id.tvPunchException2, 62);
        sViewsWithIds.put(R.id.tvPunchEventDetail2, 63);
        sViewsWithIds.put(R.id.viewHandleDivider2, 64);
        sViewsWithIds.put(R.id.tvHandle2, 65);
        sViewsWithIds.put(R.id.tvNoPunch, 66);
        sViewsWithIds.put(R.id.clWeekAndMonthContainer, 67);
        sViewsWithIds.put(R.id.clDateChoose, 68);
        sViewsWithIds.put(R.id.tvChooseDate, 69);
        sViewsWithIds.put(R.id.cl_statistics_view, 70);
        sViewsWithIds.put(R.id.tv_title_1, 71);
        sViewsWithIds.put(R.id.statistics_view, 72);
        sViewsWithIds.put(R.id.view_dot_1, 73);
        sViewsWithIds.put(R.id.tv_statistics_1, 74);
        sViewsWithIds.put(R.id.view_dot_2, 75);
        sViewsWithIds.put(R.id.tv_statistics_2, 76);
        sViewsWithIds.put(R.id.cl_abnormal, 77);
        sViewsWithIds.put(R.id.cl_abnormal_title, 78);
        sViewsWithIds.put(R.id.ll_tab_layout, 79);
        sViewsWithIds.put(R.id.tab_layout, 80);
        // Slot 81 is the highest index, which is why the constructor asks mapBindings for 82
        // slots.
        sViewsWithIds.put(R.id.view_pager, 81);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback326;
    /**
     * Each listener field is assigned once in the constructor and never changes. Its source id is
     * its number minus 316; for example, mCallback330 carries id 14 and mCallback317 carries id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback330;
    @Nullable
    private final View.OnClickListener mCallback327;
    @Nullable
    private final View.OnClickListener mCallback331;
    @Nullable
    private final View.OnClickListener mCallback336;
    @Nullable
    private final View.OnClickListener mCallback324;
    @Nullable
    private final View.OnClickListener mCallback325;
    @Nullable
    private final View.OnClickListener mCallback334;
    @Nullable
    private final View.OnClickListener mCallback322;
    @Nullable
    private final View.OnClickListener mCallback318;
    @Nullable
    private final View.OnClickListener mCallback335;
    @Nullable
    private final View.OnClickListener mCallback323;
    @Nullable
    private final View.OnClickListener mCallback319;
    @Nullable
    private final View.OnClickListener mCallback332;
    @Nullable
    private final View.OnClickListener mCallback320;
    @Nullable
    private final View.OnClickListener mCallback328;
    @Nullable
    private final View.OnClickListener mCallback321;
    @Nullable
    private final View.OnClickListener mCallback333;
    @Nullable
    private final View.OnClickListener mCallback329;
    /**
     * Carries source id 1, which is attached to tvMonth and dispatched to selectModel(3).
     */
    @Nullable
    private final View.OnClickListener mCallback317;

    /**
     * Finds every view under root and places it in an 82-element array by slot, then hands that
     * array to the private constructor.
     */
    public FragmentMineStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 82 must stay above the largest slot index in sViewsWithIds (81), or placing
        // the last views would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type for the superclass fields. A slot holding a view of a
     * different type would throw ClassCastException here.
     */
    private FragmentMineStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields this binding watches, which agrees with
        // onFieldChange ignoring every change. Slot 21 is null-checked before
        // LayoutTitleBinding.bind, so a layout without that view leaves the title binding null
        // instead of failing.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[24]
            , (com.kizitonwose.calendar.view.CalendarView) bindings[38]
            , (com.yz.fastimage.FastImageView) bindings[46]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[39]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[79]
            , (com.android.steadywork.app.widget.scrollView.StatisticsScrollView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (com.android.steadywork.app.widget.calendar.StatisticsView) bindings[72]
            , (com.google.android.material.tabs.TabLayout) bindings[80]
            , (bindings[21] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((View) bindings[21]) : null
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[75]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[64]
            , (androidx.viewpager2.widget.ViewPager2) bindings[81]
            );
        // Clears the tags on views that were found by tag rather than by id, so the mapping tags
        // are not left behind as the views' own tags.
        this.clCalendarBottom.setTag(null);
        this.clDetail1.setTag(null);
        this.clDetail2.setTag(null);
        this.clPunchTitleContainer.setTag(null);
        this.constraintLayout5.setTag(null);
        this.ivAfterDate.setTag(null);
        this.ivBeforeDate.setTag(null);
        // initialize mboundView0
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root ConstraintLayout is kept only in this private field; the superclass gets it
        // through setRootTag below.
        this.mboundView0.setTag(null);
        this.tvAbnormal1.setTag(null);
        this.tvAbnormal2.setTag(null);
        this.tvAbnormal3.setTag(null);
        this.tvAbnormal4.setTag(null);
        this.tvAbnormalTitle1.setTag(null);
        this.tvAbnormalTitle2.setTag(null);
        this.tvAbnormalTitle3.setTag(null);
        this.tvAbnormalTitle4.setTag(null);
        this.tvAttendance1.setTag(null);
        this.tvAttendanceTitle1.setTag(null);
        this.tvDay.setTag(null);
        this.tvMonth.setTag(null);
        this.tvWeek.setTag(null);
        // Stores this binding on the root view so the binding can later be recovered from that
        // view.
        setRootTag(root);
        // listeners
        mCallback326 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        // The source ids 1 to 20 created here are the case labels in _internalCallbackOnClick.
        // Changing one requires changing both places.
        mCallback330 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback327 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback331 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback336 = new com.android.steadywork.generated.callback.OnClickListener(this, 20);
        mCallback324 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback325 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback334 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback322 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback318 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback335 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback323 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback319 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback332 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback320 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback328 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback321 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback333 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback329 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback317 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 and requests a rebind, so the first executeBindings attaches all twenty
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of OR-ing it in. A pending 0x1 is dropped, which loses
     * nothing because the 0x2 branch in executeBindings already does the only binding work there
     * is.
     */
    @Override
    public void invalidateAll() {
        // Locks on this so a concurrent executeBindings cannot clear the flags halfway through the
        // update.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. Once the constructor has run, that means a full
     * rebind or a click-handler change is waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, but the constructor's invalidateAll narrows it to 0x2,
            // so a new instance reports pending until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 3, the click handler, and returns false for any other id so the
     * caller knows the value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value for id 3 that is not a ProxyClick (or null) throws ClassCastException during the
        // cast.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, marks flag 0x1, notifies property 3 and asks for a rebind. Because the
     * listeners read mClick at click time, the new handler, or null, takes effect on the next
     * click whether or not the rebind has run.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings tests only 0x2, so a rebind caused by this flag alone clears the
            // flags and binds nothing.
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the id that setVariable accepts, so observers of this binding hear
        // about handler changes under the same id.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the superclass got 0), so nothing here ever triggers a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending work. Currently that is only attaching click listeners, and only when a full
     * refresh was requested.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them in one locked step. A flag set by another thread after
        // this point survives for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. A setClick alone never re-attaches listeners, and it does
        // not need to, because the listeners are fixed and the handler is looked up on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            // View-to-listener pairs follow the source ids. For example, clCalendarBottom gets
            // mCallback320 (id 4), so a tap on it reaches case 4 and calls switchCalendar.
            CustomBindAdapter.setOnClick(this.clCalendarBottom, mCallback320);
            CustomBindAdapter.setOnClick(this.clDetail1, mCallback322);
            CustomBindAdapter.setOnClick(this.clDetail2, mCallback323);
            CustomBindAdapter.setOnClick(this.clPunchTitleContainer, mCallback321);
            CustomBindAdapter.setOnClick(this.constraintLayout5, mCallback326);
            CustomBindAdapter.setOnClick(this.ivAfterDate, mCallback325);
            CustomBindAdapter.setOnClick(this.ivBeforeDate, mCallback324);
            CustomBindAdapter.setOnClick(this.tvAbnormal1, mCallback328);
            CustomBindAdapter.setOnClick(this.tvAbnormal2, mCallback329);
            CustomBindAdapter.setOnClick(this.tvAbnormal3, mCallback330);
            CustomBindAdapter.setOnClick(this.tvAbnormal4, mCallback331);
            CustomBindAdapter.setOnClick(this.tvAbnormalTitle1, mCallback333);
            CustomBindAdapter.setOnClick(this.tvAbnormalTitle2, mCallback334);
            CustomBindAdapter.setOnClick(this.tvAbnormalTitle3, mCallback335);
            CustomBindAdapter.setOnClick(this.tvAbnormalTitle4, mCallback336);
            CustomBindAdapter.setOnClick(this.tvAttendance1, mCallback327);
            CustomBindAdapter.setOnClick(this.tvAttendanceTitle1, mCallback332);
            // The period tabs pair in reverse: tvDay gets id 3, tvWeek id 2 and tvMonth id 1,
            // which later become selectModel arguments 1, 2 and 3.
            CustomBindAdapter.setOnClick(this.tvDay, mCallback319);
            CustomBindAdapter.setOnClick(this.tvMonth, mCallback317);
            CustomBindAdapter.setOnClick(this.tvWeek, mCallback318);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Routes each source id to one ProxyClick call with a fixed argument; the clicked View is
        // not used. An id without a case does nothing. When mClick is null, every case skips its
        // call, so clicks before setClick are silently ignored.
        switch(sourceId) {
            // Id 10 comes from constraintLayout5. It is the only call that passes 0 to
            // clickPersonalClockIn.
            case 10: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // Because the check uses the local copy, a setClick(null) arriving after the read
                // cannot cause a NullPointerException on the call below.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(0);
                }
                break;
            }
            // Id 14 comes from tvAbnormal3 and passes 5, the same argument as its title view
            // tvAbnormalTitle3 (id 19).
            case 14: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(5);
                }
                break;
            }
            // Id 11 comes from tvAttendance1 and calls clickPersonalStatistics(1), just like its
            // title tvAttendanceTitle1 (id 16).
            case 11: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalStatistics(1);
                }
                break;
            }
            // Id 15 comes from tvAbnormal4 and passes 6, matching tvAbnormalTitle4 (id 20).
            case 15: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(6);
                }
                break;
            }
            // Id 20 comes from tvAbnormalTitle4, so tapping the fourth abnormal value or its title
            // has the same effect.
            case 20: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(6);
                }
                break;
            }
            // Id 8 comes from ivBeforeDate and steps the date back through minusDate.
            case 8: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.minusDate();
                }
                break;
            }
            // Id 9 comes from ivAfterDate and steps the date forward through plusDate, mirroring
            // case 8.
            case 9: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.plusDate();
                }
                break;
            }
            // Id 18 comes from tvAbnormalTitle2 and passes 4, matching tvAbnormal2 (id 13).
            case 18: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(4);
                }
                break;
            }
            // Id 6 comes from clDetail1 and opens detail 1; case 7 does the same for clDetail2
            // with 2.
            case 6: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toClockInDetails(1);
                }
                break;
            }
            // Id 2 comes from tvWeek and passes 2, the middle value between the day (1) and month
            // (3) tabs.
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectModel(2);
                }
                break;
            }
            // Id 17 comes from tvAbnormalTitle1 and passes 3, the same as tvAbnormal1 (id 12).
            case 17: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(3);
                }
                break;
            }
            // Id 7 comes from clDetail2 and passes 2 to toClockInDetails.
            case 7: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toClockInDetails(2);
                }
                break;
            }
            // Id 3 comes from tvDay and passes 1 to selectModel; the day, week and month tabs map
            // to 1, 2 and 3.
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectModel(1);
                }
                break;
            }
            // Id 16 comes from tvAttendanceTitle1, which makes the attendance title behave the
            // same as its value view.
            case 16: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalStatistics(1);
                }
                break;
            }
            // Id 4 comes from clCalendarBottom and calls switchCalendar with no argument.
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchCalendar();
                }
                break;
            }
            // Id 12 comes from tvAbnormal1. The four abnormal value views pass 3, 4, 5 and 6 in
            // order.
            case 12: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(3);
                }
                break;
            }
            // Id 5 comes from clPunchTitleContainer and calls clockInRule.
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clockInRule();
                }
                break;
            }
            // Id 19 comes from tvAbnormalTitle3 and passes 5, matching case 14.
            case 19: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(5);
                }
                break;
            }
            // Id 13 comes from tvAbnormal2 and passes 4, matching case 18.
            case 13: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPersonalClockIn(4);
                }
                break;
            }
            // Id 1 comes from tvMonth and passes 3 to selectModel, the highest of the three period
            // values.
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectModel(3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
