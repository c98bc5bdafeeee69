/*
 * Gives typed access to the views of the fragment_select_group layout in two ways: the inflate
 * overloads build the view tree from the layout, and the bind overloads attach to a tree that
 * already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which hands
 * R.layout.fragment_select_group to the library. The library returns a concrete subclass, and that
 * subclass fills the view fields once through the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentSelectGroupBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * Holds the binding of an included layout rather than a View, so its own views are reached
   * through that binding's fields.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final LinearLayout waterView;

  /**
   * Runs only as a subclass's super call, with views that subclass has already found in the root.
   * The fields are final, so they keep these references for the binding's whole lifetime.
   */
  public FragmentSelectGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearch, LayoutEmptyBinding emptyView, FastImageView ivSearch,
      RecyclerView rvGroup, RecyclerView rvHeader, LayoutTitleBinding titleLayout,
      TextView tvSearch, LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.emptyView = emptyView;
    this.ivSearch = ivSearch;
    this.rvGroup = rvGroup;
    this.rvHeader = rvHeader;
    this.titleLayout = titleLayout;
    this.tvSearch = tvSearch;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated tree stands alone, and the caller is
    // responsible for adding the returned root to a container.
    return ViewDataBinding.<FragmentSelectGroupBinding>inflateInternal(inflater, R.layout.fragment_select_group, null, false, component);
  }

  @NonNull
  public static FragmentSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectGroupBinding>inflateInternal(inflater, R.layout.fragment_select_group, root, attachToRoot, component);
  }

  public static FragmentSelectGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can build the binding for fragment_select_group. The
    // cast narrows its general ViewDataBinding result.
    return (FragmentSelectGroupBinding)bind(component, view, R.layout.fragment_select_group);
  }
}
