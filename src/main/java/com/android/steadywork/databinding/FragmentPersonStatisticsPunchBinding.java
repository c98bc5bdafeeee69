/*
 * Holds typed references to the punch statistics layout's views and its click and view model
 * variables, and builds instances from R.layout.fragment_person_statistics_punch. Every inflate
 * overload reaches inflateInternal, using DataBindingUtil's default component when the caller
 * passes none, and bind wraps a view already inflated from that layout. The concrete subclass
 * writes mClick and mViewModel through the abstract setters, and the getters read them back
 * unchanged.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.PersonStatisticsPunchFragment;
import com.android.steadywork.viewmodel.state.OthersHomePageViewModel;

public abstract class FragmentPersonStatisticsPunchBinding extends ViewDataBinding {
  /**
   * View fields are final and set once by the constructor from the mapped layout, so they keep
   * pointing at the same views.
   */
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View waterView;

  /**
   * Exposed to the subclass, which keeps it for click handling.
   */
  @Bindable
  protected PersonStatisticsPunchFragment.ProxyClick mClick;

  @Bindable
  protected OthersHomePageViewModel mViewModel;

  public FragmentPersonStatisticsPunchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFilter, RecyclerView recyclerView, TextView tvStatus,
      View waterView) {
    // The parent must be built first; the four view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilter = llFilter;
    this.recyclerView = recyclerView;
    this.tvStatus = tvStatus;
    this.waterView = waterView;
  }

  public abstract void setClick(@Nullable PersonStatisticsPunchFragment.ProxyClick Click);

  @Nullable
  public PersonStatisticsPunchFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable OthersHomePageViewModel ViewModel);

  @Nullable
  public OthersHomePageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the two-argument path, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component here replaces DataBindingUtil's default for this binding.
    return ViewDataBinding.<FragmentPersonStatisticsPunchBinding>inflateInternal(inflater, R.layout.fragment_person_statistics_punch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a root with no parent; the caller must attach it.
    return ViewDataBinding.<FragmentPersonStatisticsPunchBinding>inflateInternal(inflater, R.layout.fragment_person_statistics_punch, null, false, component);
  }

  public static FragmentPersonStatisticsPunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonStatisticsPunchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so it is cast to this layout's type.
    return (FragmentPersonStatisticsPunchBinding)bind(component, view, R.layout.fragment_person_statistics_punch);
  }
}
