/*
 * Gives fragment code typed access to the fragment_forward_search_user layout: a RecyclerView and
 * the binding of an included search title layout. The static bind and inflate methods route
 * through the data binding library with that layout id, and the concrete subclass provides both
 * references through the constructor.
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

public abstract class FragmentForwardSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A LayoutSearchTitleBinding, so the search title's own views are reached through this field
   * rather than looked up.
   */
  @NonNull
  public final LayoutSearchTitleBinding searchTitle;

  public FragmentForwardSearchUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LayoutSearchTitleBinding searchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchTitle = searchTitle;
  }

  /**
   * Relies on the default binding component; pass the root view of an already inflated
   * fragment_forward_search_user layout.
   */
  public static FragmentForwardSearchUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForwardSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForwardSearchUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentForwardSearchUserBinding)bind(component, view, R.layout.fragment_forward_search_user);
  }

  @Deprecated
  @NonNull
  public static FragmentForwardSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentForwardSearchUserBinding)inflateInternal(inflater, R.layout.fragment_forward_search_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForwardSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForwardSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root's layout parameters are not resolved
    // against a parent until the caller adds it.
    return (FragmentForwardSearchUserBinding)inflateInternal(inflater, R.layout.fragment_forward_search_user, null, false, component);
  }
}
