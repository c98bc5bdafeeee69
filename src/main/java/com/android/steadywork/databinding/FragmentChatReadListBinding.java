/*
 * Gives typed access to the RecyclerView of the fragment_chat_read_list layout and holds the
 * ChatReadListViewModel paired with it. Instances come from inflate, which builds the layout, or
 * bind, which wraps an existing view. Each route uses the default binding component unless one is
 * passed, and all of them end in the deprecated component-taking forms. A concrete subclass
 * supplies setViewModel.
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
import com.android.steadywork.viewmodel.state.ChatReadListViewModel;

public abstract class FragmentChatReadListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ChatReadListViewModel mViewModel;

  /**
   * Takes the RecyclerView already located by the subclass and keeps it as a final field for
   * direct use.
   */
  public FragmentChatReadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass defines how the view model is stored; getViewModel returns the protected field
   * unchanged, including null.
   */
  public abstract void setViewModel(@Nullable ChatReadListViewModel viewModel);

  @Nullable
  public ChatReadListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChatReadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root immediately; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatReadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatReadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatReadListBinding>inflateInternal(inflater, R.layout.fragment_chat_read_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatReadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply to the new root view.
    return ViewDataBinding.<FragmentChatReadListBinding>inflateInternal(inflater, R.layout.fragment_chat_read_list, null, false, component);
  }

  public static FragmentChatReadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatReadListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding resolved for this layout id back to this type.
    return (FragmentChatReadListBinding)bind(component, view, R.layout.fragment_chat_read_list);
  }
}
