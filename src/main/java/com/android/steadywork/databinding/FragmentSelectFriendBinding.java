/*
 * Holds references to the views of the fragment_select_friend layout and offers the static inflate
 * and bind entry points that build them. The overloads without a component resolve
 * DataBindingUtil's default one and then call the deprecated forms. Those forms either inflate the
 * layout through ViewDataBinding.inflateInternal or bind an existing view. Three fields carry
 * nested bindings for the empty, error and title layouts instead of plain views.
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
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;
import com.yz.fastimage.FastImageView;

public abstract class FragmentSelectFriendBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final IndexBar1 contactIndexBar;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final RelativeLayout flBg;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final FastImageView next;

  @NonNull
  public final RelativeLayout rlIndexBar;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RelativeLayout selectFriend;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final LinearLayout waterView;

  /**
   * The subclass supplies every argument already cast. _localFieldCount tells the base class how
   * many observable objects to track, which is 0 for this layout.
   */
  public FragmentSelectFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearch, IndexBar1 contactIndexBar, LayoutEmptyBinding emptyLayout,
      LayoutErrorBinding errorLayout, RelativeLayout flBg, FastImageView ivSearch,
      FastImageView next, RelativeLayout rlIndexBar, RecyclerView rvFriends, RecyclerView rvHeader,
      RelativeLayout selectFriend, LayoutTitleBinding titleLayout, TextView tvSearch,
      LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.contactIndexBar = contactIndexBar;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.flBg = flBg;
    this.ivSearch = ivSearch;
    this.next = next;
    this.rlIndexBar = rlIndexBar;
    this.rvFriends = rvFriends;
    this.rvHeader = rvHeader;
    this.selectFriend = selectFriend;
    this.titleLayout = titleLayout;
    this.tvSearch = tvSearch;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one. The hierarchy is
    // attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the inflated root receives no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_select_friend and returns the binding created for
    // it.
    return ViewDataBinding.<FragmentSelectFriendBinding>inflateInternal(inflater, R.layout.fragment_select_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectFriendBinding>inflateInternal(inflater, R.layout.fragment_select_friend, null, false, component);
  }

  public static FragmentSelectFriendBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component rather than inflating a new
    // hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_select_friend, since a binding for
    // another layout would not be of this type.
    return (FragmentSelectFriendBinding)bind(component, view, R.layout.fragment_select_friend);
  }
}
