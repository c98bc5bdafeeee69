/*
 * Exposes the views of the calendar search layout and one CalendarListViewModel slot, and creates
 * instances either by inflating that layout or by attaching to an inflated root. The inflate
 * overloads narrow down to inflateInternal, and the bind overloads narrow down to the base bind,
 * each with R.layout.fragment_calendar_search. The subclass built there assigns the six view
 * fields once and implements setViewModel.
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
import com.android.steadywork.viewmodel.state.CalendarListViewModel;

public abstract class FragmentCalendarSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearchTitle;

  @NonNull
  public final EditText etSearchCalendar;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCancel;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it without any
   * check.
   */
  @Bindable
  protected CalendarListViewModel mViewModel;

  /**
   * Arguments are stored by name in the matching fields. line and statusBar are both plain View,
   * so passing them in swapped order compiles and silently swaps the two fields.
   */
  public FragmentCalendarSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSearchTitle, EditText etSearchCalendar, View line,
      RecyclerView rvList, View statusBar, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearchTitle = clSearchTitle;
    this.etSearchCalendar = etSearchCalendar;
    this.line = line;
    this.rvList = rvList;
    this.statusBar = statusBar;
    this.tvCancel = tvCancel;
  }

  public abstract void setViewModel(@Nullable CalendarListViewModel viewModel);

  @Nullable
  public CalendarListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCalendarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCalendarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root may be null only when attachToRoot is false, since there is then nothing to attach to.
    return ViewDataBinding.<FragmentCalendarSearchBinding>inflateInternal(inflater, R.layout.fragment_calendar_search, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCalendarSearchBinding>inflateInternal(inflater, R.layout.fragment_calendar_search, null, false, bindingComponent);
  }

  public static FragmentCalendarSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an inflated fragment_calendar_search layout; the result of the base
    // lookup is cast to this type.
    return (FragmentCalendarSearchBinding)bind(bindingComponent, view, R.layout.fragment_calendar_search);
  }
}
