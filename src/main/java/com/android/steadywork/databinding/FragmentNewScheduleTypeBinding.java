/*
 * Gives typed access to the views of the fragment_new_schedule_type layout and holds a click
 * handler, a shared schedule model and an app-wide model as binding variables. The constructor
 * receives one view per field and stores each one, so every public field refers into the same
 * inflated tree. Instances come from the inflate and bind factories, which all resolve the layout
 * through R.layout.fragment_new_schedule_type. The setters are abstract and implemented by a
 * concrete subclass, while the getters return the protected fields those setters assign.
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
import com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment;
import com.yz.fastimage.FastImageView;

/**
 * Abstract because the variable setters and the binding pass are supplied by a subclass. Every
 * view field is final and assigned once, so a view reference never changes after construction.
 */
public abstract class FragmentNewScheduleTypeBinding extends ViewDataBinding {
  /**
   * Typed as FastImageView rather than a button class, so it exposes that image view's API, not a
   * button's.
   */
  @NonNull
  public final FastImageView btnClear;

  /**
   * The only CommonButton field in this binding; its behaviour comes from that widget class.
   */
  @NonNull
  public final CommonButton btnCreate;

  /**
   * The cl fields from here on are ConstraintLayouts, except clMeetingRoom. Visibility set on one
   * of them applies to every child it holds.
   */
  @NonNull
  public final ConstraintLayout clAllDay;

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
  public final ConstraintLayout clEmailNotify;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ConstraintLayout clIsBusy;

  @NonNull
  public final ConstraintLayout clKnown;

  /**
   * Unlike the other cl fields this one is a LinearLayout, so ConstraintLayout-specific calls do
   * not apply to it.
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
  public final ConstraintLayout clStartTime;

  @NonNull
  public final ConstraintLayout clType;

  /**
   * The name carries no meaning beyond its layout id; it is still a ConstraintLayout like the cl
   * fields.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * A ColoredDotView, the only view of that type in this binding.
   */
  @NonNull
  public final ColoredDotView dotView;

  /**
   * The three EditText fields hold user-editable text; reading getText returns whatever is
   * currently entered.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etSelectPlace;

  @NonNull
  public final EditText etTheme;

  /**
   * Has the same name as the root field in the other schedule binding, but it is a separate field
   * in a separate class.
   */
  @NonNull
  public final ConstraintLayout homeLayout;

  /**
   * Eight FastImageView fields numbered 0 to 7. The number is only part of the id and does not
   * index any array here.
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

  /**
   * The iv fields are FastImageViews as well, so image loading goes through that class.
   */
  @NonNull
  public final FastImageView ivAllCollapseArrow;

  @NonNull
  public final FastImageView ivAllowAddMeetingRoom;

  @NonNull
  public final FastImageView ivCreator;

  @NonNull
  public final FastImageView ivEmailNotify;

  @NonNull
  public final FastImageView ivIsBusy;

  @NonNull
  public final FastImageView ivMeetingRoomExpand;

  /**
   * Another FastImageView; like the rest of the view fields, it is never null after construction.
   */
  @NonNull
  public final FastImageView ivTitleScheduleType;

  /**
   * Five RecyclerView fields. Each needs an adapter and a layout manager set from outside this
   * class before it shows items, since nothing here sets either.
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
   * Despite its name this is a FastImageView, not a switch widget, so it has no checked state of
   * its own.
   */
  @NonNull
  public final FastImageView switchAllDay;

  /**
   * One of three TagView fields, together with tvMeetingCompany and tvOrganizerCompany.
   */
  @NonNull
  public final TagView tagSelectCalendar;

  /**
   * A FastImageView, separate from the numbered itemRightArrow fields.
   */
  @NonNull
  public final FastImageView titleArrow1;

  /**
   * Plain TextView fields and NoScaleTextView fields are mixed from here on, and the two types are
   * not interchangeable when casting.
   */
  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final TextView tvAllCollapse;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvAllowAddMeetingRoom;

  @NonNull
  public final TextView tvBusy;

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
  public final TextView tvEmailNotify;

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

  /**
   * A TagView despite the tv prefix that the neighbouring text views use.
   */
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

  /**
   * Also a TagView, not a text view.
   */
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
  public final NoScaleTextView tvSelectMeetingRoom;

  @NonNull
  public final NoScaleTextView tvStartDate;

  @NonNull
  public final NoScaleTextView tvStartHourAndMinutes;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final NoScaleTextView tvStartTimezone;

