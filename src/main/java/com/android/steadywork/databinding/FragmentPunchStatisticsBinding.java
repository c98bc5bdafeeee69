/*
 * Declares the typed binding for the punch statistics layout: the tab strip, the included title
 * binding and the pager, all resolved from the inflated views, plus static bind and inflate entry
 * points. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate
 * to the Object-typed versions. Those call ViewDataBinding's bind or inflateInternal with
 * R.layout.fragment_punch_statistics and cast the result. FragmentPunchStatisticsBindingImpl
 * supplies the view references through the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPunchStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the included title layout's own binding rather than a raw view, so its child views are
   * reached through that binding.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentPunchStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, LayoutTitleBinding titleLayout, ViewPager2 viewPager) {
    // _localFieldCount tells the base how many observable fields it tracks;
    // FragmentPunchStatisticsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  public static FragmentPunchStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base choose the binding class for the view; the cast assumes that
    // class is this type.
    return (FragmentPunchStatisticsBinding)bind(component, view, R.layout.fragment_punch_statistics);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPunchStatisticsBinding)inflateInternal(inflater, R.layout.fragment_punch_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is not attached and the
    // caller adds it to a hierarchy.
    return (FragmentPunchStatisticsBinding)inflateInternal(inflater, R.layout.fragment_punch_statistics, null, false, component);
  }
}
