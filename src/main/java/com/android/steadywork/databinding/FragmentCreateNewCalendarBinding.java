/*
 * Exposes the views of the fragment_create_new_calendar layout as typed fields and holds three
 * bindable variables: an app-wide view model, a calendar request view model and a click handler.
 * The static inflate and bind factories pass the layout resource to ViewDataBinding, which either
 * inflates a new view tree or wraps an existing one and returns the concrete subclass. Callers
 * then supply the variables through the abstract setters. The getters return whatever the last
 * setter stored.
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
import com.android.steadywork.ui.fragment.calendar.CreateNewCalendarFragment;
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Every view field is final and set once in the constructor, so a binding stays tied to the single
 * view tree it was built for; a different tree needs a new binding.
 */
public abstract class FragmentCreateNewCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addMember;

  @NonNull
  public final CommonButton btnDelete;

  @NonNull
  public final CommonButton btnSave;

  @NonNull
  public final ConstraintLayout clCalendarName;

  @NonNull
  public final ConstraintLayout clCompany;

  @NonNull
  public final EditText etNewCalendarName;

  @NonNull
  public final FastImageView ivCompanyArrow;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RecyclerView rvMember;

  /**
   * A nested binding for the included title layout, not a plain view, so the title's own child
   * views are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAddNotice;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final ColoredDotView viewColor;

  @NonNull
  public final ConstraintLayout waterView;

  @Bindable
  protected AppViewModel mAppViewModel;

  @Bindable
  protected RequestCalendarViewModel mViewModel;

  /**
   * Typed to the create-calendar fragment's handler, so only that fragment's ProxyClick can be
   * stored here.
   */
  @Bindable
  protected CreateNewCalendarFragment.ProxyClick mClick;

  /**
   * Receives views the subclass has already located, in field declaration order; because several
   * neighbours share a type, swapping two of them would still compile but wire the wrong view.
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its observable-field
   * tracking.
   */
  public FragmentCreateNewCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addMember, CommonButton btnDelete,
      CommonButton btnSave, ConstraintLayout clCalendarName, ConstraintLayout clCompany,
      EditText etNewCalendarName, FastImageView ivCompanyArrow, ConstraintLayout rlRoot,
      RecyclerView rvMember, LayoutTitleBinding titleLayout, TextView tvAddNotice, TextView tvCompany,
      TextView tvMemberNum, TextView tvSpinner, ColoredDotView viewColor, ConstraintLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMember = addMember;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.clCalendarName = clCalendarName;
    this.clCompany = clCompany;
    this.etNewCalendarName = etNewCalendarName;
    this.ivCompanyArrow = ivCompanyArrow;
    this.rlRoot = rlRoot;
    this.rvMember = rvMember;
    this.titleLayout = titleLayout;
    this.tvAddNotice = tvAddNotice;
    this.tvCompany = tvCompany;
    this.tvMemberNum = tvMemberNum;
    this.tvSpinner = tvSpinner;
    this.viewColor = viewColor;
    this.waterView = waterView;
  }

  /**
   * The concrete subclass decides whether storing a variable also schedules a rebind.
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

  public abstract void setClick(@Nullable CreateNewCalendarFragment.ProxyClick click);

  @Nullable
  public CreateNewCalendarFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters and the new tree is not added to it.
   */
  @NonNull
  public static FragmentCreateNewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentCreateNewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads all end here or in the next method; this one takes an explicit
   * component.
   */
  @NonNull
  @Deprecated
  public static FragmentCreateNewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateNewCalendarBinding>inflateInternal(inflater, R.layout.fragment_create_new_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateNewCalendarBinding>inflateInternal(inflater, R.layout.fragment_create_new_calendar, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCreateNewCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateNewCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding chooses the binding class from the layout id, so this cast only holds when
    // the view really comes from fragment_create_new_calendar.
    return (FragmentCreateNewCalendarBinding)bind(component, view, R.layout.fragment_create_new_calendar);
  }
}
