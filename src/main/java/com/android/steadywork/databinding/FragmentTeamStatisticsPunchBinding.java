/*
 * Declares the views of the fragment_team_statistics_punch layout as final fields, plus the two
 * bindable variables its expressions read: a click proxy and a view model. Instances come from the
 * static inflate and bind methods. These resolve to inflateInternal or the base bind with this
 * layout id, using the default component unless one is passed. The getters return the protected
 * fields directly. Setting them is left to FragmentTeamStatisticsPunchBindingImpl, which also
 * marks the binding dirty.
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
import com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment;
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentTeamStatisticsPunchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final FastImageView fastImageView2;

  @NonNull
  public final FastImageView fastImageView3;

  /**
   * A ConstraintLayout, while cl2 above is a LinearLayout. The subclass shows or hides this one
   * from the view model's isSearching flag.
   */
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
   * Protected so the subclass can assign it in setClick; read through getClick.
   */
  @Bindable
  protected TeamStatisticsPunchFragment.ProxyClick mClick;

  @Bindable
  protected PunchStatisticsPersonDetailViewModel mViewModel;

  /**
   * Each view argument comes from the bindings array the subclass builds, and is cast there to the
   * type declared here.
   */
  public FragmentTeamStatisticsPunchBinding(Object _bindingComponent, View _root,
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

  @NonNull
  public static FragmentTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamStatisticsPunchBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_punch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamStatisticsPunchBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_punch, null, false, component);
  }

  public static FragmentTeamStatisticsPunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeamStatisticsPunchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTeamStatisticsPunchBinding)bind(component, view, R.layout.fragment_team_statistics_punch);
  }

  @Nullable
  public TeamStatisticsPunchFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The implementation stores the proxy and requests a rebind. A null proxy makes clicks on cl1
   * and cl2 do nothing.
   */
  public abstract void setClick(@Nullable TeamStatisticsPunchFragment.ProxyClick click);

  @Nullable
  public PunchStatisticsPersonDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation stores the view model and schedules a rebind that re-reads its isSearching
   * field.
   */
  public abstract void setViewModel(@Nullable PunchStatisticsPersonDetailViewModel viewModel);
}
