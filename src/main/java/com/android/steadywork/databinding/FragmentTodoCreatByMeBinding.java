/*
 * Gives typed access to the fragment_todo_creat_by_me layout: an included empty-state layout held
 * as its own binding, a RecyclerView and a SmartRefreshLayout. All inflate overloads reach
 * inflateInternal with that layout id, detached for the two shorter forms and with the caller's
 * parent and attach flag for the others. The bind overloads wrap a view that is already inflated,
 * and forms without a component use DataBindingUtil's default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTodoCreatByMeBinding extends ViewDataBinding {
  /**
   * A binding object for an included layout; its child views are reached through its own fields.
   */
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass passes the included layout's binding, the list and the refresh layout in this
   * order.
   */
  public FragmentTodoCreatByMeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutEmptySelectUserBinding emptyLayout, RecyclerView recycleView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recycleView = recycleView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentTodoCreatByMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoCreatByMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the root has no parent yet, so its layout_ attributes apply only once
    // the caller adds it.
    return ViewDataBinding.<FragmentTodoCreatByMeBinding>inflateInternal(inflater, R.layout.fragment_todo_creat_by_me, null, false, component);
  }

  @NonNull
  public static FragmentTodoCreatByMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoCreatByMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root, which must then be non-null.
    return ViewDataBinding.<FragmentTodoCreatByMeBinding>inflateInternal(inflater, R.layout.fragment_todo_creat_by_me, root, attachToRoot, component);
  }

  public static FragmentTodoCreatByMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodoCreatByMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_todo_creat_by_me.
    return (FragmentTodoCreatByMeBinding)bind(component, view, R.layout.fragment_todo_creat_by_me);
  }
}
