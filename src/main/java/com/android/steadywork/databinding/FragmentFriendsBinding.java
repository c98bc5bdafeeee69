/*
 * Abstract view holder for the fragment_friends layout, which combines a search field with search
 * and clear icons, a tag list, two lists, an index bar, an empty-state panel and included title
 * and error layouts. It exposes each view as a final field and a FriendViewModel variable through
 * setViewModel and getViewModel. The static bind and inflate methods without a component argument
 * forward the default binding component to deprecated overloads, which pass the fragment_friends
 * layout id to the base class and cast the result to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagRecyclerView;
import com.android.steadywork.viewmodel.state.FriendViewModel;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;
import com.yz.fastimage.FastImageView;

public abstract class FragmentFriendsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout companyList;

  @NonNull
  public final IndexBar1 contactIndexBar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final RelativeLayout flBg;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final FastImageView imgEmpty;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final RelativeLayout rlIndexBar;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final TagRecyclerView tagRecyclerView;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewShadow;

  /**
   * Held here for getViewModel; only the subclass's setViewModel writes it, and it stays null
   * until that is called.
   */
  @Bindable
  protected FriendViewModel mViewModel;

  /**
   * Takes the views in alphabetical order of field name, so a subclass must pass each already cast
   * view in exactly this sequence or fields will hold the wrong views.
   */
  public FragmentFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout companyList, IndexBar1 contactIndexBar, EditText editText,
      ConstraintLayout emptyLayout, LayoutErrorBinding errorLayout, RelativeLayout flBg,
      FrameLayout flMenu, FastImageView imgEmpty, FastImageView ivClear, FastImageView ivSearch,
      RelativeLayout rlIndexBar, RecyclerView rlList, RecyclerView rvFriends,
      ConstraintLayout searchView, TagRecyclerView tagRecyclerView, LayoutTitleBinding titleLayout,
      TextView tvEmpty, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyList = companyList;
    this.contactIndexBar = contactIndexBar;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.flBg = flBg;
    this.flMenu = flMenu;
    this.imgEmpty = imgEmpty;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rlIndexBar = rlIndexBar;
    this.rlList = rlList;
    this.rvFriends = rvFriends;
    this.searchView = searchView;
    this.tagRecyclerView = tagRecyclerView;
    this.titleLayout = titleLayout;
    this.tvEmpty = tvEmpty;
    this.viewShadow = viewShadow;
  }

  public static FragmentFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast relies on
    // that binding being of this type.
    return (FragmentFriendsBinding)bind(component, view, R.layout.fragment_friends);
  }

  @Deprecated
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root as a
    // child.
    return (FragmentFriendsBinding)inflateInternal(inflater, R.layout.fragment_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view whose layout parameters are not
    // resolved against any container, so the caller must attach it.
    return (FragmentFriendsBinding)inflateInternal(inflater, R.layout.fragment_friends, null, false, component);
  }

  /**
   * Implementations store the model so that getViewModel returns it.
   */
  public abstract void setViewModel(@Nullable FriendViewModel viewModel);

  @Nullable
  public FriendViewModel getViewModel() {
    return mViewModel;
  }
}
