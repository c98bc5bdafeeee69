/*
 * Declares the views and bindable variables of the message search container screen. These are a
 * search bar with input, clear and search controls, a status bar spacer, a divider and a fragment
 * container for nested content. A concrete subclass receives the views in the constructor's
 * parameter order and implements the two setters, which store a click handler and a search view
 * model for the getters to return. inflate builds the container layout from its resource and bind
 * wraps one already inflated; each goes through the data binding library with the default
 * component unless a component is given.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment;
import com.android.steadywork.viewmodel.state.MessageSearchViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMessageSearchContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText editText;

  /**
   * Final and assigned once in the constructor, like every view field here, so the same container
   * view is referenced for the binding's whole lifetime.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final ConstraintLayout searchTitleRoot;

  @NonNull
  public final View spline;

  @NonNull
  public final View statusBar;

  /**
   * Stays null until the subclass's setClick stores a handler, so code reading it must allow for
   * null.
   */
  @Bindable
  protected MessageSearchContainerFragment.ProxyClick mClick;

  @Bindable
  protected MessageSearchViewModel mViewModel;

  /**
   * The view arguments must arrive in this exact order; _localFieldCount goes to the base class as
   * the number of observable fields tracked.
   */
  public FragmentMessageSearchContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSearch, ConstraintLayout clSearch, EditText editText,
      FragmentContainerView fragmentContainer, FastImageView ivClear, FastImageView ivSearch,
      ConstraintLayout searchTitleRoot, View spline, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.clSearch = clSearch;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.searchTitleRoot = searchTitleRoot;
    this.spline = spline;
    this.statusBar = statusBar;
  }

  public abstract void setClick(@Nullable MessageSearchContainerFragment.ProxyClick click);

  @Nullable
  public MessageSearchContainerFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MessageSearchViewModel viewModel);

  @Nullable
  public MessageSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the deprecated overloads take
    // it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving placement of the root view to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSearchContainerBinding>inflateInternal(inflater, R.layout.fragment_message_search_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSearchContainerBinding>inflateInternal(inflater, R.layout.fragment_message_search_container, null, false, component);
  }

  public static FragmentMessageSearchContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSearchContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base class's general binding result to this layout's binding type.
    return (FragmentMessageSearchContainerBinding)bind(component, view, R.layout.fragment_message_search_container);
  }
}
