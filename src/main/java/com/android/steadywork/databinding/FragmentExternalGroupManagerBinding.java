/*
 * Gives typed access to the group-manager layout's RecyclerView and its included title binding,
 * and declares one bindable view-model variable. The static inflate and bind factories turn
 * R.layout.fragment_external_group_manager, or a view already inflated from it, into this type,
 * using the default binding component when none is given. The concrete subclass assigns both final
 * fields in its constructor and implements the setter.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.ExternalFriendGroupManagerViewModel;

public abstract class FragmentExternalGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @Bindable
  protected ExternalFriendGroupManagerViewModel mViewModel;

  /**
   * Stores views that have already been resolved. The count goes to ViewDataBinding, which uses it
   * to size observable-field tracking.
   */
  public FragmentExternalGroupManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFriends, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFriends = rvFriends;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable ExternalFriendGroupManagerViewModel ViewModel);

  @Nullable
  public ExternalFriendGroupManagerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static FragmentExternalGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the two-argument form, which inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentExternalGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExternalGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back detached because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentExternalGroupManagerBinding>inflateInternal(inflater, R.layout.fragment_external_group_manager, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentExternalGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExternalGroupManagerBinding>inflateInternal(inflater, R.layout.fragment_external_group_manager, root, attachToRoot, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, using the default component.
   */
  public static FragmentExternalGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExternalGroupManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the inherited bind returns ViewDataBinding.
    return (FragmentExternalGroupManagerBinding)bind(component, view, R.layout.fragment_external_group_manager);
  }
}
