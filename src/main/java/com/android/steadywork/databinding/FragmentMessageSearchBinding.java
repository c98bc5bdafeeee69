/*
 * Exposes the search results layout as two view references, a background frame and a list, plus a
 * bindable search view model that the concrete subclass stores. Instances come from inflate, which
 * builds the layout from its resource, or bind, which wraps an existing view. Both go through the
 * data binding library and, unless a component is passed, use its default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.MessageSearchViewModel;

public abstract class FragmentMessageSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was stored last.
   */
  @Bindable
  protected MessageSearchViewModel mViewModel;

  public FragmentMessageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayout = bgLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable MessageSearchViewModel viewModel);

  @Nullable
  public MessageSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the root to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSearchBinding>inflateInternal(inflater, R.layout.fragment_message_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSearchBinding>inflateInternal(inflater, R.layout.fragment_message_search, null, false, component);
  }

  public static FragmentMessageSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's general binding result to this layout's class.
    return (FragmentMessageSearchBinding)bind(component, view, R.layout.fragment_message_search);
  }
}
