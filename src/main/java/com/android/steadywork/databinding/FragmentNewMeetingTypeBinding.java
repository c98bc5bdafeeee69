/*
 * Gives typed access to the views of the fragment_new_meeting_type layout and to three
 * data-binding variables: an AppViewModel, a MeetingTypeFragment.ProxyClick and a
 * NewScheduleShareViewModel. Every static inflate and bind overload passes the fixed layout id to
 * ViewDataBinding, which inflates or attaches the layout and returns an instance of this type.
 * Each view of that instance is then reachable through a final public field set once in the
 * constructor. The three variables stay null until set through the abstract setters, whose bodies
 * live in a concrete subclass, and the matching getters only read the protected fields back, so
 * callers set the variables after inflating.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.tagView.TagView;
import com.android.steadywork.app.widget.textView.NoScaleTextView;
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel;
import com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment;
import com.yz.fastimage.FastImageView;

/**
 * Abstract because the three variable setters have no body here; any object that inflate or bind
 * returns is therefore a concrete subclass, cast back to this type.
 */
public abstract class FragmentNewMeetingTypeBinding extends ViewDataBinding {
  /**
   * Each view field below is final and marked non-null, and the constructor assigns it exactly
   * once from the argument of the same name; nothing here checks for null, so the annotation holds
   * only if the constructor's caller passes real views.
   */
  @NonNull
  public final FastImageView btnClear;

  @NonNull
  public final CommonButton btnCreate;

  @NonNull
  public final ConstraintLayout clAllowAddMeetingRoom;

  @NonNull
  public final ConstraintLayout clBusy;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clCollapse;

  @NonNull
  public final ConstraintLayout clDuration;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clIsBusy;

  @NonNull
  public final ConstraintLayout clKnown;

  @NonNull
  public final ConstraintLayout clMeetSetting;

  /**
   * Declared as a LinearLayout even though it shares the cl prefix with the ConstraintLayout
   * fields, so a cast to ConstraintLayout or ConstraintLayout-specific layout params will fail on
   * it.
   */
  @NonNull
  public final LinearLayout clMeetingRoom;

  @NonNull
  public final ConstraintLayout clMeetingRoomExpand;

  @NonNull
  public final ConstraintLayout clMeetingRoomHeader;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clPlace;

  @NonNull
  public final ConstraintLayout clRepeat;

  @NonNull
  public final ConstraintLayout clScheduleOrganizer;

  @NonNull
  public final ConstraintLayout clScheduleType;

  @NonNull
  public final ConstraintLayout clStartTime;

  /**
   * The numbered names constraintLayout4 and constraintLayout5 say nothing about role, so look the
   * views up by id in the layout resource before changing them.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Six fields, divider0 through divider5, typed only as View, so without a cast only base View
   * operations such as visibility changes are available on them.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ColoredDotView dotView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etSelectPlace;

  @NonNull
  public final EditText etTheme;

  @NonNull
  public final ConstraintLayout homeLayout;

  /**
   * Ten separate FastImageView fields numbered 0 to 9; there is no array over them, so code that
   * treats them alike must name each field.
   */
  @NonNull
  public final FastImageView itemRightArrow0;

  @NonNull
  public final FastImageView itemRightArrow1;

  @NonNull
  public final FastImageView itemRightArrow2;

  @NonNull
  public final FastImageView itemRightArrow3;

  @NonNull
  public final FastImageView itemRightArrow4;

  @NonNull
  public final FastImageView itemRightArrow5;

  @NonNull
  public final FastImageView itemRightArrow6;

  @NonNull
  public final FastImageView itemRightArrow7;

  @NonNull
  public final FastImageView itemRightArrow8;

  @NonNull
  public final FastImageView itemRightArrow9;

  @NonNull
  public final FastImageView ivAllCollapseArrow;

  @NonNull
  public final FastImageView ivAllowAddMeetingRoom;

  @NonNull
  public final FastImageView ivCreator;

  @NonNull
  public final FastImageView ivIsBusy;

  @NonNull
  public final FastImageView ivMeetingRoomExpand;

  @NonNull
  public final FastImageView ivScheduleType;

  @NonNull
  public final FastImageView ivTitleScheduleType;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llMeeting;

  /**
   * This class only holds the five RecyclerView fields, so each needs an adapter and a layout
   * manager attached by the caller before it shows any items.
   */
  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvKnownMember;

  @NonNull
  public final RecyclerView rvMeetingMember;

  @NonNull
  public final RecyclerView rvMeetingRoomList;

  @NonNull
  public final RecyclerView rvNetFile;

