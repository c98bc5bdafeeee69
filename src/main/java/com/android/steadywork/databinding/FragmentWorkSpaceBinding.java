/*
 * Holds typed references to the views of the work space fragment layout and two bindable
 * variables, and offers static ways to obtain an instance. Callers get one from inflate, which
 * inflates R.layout.fragment_work_space, or from bind, which wraps a view already inflated from
 * that layout. In both cases the concrete subclass fills the final view fields through the
 * constructor and implements the two setters. The fragment's ProxyClick and its WorkSpaceViewModel
 * are kept in mClick and mViewModel. The subclass reads them when it refreshes the views and when
 * it handles taps.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment;
import com.android.steadywork.viewmodel.state.WorkSpaceViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Abstract so that setting a variable can also mark pending view updates in the subclass; the view
 * fields are final and assigned once in the constructor.
 */
public abstract class FragmentWorkSpaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final FastImageView btnSearch;

  @NonNull
  public final FastImageView btnSort;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView imgEmpty;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View spline;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The subclass reads this at tap time rather than pushing it into views, so it may be null, and
   * then taps do nothing.
   */
  @Bindable
  protected WorkSpaceFragment.ProxyClick mClick;

  /**
   * Source of the observable fields that drive search, empty-result and sort state; when null, the
   * views fall back to the not-searching, not-sorting state.
   */
  @Bindable
  protected WorkSpaceViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches (four in
   * FragmentWorkSpaceBindingImpl); the view arguments must arrive in the same order as the fields
   * they fill.
   */
  public FragmentWorkSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, FastImageView btnSearch, FastImageView btnSort, EditText editText,
      FastImageView imgEmpty, FastImageView ivClear, FastImageView ivSearch,
      LinearLayout llEmpty, RecyclerView rvList, View spline, View statusBar, TextView title,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSearch = btnSearch;
    this.btnSort = btnSort;
    this.editText = editText;
    this.imgEmpty = imgEmpty;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    this.rvList = rvList;
    this.spline = spline;
    this.statusBar = statusBar;
    this.title = title;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setClick(@Nullable WorkSpaceFragment.ProxyClick click);

  /**
   * Returns whatever setClick stored last, or null before the first call.
   */
  @Nullable
  public WorkSpaceFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable WorkSpaceViewModel viewModel);

  @Nullable
  public WorkSpaceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentWorkSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentWorkSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkSpaceBinding>inflateInternal(inflater, R.layout.fragment_work_space, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWorkSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkSpaceBinding>inflateInternal(inflater, R.layout.fragment_work_space, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from fragment_work_space, using the default binding component.
   */
  public static FragmentWorkSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which the cast narrows to this type.
    return (FragmentWorkSpaceBinding)bind(component, view, R.layout.fragment_work_space);
  }
}
