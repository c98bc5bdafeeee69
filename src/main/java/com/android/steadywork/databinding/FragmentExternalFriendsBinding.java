/*
 * Gives typed access to the views of the external-friends layout, including three nested bindings
 * for included title, empty and error layouts, plus two bindable variables: a click handler and a
 * view model. The static inflate and bind factories resolve a layout or an existing view into this
 * type by calling ViewDataBinding with R.layout.fragment_external_friends and, when none is given,
 * the default binding component. The concrete subclass fills the final fields once in its
 * constructor and implements the two setters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.friend.ExternalFriendFragment;
import com.android.steadywork.viewmodel.state.ExternalFriendViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentExternalFriendsBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView addGroupIcon;

  @NonNull
  public final View btnGroup;

  @NonNull
  public final EditText editText;

  /**
   * Nested binding for the included empty-state layout, built by LayoutEmptyBinding.bind from the
   * included root view; errorLayout and titleLayout follow the same pattern.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final View viewSearch;

  @Bindable
  protected ExternalFriendFragment.ProxyClick mClick;

  @Bindable
  protected ExternalFriendViewModel mViewModel;

  /**
   * Receives views that are already resolved and stores them without lookup; the local field count
   * is passed to ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  public FragmentExternalFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView addGroupIcon, View btnGroup, EditText editText, LayoutEmptyBinding emptyLayout,
      LayoutErrorBinding errorLayout, FastImageView ivClear, FastImageView ivSearch, View line,
      RecyclerView rvFriends, LayoutTitleBinding titleLayout, ConstraintLayout topLayout, TextView tvAddGroup,
      View viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGroupIcon = addGroupIcon;
    this.btnGroup = btnGroup;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.line = line;
    this.rvFriends = rvFriends;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvAddGroup = tvAddGroup;
    this.viewSearch = viewSearch;
  }

  /**
   * The implementation stores the handler and schedules a rebind; clicks read the stored handler
   * at the moment they happen.
   */
  public abstract void setClick(@Nullable ExternalFriendFragment.ProxyClick Click);

  @Nullable
  public ExternalFriendFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The implementation only stores the value.
   */
  public abstract void setViewModel(@Nullable ExternalFriendViewModel ViewModel);

  @Nullable
  public ExternalFriendViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument form, using the default binding component.
   */
  @NonNull
  public static FragmentExternalFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExternalFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExternalFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentExternalFriendsBinding>inflateInternal(inflater, R.layout.fragment_external_friends, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentExternalFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment_external_friends layout and returns the binding created for its root.
    return ViewDataBinding.<FragmentExternalFriendsBinding>inflateInternal(inflater, R.layout.fragment_external_friends, root, attachToRoot, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, using the default component.
   */
  public static FragmentExternalFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExternalFriendsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns a ViewDataBinding for the given layout id, so a cast to
    // this type is needed.
    return (FragmentExternalFriendsBinding)bind(component, view, R.layout.fragment_external_friends);
  }
}
