/*
 * Holds typed references to the overtime statistics layout's views, including a list header with
 * date, type and duration text, plus the click and view model variables, and builds instances from
 * R.layout.fragment_person_statistics_overtime. The inflate overloads all reach inflateInternal,
 * using DataBindingUtil's default component where the caller gives none, and bind wraps an already
 * inflated view of that layout. The concrete subclass fills mClick and mViewModel through the
 * abstract setters, which the getters only read.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.PersonStatisticsOvertimeFragment;
import com.android.steadywork.viewmodel.state.OthersHomePageViewModel;

public abstract class FragmentPersonStatisticsOvertimeBinding extends ViewDataBinding {
  /**
   * llCalculate and llOvertime are the two rows the subclass makes clickable; the other views are
   * exposed for the fragment to fill.
   */
  @NonNull
  public final LinearLayout llCalculate;

  @NonNull
  public final LinearLayout llOvertime;

  @NonNull
  public final LinearLayout llRecyclerViewHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvType;

  /**
   * Read on every tap of either row by the subclass, so swapping the handler takes effect at the
   * next click.
   */
  @Bindable
  protected PersonStatisticsOvertimeFragment.ProxyClick mClick;

  @Bindable
  protected OthersHomePageViewModel mViewModel;

  public FragmentPersonStatisticsOvertimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCalculate, LinearLayout llOvertime,
      LinearLayout llRecyclerViewHeader, RecyclerView recyclerView, TextView tvDate,
      TextView tvDuration, TextView tvType) {
    // The parent must be built first; the seven view fields are assigned after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCalculate = llCalculate;
    this.llOvertime = llOvertime;
    this.llRecyclerViewHeader = llRecyclerViewHeader;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvType = tvType;
  }

  public abstract void setClick(@Nullable PersonStatisticsOvertimeFragment.ProxyClick Click);

  @Nullable
  public PersonStatisticsOvertimeFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable OthersHomePageViewModel ViewModel);

  @Nullable
  public OthersHomePageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPersonStatisticsOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonStatisticsOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonStatisticsOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component here replaces DataBindingUtil's default for this binding.
    return ViewDataBinding.<FragmentPersonStatisticsOvertimeBinding>inflateInternal(inflater, R.layout.fragment_person_statistics_overtime, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPersonStatisticsOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false the returned root is left unattached; the caller must add it to a
    // parent.
    return ViewDataBinding.<FragmentPersonStatisticsOvertimeBinding>inflateInternal(inflater, R.layout.fragment_person_statistics_overtime, null, false, component);
  }

  public static FragmentPersonStatisticsOvertimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonStatisticsOvertimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so it is cast to this layout's type.
    return (FragmentPersonStatisticsOvertimeBinding)bind(component, view, R.layout.fragment_person_statistics_overtime);
  }
}
