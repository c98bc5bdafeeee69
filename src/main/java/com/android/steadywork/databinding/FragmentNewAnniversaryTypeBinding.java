/*
 * Gives typed access to the views of layout fragment_new_anniversary_type (image views, text
 * views, edit fields, tag views, lists and many ConstraintLayout containers), together with three
 * bindable variables: a ProxyClick from AnniversaryTypeFragment, a NewScheduleShareViewModel and
 * an AppViewModel. The constructor only stores views; values for the variables arrive through
 * abstract setters and are read back with the getters. The static inflate and bind factories pass
 * the layout id to ViewDataBinding, which creates the concrete binding and calls this constructor.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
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
import com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment;
import com.yz.fastimage.FastImageView;

public abstract class FragmentNewAnniversaryTypeBinding extends ViewDataBinding {
  /**
   * Every view field is public and final and is set exactly once in the constructor, so reading
   * one is a plain reference lookup.
   */
  @NonNull
  public final FastImageView btnClear;

  @NonNull
  public final CommonButton btnCreate;

  /**
   * Many fields share the ConstraintLayout type, so the compiler cannot catch two of them passed
   * in swapped order; only the constructor's parameter order ties each field to its view.
   */
  @NonNull
  public final ConstraintLayout clAnniversary;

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

  /**
   * Nothing in this class reads or writes the EditText contents; code holding the binding must
   * copy text into or out of the view model itself.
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
  public final FastImageView ivCreator;

  @NonNull
  public final FastImageView ivEmailNotify;

  @NonNull
  public final FastImageView ivIsBusy;

  @NonNull
  public final FastImageView ivTitleScheduleType;

  /**
   * This class sets no adapter or layout manager on the RecyclerView fields; whoever holds the
   * binding has to configure each one before it can show items.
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
   * TagView is also the type of tvOrganizerCompany further down, despite its tv prefix; rely on
   * the declared type, not the prefix, when calling methods on a field.
   */
  @NonNull
  public final TagView tagSelectCalendar;

  @NonNull
  public final FastImageView titleArrow1;

  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final TextView tvAllCollapse;

  /**
   * NoScaleTextView fields keep that specific type rather than TextView, so the class's own
   * methods are reachable without a cast.
   */
  @NonNull
  public final NoScaleTextView tvAnniversary;

  @NonNull
  public final TextView tvAnniversaryTitle;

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
  public final View viewTitleLine;

  /**
   * This waterView is a NestedScrollView, unlike the plain View of the same name in the
   * reservation list binding, so scroll methods are available here but not there.
   */
  @NonNull
  public final NestedScrollView waterView;

  /**
   * The three protected variables change only through the abstract setters a subclass implements;
   * each getter returns the field as held, which is null before anything sets it.
   */
  @Bindable
  protected AnniversaryTypeFragment.ProxyClick mClick;

  @Bindable
  protected NewScheduleShareViewModel mViewModel;

  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * Receives the views in the same order the fields are declared and stores each; nothing else
   * runs here, so all three variables start null.
   */
  public FragmentNewAnniversaryTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView btnClear, CommonButton btnCreate,
      ConstraintLayout clAnniversary, ConstraintLayout clBusy, ConstraintLayout clCalendar,
      ConstraintLayout clCollapse, ConstraintLayout clEmailNotify, ConstraintLayout clFile,
      ConstraintLayout clIsBusy, ConstraintLayout clKnown, ConstraintLayout clMember,
      ConstraintLayout clNotice, ConstraintLayout clPlace, ConstraintLayout clRepeat,
      ConstraintLayout clScheduleOrganizer, ConstraintLayout clType,
      ConstraintLayout constraintLayout4, ColoredDotView dotView, EditText etDescription,
      EditText etSelectPlace, EditText etTheme, ConstraintLayout homeLayout,
      FastImageView itemRightArrow0, FastImageView itemRightArrow1, FastImageView itemRightArrow2,
      FastImageView itemRightArrow4, FastImageView itemRightArrow5, FastImageView itemRightArrow6,
      FastImageView itemRightArrow7, FastImageView itemRightArrowBirthday2,
      FastImageView ivAllCollapseArrow, FastImageView ivCreator, FastImageView ivEmailNotify,
      FastImageView ivIsBusy, FastImageView ivTitleScheduleType, RecyclerView rvFile,
      RecyclerView rvKnownMember, RecyclerView rvMeetingMember, RecyclerView rvNetFile,
      TagView tagSelectCalendar, FastImageView titleArrow1, TextView tvAddFile, TextView tvAllCollapse,
      NoScaleTextView tvAnniversary, TextView tvAnniversaryTitle, TextView tvBusy,
      NoScaleTextView tvBusyState, TextView tvCalendar, NoScaleTextView tvCalendarName,
      TextView tvCreatorTitle, TextView tvEmailNotify, TextView tvIsBusy, TextView tvKnown,
      NoScaleTextView tvKnownMemberCount, TextView tvMember, NoScaleTextView tvMemberCount,
      TextView tvNotice, NoScaleTextView tvNoticeTime, TagView tvOrganizerCompany,
      NoScaleTextView tvOrganizerName, TextView tvPlace, TextView tvRepeat,
      NoScaleTextView tvRepeatTime, View viewTitleLine, NestedScrollView waterView) {
    // ViewDataBinding uses _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnCreate = btnCreate;
    this.clAnniversary = clAnniversary;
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
    this.itemRightArrowBirthday2 = itemRightArrowBirthday2;
    this.ivAllCollapseArrow = ivAllCollapseArrow;
    this.ivCreator = ivCreator;
    this.ivEmailNotify = ivEmailNotify;
    this.ivIsBusy = ivIsBusy;
    this.ivTitleScheduleType = ivTitleScheduleType;
    this.rvFile = rvFile;
    this.rvKnownMember = rvKnownMember;
    this.rvMeetingMember = rvMeetingMember;
    this.rvNetFile = rvNetFile;
    this.tagSelectCalendar = tagSelectCalendar;
    this.titleArrow1 = titleArrow1;
    this.tvAddFile = tvAddFile;
    this.tvAllCollapse = tvAllCollapse;
    this.tvAnniversary = tvAnniversary;
    this.tvAnniversaryTitle = tvAnniversaryTitle;
    this.tvBusy = tvBusy;
    this.tvBusyState = tvBusyState;
    this.tvCalendar = tvCalendar;
    this.tvCalendarName = tvCalendarName;
    this.tvCreatorTitle = tvCreatorTitle;
    this.tvEmailNotify = tvEmailNotify;
    this.tvIsBusy = tvIsBusy;
    this.tvKnown = tvKnown;
    this.tvKnownMemberCount = tvKnownMemberCount;
    this.tvMember = tvMember;
    this.tvMemberCount = tvMemberCount;
    this.tvNotice = tvNotice;
    this.tvNoticeTime = tvNoticeTime;
    this.tvOrganizerCompany = tvOrganizerCompany;
    this.tvOrganizerName = tvOrganizerName;
    this.tvPlace = tvPlace;
    this.tvRepeat = tvRepeat;
    this.tvRepeatTime = tvRepeatTime;
    this.viewTitleLine = viewTitleLine;
    this.waterView = waterView;
  }

  /**
   * How and whether the handler reaches mClick is left to the subclass; getClick only reads the
   * field.
   */
  public abstract void setClick(@Nullable AnniversaryTypeFragment.ProxyClick click);

  @Nullable
  public AnniversaryTypeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The subclass decides how the model reaches mViewModel; getViewModel only reads the field.
   */
  public abstract void setViewModel(@Nullable NewScheduleShareViewModel viewModel);

  @Nullable
  public NewScheduleShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass decides how the value reaches mAppViewModel; getAppViewModel only reads the
   * field.
   */
  public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  @NonNull
  public static FragmentNewAnniversaryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and goes through the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewAnniversaryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new tree is added to root; if false, root only supplies layout
    // parameters; a null root gives neither.
    return ViewDataBinding.<FragmentNewAnniversaryTypeBinding>inflateInternal(inflater, R.layout.fragment_new_anniversary_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewAnniversaryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewAnniversaryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree detached, with no parent and no layout parameters from one.
    return ViewDataBinding.<FragmentNewAnniversaryTypeBinding>inflateInternal(inflater, R.layout.fragment_new_anniversary_type, null, false, component);
  }

  public static FragmentNewAnniversaryTypeBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewAnniversaryTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_new_anniversary_type; the cast narrows the returned
    // ViewDataBinding to this class.
    return (FragmentNewAnniversaryTypeBinding)bind(component, view, R.layout.fragment_new_anniversary_type);
  }
}
