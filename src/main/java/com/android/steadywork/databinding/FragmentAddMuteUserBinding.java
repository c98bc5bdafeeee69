/*
 * Declares the binding for the fragment_add_mute_user layout. It exposes the layout's search
 * field, clear and search icons, two RecyclerViews, the search container and the included title as
 * public final references, and it offers static bind and inflate entry points. Every entry point
 * ends in the data binding library's bind or inflateInternal with R.layout.fragment_add_mute_user
 * and casts the result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view references are fixed once, in the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class FragmentAddMuteUserBinding extends ViewDataBinding {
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
   * This is a binding for the included title layout rather than a View, and the concrete subclass
   * passes null here when the include has no view in the tree.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Only the concrete binding calls this, after it has located the views. _localFieldCount is the
   * number of observable fields the binding watches, and the subclass passes zero.
   */
  public FragmentAddMuteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, FastImageView ivClear, FastImageView ivSearch, RecyclerView rlList,
      RecyclerView rvGroup, ConstraintLayout searchView, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rlList = rlList;
    this.rvGroup = rvGroup;
    this.searchView = searchView;
    this.titleLayout = titleLayout;
  }

  public static FragmentAddMuteUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddMuteUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated. The view has to come from fragment_add_mute_user,
    // because the cast assumes that layout's binding class.
    return (FragmentAddMuteUserBinding)bind(component, view, R.layout.fragment_add_mute_user);
  }

  @NonNull
  public static FragmentAddMuteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddMuteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddMuteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAddMuteUserBinding)inflateInternal(inflater, R.layout.fragment_add_mute_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddMuteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAddMuteUserBinding)inflateInternal(inflater, R.layout.fragment_add_mute_user, null, false, component);
  }
}
