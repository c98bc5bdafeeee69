package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.calendar.TodoHomeListFragment;
import com.android.steadywork.viewmodel.state.TodoViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTodoHomeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabCompleted;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tabMyCreated;

  @NonNull
  public final TextView tabUnCompleted;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected TodoHomeListFragment.ProxyClick mClick;

  /**
   * Also a layout variable, null until setViewModel stores one.
   */
  @Bindable
  protected TodoViewModel mViewModel;

  /**
   * Only views are passed in; the two variables start unset and are supplied later through the
   * setters.
   */
  public FragmentTodoHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tabCompleted, TabLayout tabLayout, TextView tabMyCreated, TextView tabUnCompleted,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabCompleted = tabCompleted;
    this.tabLayout = tabLayout;
    this.tabMyCreated = tabMyCreated;
    this.tabUnCompleted = tabUnCompleted;
    this.viewPager = viewPager;
  }

  @Nullable
  public TodoHomeListFragment.ProxyClick getClick() {
    return mClick;
  }

  @Nullable
  public TodoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete binding must implement this; getClick only returns what that implementation
   * stores in mClick.
   */
  public abstract void setClick(@Nullable TodoHomeListFragment.ProxyClick click);

  /**
   * Implemented by the concrete binding; getViewModel only reflects what it stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable TodoViewModel viewModel);

  @NonNull
  public static FragmentTodoHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the root is not added to a parent, so its layout_ attributes apply only
    // once the caller adds it.
    return ViewDataBinding.<FragmentTodoHomeListBinding>inflateInternal(inflater, R.layout.fragment_todo_home_list, null, false, component);
  }

  @NonNull
  public static FragmentTodoHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, which must then be non-null.
    return ViewDataBinding.<FragmentTodoHomeListBinding>inflateInternal(inflater, R.layout.fragment_todo_home_list, root, attachToRoot, component);
  }

  public static FragmentTodoHomeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodoHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_todo_home_list; the variables still
    // have to be set afterwards.
    return (FragmentTodoHomeListBinding)bind(component, view, R.layout.fragment_todo_home_list);
  }
}
