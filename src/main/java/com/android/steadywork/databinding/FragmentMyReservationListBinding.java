/*
 * Wraps the views of layout fragment_my_reservation_list (a root ConstraintLayout, a RecyclerView,
 * an included title layout and one plain View) as final fields, plus one bindable
 * MyReservationListViewModel. The static inflate and bind factories hand the layout id to
 * ViewDataBinding, which builds the concrete subclass and passes the views into the constructor.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the overloads
 * marked deprecated, so every path ends in inflateInternal or bind with the same layout id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.MyReservationListViewModel;

public abstract class FragmentMyReservationListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RecyclerView rvReservation;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final View waterView;

  /**
   * Holds the last value handed to the subclass's setViewModel; getViewModel returns null until
   * that has run.
   */
  @Bindable
  protected MyReservationListViewModel mViewModel;

  /**
   * Stores each view once; the fields are final, so these references cannot change for the life of
   * the binding.
   */
  public FragmentMyReservationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rlRoot, RecyclerView rvReservation, LayoutTitleBinding titleLayout,
      View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.rvReservation = rvReservation;
    this.titleLayout = titleLayout;
    this.waterView = waterView;
  }

  public abstract void setViewModel(@Nullable MyReservationListViewModel viewModel);

  @Nullable
  public MyReservationListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMyReservationListBinding>inflateInternal(inflater, R.layout.fragment_my_reservation_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyReservationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is built detached and takes no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentMyReservationListBinding>inflateInternal(inflater, R.layout.fragment_my_reservation_list, null, false, component);
  }

  public static FragmentMyReservationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyReservationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on views that are already inflated and expects one from fragment_my_reservation_list;
    // the cast narrows the returned ViewDataBinding to this type.
    return (FragmentMyReservationListBinding)bind(component, view, R.layout.fragment_my_reservation_list);
  }
}
