/*
 * Exposes the views of the fragment_create_new_public_calendar layout as typed fields and holds an
 * app-wide view model, a calendar request view model and a click handler for the public-calendar
 * fragment. Compared with the create-calendar binding, it adds groups for the create type, the
 * default subscription, the subscription range, a schedule type list, a select-all control and a
 * bottom button bar. The static inflate and bind factories pass the layout resource to
 * ViewDataBinding, which builds or wraps the tree and returns the concrete subclass. The variables
 * are then supplied through the abstract setters, and the getters return the stored values.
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

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment;
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Every view field is final and set once in the constructor, so each binding belongs to exactly
 * one view tree.
 */
public abstract class FragmentCreateNewPublicCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addMember;

  @NonNull
  public final CommonButton btnDelete;

  @NonNull
  public final CommonButton btnSave;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final ConstraintLayout clCalendarName;

  @NonNull
  public final ConstraintLayout clCompany;

  @NonNull
  public final ConstraintLayout clCreateType;

  @NonNull
  public final ConstraintLayout clDefault;

  @NonNull
  public final ConstraintLayout clSubRange;

  @NonNull
  public final EditText etNewCalendarName;

  @NonNull
  public final FastImageView iconArrow;

  @NonNull
  public final FastImageView ivCompanyArrow;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RecyclerView rvMember;

  /**
   * A second list, separate from rvMember, so each of the two lists is given its own adapter.
   */
  @NonNull
  public final RecyclerView rvScheduleType;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final FastImageView subscribeDefault;

  /**
   * A nested binding for the included title layout; the title's child views are reached through
   * it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvAddNotice;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCreateType;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final ColoredDotView viewColor;

  @Bindable
  protected AppViewModel mAppViewModel;

  @Bindable
  protected RequestCalendarViewModel mViewModel;

  /**
   * Typed to the public-calendar fragment's handler, so a create-calendar ProxyClick cannot be
   * stored here even though both share the name.
   */
  @Bindable
  protected CreateNewPublicCalendarFragment.ProxyClick mClick;

  /**
   * Views must arrive in field declaration order. Runs of same-typed parameters, such as six
   * ConstraintLayouts and several TextViews in a row, mean that a swapped argument still compiles
   * but wires the wrong view. _localFieldCount is passed to ViewDataBinding for its
   * observable-field tracking.
   */
  public FragmentCreateNewPublicCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addMember, CommonButton btnDelete,
      CommonButton btnSave, ConstraintLayout clBottomBtn, ConstraintLayout clCalendarName,
      ConstraintLayout clCompany, ConstraintLayout clCreateType, ConstraintLayout clDefault,
      ConstraintLayout clSubRange, EditText etNewCalendarName, FastImageView iconArrow,
      FastImageView ivCompanyArrow, ConstraintLayout rlRoot, RecyclerView rvMember,
      RecyclerView rvScheduleType, TextView selectAll, FastImageView subscribeDefault,
      LayoutTitleBinding titleLayout, TextView tvAddMember, TextView tvAddNotice, TextView tvCompany,
      TextView tvCreateType, TextView tvDefault, TextView tvMemberName, TextView tvMemberNum,
      TextView tvSpinner, ColoredDotView viewColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMember = addMember;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.clBottomBtn = clBottomBtn;
    this.clCalendarName = clCalendarName;
    this.clCompany = clCompany;
    this.clCreateType = clCreateType;
    this.clDefault = clDefault;
    this.clSubRange = clSubRange;
    this.etNewCalendarName = etNewCalendarName;
    this.iconArrow = iconArrow;
    this.ivCompanyArrow = ivCompanyArrow;
    this.rlRoot = rlRoot;
    this.rvMember = rvMember;
    this.rvScheduleType = rvScheduleType;
    this.selectAll = selectAll;
    this.subscribeDefault = subscribeDefault;
    this.titleLayout = titleLayout;
    this.tvAddMember = tvAddMember;
    this.tvAddNotice = tvAddNotice;
    this.tvCompany = tvCompany;
    this.tvCreateType = tvCreateType;
    this.tvDefault = tvDefault;
    this.tvMemberName = tvMemberName;
    this.tvMemberNum = tvMemberNum;
    this.tvSpinner = tvSpinner;
    this.viewColor = viewColor;
  }

  /**
   * The concrete subclass decides whether setting a variable schedules a rebind.
   */
  public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  public abstract void setViewModel(@Nullable RequestCalendarViewModel viewModel);

  @Nullable
  public RequestCalendarViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable CreateNewPublicCalendarFragment.ProxyClick click);

  @Nullable
  public CreateNewPublicCalendarFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentCreateNewPublicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no container layout parameters.
   */
  @NonNull
  public static FragmentCreateNewPublicCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the next method; this one takes an explicit
   * component.
   */
  @NonNull
  @Deprecated
  public static FragmentCreateNewPublicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateNewPublicCalendarBinding>inflateInternal(inflater, R.layout.fragment_create_new_public_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNewPublicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateNewPublicCalendarBinding>inflateInternal(inflater, R.layout.fragment_create_new_public_calendar, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCreateNewPublicCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateNewPublicCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding chooses the binding class by layout id, so the cast only holds for views
    // from fragment_create_new_public_calendar.
    return (FragmentCreateNewPublicCalendarBinding)bind(component, view, R.layout.fragment_create_new_public_calendar);
  }
}
