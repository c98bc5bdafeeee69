/*
 * Gives typed access to the file-assistant settings layout: five BaseView2 rows and an included
 * title binding. It also declares two bindable variables, a click handler and a view model, which
 * the concrete subclass stores through the abstract setters. The static inflate and bind factories
 * resolve R.layout.fragment_file_assistant_more, or a view already inflated from it, into this
 * type by calling ViewDataBinding, using the default binding component when none is given. Fields
 * are final and are set once in the constructor.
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

import com.android.steadywork.R;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment;
import com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel;

public abstract class FragmentFileAssistantMoreBinding extends ViewDataBinding {
  @NonNull
  public final BaseView2 clearChatHistory;

  @NonNull
  public final BaseView2 doNotDisturb;

  @NonNull
  public final BaseView2 searchChatHistory;

  @NonNull
  public final BaseView2 setStar;

  /**
   * Nested binding for the included title layout.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final BaseView2 viewTop;

  @Bindable
  protected FileAssistantMoreFragment.ProxyClick mClick;

  @Bindable
  protected FileAssistantMoreViewModel mViewModel;

  /**
   * Receives views that are already resolved and assigns them in parameter order. The local field
   * count goes to ViewDataBinding, which sizes observable-field tracking from it.
   */
  public FragmentFileAssistantMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseView2 clearChatHistory, BaseView2 doNotDisturb,
      BaseView2 searchChatHistory, BaseView2 setStar, LayoutTitleBinding titleLayout,
      BaseView2 viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearChatHistory = clearChatHistory;
    this.doNotDisturb = doNotDisturb;
    this.searchChatHistory = searchChatHistory;
    this.setStar = setStar;
    this.titleLayout = titleLayout;
    this.viewTop = viewTop;
  }

  /**
   * Implemented by the concrete subclass, which owns how a change is applied.
   */
  public abstract void setClick(@Nullable FileAssistantMoreFragment.ProxyClick Click);

  @Nullable
  public FileAssistantMoreFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable FileAssistantMoreViewModel ViewModel);

  @Nullable
  public FileAssistantMoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static FragmentFileAssistantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the two-argument form, which inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentFileAssistantMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileAssistantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back detached because the parent is null and attachToRoot is false, so
    // the caller must add it.
    return ViewDataBinding.<FragmentFileAssistantMoreBinding>inflateInternal(inflater, R.layout.fragment_file_assistant_more, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFileAssistantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_file_assistant_more and returns the binding created for its root.
    return ViewDataBinding.<FragmentFileAssistantMoreBinding>inflateInternal(inflater, R.layout.fragment_file_assistant_more, root, attachToRoot, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, using the default component.
   */
  public static FragmentFileAssistantMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileAssistantMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the inherited bind returns ViewDataBinding for the given layout id.
    return (FragmentFileAssistantMoreBinding)bind(component, view, R.layout.fragment_file_assistant_more);
  }
}
