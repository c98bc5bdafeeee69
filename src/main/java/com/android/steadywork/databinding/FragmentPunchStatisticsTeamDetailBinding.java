/*
 * Declares the typed binding for the team-detail statistics layout: fourteen view references plus
 * two bindable variables, a click handler and a view model. Static bind and inflate overloads
 * default the component from DataBindingUtil, delegate to the base with
 * R.layout.fragment_punch_statistics_team_detail, and cast the result to this type. Subclasses
 * must implement both setters, and the getters return the stored references directly. The view
 * references are fixed at construction, while the two variables may be replaced at any time
 * through their setters.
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
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment;
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel;
import com.google.android.material.tabs.TabLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPunchStatisticsTeamDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final View spline;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected PunchStatisticsTeamDetailFragment.ProxyClick mClick;

  /**
   * Its type is PunchStatisticsPersonDetailViewModel even though this binding is for the
   * team-detail layout. It stays null until setViewModel is called.
   */
  @Bindable
  protected PunchStatisticsPersonDetailViewModel mViewModel;

  public FragmentPunchStatisticsTeamDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, ConstraintLayout clSearch, EditText editText,
      FastImageView ivClear, FastImageView ivSearch, FastImageView leftIcon,
      FastImageView rightIcon, ConstraintLayout rlTitle, View spline, View statusBar,
      TabLayout tabLayout, TextView title, TextView tvTime, ViewPager2 viewPager) {
    // The view arguments are stored in declaration order. The _localFieldCount passed to the base
    // sets how many observable fields the base tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clSearch = clSearch;
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rlTitle = rlTitle;
    this.spline = spline;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so each implementation decides how a new handler is recorded and whether it
   * schedules a rebind.
   */
  public abstract void setClick(@Nullable PunchStatisticsTeamDetailFragment.ProxyClick click);

  @Nullable
  public PunchStatisticsTeamDetailFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Like setClick, this is left to the implementation; getViewModel only reads the field.
   */
  public abstract void setViewModel(@Nullable PunchStatisticsPersonDetailViewModel viewModel);

  @Nullable
  public PunchStatisticsPersonDetailViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentPunchStatisticsTeamDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPunchStatisticsTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchStatisticsTeamDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base choose the implementation class; the cast assumes that class
    // matches this type.
    return (FragmentPunchStatisticsTeamDetailBinding)bind(component, view, R.layout.fragment_punch_statistics_team_detail);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPunchStatisticsTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the created binding.
    return (FragmentPunchStatisticsTeamDetailBinding)inflateInternal(inflater, R.layout.fragment_punch_statistics_team_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPunchStatisticsTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPunchStatisticsTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached until the caller
    // adds it to a hierarchy.
    return (FragmentPunchStatisticsTeamDetailBinding)inflateInternal(inflater, R.layout.fragment_punch_statistics_team_detail, null, false, component);
  }
}
