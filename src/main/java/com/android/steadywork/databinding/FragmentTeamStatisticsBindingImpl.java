/*
 * Wires click handling for a team statistics screen: it collects the views of an inflated layout
 * into a slot array, hands them to the base binding class and attaches one click listener to each
 * of seventeen views. Every listener carries a numeric source id and reports back into
 * _internalCallbackOnClick, which reads the current ProxyClick and calls one of its methods with a
 * fixed argument. The one variable is that ProxyClick, set by setClick or by setVariable with id
 * 3; setting it marks a dirty bit and requests a rebind. executeBindings attaches listeners only
 * when the invalidate-all bit is set, which the constructor arranges through invalidateAll. The
 * listeners therefore stay in place and look up the latest ProxyClick on each click.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implements the callback listener interface so every per-view listener built in the constructor
 * reports its clicks here by id, keeping all click logic in one switch.
 */
public class FragmentTeamStatisticsBindingImpl extends FragmentTeamStatisticsBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Left null; the title layout in slot 18 is instead bound in the constructor by calling
     * LayoutTitleBinding.bind on that view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Ids listed here take slots 18 to
     * 49, while slots 0 to 17 hold views that are not in this table and are located by mapBindings
     * without it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 18);
        sViewsWithIds.put(R.id.appbarlayout, 19);
        sViewsWithIds.put(R.id.clRoot, 20);
        sViewsWithIds.put(R.id.clTopTitle, 21);
        sViewsWithIds.put(R.id.tvDateTitle, 22);
        sViewsWithIds.put(R.id.clOneMonthCalendar, 23);
        sViewsWithIds.put(R.id.clDateChoose, 24);
        sViewsWithIds.put(R.id.tvChooseDate, 25);
        sViewsWithIds.put(R.id.clWeekTitle, 26);
        sViewsWithIds.put(R.id.tvSun, 27);
        sViewsWithIds.put(R.id.tvMon, 28);
        sViewsWithIds.put(R.id.tvTue, 29);
        sViewsWithIds.put(R.id.tvWed, 30);
        sViewsWithIds.put(R.id.tvThu, 31);
        sViewsWithIds.put(R.id.tvFri, 32);
        sViewsWithIds.put(R.id.tvSat, 33);
        sViewsWithIds.put(R.id.exOneMonthCalendar, 34);
        sViewsWithIds.put(R.id.iv_arrow, 35);
        sViewsWithIds.put(R.id.calendarGroup, 36);
        sViewsWithIds.put(R.id.line1, 37);
        sViewsWithIds.put(R.id.tv_title_1, 38);
        sViewsWithIds.put(R.id.tv_statistics_time, 39);
        sViewsWithIds.put(R.id.statistics_view, 40);
        sViewsWithIds.put(R.id.view_dot_1, 41);
        sViewsWithIds.put(R.id.tv_statistics_1, 42);
        sViewsWithIds.put(R.id.view_dot_2, 43);
        sViewsWithIds.put(R.id.tv_statistics_2, 44);
        sViewsWithIds.put(R.id.cl_abnormal, 45);
        sViewsWithIds.put(R.id.cl_abnormal_title, 46);
        sViewsWithIds.put(R.id.line2, 47);
        sViewsWithIds.put(R.id.tab_layout, 48);
        // Slot 49 is the highest index in use, which matches the array size of 50 requested from
        // mapBindings in the public constructor.
        sViewsWithIds.put(R.id.view_pager, 49);
    }
    /**
     * One of seventeen listeners, one per clickable view, each built with this binding and a
     * source id from 1 to 17. The id is the field number minus 197, e.g. mCallback198 has id 1 and
     * mCallback214 has id 17, and it is that id, not the field name, that picks the action in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback205;
    @Nullable
    private final android.view.View.OnClickListener mCallback201;
    @Nullable
    private final android.view.View.OnClickListener mCallback213;
    @Nullable
    private final android.view.View.OnClickListener mCallback209;
    @Nullable
    private final android.view.View.OnClickListener mCallback206;
    @Nullable
    private final android.view.View.OnClickListener mCallback214;
    @Nullable
    private final android.view.View.OnClickListener mCallback202;
    @Nullable
    private final android.view.View.OnClickListener mCallback210;
    @Nullable
    private final android.view.View.OnClickListener mCallback203;
    @Nullable
    private final android.view.View.OnClickListener mCallback211;
    @Nullable
    private final android.view.View.OnClickListener mCallback198;
    @Nullable
    private final android.view.View.OnClickListener mCallback207;
    @Nullable
    private final android.view.View.OnClickListener mCallback204;
    @Nullable
    private final android.view.View.OnClickListener mCallback212;
    @Nullable
    private final android.view.View.OnClickListener mCallback199;
    @Nullable
    private final android.view.View.OnClickListener mCallback200;
    @Nullable
    private final android.view.View.OnClickListener mCallback208;

    /**
     * Fills a 50-slot array with the layout's views using the id table, then hands it to the
     * private constructor that casts each slot to its view type.
     */
    public FragmentTeamStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. If slot 18 is null, the title binding passed up is null
     * instead of a bind call on a missing view.
     */
    private FragmentTeamStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; onFieldChange below always returns false,
        // so none are watched. Each slot is cast to the type the base constructor expects at that
        // position, so reordering the arguments or changing a view's type in the layout makes
        // inflation fail with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.kizitonwose.calendar.view.CalendarView) bindings[34]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[35]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[47]
            , (com.android.steadywork.app.widget.calendar.StatisticsView) bindings[40]
            , (com.google.android.material.tabs.TabLayout) bindings[48]
            , (bindings[18] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[18]) : null
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[43]
            , (androidx.viewpager2.widget.ViewPager2) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Resets the tag of each view that gets a listener once the slot array is built, so the
        // tags mapBindings read to find them are not left on the views.
        this.clCalendarBottom.setTag(null);
        this.constraintLayout5.setTag(null);
        this.ivAfterDate.setTag(null);
        this.ivBeforeDate.setTag(null);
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
        this.waterView.setTag(null);
        // Records this binding on the root view so a later lookup of the binding for that root
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback205 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback201 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback213 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback209 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback206 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback214 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback202 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback210 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback203 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback211 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback198 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback207 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback204 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback212 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback199 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback200 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback208 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        // Sets the invalidate-all bit and schedules the first binding pass, which is the pass that
        // attaches the seventeen listeners created above.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, so a pending click bit is dropped; nothing is lost
     * because executeBindings only tests 0x2. In the constructor this also replaces the all-ones
     * starting value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        // Locks on this binding, the same lock executeBindings uses to read and clear the flags,
        // so a set bit cannot slip between that read and the clear.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set, e.g. 0x1 after setClick or 0x2 after
     * invalidateAll, and false only after a pass has cleared them all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recognizes only variable id 3, which it routes to setClick with a cast; any other id leaves
     * everything unchanged and returns false so the caller knows the value was not applied. A
     * value of the wrong type for id 3 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick Click) {
        // The handler is stored before the dirty bit is set. Listeners are never re-attached for
        // bit 0x1, but each click reads mClick afresh, so the new handler takes effect from the
        // next click; null makes every click a no-op.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3, the same id setVariable accepts for this variable, so observers
        // of the binding see the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never marks anything dirty or
     * triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit set while this pass runs is
        // kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate-all bit leads to work. A pass started by setClick alone (0x1) does
        // nothing, since the listeners attached earlier already read mClick on every click.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each view gets its listener through CustomBindAdapter.setOnClick. This pairing,
            // together with the id each listener received in the constructor, decides the action,
            // e.g. tvMonth gets mCallback198 with id 1, which selects the month type.
            CustomBindAdapter.setOnClick(this.clCalendarBottom, mCallback203);
            CustomBindAdapter.setOnClick(this.constraintLayout5, mCallback204);
            CustomBindAdapter.setOnClick(this.ivAfterDate, mCallback202);
            CustomBindAdapter.setOnClick(this.ivBeforeDate, mCallback201);
            CustomBindAdapter.setOnClick(this.tvAbnormal1, mCallback206);
            CustomBindAdapter.setOnClick(this.tvAbnormal2, mCallback207);
            CustomBindAdapter.setOnClick(this.tvAbnormal3, mCallback208);
            CustomBindAdapter.setOnClick(this.tvAbnormal4, mCallback209);
            CustomBindAdapter.setOnClick(this.tvAbnormalTitle1, mCallback211);
            CustomBindAdapter.setOnClick(this.tvAbnormalTitle2, mCallback212);
            CustomBindAdapter.setOnClick(this.tvAbnormalTitle3, mCallback213);
            CustomBindAdapter.setOnClick(this.tvAbnormalTitle4, mCallback214);
            CustomBindAdapter.setOnClick(this.tvAttendance1, mCallback205);
            CustomBindAdapter.setOnClick(this.tvAttendanceTitle1, mCallback210);
            CustomBindAdapter.setOnClick(this.tvDay, mCallback200);
            CustomBindAdapter.setOnClick(this.tvMonth, mCallback198);
            CustomBindAdapter.setOnClick(this.tvWeek, mCallback199);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by source id. Each case copies mClick into a local once, so the null
        // check and the call use the same object even if setClick runs in between, and a null
        // handler makes the click do nothing. Each title view shares the action of its value view:
        // ids 9 to 12 (tvAbnormal1 to 4) and 14 to 17 (tvAbnormalTitle1 to 4) call
        // clickTeamClockIn with 2, 3, 4 and 5 in turn, and ids 8 and 13 both call
        // clickTeamStatistics(0).
        switch(sourceId) {
            // Id 8 comes from tvAttendance1; id 13 on tvAttendanceTitle1 runs the same call.
            case 8: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamStatistics(0);
                }
                break;
            }
            // Id 4 comes from ivBeforeDate and steps the date back through the handler.
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.minusDate();
                }
                break;
            }
            // Id 16 comes from tvAbnormalTitle3 and passes 4, the same as id 11 on tvAbnormal3.
            case 16: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(4);
                }
                break;
            }
            // Id 12 comes from tvAbnormal4 and passes 5, the same as id 17 on tvAbnormalTitle4.
            case 12: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(5);
                }
                break;
            }
            // Id 9 comes from tvAbnormal1 and passes 2, the same as id 14 on tvAbnormalTitle1.
            case 9: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(2);
                }
                break;
            }
            // Id 17 comes from tvAbnormalTitle4 and mirrors id 12.
            case 17: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(5);
                }
                break;
            }
            // Id 5 comes from ivAfterDate and steps the date forward, the counterpart of id 4.
            case 5: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.plusDate();
                }
                break;
            }
            // Id 13 comes from tvAttendanceTitle1 and mirrors id 8.
            case 13: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamStatistics(0);
                }
                break;
            }
            // Id 6 comes from clCalendarBottom.
            case 6: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.switchCalendar();
                }
                break;
            }
            // Id 10 comes from tvAbnormal2 and passes 3, the same as id 15.
            case 10: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(3);
                }
                break;
            }
            // Id 14 comes from tvAbnormalTitle1 and mirrors id 9.
            case 14: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(2);
                }
                break;
            }
            // Id 7 comes from constraintLayout5; it is the only clickTeamClockIn call with 0.
            case 7: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(0);
                }
                break;
            }
            // Id 11 comes from tvAbnormal3 and passes 4, the same as id 16.
            case 11: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(4);
                }
                break;
            }
            // Id 15 comes from tvAbnormalTitle2 and mirrors id 10.
            case 15: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickTeamClockIn(3);
                }
                break;
            }
            // Id 1 comes from tvMonth. selectModel receives the int from
            // StatisticsTimeType.MONTH.getType(), not the enum constant itself.
            case 1: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // StatisticsTimeType.MONTH.getType()
                int statisticsTimeTypeMONTHType = 0;
                // StatisticsTimeType.MONTH
                com.android.steadywork.data.model.enums.StatisticsTimeType statisticsTimeTypeMONTH = null;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // The enum value is read only once a handler is known to exist, so with no
                    // handler nothing is computed.
                    statisticsTimeTypeMONTH = com.android.steadywork.data.model.enums.StatisticsTimeType.MONTH;
                    if (statisticsTimeTypeMONTH != null) {
                        statisticsTimeTypeMONTHType = statisticsTimeTypeMONTH.getType();

                        clickProxy.selectModel(statisticsTimeTypeMONTHType);
                    }
                }
                break;
            }
            // Id 2 comes from tvWeek and passes the int from StatisticsTimeType.WEEK.getType().
            case 2: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // StatisticsTimeType.WEEK.getType()
                int statisticsTimeTypeWEEKType = 0;
                // StatisticsTimeType.WEEK
                com.android.steadywork.data.model.enums.StatisticsTimeType statisticsTimeTypeWEEK = null;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    statisticsTimeTypeWEEK = com.android.steadywork.data.model.enums.StatisticsTimeType.WEEK;
                    if (statisticsTimeTypeWEEK != null) {
                        statisticsTimeTypeWEEKType = statisticsTimeTypeWEEK.getType();

                        clickProxy.selectModel(statisticsTimeTypeWEEKType);
                    }
                }
                break;
            }
            // Id 3 comes from tvDay and passes the int from StatisticsTimeType.DAY.getType().
            case 3: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment.ProxyClick clickProxy = mClick;
                // StatisticsTimeType.DAY.getType()
                int statisticsTimeTypeDAYType = 0;
                // StatisticsTimeType.DAY
                com.android.steadywork.data.model.enums.StatisticsTimeType statisticsTimeTypeDAY = null;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    statisticsTimeTypeDAY = com.android.steadywork.data.model.enums.StatisticsTimeType.DAY;
                    if (statisticsTimeTypeDAY != null) {
                        statisticsTimeTypeDAYType = statisticsTimeTypeDAY.getType();

                        clickProxy.selectModel(statisticsTimeTypeDAYType);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
