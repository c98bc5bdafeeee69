/*
 * Declares the view fields and the two bindable variables for the holiday statistics layout, plus
 * static helpers that inflate or bind that layout. A concrete subclass supplies setClick and
 * setViewModel, and the getters return whatever those setters stored. Overloads without a
 * component pass DataBindingUtil's default component, and every path uses
 * R.layout.fragment_team_statistics_holiday.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment;
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Holds references to ten views that are set once by the constructor and never reassigned.
 */
public abstract class FragmentTeamStatisticsHolidayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final FastImageView fastImageView2;

  @NonNull
  public final FastImageView fastImageView3;

  @NonNull
  public final ConstraintLayout llFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View view6;

  @NonNull
  public final View waterView;

  /**
   * Starts null and is read through getClick; how a new value reaches the views is left to the
   * subclass's setClick.
   */
  @Bindable
  protected TeamStatisticsHolidayFragment.ProxyClick mClick;

  /**
   * Starts null and is read through getViewModel; the subclass's setViewModel decides when the
   * views are refreshed from it.
   */
  @Bindable
  protected PunchStatisticsPersonDetailViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; the view arguments are stored in the order
   * declared, so a caller must pass them in exactly that order.
   */
  public FragmentTeamStatisticsHolidayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl1, LinearLayout cl2, FastImageView fastImageView2,
      FastImageView fastImageView3, ConstraintLayout llFilter, RecyclerView recyclerView,
      TextView tvRange, TextView tvStatus, View view6, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.fastImageView2 = fastImageView2;
    this.fastImageView3 = fastImageView3;
    this.llFilter = llFilter;
    this.recyclerView = recyclerView;
    this.tvRange = tvRange;
    this.tvStatus = tvStatus;
    this.view6 = view6;
    this.waterView = waterView;
  }

  public abstract void setClick(@Nullable TeamStatisticsHolidayFragment.ProxyClick click);

  @Nullable
  public TeamStatisticsHolidayFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable PunchStatisticsPersonDetailViewModel viewModel);

  @Nullable
  public PunchStatisticsPersonDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, so the new root has no container and must be
   * added by the caller.
   */
  @NonNull
  public static FragmentTeamStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeamStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamStatisticsHolidayBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_holiday, null, false, component);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * context for the layout.
   */
  @NonNull
  public static FragmentTeamStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeamStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamStatisticsHolidayBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_holiday, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated, using the default component; the layout id passed on
   * selects the binding for this layout.
   */
  public static FragmentTeamStatisticsHolidayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeamStatisticsHolidayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTeamStatisticsHolidayBinding)bind(component, view, R.layout.fragment_team_statistics_holiday);
  }
}
