/*
 * Holds typed references to the views of the group member management layout and provides the ways
 * to get an instance. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_group_member_management, and each bind overload ends in the base class bind
 * with that same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and hands them to
 * the constructor, which stores each one in a final field, so the references stay fixed for the
 * life of the binding.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.yz.fastimage.FastImageView;

//  群成员管理
public abstract class FragmentGroupMemberManagementBinding extends ViewDataBinding {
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
   * This is the binding of the included title layout, not a view; the views inside the title bar
   * are reached through its own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final View viewSearch;

  /**
   * The subclass passes in views it has already found. _localFieldCount goes straight to
   * ViewDataBinding, which sizes its observer storage from it; the subclass passes 0.
   */
  public FragmentGroupMemberManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton btnAdd, CommonButton btnRemove, EditText editText,
      FastImageView ivClear, FastImageView ivSearch, View line, RecyclerView rvFriends,
      LayoutTitleBinding titleLayout, View viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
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

  @NonNull
  public static FragmentGroupMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupMemberManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout attributes get no container to resolve
    // against until the view is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupMemberManagementBinding>inflateInternal(inflater, R.layout.fragment_group_member_management, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupMemberManagementBinding>inflateInternal(inflater, R.layout.fragment_group_member_management, null, false, component);
  }

  public static FragmentGroupMemberManagementBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout in a binding without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupMemberManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result to this type, since the base bind works with this layout id.
    return (FragmentGroupMemberManagementBinding)bind(component, view, R.layout.fragment_group_member_management);
  }
}
