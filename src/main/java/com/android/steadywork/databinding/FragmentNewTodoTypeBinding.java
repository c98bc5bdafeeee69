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
import com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment;
import com.yz.fastimage.FastImageView;

public abstract class FragmentNewTodoTypeBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView btnClear;

  @NonNull
  public final CommonButton btnCreate;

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
   * Unlike the other fields whose names start with cl, this one is a LinearLayout, so code that
   * casts it or sets layout params must treat it as one and not as a ConstraintLayout.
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
  public final ConstraintLayout clTodoDate;

  @NonNull
  public final ConstraintLayout clTodoTime;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * ColoredDotView is a custom widget of the app, and only its reference is kept here; whatever it
   * draws is decided elsewhere.
   */
  @NonNull
  public final ColoredDotView dotView;

  /**
   * These three EditText fields are the editable inputs of the form, so their current text has to
   * be read from these views directly.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etSelectPlace;

  @NonNull
  public final EditText etTheme;

  @NonNull
  public final ConstraintLayout homeLayout;

  /**
   * The numbered arrow images differ only by index; each index refers to one view in the layout,
   * so renumbering them changes which view a field points at.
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
  public final FastImageView itemRightArrowBirthday2;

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

  @NonNull
  public final FastImageView ivTitleScheduleType;

  /**
   * Five RecyclerView references are exposed here, and their adapters and layout managers are not
   * set in this class, so the fragment must attach them before any rows appear.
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
   * Both switch fields are FastImageView and not platform switches, so any on or off state has to
   * be shown by changing the image, since these views keep no checked flag of their own.
   */
  @NonNull
  public final FastImageView switchAllDay;

  @NonNull
  public final FastImageView switchSpecifiedTime;

  /**
   * TagView is used for three fields: this one and the two company fields further down.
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
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvAllowAddMeetingRoom;

  @NonNull
  public final TextView tvBusy;

  /**
   * Many text fields use NoScaleTextView while their title labels use plain TextView, so code that
   * assigns these fields has to keep the declared subtype.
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
  public final NoScaleTextView tvTodoDate;

  @NonNull
  public final TextView tvTodoDateTitle;

  @NonNull
  public final TextView tvTodoTime;

  @NonNull
  public final TextView tvTodoTimeTitle;

  @NonNull
  public final TextView tvTodoTimezone;

  /**
   * Declared as a plain View, so only the base View API is reachable through this field.
   */
  @NonNull
  public final View viewTitleLine;

  /**
   * The NestedScrollView is kept so callers can scroll the form or read its scroll position.
   */
  @NonNull
  public final NestedScrollView waterView;

  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * Holds the fragment's ProxyClick handler, which the layout's click expressions can call; until
   * it is set, those expressions have no target.
   */
  @Bindable
  protected TodoTypeFragment.ProxyClick mClick;

  /**
   * Holds the shared view model of the new-schedule screens, the data source for the layout's
   * bound values.
   */
  @Bindable
  protected NewScheduleShareViewModel mViewModel;

  /**
   * The arguments follow the order of the field declarations, and each is stored into the field of
   * the same name, so adding a view means changing the parameter list and the assignments
   * together.
   */
  public FragmentNewTodoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView btnClear, CommonButton btnCreate, ConstraintLayout clAllDay,
      ConstraintLayout clAllowAddMeetingRoom, ConstraintLayout clBusy, ConstraintLayout clCalendar,
      ConstraintLayout clCollapse, ConstraintLayout clDuration, ConstraintLayout clEmailNotify,
      ConstraintLayout clEndTime, ConstraintLayout clFile, ConstraintLayout clIsBusy,
      ConstraintLayout clKnown, LinearLayout clMeetingRoom, ConstraintLayout clMeetingRoomExpand,
      ConstraintLayout clMeetingRoomHeader, ConstraintLayout clMember, ConstraintLayout clNotice,
      ConstraintLayout clPlace, ConstraintLayout clRepeat, ConstraintLayout clScheduleOrganizer,
      ConstraintLayout clStartTime, ConstraintLayout clTodoDate, ConstraintLayout clTodoTime,
      ConstraintLayout clType, ConstraintLayout constraintLayout4, ColoredDotView dotView,
      EditText etDescription, EditText etSelectPlace, EditText etTheme, ConstraintLayout homeLayout,
      FastImageView itemRightArrow0, FastImageView itemRightArrow1, FastImageView itemRightArrow2,
      FastImageView itemRightArrow3, FastImageView itemRightArrow4, FastImageView itemRightArrow5,
      FastImageView itemRightArrow6, FastImageView itemRightArrow7,
      FastImageView itemRightArrowBirthday2, FastImageView ivAllCollapseArrow,
      FastImageView ivAllowAddMeetingRoom, FastImageView ivCreator, FastImageView ivEmailNotify,
      FastImageView ivIsBusy, FastImageView ivMeetingRoomExpand, FastImageView ivTitleScheduleType,
      RecyclerView rvFile, RecyclerView rvKnownMember, RecyclerView rvMeetingMember,
      RecyclerView rvMeetingRoomList, RecyclerView rvNetFile, FastImageView switchAllDay,
      FastImageView switchSpecifiedTime, TagView tagSelectCalendar, FastImageView titleArrow1,
      TextView tvAddFile, TextView tvAllCollapse, TextView tvAllDay, TextView tvAllowAddMeetingRoom,
      TextView tvBusy, NoScaleTextView tvBusyState, TextView tvCalendar,
      NoScaleTextView tvCalendarName, TextView tvCreatorTitle, NoScaleTextView tvDuration,
      NoScaleTextView tvDurationTimezone, TextView tvDurationTitle, TextView tvEmailNotify,
      NoScaleTextView tvEndDate, NoScaleTextView tvEndHourAndMinutes, TextView tvEndTime,
      NoScaleTextView tvEndTimezone, TextView tvIsBusy, TextView tvKnown,
      NoScaleTextView tvKnownMemberCount, TagView tvMeetingCompany, TextView tvMeetingRoom,
      TextView tvMember, NoScaleTextView tvMemberCount, TextView tvNotice,
      NoScaleTextView tvNoticeTime, TagView tvOrganizerCompany, NoScaleTextView tvOrganizerName,
      TextView tvPlace, TextView tvRepeat, NoScaleTextView tvRepeatTime,
      NoScaleTextView tvSelectMeetingRoom, NoScaleTextView tvStartDate,
      NoScaleTextView tvStartHourAndMinutes, TextView tvStartTime,
      NoScaleTextView tvStartTimezone, NoScaleTextView tvTodoDate, TextView tvTodoDateTitle,
      TextView tvTodoTime, TextView tvTodoTimeTitle, TextView tvTodoTimezone, View viewTitleLine,
      NestedScrollView waterView) {
    // The base class gets the binding component, the root view and the count of observable local
    // fields first, and only after that are the view fields filled in, so the base has its state
    // before any field is used.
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
    this.clTodoDate = clTodoDate;
    this.clTodoTime = clTodoTime;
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
    this.itemRightArrowBirthday2 = itemRightArrowBirthday2;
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
    this.switchSpecifiedTime = switchSpecifiedTime;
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
    this.tvTodoDate = tvTodoDate;
    this.tvTodoDateTitle = tvTodoDateTitle;
    this.tvTodoTime = tvTodoTime;
    this.tvTodoTimeTitle = tvTodoTimeTitle;
    this.tvTodoTimezone = tvTodoTimezone;
    this.viewTitleLine = viewTitleLine;
    // The last assignment; the constructor does no other work, such as setting listeners or text,
    // so every view shows what the layout declares until bound values or callers change it.
    this.waterView = waterView;
  }

  /**
   * Abstract, so the concrete subclass decides how storing the app view model updates the bound
   * views.
   */
  public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  /**
   * Abstract setter for the click handler; passing null leaves the layout's click expressions
   * without a handler.
   */
  public abstract void setClick(@Nullable TodoTypeFragment.ProxyClick click);

  /**
   * Returns whatever handler was last stored, or null if none was.
   */
  @Nullable
  public TodoTypeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Abstract setter for the shared schedule view model that the layout's expressions read.
   */
  public abstract void setViewModel(@Nullable NewScheduleShareViewModel viewModel);

  /**
   * Returns the stored shared view model, which is null by default.
   */
  @Nullable
  public NewScheduleShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience form that uses DataBindingUtil's default component. With attachToRoot true and a
   * non-null root, LayoutInflater adds the new root view to that parent; with false, root only
   * supplies layout params.
   */
  @NonNull
  public static FragmentNewTodoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewTodoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewTodoTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The form that takes a component; marked deprecated, so new callers should use the versions
   * without one, which pass the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentNewTodoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_new_todo_type and returns it typed as this class;
    // the explicit type argument fixes the generic return, so no cast is needed.
    return ViewDataBinding.<FragmentNewTodoTypeBinding>inflateInternal(inflater, R.layout.fragment_new_todo_type, root, attachToRoot, component);
  }

  /**
   * Deprecated form with no parent: the root is passed as null and attachToRoot as false.
   */
  @Deprecated
  @NonNull
  public static FragmentNewTodoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewTodoTypeBinding>inflateInternal(inflater, R.layout.fragment_new_todo_type, null, false, component);
  }

  @Deprecated
  public static FragmentNewTodoTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is declared to return the base type, so the cast narrows it to this
    // class; the layout id tells the library which binding to create for the view.
    return (FragmentNewTodoTypeBinding)bind(component, view, R.layout.fragment_new_todo_type);
  }
}
