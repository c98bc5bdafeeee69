/*
 * Declares the typed binding for the person-detail statistics layout: seven view references
 * resolved at construction, plus one bindable click handler. Callers get an instance through bind
 * or inflate. These default the component through DataBindingUtil, delegate to the base's bind or
 * inflateInternal with R.layout.fragment_punch_statistics_person_detail, and cast the result.
 * FragmentPunchStatisticsPersonDetailBindingImpl implements setClick by storing the handler and
 * scheduling a rebind, while getClick reads mClick back directly.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.PunchStatisticsPersonDetailFragment;
import com.google.android.material.tabs.TabLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPunchStatisticsPersonDetailBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final RelativeLayout rlTitle;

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
  protected PunchStatisticsPersonDetailFragment.ProxyClick mClick;

  public FragmentPunchStatisticsPersonDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView leftIcon, RelativeLayout rlTitle, View statusBar,
      TabLayout tabLayout, TextView title, TextView tvTime, ViewPager2 viewPager) {
    // Each view argument is stored exactly as given; the subclass casts them from the resolved
    // view array.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rlTitle = rlTitle;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
  }

  /**
   * FragmentPunchStatisticsPersonDetailBindingImpl stores the handler, marks it dirty and requests
   * a rebind. With a null handler, taps on the left icon do nothing.
   */
  public abstract void setClick(@Nullable PunchStatisticsPersonDetailFragment.ProxyClick click);

  @Nullable
  public PunchStatisticsPersonDetailFragment.ProxyClick getClick() {
    // Returns the stored handler, or null if none has been set.
    return mClick;
  }

  public static FragmentPunchStatisticsPersonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPunchStatisticsPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchStatisticsPersonDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id maps to this binding type.
    return (FragmentPunchStatisticsPersonDetailBinding)bind(component, view, R.layout.fragment_punch_statistics_person_detail);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPunchStatisticsPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPunchStatisticsPersonDetailBinding)inflateInternal(inflater, R.layout.fragment_punch_statistics_person_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPunchStatisticsPersonDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPunchStatisticsPersonDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false inflates the view standalone, and the caller attaches
    // it.
    return (FragmentPunchStatisticsPersonDetailBinding)inflateInternal(inflater, R.layout.fragment_punch_statistics_person_detail, null, false, component);
  }
}
