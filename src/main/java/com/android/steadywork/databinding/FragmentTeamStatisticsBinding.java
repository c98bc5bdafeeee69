/*
 * Declares the typed view references and the click handler variable for the team statistics
 * layout, and leaves setClick to a concrete subclass. A subclass fills every view field once
 * through the constructor; being final, they stay fixed afterwards. The static inflate and bind
 * factories all end in ViewDataBinding and pass R.layout.fragment_team_statistics, and that layout
 * id decides which binding object is built. The non-deprecated overloads supply DataBindingUtil's
 * default component, while the deprecated ones let the caller pass one.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.calendar.StatisticsView;
import com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendar.view.CalendarView;
import com.yz.fastimage.FastImageView;

public abstract class FragmentTeamStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Group calendarGroup;

  @NonNull
  public final ConstraintLayout clAbnormal;

  @NonNull
  public final ConstraintLayout clAbnormalTitle;

  @NonNull
  public final ConstraintLayout clCalendarBottom;

  @NonNull
  public final ConstraintLayout clDateChoose;

  @NonNull
  public final ConstraintLayout clOneMonthCalendar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTopTitle;

  @NonNull
  public final ConstraintLayout clWeekTitle;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final CalendarView exOneMonthCalendar;

  @NonNull
  public final FastImageView ivAfterDate;

  @NonNull
  public final FastImageView ivArrow;

  @NonNull
  public final FastImageView ivBeforeDate;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final StatisticsView statisticsView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A binding for an included layout rather than a plain view; the title views are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAbnormal1;

  @NonNull
  public final TextView tvAbnormal2;

  @NonNull
  public final TextView tvAbnormal3;

  @NonNull
  public final TextView tvAbnormal4;

  @NonNull
  public final TextView tvAbnormalTitle1;

  @NonNull
  public final TextView tvAbnormalTitle2;

  @NonNull
  public final TextView tvAbnormalTitle3;

  @NonNull
  public final TextView tvAbnormalTitle4;

  @NonNull
  public final TextView tvAttendance1;

  @NonNull
  public final TextView tvAttendanceTitle1;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvStatistics1;

  @NonNull
  public final TextView tvStatistics2;

  @NonNull
  public final TextView tvStatisticsTime;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot2;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout waterView;

  @Bindable
  protected TeamStatisticsFragment.ProxyClick mClick;

  /**
   * Views arrive in the order the concrete subclass passes them, one per field, and
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  public FragmentTeamStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, Group calendarGroup, ConstraintLayout clAbnormal,
      ConstraintLayout clAbnormalTitle, ConstraintLayout clCalendarBottom,
      ConstraintLayout clDateChoose, ConstraintLayout clOneMonthCalendar, ConstraintLayout clRoot,
      ConstraintLayout clTopTitle, ConstraintLayout clWeekTitle, ConstraintLayout constraintLayout5,
      CalendarView exOneMonthCalendar, FastImageView ivAfterDate, FastImageView ivArrow,
      FastImageView ivBeforeDate, View line1, View line2, StatisticsView statisticsView,
      TabLayout tabLayout, LayoutTitleBinding titleLayout, TextView tvAbnormal1, TextView tvAbnormal2,
      TextView tvAbnormal3, TextView tvAbnormal4, TextView tvAbnormalTitle1,
      TextView tvAbnormalTitle2, TextView tvAbnormalTitle3, TextView tvAbnormalTitle4,
      TextView tvAttendance1, TextView tvAttendanceTitle1, TextView tvChooseDate,
      TextView tvDateTitle, TextView tvDay, TextView tvFri, TextView tvMon, TextView tvMonth,
      TextView tvSat, TextView tvStatistics1, TextView tvStatistics2, TextView tvStatisticsTime,
      TextView tvSun, TextView tvThu, TextView tvTitle1, TextView tvTue, TextView tvWed,
      TextView tvWeek, View viewDot1, View viewDot2, ViewPager2 viewPager,
      ConstraintLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is assigned exactly once here and, being final, never changes for the
    // binding's life.
    this.appbarlayout = appbarlayout;
    this.calendarGroup = calendarGroup;
    this.clAbnormal = clAbnormal;
    this.clAbnormalTitle = clAbnormalTitle;
    this.clCalendarBottom = clCalendarBottom;
    this.clDateChoose = clDateChoose;
    this.clOneMonthCalendar = clOneMonthCalendar;
    this.clRoot = clRoot;
    this.clTopTitle = clTopTitle;
    this.clWeekTitle = clWeekTitle;
    this.constraintLayout5 = constraintLayout5;
    this.exOneMonthCalendar = exOneMonthCalendar;
    this.ivAfterDate = ivAfterDate;
    this.ivArrow = ivArrow;
    this.ivBeforeDate = ivBeforeDate;
    this.line1 = line1;
    this.line2 = line2;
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
    this.tvMon = tvMon;
    this.tvMonth = tvMonth;
    this.tvSat = tvSat;
    this.tvStatistics1 = tvStatistics1;
    this.tvStatistics2 = tvStatistics2;
    this.tvStatisticsTime = tvStatisticsTime;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTitle1 = tvTitle1;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.tvWeek = tvWeek;
    this.viewDot1 = viewDot1;
    this.viewDot2 = viewDot2;
    this.viewPager = viewPager;
    this.waterView = waterView;
  }

  /**
   * Implemented by the concrete binding; what it stores in mClick is what getClick hands back.
   */
  public abstract void setClick(@Nullable TeamStatisticsFragment.ProxyClick click);

  @Nullable
  public TeamStatisticsFragment.ProxyClick getClick() {
    // Null until a handler has been stored.
    return mClick;
  }

  @NonNull
  public static FragmentTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument deprecated overload, but with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. With
    // attachToRoot true the new views are added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentTeamStatisticsBinding>inflateInternal(inflater, R.layout.fragment_team_statistics, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is attached nowhere and the caller must
    // add it to a view hierarchy. Root attributes that need a parent to resolve are not applied
    // here.
    return ViewDataBinding.<FragmentTeamStatisticsBinding>inflateInternal(inflater, R.layout.fragment_team_statistics, null, false, component);
  }

  public static FragmentTeamStatisticsBinding bind(@NonNull View view) {
    // Binds views already inflated from this layout instead of inflating new ones, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeamStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, so the cast matches the class
    // created for fragment_team_statistics.
    return (FragmentTeamStatisticsBinding)bind(component, view, R.layout.fragment_team_statistics);
  }
}
