/*
 * Holds typed references to every view of the fragment_mine_statistics layout, plus one bindable
 * click-handler property of type MineStatisticsFragment.ProxyClick. A caller obtains an instance
 * either through one of the inflate overloads, which build the view tree from the layout resource,
 * or through bind, which attaches to a view tree that already exists. Each view field is filled
 * once by the constructor and never changes afterwards. The click handler is read through getClick
 * and written through the abstract setClick, so a concrete subclass must provide that write. All
 * static factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind, both keyed to
 * the same layout id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.calendar.StatisticsView;
import com.android.steadywork.app.widget.scrollView.StatisticsScrollView;
import com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendar.view.CalendarView;
import com.yz.fastimage.FastImageView;

/**
 * Abstract because setClick has no body here; every inflate and bind path returns whatever
 * concrete subclass the data-binding library resolves for the layout id, cast to this type.
 */
public abstract class FragmentMineStatisticsBinding extends ViewDataBinding {

    /**
     * Backing field for the click property; it stays null until setClick stores a handler, so
     * layout expressions that read it can see null first.
     */
    @Bindable
    protected MineStatisticsFragment.ProxyClick mClick;

    /**
     * Each view field is final and annotated NonNull, and the constructor assigns it exactly once
     * from its matching parameter, so the reference stays the same for the life of this binding.
     */
    @NonNull public final AppBarLayout appbarlayout;
    @NonNull public final Group calendarGroup;
    @NonNull public final ConstraintLayout clAbnormal;
    @NonNull public final ConstraintLayout clAbnormalTitle;
    @NonNull public final ConstraintLayout clCalendarBottom;
    @NonNull public final ConstraintLayout clDateChoose;
    @NonNull public final ConstraintLayout clDayContainer;
    @NonNull public final ConstraintLayout clDetail1;
    @NonNull public final ConstraintLayout clDetail2;
    @NonNull public final ConstraintLayout clOneMonthCalendar;
    @NonNull public final ConstraintLayout clPunchContainer;
    @NonNull public final ConstraintLayout clPunchDetailContainer;
    @NonNull public final ConstraintLayout clPunchTitleContainer;
    @NonNull public final ConstraintLayout clRoot;
    @NonNull public final ConstraintLayout clStatisticsView;
    @NonNull public final ConstraintLayout clTopTitle;
    @NonNull public final ConstraintLayout clWeekAndMonthContainer;
    @NonNull public final ConstraintLayout clWeekTitle;
    @NonNull public final ConstraintLayout constraintLayout5;
    @NonNull public final CollapsingToolbarLayout ctl;
    /**
     * Typed as the kizitonwose CalendarView rather than a plain View, so callers can use that
     * library's calendar API directly without casting.
     */
    @NonNull public final CalendarView exOneMonthCalendar;
    @NonNull public final FastImageView fastImageView4;
    @NonNull public final FastImageView ivAfterDate;
    @NonNull public final FastImageView ivArrow;
    @NonNull public final FastImageView ivBeforeDate;
    @NonNull public final LinearLayout llPunchEventDetail1;
    @NonNull public final LinearLayout llPunchEventDetail2;
    @NonNull public final LinearLayout llTabLayout;
    /**
     * Declared as the app's StatisticsScrollView subtype, not a framework ScrollView, so any extra
     * behaviour of that class is reachable through this field.
     */
    @NonNull public final StatisticsScrollView mScrollView;
    @NonNull public final RecyclerView rvHoliday;
    @NonNull public final StatisticsView statisticsView;
    @NonNull public final TabLayout tabLayout;
    /**
     * A nested binding object for an included layout rather than a View; reach the title views
     * through its own fields, for example titleLayout.getRoot() for its root.
     */
    @NonNull public final LayoutTitleBinding titleLayout;
    @NonNull public final TextView tvAbnormal1;
    @NonNull public final TextView tvAbnormal2;
    @NonNull public final TextView tvAbnormal3;
    @NonNull public final TextView tvAbnormal4;
    @NonNull public final TextView tvAbnormalTitle1;
    @NonNull public final TextView tvAbnormalTitle2;
    @NonNull public final TextView tvAbnormalTitle3;
    @NonNull public final TextView tvAbnormalTitle4;
    @NonNull public final TextView tvAttendance1;
    @NonNull public final TextView tvAttendanceTitle1;
    @NonNull public final TextView tvChooseDate;
    @NonNull public final TextView tvDateTitle;
    @NonNull public final TextView tvDay;
    @NonNull public final TextView tvFri;
    @NonNull public final TextView tvHandle1;
    @NonNull public final TextView tvHandle2;
    @NonNull public final TextView tvMon;
    @NonNull public final TextView tvMonth;
    @NonNull public final TextView tvNoPunch;
    @NonNull public final TextView tvPunchEvent1;
    @NonNull public final TextView tvPunchEvent2;
    @NonNull public final TextView tvPunchEventDetail1;
    @NonNull public final TextView tvPunchEventDetail2;
    @NonNull public final TextView tvPunchException1;
    @NonNull public final TextView tvPunchException2;
    @NonNull public final TextView tvPunchTime;
    @NonNull public final TextView tvPunchTitle;
    @NonNull public final TextView tvPunchType;
    @NonNull public final TextView tvSat;
    @NonNull public final TextView tvStatistics1;
    @NonNull public final TextView tvStatistics2;
    @NonNull public final TextView tvSun;
    @NonNull public final TextView tvThu;
    @NonNull public final TextView tvTime1;
    @NonNull public final TextView tvTime2;
    @NonNull public final TextView tvTitle1;
    @NonNull public final TextView tvTue;
    @NonNull public final TextView tvWed;
    @NonNull public final TextView tvWeek;
    @NonNull public final View view;
    @NonNull public final View view1;
    @NonNull public final View view2;
    @NonNull public final View viewBt;
    @NonNull public final View viewDot1;
    @NonNull public final View viewDot2;
    @NonNull public final View viewHandleDivider1;
    @NonNull public final View viewHandleDivider2;
    @NonNull public final ViewPager2 viewPager;
    /**
     * Parameter order must match the field order the subclass passes in; the three leading
     * arguments go to ViewDataBinding, and all the others are view references that are only
     * stored.
     */
    public FragmentMineStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbarlayout, Group calendarGroup, ConstraintLayout clAbnormal,
        ConstraintLayout clAbnormalTitle, ConstraintLayout clCalendarBottom,
        ConstraintLayout clDateChoose, ConstraintLayout clDayContainer,
        ConstraintLayout clDetail1, ConstraintLayout clDetail2,
        ConstraintLayout clOneMonthCalendar, ConstraintLayout clPunchContainer,
        ConstraintLayout clPunchDetailContainer, ConstraintLayout clPunchTitleContainer,
        ConstraintLayout clRoot, ConstraintLayout clStatisticsView,
        ConstraintLayout clTopTitle, ConstraintLayout clWeekAndMonthContainer,
        ConstraintLayout clWeekTitle, ConstraintLayout constraintLayout5,
        CollapsingToolbarLayout ctl, CalendarView exOneMonthCalendar,
        FastImageView fastImageView4, FastImageView ivAfterDate, FastImageView ivArrow,
        FastImageView ivBeforeDate, LinearLayout llPunchEventDetail1,
        LinearLayout llPunchEventDetail2, LinearLayout llTabLayout,
        StatisticsScrollView mScrollView, RecyclerView rvHoliday, StatisticsView statisticsView,
        TabLayout tabLayout, LayoutTitleBinding titleLayout, TextView tvAbnormal1, TextView tvAbnormal2,
        TextView tvAbnormal3, TextView tvAbnormal4, TextView tvAbnormalTitle1, TextView tvAbnormalTitle2,
        TextView tvAbnormalTitle3, TextView tvAbnormalTitle4, TextView tvAttendance1,
        TextView tvAttendanceTitle1, TextView tvChooseDate, TextView tvDateTitle, TextView tvDay,
        TextView tvFri, TextView tvHandle1, TextView tvHandle2, TextView tvMon, TextView tvMonth,
        TextView tvNoPunch, TextView tvPunchEvent1, TextView tvPunchEvent2, TextView tvPunchEventDetail1,
        TextView tvPunchEventDetail2, TextView tvPunchException1, TextView tvPunchException2,
        TextView tvPunchTime, TextView tvPunchTitle, TextView tvPunchType, TextView tvSat,
        TextView tvStatistics1, TextView tvStatistics2, TextView tvSun, TextView tvThu,
        TextView tvTime1, TextView tvTime2, TextView tvTitle1, TextView tvTue, TextView tvWed,
        TextView tvWeek, View view, View view1, View view2, View viewBt, View viewDot1, View viewDot2,
        View viewHandleDivider1, View viewHandleDivider2, ViewPager2 viewPager) {
        // Must run first, because Java requires the super call before any field assignment;
        // _localFieldCount tells ViewDataBinding how many observable local fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarlayout = appbarlayout;
        this.calendarGroup = calendarGroup;
        this.clAbnormal = clAbnormal;
        this.clAbnormalTitle = clAbnormalTitle;
        this.clCalendarBottom = clCalendarBottom;
        this.clDateChoose = clDateChoose;
        this.clDayContainer = clDayContainer;
        this.clDetail1 = clDetail1;
        this.clDetail2 = clDetail2;
        this.clOneMonthCalendar = clOneMonthCalendar;
        this.clPunchContainer = clPunchContainer;
        this.clPunchDetailContainer = clPunchDetailContainer;
        this.clPunchTitleContainer = clPunchTitleContainer;
        this.clRoot = clRoot;
        this.clStatisticsView = clStatisticsView;
        this.clTopTitle = clTopTitle;
        this.clWeekAndMonthContainer = clWeekAndMonthContainer;
        this.clWeekTitle = clWeekTitle;
        this.constraintLayout5 = constraintLayout5;
        this.ctl = ctl;
        this.exOneMonthCalendar = exOneMonthCalendar;
        this.fastImageView4 = fastImageView4;
        this.ivAfterDate = ivAfterDate;
        this.ivArrow = ivArrow;
        this.ivBeforeDate = ivBeforeDate;
        this.llPunchEventDetail1 = llPunchEventDetail1;
        this.llPunchEventDetail2 = llPunchEventDetail2;
        this.llTabLayout = llTabLayout;
        this.mScrollView = mScrollView;
        this.rvHoliday = rvHoliday;
        this.statisticsView = statisticsView;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
        this.tvAbnormal1 = tvAbnormal1;
        this.tvAbnormal2 = tvAbnormal2;
        this.tvAbnormal3 = tvAbnormal3;
        this.tvAbnormal4 = tvAbnormal4;
        this.tvAbnormalTitle1 = tvAbnormalTitle1;
        this.tvAbnormalTitle2 = tvAbnormalTitle2;
        this.tvAbnormalTitle3 = tvAbnormalTitle3;
        this.tvAbnormalTitle4 = tvAbnormalTitle4;
        this.tvAttendance1 = tvAttendance1;
        this.tvAttendanceTitle1 = tvAttendanceTitle1;
        this.tvChooseDate = tvChooseDate;
        this.tvDateTitle = tvDateTitle;
        this.tvDay = tvDay;
        this.tvFri = tvFri;
        this.tvHandle1 = tvHandle1;
        this.tvHandle2 = tvHandle2;
        this.tvMon = tvMon;
        this.tvMonth = tvMonth;
        this.tvNoPunch = tvNoPunch;
        this.tvPunchEvent1 = tvPunchEvent1;
        this.tvPunchEvent2 = tvPunchEvent2;
        this.tvPunchEventDetail1 = tvPunchEventDetail1;
        this.tvPunchEventDetail2 = tvPunchEventDetail2;
        this.tvPunchException1 = tvPunchException1;
        this.tvPunchException2 = tvPunchException2;
        this.tvPunchTime = tvPunchTime;
        this.tvPunchTitle = tvPunchTitle;
        this.tvPunchType = tvPunchType;
        this.tvSat = tvSat;
        this.tvStatistics1 = tvStatistics1;
        this.tvStatistics2 = tvStatistics2;
        this.tvSun = tvSun;
        this.tvThu = tvThu;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.tvTitle1 = tvTitle1;
        this.tvTue = tvTue;
        this.tvWed = tvWed;
        this.tvWeek = tvWeek;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.viewBt = viewBt;
        this.viewDot1 = viewDot1;
        this.viewDot2 = viewDot2;
        this.viewHandleDivider1 = viewHandleDivider1;
        this.viewHandleDivider2 = viewHandleDivider2;
        this.viewPager = viewPager;
    }

    /**
     * Left abstract so the concrete binding can store the handler into mClick and mark the bound
     * expressions that depend on it as needing a refresh.
     */
    public abstract void setClick(@Nullable MineStatisticsFragment.ProxyClick click);

    /**
     * May be null if setClick was never called or was called with null.
     */
    @Nullable
    public MineStatisticsFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Uses the default binding component from DataBindingUtil, then delegates to the four-argument
     * overload; when attachToRoot is true the new view tree is added to root as well as returned.
     */
    @NonNull
    public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the tree with no parent: it delegates to the two-argument overload, which passes a
     * null root and false for attach, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated entry that lets a caller supply its own binding component; this is the point
     * where all three-argument inflation ends, loading R.layout.fragment_mine_statistics through
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine_statistics, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The explicit type argument fixes the generic return type of inflateInternal, and the
        // null root with false for attach means no parent supplies layout parameters during
        // inflation.
        return ViewDataBinding.<FragmentMineStatisticsBinding>inflateInternal(inflater, R.layout.fragment_mine_statistics, null, false, component);
    }

    /**
     * Wraps a view tree that was already inflated from this layout, for example one created by a
     * fragment's own inflater, again using the default component.
     */
    public static FragmentMineStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the component, the view and the layout id to ViewDataBinding's bind, which returns
        // a general ViewDataBinding; the cast narrows it to this class, so the view passed in must
        // be the root of fragment_mine_statistics.
        return (FragmentMineStatisticsBinding)bind(component, view, R.layout.fragment_mine_statistics);
    }
}
