/*
 * Declares the view holder for the punch main layout. It exposes a bottom LinearLayout, a
 * BottomNavigationView and a ViewPager2 as final fields and has no bindable variables. The static
 * factories inflate or bind R.layout.fragment_punch_main through ViewDataBinding and use
 * DataBindingUtil's default component when the caller gives none.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class FragmentPunchMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final BottomNavigationView mainBottom;

  @NonNull
  public final ViewPager2 mainViewpager;

  /**
   * Views arrive in the order llBottom, mainBottom, mainViewpager. FragmentPunchMainBindingImpl
   * fills them from slots 2, 3 and 1 of its bindings array.
   */
  public FragmentPunchMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, BottomNavigationView mainBottom, ViewPager2 mainViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.mainBottom = mainBottom;
    this.mainViewpager = mainViewpager;
  }

  @NonNull
  public static FragmentPunchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPunchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPunchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentPunchMainBinding>inflateInternal(inflater, R.layout.fragment_punch_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPunchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentPunchMainBinding>inflateInternal(inflater, R.layout.fragment_punch_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_punch_main layout.
   */
  public static FragmentPunchMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPunchMainBinding)bind(component, view, R.layout.fragment_punch_main);
  }
}
