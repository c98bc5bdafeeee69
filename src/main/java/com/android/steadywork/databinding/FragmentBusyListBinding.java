/*
 * Exposes the busy-list screen's views as public final fields, including a nested
 * LayoutTitleBinding for the title bar, and holds an optional BusyListViewModel. Static inflate
 * and bind methods obtain the concrete binding for fragment_busy_list through ViewDataBinding.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The subclass fills
 * every view field through the constructor and implements setViewModel, while getViewModel here
 * returns the stored reference unchanged.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.BusyListViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentBusyListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBusyInfo;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clStartTime;

  @NonNull
  public final FastImageView ivChooseDate;

  @NonNull
  public final FastImageView ivChooseEndTime;

  @NonNull
  public final FastImageView ivChooseStartTime;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A child binding wrapping the title view rather than a raw View, so the title's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvBusyPeopleNum;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChooseEndTime;

  @NonNull
  public final TextView tvChooseStartTime;

  /**
   * Starts null; the concrete subclass assigns it in setViewModel.
   */
  @Bindable
  protected BusyListViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order, unrelated to their slot numbers, so the subclass
   * must pass each one in exactly this position or a field will hold the wrong view.
   */
  public FragmentBusyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBusyInfo, ConstraintLayout clDate, ConstraintLayout clEndTime,
      ConstraintLayout clStartTime, FastImageView ivChooseDate, FastImageView ivChooseEndTime,
      FastImageView ivChooseStartTime, ConstraintLayout rlRoot, RecyclerView rvList,
      LayoutTitleBinding titleLayout, TextView tvBusyPeopleNum, TextView tvChooseDate,
      TextView tvChooseEndTime, TextView tvChooseStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBusyInfo = clBusyInfo;
    this.clDate = clDate;
    this.clEndTime = clEndTime;
    this.clStartTime = clStartTime;
    this.ivChooseDate = ivChooseDate;
    this.ivChooseEndTime = ivChooseEndTime;
    this.ivChooseStartTime = ivChooseStartTime;
    this.rlRoot = rlRoot;
    this.rvList = rvList;
    this.titleLayout = titleLayout;
    this.tvBusyPeopleNum = tvBusyPeopleNum;
    this.tvChooseDate = tvChooseDate;
    this.tvChooseEndTime = tvChooseEndTime;
    this.tvChooseStartTime = tvChooseStartTime;
  }

  @NonNull
  public static FragmentBusyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, without parent-derived
    // layout params.
    return ViewDataBinding.<FragmentBusyListBinding>inflateInternal(inflater, R.layout.fragment_busy_list, null, false, component);
  }

  @NonNull
  public static FragmentBusyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated view is added to root; with false,
    // root only supplies layout params.
    return ViewDataBinding.<FragmentBusyListBinding>inflateInternal(inflater, R.layout.fragment_busy_list, root, attachToRoot, component);
  }

  public static FragmentBusyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusyListBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_busy_list; the lookup is keyed by the layout id
    // and the result is cast to this type.
    return (FragmentBusyListBinding)bind(component, view, R.layout.fragment_busy_list);
  }

  @Nullable
  public BusyListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass implementation stores the model but does not request a rebind.
   */
  public abstract void setViewModel(@Nullable BusyListViewModel viewModel);
}
