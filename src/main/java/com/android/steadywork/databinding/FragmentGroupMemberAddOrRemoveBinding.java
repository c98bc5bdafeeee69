/*
 * Holds typed references to the views of the fragment_group_member_add_or_remove layout, together
 * with the GroupMemberAddOrRemoveViewModel they show. Those views are the add and remove buttons,
 * the search box with its icons, and the friend list. inflate builds the layout and bind wraps an
 * existing view; both end in ViewDataBinding helpers that are given this layout's id. The subclass
 * implements setViewModel and keeps the buttons in step with the model.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.viewmodel.state.GroupMemberAddOrRemoveViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentGroupMemberAddOrRemoveBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBtn;

  @NonNull
  public final CommonButton btnAdd;

  @NonNull
  public final CommonButton btnRemove;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvFriends;

  /**
   * A nested binding for the title bar, not a plain view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final View viewSearch;

  /**
   * The current model. It is null until setViewModel is called, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected GroupMemberAddOrRemoveViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable fields the base class can track for this binding.
   */
  public FragmentGroupMemberAddOrRemoveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBtn, CommonButton btnAdd, CommonButton btnRemove,
      EditText editText, FastImageView ivClear, FastImageView ivSearch, View line,
      RecyclerView rvFriends, LayoutTitleBinding titleLayout, View viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.line = line;
    this.rvFriends = rvFriends;
    this.titleLayout = titleLayout;
    this.viewSearch = viewSearch;
  }

  /**
   * Implementations store the model and schedule a rebind; they do not update the views directly.
   */
  public abstract void setViewModel(@Nullable GroupMemberAddOrRemoveViewModel viewModel);

  @Nullable
  public GroupMemberAddOrRemoveViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component. When attachToRoot is false, root only supplies
   * layout parameters for the inflated tree.
   */
  @NonNull
  public static FragmentGroupMemberAddOrRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupMemberAddOrRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_group_member_add_or_remove and passes component through
    // unchanged.
    return ViewDataBinding.<FragmentGroupMemberAddOrRemoveBinding>inflateInternal(inflater, R.layout.fragment_group_member_add_or_remove, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching the result anywhere.
   */
  @NonNull
  public static FragmentGroupMemberAddOrRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupMemberAddOrRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupMemberAddOrRemoveBinding>inflateInternal(inflater, R.layout.fragment_group_member_add_or_remove, null, false, component);
  }

  public static FragmentGroupMemberAddOrRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from fragment_group_member_add_or_remove, because the result is cast
   * to this type.
   */
  @Deprecated
  public static FragmentGroupMemberAddOrRemoveBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGroupMemberAddOrRemoveBinding)bind(component, view, R.layout.fragment_group_member_add_or_remove);
  }
}
