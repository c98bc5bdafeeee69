/*
 * Gives fragment code typed references to the views of the fragment_forward layout: a search row,
 * two RecyclerViews, a selectable row, a name label, a LinearLayout and the included title bar.
 * Callers get an instance from the static bind or inflate methods, which hand the layout id and a
 * binding component to the data binding library. The concrete subclass fills the final fields
 * through the constructor, and they do not change afterwards.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class FragmentForwardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout selectFriend;

  /**
   * A binding of the included title layout rather than a view, so the title bar's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final LinearLayout waterView;

  /**
   * Called by the concrete subclass after it has located the views; _localFieldCount sizes the
   * superclass's table of observed fields, and each reference is stored as passed.
   */
  public FragmentForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearch, FastImageView ivSearch, RecyclerView rvHeader, RecyclerView rvList,
      RelativeLayout selectFriend, LayoutTitleBinding titleLayout, TextView tvName,
      TextView tvSearch, LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.ivSearch = ivSearch;
    this.rvHeader = rvHeader;
    this.rvList = rvList;
    this.selectFriend = selectFriend;
    this.titleLayout = titleLayout;
    this.tvName = tvName;
    this.tvSearch = tvSearch;
    this.waterView = waterView;
  }

  /**
   * Uses the default binding component; the view must be the root of an inflated fragment_forward
   * layout.
   */
  public static FragmentForwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForwardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForwardBinding)bind(component, view, R.layout.fragment_forward);
  }

  @Deprecated
  @NonNull
  public static FragmentForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentForwardBinding)inflateInternal(inflater, R.layout.fragment_forward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return (FragmentForwardBinding)inflateInternal(inflater, R.layout.fragment_forward, null, false, component);
  }
}