  /**
   * Typed TagView, not TextView, as are tvMeetingCompany and tvOrganizerCompany below; the tv
   * prefix on those two does not make them TextView instances.
   */
  @NonNull
  public final TagView tagSelectCalendar;

  @NonNull
  public final FastImageView titleArrow1;

  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final TextView tvAllCollapse;

  @NonNull
  public final TextView tvAllowAddMeetingRoom;

  @NonNull
  public final TextView tvBusy;

  /**
   * Fields typed NoScaleTextView and fields typed TextView are mixed among the tv names, so check
   * the declared type before calling a method that only one of them offers.
   */
  @NonNull
  public final NoScaleTextView tvBusyState;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final NoScaleTextView tvCalendarName;

  @NonNull
  public final TextView tvCreatorTitle;

  @NonNull
  public final NoScaleTextView tvDuration;

  @NonNull
  public final NoScaleTextView tvDurationTimezone;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final NoScaleTextView tvEndDate;

  @NonNull
  public final NoScaleTextView tvEndHourAndMinutes;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final NoScaleTextView tvEndTimezone;

  @NonNull
  public final TextView tvIsBusy;

  @NonNull
  public final TextView tvKnown;

  @NonNull
  public final NoScaleTextView tvKnownMemberCount;

  @NonNull
  public final TextView tvMeetSet;

  @NonNull
  public final TagView tvMeetingCompany;

  @NonNull
  public final TextView tvMeetingRoom;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final NoScaleTextView tvMemberCount;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final NoScaleTextView tvNoticeTime;

  @NonNull
  public final TagView tvOrganizerCompany;

  @NonNull
  public final NoScaleTextView tvOrganizerName;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final NoScaleTextView tvRepeatTime;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvScheduleTypeName;

  @NonNull
  public final NoScaleTextView tvSelectMeetingRoom;

  @NonNull
  public final NoScaleTextView tvStartDate;

  @NonNull
  public final NoScaleTextView tvStartHourAndMinutes;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final NoScaleTextView tvStartTimezone;

  @NonNull
  public final View viewTitleLine;

  /**
   * The only scrolling container among these fields apart from the RecyclerViews.
   */
  @NonNull
  public final NestedScrollView waterView;

  /**
   * Backing field for getAppViewModel; null until setAppViewModel stores a value.
   */
  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * Backing field for getClick; null until setClick stores a value.
   */
  @Bindable
  protected MeetingTypeFragment.ProxyClick mClick;

  /**
   * Backing field for getViewModel; null until setViewModel stores a value.
   */
  @Bindable
  protected NewScheduleShareViewModel mViewModel;

