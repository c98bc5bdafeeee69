/*
 * Holds typed references to the views of the fragment_new_holiday_type layout, plus three bindable
 * variables: an AppViewModel, a HolidayTypeFragment.ProxyClick and a NewScheduleShareViewModel.
 * Static inflate and bind factories create an instance from that layout id or from an existing
 * view, through ViewDataBinding. The abstract setters must be implemented by a concrete subclass,
 * and the getters return the protected fields that those setters are expected to fill. Each view
 * field is final and assigned once in the constructor, so the set of views is fixed for the life
 * of an instance.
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
import com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment;
import com.yz.fastimage.FastImageView;

/**
 * Abstract because the three setters have no body here, so callers always receive an instance of a
 * concrete subclass from inflate or bind, never of this class directly.
 */
public abstract class FragmentNewHolidayTypeBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView btnClear;

  @NonNull
  public final CommonButton btnCreate;

  @NonNull
  public final ConstraintLayout clAllDay;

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
  public final ConstraintLayout clIsWork;

  @NonNull
  public final ConstraintLayout clKnown;

  @NonNull
  public final ConstraintLayout clMeetingRoom;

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

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Typed as ColoredDotView, so callers reach its own members without a cast.
   */
  @NonNull
  public final ColoredDotView dotView;

  /**
   * The three EditText fields are the editable inputs of the screen; reading them gives whatever
   * the user has typed, with no validation done here.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etSelectPlace;

  @NonNull
  public final EditText etTheme;

  @NonNull
  public final ConstraintLayout homeLayout;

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
  public final FastImageView itemRightArrowBirthday;

  @NonNull
  public final FastImageView ivAllCollapseArrow;

  @NonNull
  public final FastImageView ivCreator;

  @NonNull
  public final FastImageView ivEmailNotify;

  @NonNull
  public final FastImageView ivHolidayRest;

  @NonNull
  public final FastImageView ivHolidayWork;

  @NonNull
  public final FastImageView ivIsBusy;

  @NonNull
  public final FastImageView ivTitleScheduleType;

  /**
   * The four RecyclerView fields have no adapter set in this class, so whoever uses them must
   * attach adapters and layout managers before items show.
   */
  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvKnownMember;

  @NonNull
  public final RecyclerView rvMeetingMember;

  @NonNull
  public final RecyclerView rvNetFile;

  /**
   * Typed as FastImageView despite its name, so any toggle state must be tracked by the caller,
   * since nothing here holds it.
   */
  @NonNull
  public final FastImageView switchAllDay;

  /**
   * tagSelectCalendar, tvMeetingCompany and tvOrganizerCompany are TagView, not TextView, so code
   * that reads or sets their content must use TagView's API.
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
  public final TextView tvBusy;

  /**
   * Fields typed NoScaleTextView differ from the plain TextView fields only by declared type;
   * swapping one for the other in the layout means changing the field type here too.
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
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvEmailNotify;

  @NonNull
  public final NoScaleTextView tvEndAmPm;

  @NonNull
  public final NoScaleTextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final NoScaleTextView tvHolidayRest;

  @NonNull
  public final TextView tvHolidayTitle;

  @NonNull
  public final NoScaleTextView tvHolidayWork;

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
  public final NoScaleTextView tvStartAmPm;

  @NonNull
  public final NoScaleTextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View viewTitleLine;

  /**
   * The NestedScrollView that scrolls the form content; it is held like every other view, with no
   * listener added in this class.
   */
  @NonNull
  public final NestedScrollView waterView;

  /**
   * Null until setAppViewModel is called, because the constructor never assigns it;
   * getAppViewModel returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * Holds the click proxy passed to setClick, null by default; the layout reaches handlers through
   * this reference, so it should be set before user input arrives.
   */
  @Bindable
  protected HolidayTypeFragment.ProxyClick mClick;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was stored last, including null if
   * null was passed.
   */
  @Bindable
  protected NewScheduleShareViewModel mViewModel;

  /**
   * Parameter order is the contract with the subclass that calls this constructor: each view must
   * be passed in the exact position of its field, since two ConstraintLayout or TextView arguments
   * swapped would compile but wire the wrong views.
   */
  public FragmentNewHolidayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView btnClear, CommonButton btnCreate, ConstraintLayout clAllDay,
      ConstraintLayout clBusy, ConstraintLayout clCalendar, ConstraintLayout clCollapse,
      ConstraintLayout clDuration, ConstraintLayout clEmailNotify, ConstraintLayout clEndTime,
      ConstraintLayout clFile, ConstraintLayout clIsBusy, ConstraintLayout clIsWork,
      ConstraintLayout clKnown, ConstraintLayout clMeetingRoom, ConstraintLayout clMember,
      ConstraintLayout clNotice, ConstraintLayout clPlace, ConstraintLayout clRepeat,
      ConstraintLayout clScheduleOrganizer, ConstraintLayout clStartTime, ConstraintLayout clType,
      ConstraintLayout constraintLayout4, ColoredDotView dotView, EditText etDescription,
      EditText etSelectPlace, EditText etTheme, ConstraintLayout homeLayout,
      FastImageView itemRightArrow0, FastImageView itemRightArrow1, FastImageView itemRightArrow2,
      FastImageView itemRightArrow3, FastImageView itemRightArrow4, FastImageView itemRightArrow5,
      FastImageView itemRightArrow6, FastImageView itemRightArrow7,
      FastImageView itemRightArrowBirthday, FastImageView ivAllCollapseArrow,
      FastImageView ivCreator, FastImageView ivEmailNotify, FastImageView ivHolidayRest,
      FastImageView ivHolidayWork, FastImageView ivIsBusy, FastImageView ivTitleScheduleType,
      RecyclerView rvFile, RecyclerView rvKnownMember, RecyclerView rvMeetingMember,
      RecyclerView rvNetFile, FastImageView switchAllDay, TagView tagSelectCalendar,
      FastImageView titleArrow1, TextView tvAddFile, TextView tvAllCollapse, TextView tvAllDay,
      TextView tvBusy, NoScaleTextView tvBusyState, TextView tvCalendar,
      NoScaleTextView tvCalendarName, TextView tvCreatorTitle, NoScaleTextView tvDuration,
      TextView tvDurationTitle, TextView tvEmailNotify, NoScaleTextView tvEndAmPm,
      NoScaleTextView tvEndDate, TextView tvEndTime, NoScaleTextView tvHolidayRest,
      TextView tvHolidayTitle, NoScaleTextView tvHolidayWork, TextView tvIsBusy, TextView tvKnown,
      NoScaleTextView tvKnownMemberCount, TagView tvMeetingCompany, TextView tvMeetingRoom,
      TextView tvMember, NoScaleTextView tvMemberCount, TextView tvNotice,
      NoScaleTextView tvNoticeTime, TagView tvOrganizerCompany, NoScaleTextView tvOrganizerName,
      TextView tvPlace, TextView tvRepeat, NoScaleTextView tvRepeatTime,
      NoScaleTextView tvSelectMeetingRoom, NoScaleTextView tvStartAmPm, NoScaleTextView tvStartDate,
      TextView tvStartTime, View viewTitleLine, NestedScrollView waterView) {
    // Must run first, as Java requires; it hands the binding component, root view and local field
    // count to ViewDataBinding, which keeps them for its own observation of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnCreate = btnCreate;
    this.clAllDay = clAllDay;
    this.clBusy = clBusy;
    this.clCalendar = clCalendar;
    this.clCollapse = clCollapse;
    this.clDuration = clDuration;
    this.clEmailNotify = clEmailNotify;
    this.clEndTime = clEndTime;
    this.clFile = clFile;
    this.clIsBusy = clIsBusy;
    this.clIsWork = clIsWork;
    this.clKnown = clKnown;
    this.clMeetingRoom = clMeetingRoom;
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
    this.itemRightArrowBirthday = itemRightArrowBirthday;
    this.ivAllCollapseArrow = ivAllCollapseArrow;
    this.ivCreator = ivCreator;
    this.ivEmailNotify = ivEmailNotify;
    this.ivHolidayRest = ivHolidayRest;
    this.ivHolidayWork = ivHolidayWork;
    this.ivIsBusy = ivIsBusy;
    this.ivTitleScheduleType = ivTitleScheduleType;
    this.rvFile = rvFile;
    this.rvKnownMember = rvKnownMember;
    this.rvMeetingMember = rvMeetingMember;
    this.rvNetFile = rvNetFile;
    this.switchAllDay = switchAllDay;
    this.tagSelectCalendar = tagSelectCalendar;
    this.titleArrow1 = titleArrow1;
    this.tvAddFile = tvAddFile;
    this.tvAllCollapse = tvAllCollapse;
    this.tvAllDay = tvAllDay;
    this.tvBusy = tvBusy;
    this.tvBusyState = tvBusyState;
    this.tvCalendar = tvCalendar;
    this.tvCalendarName = tvCalendarName;
    this.tvCreatorTitle = tvCreatorTitle;
    this.tvDuration = tvDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvEmailNotify = tvEmailNotify;
    this.tvEndAmPm = tvEndAmPm;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvHolidayRest = tvHolidayRest;
    this.tvHolidayTitle = tvHolidayTitle;
    this.tvHolidayWork = tvHolidayWork;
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
    this.tvStartAmPm = tvStartAmPm;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.viewTitleLine = viewTitleLine;
    this.waterView = waterView;
  }

  /**
   * Left abstract so the subclass can store the value and notify the binding that the variable
   * changed; callers set it through this method, not by writing mAppViewModel.
   */
  public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  /**
   * Same pattern as setAppViewModel, for the click proxy that HolidayTypeFragment supplies.
   */
  public abstract void setClick(@Nullable HolidayTypeFragment.ProxyClick click);

  @Nullable
  public HolidayTypeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Same pattern again, for the shared schedule view model; all three setters accept null.
   */
  public abstract void setViewModel(@Nullable NewScheduleShareViewModel viewModel);

  @Nullable
  public NewScheduleShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience form that supplies DataBindingUtil.getDefaultComponent(), so the usual call is
   * inflate(inflater, container, false) from a fragment's view creation.
   */
  @NonNull
  public static FragmentNewHolidayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit binding component; the other overloads end up in
   * this method or in its two-argument twin.
   */
  @NonNull
  @Deprecated
  public static FragmentNewHolidayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_new_holiday_type under the given root and returns the binding for
    // it; with attachToRoot false the root only supplies layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<FragmentNewHolidayTypeBinding>inflateInternal(inflater, R.layout.fragment_new_holiday_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by delegating to the two-argument overload with the default component.
   */
  @NonNull
  public static FragmentNewHolidayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewHolidayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and attachToRoot false, so the returned root view has no parent and the
    // caller must add it to a container itself.
    return ViewDataBinding.<FragmentNewHolidayTypeBinding>inflateInternal(inflater, R.layout.fragment_new_holiday_type, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, using the default component.
   */
  public static FragmentNewHolidayTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewHolidayTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for this layout id on the given view and casts it to this type, so the
    // view passed in must have been inflated from fragment_new_holiday_type.
    return (FragmentNewHolidayTypeBinding)bind(component, view, R.layout.fragment_new_holiday_type);
  }
}
