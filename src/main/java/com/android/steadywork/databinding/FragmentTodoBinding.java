/*
 * Holds typed references to seven views of the fragment_todo layout and offers static ways to
 * obtain them. Each inflate overload ends in inflateInternal with that layout id: the two shorter
 * forms inflate detached, with a null parent and attach false, while the others pass the caller's
 * parent and attach flag. The bind overloads wrap a view that is already inflated instead.
 * Overloads without a component fill in DataBindingUtil's default component. The concrete subclass
 * supplies the views in this constructor's order, so changing a parameter here needs the matching
 * change in its super call.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.calendar.PullDownTodoView;
import com.yz.fastimage.FastImageView;

public abstract class FragmentTodoBinding extends ViewDataBinding {
  @NonNull
  public final TextView downTips;

  @NonNull
  public final FastImageView iconDown;

  @NonNull
  public final FastImageView ivDrop;

  @NonNull
  public final PullDownTodoView pullDownTodoView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final ConstraintLayout waterView;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the subclass passes 0.
   */
  public FragmentTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downTips, FastImageView iconDown, FastImageView ivDrop,
      PullDownTodoView pullDownTodoView, RecyclerView rvList, TextView tvSpinner,
      ConstraintLayout waterView) {
    // The base class keeps the component and root before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.downTips = downTips;
    this.iconDown = iconDown;
    this.ivDrop = ivDrop;
    this.pullDownTodoView = pullDownTodoView;
    this.rvList = rvList;
    this.tvSpinner = tvSpinner;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned root is not added to any ViewGroup and its
    // layout_ attributes are not applied until the caller adds it.
    return ViewDataBinding.<FragmentTodoBinding>inflateInternal(inflater, R.layout.fragment_todo, null, false, component);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, so root must be non-null for
    // that case.
    return ViewDataBinding.<FragmentTodoBinding>inflateInternal(inflater, R.layout.fragment_todo, root, attachToRoot, component);
  }

  public static FragmentTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_todo; the layout id tells the binding
    // lookup which binding class to build.
    return (FragmentTodoBinding)bind(component, view, R.layout.fragment_todo);
  }
}