  /**
   * Takes the binding component, the root view and the local field count for the base class, then
   * one argument per view field in declaration order; swapping two arguments of the same type,
   * such as two FastImageView values, still compiles but wires the wrong view to each field.
   */
  public FragmentNewMeetingTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView btnClear, CommonButton btnCreate,
      ConstraintLayout clAllowAddMeetingRoom, ConstraintLayout clBusy,
      ConstraintLayout clCalendar, ConstraintLayout clCollapse, ConstraintLayout clDuration,
      ConstraintLayout clEndTime, ConstraintLayout clIsBusy, ConstraintLayout clKnown,
      ConstraintLayout clMeetSetting, LinearLayout clMeetingRoom,
      ConstraintLayout clMeetingRoomExpand, ConstraintLayout clMeetingRoomHeader,
      ConstraintLayout clMember, ConstraintLayout clNotice, ConstraintLayout clPlace,
      ConstraintLayout clRepeat, ConstraintLayout clScheduleOrganizer,
      ConstraintLayout clScheduleType, ConstraintLayout clStartTime,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, View divider0,
      View divider1, View divider2, View divider3, View divider4, View divider5,
      ColoredDotView dotView, EditText etDescription, EditText etSelectPlace, EditText etTheme,
      ConstraintLayout homeLayout, FastImageView itemRightArrow0, FastImageView itemRightArrow1,
      FastImageView itemRightArrow2, FastImageView itemRightArrow3, FastImageView itemRightArrow4,
      FastImageView itemRightArrow5, FastImageView itemRightArrow6, FastImageView itemRightArrow7,
      FastImageView itemRightArrow8, FastImageView itemRightArrow9,
      FastImageView ivAllCollapseArrow, FastImageView ivAllowAddMeetingRoom,
      FastImageView ivCreator, FastImageView ivIsBusy, FastImageView ivMeetingRoomExpand,
      FastImageView ivScheduleType, FastImageView ivTitleScheduleType,
      LinearLayout llDescription, LinearLayout llMeeting, RecyclerView rvFile,
      RecyclerView rvKnownMember, RecyclerView rvMeetingMember, RecyclerView rvMeetingRoomList,
      RecyclerView rvNetFile, TagView tagSelectCalendar, FastImageView titleArrow1,
      TextView tvAddFile, TextView tvAllCollapse, TextView tvAllowAddMeetingRoom, TextView tvBusy,
      NoScaleTextView tvBusyState, TextView tvCalendar, NoScaleTextView tvCalendarName,
      TextView tvCreatorTitle, NoScaleTextView tvDuration, NoScaleTextView tvDurationTimezone,
      TextView tvDurationTitle, NoScaleTextView tvEndDate, NoScaleTextView tvEndHourAndMinutes,
      TextView tvEndTime, NoScaleTextView tvEndTimezone, TextView tvIsBusy, TextView tvKnown,
      NoScaleTextView tvKnownMemberCount, TextView tvMeetSet, TagView tvMeetingCompany,
      TextView tvMeetingRoom, TextView tvMember, NoScaleTextView tvMemberCount, TextView tvNotice,
      NoScaleTextView tvNoticeTime, TagView tvOrganizerCompany, NoScaleTextView tvOrganizerName,
      TextView tvPlace, TextView tvRepeat, NoScaleTextView tvRepeatTime, TextView tvScheduleType,
      TextView tvScheduleTypeName, NoScaleTextView tvSelectMeetingRoom,
      NoScaleTextView tvStartDate, NoScaleTextView tvStartHourAndMinutes, TextView tvStartTime,
      NoScaleTextView tvStartTimezone, View viewTitleLine, NestedScrollView waterView) {
    // Java requires this call first; the base class receives the component, the root and the count
    // of observed local fields, and the field assignments that follow do not read any of them.
    super(_bindingComponent, _root, _localFieldCount);
    // One-to-one copies; a view added to the layout needs a field, a constructor parameter and an
    // assignment here, all kept in the same order.
    this.btnClear = btnClear;
    this.btnCreate = btnCreate;
    this.clAllowAddMeetingRoom = clAllowAddMeetingRoom;
    this.clBusy = clBusy;
    this.clCalendar = clCalendar;
    this.clCollapse = clCollapse;
    this.clDuration = clDuration;
    this.clEndTime = clEndTime;
    this.clIsBusy = clIsBusy;
    this.clKnown = clKnown;
    this.clMeetSetting = clMeetSetting;
    this.clMeetingRoom = clMeetingRoom;
    this.clMeetingRoomExpand = clMeetingRoomExpand;
    this.clMeetingRoomHeader = clMeetingRoomHeader;
    this.clMember = clMember;
    this.clNotice = clNotice;
    this.clPlace = clPlace;
    this.clRepeat = clRepeat;
    this.clScheduleOrganizer = clScheduleOrganizer;
    this.clScheduleType = clScheduleType;
    this.clStartTime = clStartTime;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.dotView = dotView;
    this.etDescription = etDescription;
    this.etSelectPlace = etSelectPlace;
    this.etTheme = etTheme;
    this.homeLayout = homeLayout;
    this.itemRightArrow0 = itemRightArrow0;
    this.itemRightArrow1 = itemRightArrow1;
    this.itemRightArrow2 = itemRightArrow2;
    this.itemRightArrow3 = itemRightArrow3;
    this.itemRightArrow4 = itemRightArrow4;
    this.itemRightArrow5 = itemRightArrow5;
    this.itemRightArrow6 = itemRightArrow6;
    this.itemRightArrow7 = itemRightArrow7;
    this.itemRightArrow8 = itemRightArrow8;
    this.itemRightArrow9 = itemRightArrow9;
    this.ivAllCollapseArrow = ivAllCollapseArrow;
    this.ivAllowAddMeetingRoom = ivAllowAddMeetingRoom;
    this.ivCreator = ivCreator;
    this.ivIsBusy = ivIsBusy;
    this.ivMeetingRoomExpand = ivMeetingRoomExpand;
    this.ivScheduleType = ivScheduleType;
    this.ivTitleScheduleType = ivTitleScheduleType;
    this.llDescription = llDescription;
    this.llMeeting = llMeeting;
    this.rvFile = rvFile;
    this.rvKnownMember = rvKnownMember;
    this.rvMeetingMember = rvMeetingMember;
    this.rvMeetingRoomList = rvMeetingRoomList;
    this.rvNetFile = rvNetFile;
    this.tagSelectCalendar = tagSelectCalendar;
    this.titleArrow1 = titleArrow1;
    this.tvAddFile = tvAddFile;
    this.tvAllCollapse = tvAllCollapse;
    this.tvAllowAddMeetingRoom = tvAllowAddMeetingRoom;
    this.tvBusy = tvBusy;
    this.tvBusyState = tvBusyState;
    this.tvCalendar = tvCalendar;
    this.tvCalendarName = tvCalendarName;
    this.tvCreatorTitle = tvCreatorTitle;
    this.tvDuration = tvDuration;
    this.tvDurationTimezone = tvDurationTimezone;
    this.tvDurationTitle = tvDurationTitle;
    this.tvEndDate = tvEndDate;
    this.tvEndHourAndMinutes = tvEndHourAndMinutes;
    this.tvEndTime = tvEndTime;
    this.tvEndTimezone = tvEndTimezone;
    this.tvIsBusy = tvIsBusy;
    this.tvKnown = tvKnown;
    this.tvKnownMemberCount = tvKnownMemberCount;
    this.tvMeetSet = tvMeetSet;
    this.tvMeetingCompany = tvMeetingCompany;
    this.tvMeetingRoom = tvMeetingRoom;
    this.tvMember = tvMember;
    this.tvMemberCount = tvMemberCount;
    this.tvNotice = tvNotice;
    this.tvNoticeTime = tvNoticeTime;
    this.tvOrganizerCompany = tvOrganizerCompany;
    this.tvOrganizerName = tvOrganizerName;
    this.tvPlace = tvPlace;
    this.tvRepeat = tvRepeat;
    this.tvRepeatTime = tvRepeatTime;
    this.tvScheduleType = tvScheduleType;
    this.tvScheduleTypeName = tvScheduleTypeName;
    this.tvSelectMeetingRoom = tvSelectMeetingRoom;
    this.tvStartDate = tvStartDate;
    this.tvStartHourAndMinutes = tvStartHourAndMinutes;
    this.tvStartTime = tvStartTime;
    this.tvStartTimezone = tvStartTimezone;
    this.viewTitleLine = viewTitleLine;
    this.waterView = waterView;
  }

  /**
   * The concrete subclass supplies the body; null is accepted, and getViewModel returns whatever
   * that body stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable NewScheduleShareViewModel viewModel);

  /**
   * Reads mViewModel directly, so it returns null before any setViewModel call.
   */
  @Nullable
  public NewScheduleShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes DataBindingUtil's default component to the two-argument overload, which hands
   * inflateInternal a null parent and attachToRoot false; the root comes back detached, so the
   * caller must add it to a container itself.
   */
  @NonNull
  public static FragmentNewMeetingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Example: inflate(inflater, container, false) becomes inflate(inflater, container, false,
   * defaultComponent), which asks ViewDataBinding.inflateInternal for
   * R.layout.fragment_new_meeting_type; with attachToRoot false the container only supplies layout
   * params and the root is not added to it.
   */
  @NonNull
  public static FragmentNewMeetingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the non-deprecated overloads reach it with DataBindingUtil's default
   * component, so an explicit component matters only when passing something other than that
   * default.
   */
  @NonNull
  @Deprecated
  public static FragmentNewMeetingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument tells inflateInternal which binding type to return, and the layout id is
    // fixed, so every call inflates the same resource.
    return ViewDataBinding.<FragmentNewMeetingTypeBinding>inflateInternal(inflater, R.layout.fragment_new_meeting_type, root, attachToRoot, component);
  }

  /**
   * Deprecated counterpart of the one-argument inflate, taking the component explicitly.
   */
  @NonNull
  @Deprecated
  public static FragmentNewMeetingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null parent and attachToRoot false, the same values the one-argument inflate
    // ends up with.
    return ViewDataBinding.<FragmentNewMeetingTypeBinding>inflateInternal(inflater, R.layout.fragment_new_meeting_type, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component like the other non-deprecated overloads.
   */
  public static FragmentNewMeetingTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; takes the component explicitly instead of the default one.
   */
  @Deprecated
  public static FragmentNewMeetingTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the layout id fixed to
    // fragment_new_meeting_type, then casts the result to this type.
    return (FragmentNewMeetingTypeBinding)bind(component, view, R.layout.fragment_new_meeting_type);
  }

  /**
   * Reads mAppViewModel directly, so it returns null before any setAppViewModel call.
   */
  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  /**
   * The concrete subclass supplies the body; null is accepted, and getAppViewModel returns
   * whatever that body stores.
   */
  public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

  /**
   * Reads mClick directly, so it returns null before any setClick call.
   */
  @Nullable
  public MeetingTypeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The concrete subclass supplies the body; null is accepted, and getClick returns whatever that
   * body stores in mClick.
   */
  public abstract void setClick(@Nullable MeetingTypeFragment.ProxyClick click);
}
