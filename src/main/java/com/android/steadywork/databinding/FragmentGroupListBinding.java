/*
 * Declares the typed view holder for the group list layout: each public final field is one view
 * from fragment_group_list, filled once by the constructor, plus a nested binding for the included
 * title. The static bind and inflate overloads all pass that layout id to ViewDataBinding's bind
 * or inflateInternal. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the view lookups and the
 * rebind logic.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class FragmentGroupListBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final ConstraintLayout searchView;

  /**
   * Nested binding for the included title layout rather than a raw view, so the title's own views
   * are reached through titleLayout's fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final LinearLayout waterView;

  @Deprecated
  public static FragmentGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupListBinding)bind(component, view, R.layout.fragment_group_list);
  }

  /**
   * Attaches to a view that is already inflated instead of creating one; the cast to
   * FragmentGroupListBinding relies on that view coming from fragment_group_list.
   */
  public static FragmentGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGroupListBinding)inflateInternal(inflater, R.layout.fragment_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentGroupListBinding)inflateInternal(inflater, R.layout.fragment_group_list, null, false, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a container itself.
   */
  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only subclasses can call this because the class is abstract; they pass views already found in
   * the inflated tree, and _localFieldCount is how many observable fields they watch.
   */
  public FragmentGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, FastImageView ivClear, FastImageView ivSearch, RecyclerView rlList,
      RecyclerView rvGroup, ConstraintLayout searchView, LayoutTitleBinding titleLayout,
      TextView tvMemberCount, LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rlList = rlList;
    this.rvGroup = rvGroup;
    this.searchView = searchView;
    this.titleLayout = titleLayout;
    this.tvMemberCount = tvMemberCount;
    this.waterView = waterView;
  }
}
