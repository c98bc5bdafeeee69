/*
 * Binds the fragment_calendar_detail_list layout to typed view fields and to two variables: a
 * click handler and a CalendarViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. When no component is given, they
 * pass DataBindingUtil.getDefaultComponent(). The result is cast to this abstract type. Callers
 * set the two variables through the abstract setters, which the concrete subclass implements by
 * marking dirty bits and requesting a rebind.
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

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment;
import com.android.steadywork.viewmodel.state.CalendarViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentCalendarDetailListBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor from the inflated layout. Most
   * of them, such as the two RecyclerViews and the four Groups, have no binding expression
   * attached, so any content or visibility they get is set elsewhere.
   */
  @NonNull
  public final Group allViewGroup;

  /**
   * Both its visibility and its image name follow observable fields of the view model, and a tap
   * on it goes to the click handler's setNtfIcon.
   */
  @NonNull
  public final FastImageView calendarNftIcon;

  @NonNull
  public final ConstraintLayout clAddCalendar;

  @NonNull
  public final ConstraintLayout clHaveDelete;

  @NonNull
  public final ConstraintLayout clTopCard;

  @NonNull
  public final FastImageView ivAdd;

  @NonNull
  public final FastImageView ivBack;

  @NonNull
  public final FastImageView ivCalendarMore;

  @NonNull
  public final FastImageView ivCreatorAvatar;

  @NonNull
  public final FastImageView ivDelete;

  @NonNull
  public final FastImageView ivMore;

  @NonNull
  public final FastImageView ivPermission;

  @NonNull
  public final FastImageView ivShare;

  @NonNull
  public final LinearLayout llCreator;

  @NonNull
  public final Group memberAvatarGroup;

  @NonNull
  public final Group permissionGroup;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final Group shareCreatorGroup;

  @NonNull
  public final ConstraintLayout titleLiner;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCalendarTitle;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final View waterView;

  /**
   * Tap handling reads this field when the tap happens, not when listeners are attached, so
   * replacing it redirects later taps. While it is null, taps do nothing.
   */
  @Bindable
  protected CalendarDetailListFragment.ProxyClick mClick;

  /**
   * May be null; both remind flags then read as false, so calendarNftIcon is hidden and is given
   * calendar_remind_no.png.
   */
  @Bindable
  protected CalendarViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the binding watches at once; the subclass
   * passes 2, one slot per view model flag.
   */
  public FragmentCalendarDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group allViewGroup, FastImageView calendarNftIcon,
      ConstraintLayout clAddCalendar, ConstraintLayout clHaveDelete,
      ConstraintLayout clTopCard, FastImageView ivAdd, FastImageView ivBack,
      FastImageView ivCalendarMore, FastImageView ivCreatorAvatar, FastImageView ivDelete,
      FastImageView ivMore, FastImageView ivPermission, FastImageView ivShare,
      LinearLayout llCreator, Group memberAvatarGroup, Group permissionGroup,
      RecyclerView recyclerview, RecyclerView rvAvatar, Group shareCreatorGroup,
      ConstraintLayout titleLiner, TextView tvAction, TextView tvCalendarTitle, TextView tvCreator,
      TextView tvDelete, TextView tvMemberNum, TextView tvPermission, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allViewGroup = allViewGroup;
    this.calendarNftIcon = calendarNftIcon;
    this.clAddCalendar = clAddCalendar;
    this.clHaveDelete = clHaveDelete;
    this.clTopCard = clTopCard;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivCalendarMore = ivCalendarMore;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivPermission = ivPermission;
    this.ivShare = ivShare;
    this.llCreator = llCreator;
    this.memberAvatarGroup = memberAvatarGroup;
    this.permissionGroup = permissionGroup;
    this.recyclerview = recyclerview;
    this.rvAvatar = rvAvatar;
    this.shareCreatorGroup = shareCreatorGroup;
    this.titleLiner = titleLiner;
    this.tvAction = tvAction;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvCreator = tvCreator;
    this.tvDelete = tvDelete;
    this.tvMemberNum = tvMemberNum;
    this.tvPermission = tvPermission;
    this.waterView = waterView;
  }

  public abstract void setClick(@Nullable CalendarDetailListFragment.ProxyClick Click);

  @Nullable
  public CalendarDetailListFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, so the returned root is not added
   * to any view group.
   */
  @NonNull
  public static FragmentCalendarDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCalendarDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarDetailListBinding>inflateInternal(inflater, R.layout.fragment_calendar_detail_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; the binding is returned either
    // way.
    return ViewDataBinding.<FragmentCalendarDetailListBinding>inflateInternal(inflater, R.layout.fragment_calendar_detail_list, root, attachToRoot, component);
  }

  public static FragmentCalendarDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarDetailListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds if view is the root of an inflated fragment_calendar_detail_list layout.
    return (FragmentCalendarDetailListBinding)bind(component, view, R.layout.fragment_calendar_detail_list);
  }
}
