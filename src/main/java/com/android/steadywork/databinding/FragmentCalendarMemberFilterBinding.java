/*
 * Holds typed references to the views of the calendar member filter layout, plus one
 * SelectContactsViewModel slot. It also offers static factories that either inflate that layout or
 * attach to a view that is already inflated. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the
 * concrete subclass created there fills the view fields once, in its constructor. The view fields
 * are final and are only read after construction; only mViewModel changes later, through the
 * abstract setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.viewmodel.state.SelectContactsViewModel;

public abstract class FragmentCalendarMemberFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final CommonButton btnOk;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RelativeLayout flBg;

  @NonNull
  public final LinearLayout rlEditText;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts null and getViewModel returns it as is; filling it is left to the subclass's
   * setViewModel.
   */
  @Bindable
  protected SelectContactsViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class unchanged, and each view argument is stored in the
   * field of the same name. rlList and rvFriends are both RecyclerView, and btnCancel and tvTitle
   * are both TextView, so swapping either pair of arguments still compiles but silently swaps the
   * fields.
   */
  public FragmentCalendarMemberFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, CommonButton btnOk, EditText editText,
      LayoutEmptyBinding emptyLayout, RelativeLayout flBg, LinearLayout rlEditText,
      RecyclerView rlList, RecyclerView rvFriends, View statusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.flBg = flBg;
    this.rlEditText = rlEditText;
    this.rlList = rlList;
    this.rvFriends = rvFriends;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SelectContactsViewModel viewModel);

  @Nullable
  public SelectContactsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default component on and ends in inflateInternal with no parent and attachToRoot
   * false, so the caller must add the returned root view to a parent itself.
   */
  @NonNull
  public static FragmentCalendarMemberFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentCalendarMemberFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarMemberFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCalendarMemberFilterBinding>inflateInternal(inflater, R.layout.fragment_calendar_member_filter, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarMemberFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCalendarMemberFilterBinding>inflateInternal(inflater, R.layout.fragment_calendar_member_filter, null, false, bindingComponent);
  }

  public static FragmentCalendarMemberFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever the base lookup returns for this layout id, so view must be the root of an
   * inflated fragment_calendar_member_filter layout.
   */
  @Deprecated
  public static FragmentCalendarMemberFilterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentCalendarMemberFilterBinding)bind(bindingComponent, view, R.layout.fragment_calendar_member_filter);
  }
}
