/*
 * Gives typed access to every view of the calendar home screen and to three bindable variables:
 * the app view model, the click proxy and the screen view model. Callers get an instance either by
 * inflating fragment_calendar_home through one of the inflate factories or by wrapping an already
 * inflated view with bind. Both paths go through ViewDataBinding, which returns the concrete
 * subclass, and that subclass implements the three setters. The getters only read the protected
 * fields, so what happens when a variable changes is decided entirely by the subclass.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment;
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.fastimage.FastImageView;

/**
 * The class is abstract, so no instance is built directly. The factories below return the subclass
 * that ViewDataBinding creates for this layout, and that subclass supplies the setter bodies.
 */
abstract public class FragmentCalendarHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMeetingBar;

  @NonNull
  public final ConstraintLayout clScheduleBar;

  /**
   * This field holds a nested binding for an included layout rather than a plain view, so the
   * included layout's own child views are reached through it.
   */
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final FastImageView ivAddNewSchedule;

  @NonNull
  public final FastImageView ivBack;

  @NonNull
  public final FastImageView ivMore;

  @NonNull
  public final FastImageView ivMyReservation;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final FastImageView meetingBack;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final FastImageView scheduleBack;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout searchTitleLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View spline;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FastImageView todoAdd;

  @NonNull
  public final EditText todoEditText;

  @NonNull
  public final FastImageView todoIvClear;

  @NonNull
  public final FastImageView todoIvSearch;

  @NonNull
  public final FastImageView todoSearch;

  @NonNull
  public final TextView todoSearchCancel;

  @NonNull
  public final TextView todoTitle;

  @NonNull
  public final ConstraintLayout todoTitleLayout;

  @NonNull
  public final TextView tvCalendarMeetingTitle;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The three bindable variables stay null until their setter runs. The getters below only return
   * them as they are.
   */
  @Bindable
  protected AppViewModel mAppViewModel;

  @Bindable
  protected CalendarHomeFragment.ProxyClick mClick;

  @Bindable
  protected CalendarHomeViewModel mViewModel;

  /**
   * The arguments arrive in the order in which the subclass reads them from its mapped view array.
   * _localFieldCount is the number of observable fields the binding can watch at once, and the
   * subclass passes 2.
   */
  public FragmentCalendarHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMeetingBar, ConstraintLayout clScheduleBar,
      LayoutEmptySelectUserBinding emptyLayout, FastImageView ivAddNewSchedule,
      FastImageView ivBack, FastImageView ivMore, FastImageView ivMyReservation,
      FastImageView ivSearch, FastImageView meetingBack, RecyclerView recycleView,
      ConstraintLayout rlRoot, FastImageView scheduleBack, ConstraintLayout searchLayout,
      ConstraintLayout searchTitleLayout, SmartRefreshLayout smartRefreshLayout, View spline,
      View statusBar, TabLayout tabLayout, FastImageView todoAdd, EditText todoEditText,
      FastImageView todoIvClear, FastImageView todoIvSearch, FastImageView todoSearch,
      TextView todoSearchCancel, TextView todoTitle, ConstraintLayout todoTitleLayout,
      TextView tvCalendarMeetingTitle, TextView tvDateTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMeetingBar = clMeetingBar;
    this.clScheduleBar = clScheduleBar;
    this.emptyLayout = emptyLayout;
    this.ivAddNewSchedule = ivAddNewSchedule;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivMyReservation = ivMyReservation;
    this.ivSearch = ivSearch;
    this.meetingBack = meetingBack;
    this.recycleView = recycleView;
    this.rlRoot = rlRoot;
    this.scheduleBack = scheduleBack;
    this.searchLayout = searchLayout;
    this.searchTitleLayout = searchTitleLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.spline = spline;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.todoAdd = todoAdd;
    this.todoEditText = todoEditText;
    this.todoIvClear = todoIvClear;
    this.todoIvSearch = todoIvSearch;
    this.todoSearch = todoSearch;
    this.todoSearchCancel = todoSearchCancel;
    this.todoTitle = todoTitle;
    this.todoTitleLayout = todoTitleLayout;
    this.tvCalendarMeetingTitle = tvCalendarMeetingTitle;
    this.tvDateTitle = tvDateTitle;
    this.viewPager = viewPager;
  }

  public abstract void setClick(@Nullable CalendarHomeFragment.ProxyClick Click);

  public abstract void setAppViewModel(@Nullable AppViewModel AppViewModel);

  public abstract void setViewModel(@Nullable CalendarHomeViewModel ViewModel);

  @Nullable
  public CalendarHomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  @Nullable
  public CalendarHomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the app-wide default binding component. When attachToRoot is true, the inflated
   * root is also added to root.
   */
  @NonNull
  public static FragmentCalendarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, but the caller chooses the binding component. A null
   * component is passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarHomeBinding>inflateInternal(inflater, R.layout.fragment_calendar_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentCalendarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarHomeBinding>inflateInternal(inflater, R.layout.fragment_calendar_home, null, false, component);
  }

  /**
   * Wraps a view that already holds the inflated layout instead of inflating a new one. The cast
   * below assumes that view came from fragment_calendar_home.
   */
  public static FragmentCalendarHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCalendarHomeBinding)bind(component, view, R.layout.fragment_calendar_home);
  }
}