  /**
   * A plain View, so only generic View methods apply to it.
   */
  @NonNull
  public final View viewTitleLine;

  /**
   * The NestedScrollView of the layout, held as a plain field like the others.
   */
  @NonNull
  public final NestedScrollView waterView;

  /**
   * Bindable variables are written by the subclass setters and read back by the getters below;
   * each one may be null.
   */
  @Bindable
  protected ScheduleTypeFragment.ProxyClick mClick;

  /**
   * This model type differs from the NewScheduleStateViewModel used by the other schedule binding.
   */
  @Bindable
  protected NewScheduleShareViewModel mViewModel;

  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * Parameter order matches field order. A caller passing views by position must keep that order,
   * since many neighbouring parameters share a type and a swap would still compile.
   */
  public FragmentNewScheduleTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView btnClear, CommonButton btnCreate,
      ConstraintLayout clAllDay, ConstraintLayout clAllowAddMeetingRoom,
      ConstraintLayout clBusy, ConstraintLayout clCalendar, ConstraintLayout clCollapse,
      ConstraintLayout clDuration, ConstraintLayout clEmailNotify, ConstraintLayout clEndTime,
      ConstraintLayout clFile, ConstraintLayout clIsBusy, ConstraintLayout clKnown,
      LinearLayout clMeetingRoom, ConstraintLayout clMeetingRoomExpand,
      ConstraintLayout clMeetingRoomHeader, ConstraintLayout clMember, ConstraintLayout clNotice,
      ConstraintLayout clPlace, ConstraintLayout clRepeat, ConstraintLayout clScheduleOrganizer,
      ConstraintLayout clStartTime, ConstraintLayout clType, ConstraintLayout constraintLayout4,
      ColoredDotView dotView, EditText etDescription, EditText etSelectPlace, EditText etTheme,
      ConstraintLayout homeLayout, FastImageView itemRightArrow0, FastImageView itemRightArrow1,
      FastImageView itemRightArrow2, FastImageView itemRightArrow3, FastImageView itemRightArrow4,
      FastImageView itemRightArrow5, FastImageView itemRightArrow6, FastImageView itemRightArrow7,
      FastImageView ivAllCollapseArrow, FastImageView ivAllowAddMeetingRoom,
      FastImageView ivCreator, FastImageView ivEmailNotify, FastImageView ivIsBusy,
      FastImageView ivMeetingRoomExpand, FastImageView ivTitleScheduleType, RecyclerView rvFile,
      RecyclerView rvKnownMember, RecyclerView rvMeetingMember, RecyclerView rvMeetingRoomList,
      RecyclerView rvNetFile, FastImageView switchAllDay, TagView tagSelectCalendar,
      FastImageView titleArrow1, TextView tvAddFile, TextView tvAllCollapse, TextView tvAllDay,
      TextView tvAllowAddMeetingRoom, TextView tvBusy, NoScaleTextView tvBusyState,
      TextView tvCalendar, NoScaleTextView tvCalendarName, TextView tvCreatorTitle,
      NoScaleTextView tvDuration, NoScaleTextView tvDurationTimezone, TextView tvDurationTitle,
      TextView tvEmailNotify, NoScaleTextView tvEndDate, NoScaleTextView tvEndHourAndMinutes,
      TextView tvEndTime, NoScaleTextView tvEndTimezone, TextView tvIsBusy, TextView tvKnown,
      NoScaleTextView tvKnownMemberCount, TagView tvMeetingCompany, TextView tvMeetingRoom,
      TextView tvMember, NoScaleTextView tvMemberCount, TextView tvNotice,
      NoScaleTextView tvNoticeTime, TagView tvOrganizerCompany, NoScaleTextView tvOrganizerName,
      TextView tvPlace, TextView tvRepeat, NoScaleTextView tvRepeatTime,
      NoScaleTextView tvSelectMeetingRoom, NoScaleTextView tvStartDate,
      NoScaleTextView tvStartHourAndMinutes, TextView tvStartTime, NoScaleTextView tvStartTimezone,
      View viewTitleLine, NestedScrollView waterView) {
    // _localFieldCount reaches the base class before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnCreate = btnCreate;
    this.clAllDay = clAllDay;
    this.clAllowAddMeetingRoom = clAllowAddMeetingRoom;
    this.clBusy = clBusy;
    this.clCalendar = clCalendar;
    this.clCollapse = clCollapse;
    this.clDuration = clDuration;
    this.clEmailNotify = clEmailNotify;
    this.clEndTime = clEndTime;
    this.clFile = clFile;
    this.clIsBusy = clIsBusy;
    this.clKnown = clKnown;
    this.clMeetingRoom = clMeetingRoom;
    this.clMeetingRoomExpand = clMeetingRoomExpand;
    this.clMeetingRoomHeader = clMeetingRoomHeader;
    this.clMember = clMember;
    this.clNotice = clNotice;
    this.clPlace = clPlace;
    this.clRepeat = clRepeat;
    this.clScheduleOrganizer = clScheduleOrganizer;
    this.clStartTime = clStartTime;
    this.clType = clType;
    this.constraintLayout4 = constraintLayout4;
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
    this.ivAllCollapseArrow = ivAllCollapseArrow;
    this.ivAllowAddMeetingRoom = ivAllowAddMeetingRoom;
    this.ivCreator = ivCreator;
    this.ivEmailNotify = ivEmailNotify;
    this.ivIsBusy = ivIsBusy;
    this.ivMeetingRoomExpand = ivMeetingRoomExpand;
    this.ivTitleScheduleType = ivTitleScheduleType;
    this.rvFile = rvFile;
    this.rvKnownMember = rvKnownMember;
    this.rvMeetingMember = rvMeetingMember;
    this.rvMeetingRoomList = rvMeetingRoomList;
    this.rvNetFile = rvNetFile;
    this.switchAllDay = switchAllDay;
    this.tagSelectCalendar = tagSelectCalendar;
    this.titleArrow1 = titleArrow1;
    this.tvAddFile = tvAddFile;
    this.tvAllCollapse = tvAllCollapse;
    this.tvAllDay = tvAllDay;
    this.tvAllowAddMeetingRoom = tvAllowAddMeetingRoom;
    this.tvBusy = tvBusy;
    this.tvBusyState = tvBusyState;
    this.tvCalendar = tvCalendar;
    this.tvCalendarName = tvCalendarName;
    this.tvCreatorTitle = tvCreatorTitle;
    this.tvDuration = tvDuration;
    this.tvDurationTimezone = tvDurationTimezone;
    this.tvDurationTitle = tvDurationTitle;
    this.tvEmailNotify = tvEmailNotify;
    this.tvEndDate = tvEndDate;
    this.tvEndHourAndMinutes = tvEndHourAndMinutes;
    this.tvEndTime = tvEndTime;
    this.tvEndTimezone = tvEndTimezone;
    this.tvIsBusy = tvIsBusy;
    this.tvKnown = tvKnown;
    this.tvKnownMemberCount = tvKnownMemberCount;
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
    this.tvSelectMeetingRoom = tvSelectMeetingRoom;
    this.tvStartDate = tvStartDate;
    this.tvStartHourAndMinutes = tvStartHourAndMinutes;
    this.tvStartTime = tvStartTime;
    this.tvStartTimezone = tvStartTimezone;
    this.viewTitleLine = viewTitleLine;
    this.waterView = waterView;
  }

  /**
   * Abstract setters; the stored value is read back through the getters below.
   */
  public abstract void setClick(@Nullable ScheduleTypeFragment.ProxyClick Click);

  public abstract void setViewModel(@Nullable NewScheduleShareViewModel ViewModel);

  public abstract void setAppViewModel(@Nullable AppViewModel AppViewModel);

  @Nullable
  public ScheduleTypeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Returns null until setViewModel has stored a value.
   */
  @Nullable
  public NewScheduleShareViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  /**
   * attachToRoot false leaves root as a source of layout parameters only.
   */
  @NonNull
  public static FragmentNewScheduleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root gets no parent layout parameters.
   */
  @NonNull
  public static FragmentNewScheduleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated fragment_new_schedule_type view tree with the default component.
   */
  @NonNull
  public static FragmentNewScheduleTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * These overloads take the component explicitly; the undeprecated ones call them with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static FragmentNewScheduleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewScheduleTypeBinding>inflateInternal(inflater, R.layout.fragment_new_schedule_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNewScheduleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewScheduleTypeBinding>inflateInternal(inflater, R.layout.fragment_new_schedule_type, null, false, component);
  }

  @Deprecated
  public static FragmentNewScheduleTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binder returned for this layout id is this class.
    return (FragmentNewScheduleTypeBinding)bind(component, view, R.layout.fragment_new_schedule_type);
  }
}
