/*
 * Gives typed access to the fragment_todo_complete layout: an included empty-state layout exposed
 * as its own binding, a RecyclerView and a SmartRefreshLayout. The inflate overloads all reach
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

public abstract class FragmentTodoCompleteBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The concrete subclass builds emptyLayout from the included view and passes the three values in
   * this order.
   */
  public FragmentTodoCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptySelectUserBinding emptyLayout, RecyclerView recycleView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recycleView = recycleView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentTodoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the root is not added to a parent, so its layout_ attributes take effect
    // only once the caller adds it.
    return ViewDataBinding.<FragmentTodoCompleteBinding>inflateInternal(inflater, R.layout.fragment_todo_complete, null, false, component);
  }

  @NonNull
  public static FragmentTodoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, which must then be non-null.
    return ViewDataBinding.<FragmentTodoCompleteBinding>inflateInternal(inflater, R.layout.fragment_todo_complete, root, attachToRoot, component);
  }

  public static FragmentTodoCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodoCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_todo_complete.
    return (FragmentTodoCompleteBinding)bind(component, view, R.layout.fragment_todo_complete);
  }
}
