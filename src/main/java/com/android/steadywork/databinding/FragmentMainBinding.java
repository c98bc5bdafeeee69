/*
 * Exposes the main screen's left-menu container, bottom RecyclerView and ViewPager2 as typed
 * fields and creates them from the fragment_main layout. The overloads without a component pass
 * DataBindingUtil's default component to the others. Those call ViewDataBinding's inflateInternal
 * or bind with the layout id, which builds the subclass that fills the fields through the
 * constructor. No variable setters are declared, so the three views are its whole surface beyond
 * ViewDataBinding.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLeftMenu;

  @NonNull
  public final RecyclerView mainBottom;

  @NonNull
  public final ViewPager2 mainViewpager;

  /**
   * The fields are final and set only here, so for the binding's lifetime they point to the views
   * of one inflated tree.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLeftMenu, RecyclerView mainBottom, ViewPager2 mainViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLeftMenu = flLeftMenu;
    this.mainBottom = mainBottom;
    this.mainViewpager = mainViewpager;
  }

  /**
   * With attachToRoot false, a non-null root still supplies layout parameters for the inflated
   * view without adding it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view has no layout parameters until it is attached
    // somewhere.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_main instead of inflating a new tree.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding produced for this layout id is a FragmentMainBinding.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
