/*
 * Holds typed references to every view in the layout fragment_new_birthday_type, plus three
 * bindable variables that the layout's expressions can read: a BirthdayTypeFragment.ProxyClick
 * handler, an AppViewModel and a NewScheduleShareViewModel. A caller gets an instance in one of
 * two ways. The static inflate methods build a new view tree from the layout, and the bind methods
 * attach to a root view that already exists. Both routes go through ViewDataBinding with the same
 * layout id and hand back a concrete subclass. That subclass supplies the abstract setters and
 * passes the views to the constructor, which stores each one in its matching final field.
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
import com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment;
import com.yz.fastimage.FastImageView;

/**
 * Abstract, so it is never constructed directly. Instances come from inflate or bind, which return
 * the subclass that implements setClick, setAppViewModel and setViewModel.
 */
public abstract class FragmentNewBirthdayTypeBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, so a reference read
   * from a binding keeps pointing at the same view for that binding's lifetime.
   */
  @NonNull
  public final FastImageView btnClear;

  @NonNull
  public final CommonButton btnCreate;

  @NonNull
  public final ConstraintLayout clBirthday;

  @NonNull
  public final ConstraintLayout clBirthday2;

  @NonNull
  public final ConstraintLayout clBusy;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clCollapse;

  @NonNull
  public final ConstraintLayout clEmailNotify;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ConstraintLayout clIsBusy;

  @NonNull
  public final ConstraintLayout clKnown;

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
  public final ConstraintLayout clType;

  @NonNull
  public final ConstraintLayout constraintLayout4;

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

  @NonNull
  public final FastImageView itemRightArrow0;

  @NonNull
  public final FastImageView itemRightArrow1;

  @NonNull
  public final FastImageView itemRightArrow2;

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
  public final FastImageView itemRightArrowBirthday2;

  @NonNull
  public final FastImageView ivAllCollapseArrow;

  @NonNull
  public final FastImageView ivCreator;

  @NonNull
  public final FastImageView ivEmailNotify;

  @NonNull
  public final FastImageView ivIsBusy;

  @NonNull
  public final FastImageView ivLunarCalendar;

  @NonNull
  public final FastImageView ivSolarCalendar;

  @NonNull
  public final FastImageView ivTitleScheduleType;

  /**
   * The four RecyclerView fields are only stored here. No adapter or layout manager is attached in
   * this class, so whoever uses them must set those up.
   */
  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvKnownMember;

  @NonNull
  public final RecyclerView rvMeetingMember;

  @NonNull
  public final RecyclerView rvNetFile;

  @NonNull
  public final TagView tagSelectCalendar;

  @NonNull
  public final FastImageView titleArrow1;

  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final TextView tvAllCollapse;

  @NonNull
  public final NoScaleTextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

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
  public final TextView tvEmailNotify;

  @NonNull
  public final TextView tvIsBusy;

  @NonNull
  public final TextView tvKnown;

  @NonNull
  public final NoScaleTextView tvKnownMemberCount;

  @NonNull
  public final NoScaleTextView tvLunarCalendarType;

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
  public final NoScaleTextView tvSolarCalendarType;

  @NonNull
  public final View viewTitleLine;

  @NonNull
  public final NestedScrollView waterView;

  /**
   * Protected so the subclass's setClick can write it. getClick returns the last stored value and
   * gives null until a handler has been set.
   */
  @Bindable
  protected BirthdayTypeFragment.ProxyClick mClick;

  /**
   * Written by the subclass's setAppViewModel and read back unchanged by getAppViewModel. It is
   * null before the first set.
   */
  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel. It stays null until a
   * view model is supplied, so code reading it early must handle null.
   */
  @Bindable
  protected NewScheduleShareViewModel mViewModel;

  /**
   * The caller must pass the views in exactly this parameter order, because each argument is
   * copied positionally into the field of the same name. Swapping two arguments of the same type,
   * such as two ConstraintLayouts, would compile but bind the wrong view. _bindingComponent and
   * _localFieldCount are not kept here and go straight to the superclass.
   */
  public FragmentNewBirthdayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView btnClear, CommonButton btnCreate, ConstraintLayout clBirthday,
      ConstraintLayout clBirthday2, ConstraintLayout clBusy, ConstraintLayout clCalendar,
      ConstraintLayout clCollapse, ConstraintLayout clEmailNotify, ConstraintLayout clFile,
      ConstraintLayout clIsBusy, ConstraintLayout clKnown, ConstraintLayout clMember,
      ConstraintLayout clNotice, ConstraintLayout clPlace, ConstraintLayout clRepeat,
      ConstraintLayout clScheduleOrganizer, ConstraintLayout clType,
      ConstraintLayout constraintLayout4, ColoredDotView dotView, EditText etDescription,
      EditText etSelectPlace, EditText etTheme, ConstraintLayout homeLayout,
      FastImageView itemRightArrow0, FastImageView itemRightArrow1, FastImageView itemRightArrow2,
      FastImageView itemRightArrow4, FastImageView itemRightArrow5, FastImageView itemRightArrow6,
      FastImageView itemRightArrow7, FastImageView itemRightArrowBirthday,
      FastImageView itemRightArrowBirthday2, FastImageView ivAllCollapseArrow, FastImageView ivCreator,
      FastImageView ivEmailNotify, FastImageView ivIsBusy, FastImageView ivLunarCalendar,
      FastImageView ivSolarCalendar, FastImageView ivTitleScheduleType, RecyclerView rvFile,
      RecyclerView rvKnownMember, RecyclerView rvMeetingMember, RecyclerView rvNetFile,
      TagView tagSelectCalendar, FastImageView titleArrow1, TextView tvAddFile, TextView tvAllCollapse,
      NoScaleTextView tvBirthday, TextView tvBirthdayTitle, TextView tvBusy, NoScaleTextView tvBusyState,
      TextView tvCalendar, NoScaleTextView tvCalendarName, TextView tvCreatorTitle,
      TextView tvEmailNotify, TextView tvIsBusy, TextView tvKnown, NoScaleTextView tvKnownMemberCount,
      NoScaleTextView tvLunarCalendarType, TextView tvMember, NoScaleTextView tvMemberCount,
      TextView tvNotice, NoScaleTextView tvNoticeTime, TagView tvOrganizerCompany,
      NoScaleTextView tvOrganizerName, TextView tvPlace, TextView tvRepeat, NoScaleTextView tvRepeatTime,
      NoScaleTextView tvSolarCalendarType, View viewTitleLine, NestedScrollView waterView) {
    // Java requires the super call first. It gives ViewDataBinding the binding component, the root
    // view and the number of observable local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnCreate = btnCreate;
    this.clBirthday = clBirthday;
    this.clBirthday2 = clBirthday2;
    this.clBusy = clBusy;
    this.clCalendar = clCalendar;
    this.clCollapse = clCollapse;
    this.clEmailNotify = clEmailNotify;
    this.clFile = clFile;
    this.clIsBusy = clIsBusy;
    this.clKnown = clKnown;
    this.clMember = clMember;
    this.clNotice = clNotice;
    this.clPlace = clPlace;
    this.clRepeat = clRepeat;
    this.clScheduleOrganizer = clScheduleOrganizer;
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
    this.itemRightArrow4 = itemRightArrow4;
    this.itemRightArrow5 = itemRightArrow5;
    this.itemRightArrow6 = itemRightArrow6;
    this.itemRightArrow7 = itemRightArrow7;
    this.itemRightArrowBirthday = itemRightArrowBirthday;
    this.itemRightArrowBirthday2 = itemRightArrowBirthday2;
    this.ivAllCollapseArrow = ivAllCollapseArrow;
    this.ivCreator = ivCreator;
    this.ivEmailNotify = ivEmailNotify;
    this.ivIsBusy = ivIsBusy;
    this.ivLunarCalendar = ivLunarCalendar;
    this.ivSolarCalendar = ivSolarCalendar;
    this.ivTitleScheduleType = ivTitleScheduleType;
    this.rvFile = rvFile;
    this.rvKnownMember = rvKnownMember;
    this.rvMeetingMember = rvMeetingMember;
    this.rvNetFile = rvNetFile;
    this.tagSelectCalendar = tagSelectCalendar;
    this.titleArrow1 = titleArrow1;
    this.tvAddFile = tvAddFile;
    this.tvAllCollapse = tvAllCollapse;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvBusy = tvBusy;
    this.tvBusyState = tvBusyState;
    this.tvCalendar = tvCalendar;
    this.tvCalendarName = tvCalendarName;
    this.tvCreatorTitle = tvCreatorTitle;
    this.tvEmailNotify = tvEmailNotify;
    this.tvIsBusy = tvIsBusy;
    this.tvKnown = tvKnown;
    this.tvKnownMemberCount = tvKnownMemberCount;
    this.tvLunarCalendarType = tvLunarCalendarType;
    this.tvMember = tvMember;
    this.tvMemberCount = tvMemberCount;
    this.tvNotice = tvNotice;
    this.tvNoticeTime = tvNoticeTime;
    this.tvOrganizerCompany = tvOrganizerCompany;
    this.tvOrganizerName = tvOrganizerName;
    this.tvPlace = tvPlace;
    this.tvRepeat = tvRepeat;
    this.tvRepeatTime = tvRepeatTime;
    this.tvSolarCalendarType = tvSolarCalendarType;
    this.viewTitleLine = viewTitleLine;
    this.waterView = waterView;
  }

  /**
   * Declared abstract so the subclass controls how a new handler is stored and applied. Passing
   * null is allowed by the annotation, and afterwards getClick returns null.
   */
  public abstract void setClick(@Nullable BirthdayTypeFragment.ProxyClick click);

  /**
   * Returns the field directly, without copying or checking it.
   */
  @Nullable
  public BirthdayTypeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The implementation in the subclass is expected to write mAppViewModel, and getAppViewModel
   * reads that field back. Null is an accepted argument.
   */
  public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  /**
   * Like the other setters, this is implemented by the subclass, which stores the value in
   * mViewModel. getViewModel only reflects what that implementation writes.
   */
  public abstract void setViewModel(@Nullable NewScheduleShareViewModel viewModel);

  @Nullable
  public NewScheduleShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so callers don't pass a component. When
   * attachToRoot is true the inflated tree is added to root. When it is false, root is used only
   * for layout parameters.
   */
  @NonNull
  public static FragmentNewBirthdayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment by way of the two-argument overload. The root view
   * therefore gets no layout params from a container until something adds it to one.
   */
  @NonNull
  public static FragmentNewBirthdayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The four-argument form that all other inflate overloads end in. It names
   * R.layout.fragment_new_birthday_type and lets ViewDataBinding.inflateInternal inflate the view
   * and create the binding, then returns that result typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentNewBirthdayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal fixes the return type, so the method needs no
    // cast of its own.
    return ViewDataBinding.<FragmentNewBirthdayTypeBinding>inflateInternal(inflater, R.layout.fragment_new_birthday_type, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false to the same inflateInternal call. This mirrors the one-argument
   * inflate but with a caller-supplied component.
   */
  @NonNull
  @Deprecated
  public static FragmentNewBirthdayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewBirthdayTypeBinding>inflateInternal(inflater, R.layout.fragment_new_birthday_type, null, false, component);
  }

  /**
   * Binds a view that was inflated elsewhere, using the default component. The view must be the
   * root of this same layout for the binding to match.
   */
  public static FragmentNewBirthdayTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly. The one-argument bind passes the default here.
   */
  @Deprecated
  public static FragmentNewBirthdayTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The three arguments (component, view, layout id) select ViewDataBinding's inherited static
    // bind rather than this class's two-argument overload, so there is no recursion. Its result is
    // cast down to this type.
    return (FragmentNewBirthdayTypeBinding)bind(component, view, R.layout.fragment_new_birthday_type);
  }
}
