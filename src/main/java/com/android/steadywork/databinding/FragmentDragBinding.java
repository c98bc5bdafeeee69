/*
 * Holds the views of the fragment_drag layout in typed fields, plus a click handler that a
 * subclass connects to five of those views. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_drag, and the bind overloads attach to a
 * view that was already inflated from that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. mClick is read
 * by the subclass's click callback each time a click happens.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.calendar.BusyDragNestedScrollView;
import com.android.steadywork.ui.fragment.calendar.DragFragment;
import com.yz.fastimage.FastImageView;

public abstract class FragmentDragBinding extends ViewDataBinding {
  /**
   * Every view field is final and is set once, by the constructor, from the views the subclass
   * found in the inflated hierarchy.
   */
  @NonNull
  public final CommonButton btnConfirmDate;

  @NonNull
  public final ConstraintLayout clBottomSelectTime;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FastImageView ivClose;

  @NonNull
  public final FastImageView ivFilter;

  @NonNull
  public final FastImageView ivSelectArrow;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final BusyDragNestedScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBusyState;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectRange;

  /**
   * Stays null until setClick is called; while it is null, the subclass's click callback does
   * nothing for any of the five views.
   */
  @Bindable
  protected DragFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable fields that ViewDataBinding watches;
   * FragmentDragBindingImpl passes 0.
   */
  public FragmentDragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton btnConfirmDate, ConstraintLayout clBottomSelectTime, ConstraintLayout clTitle,
      FastImageView ivClose, FastImageView ivFilter, FastImageView ivSelectArrow,
      ConstraintLayout rlRoot, RecyclerView rvTime, RecyclerView rvUser,
      BusyDragNestedScrollView scrollView, View statusBar, TextView tvBusyState,
      TextView tvSelectDate, TextView tvSelectRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmDate = btnConfirmDate;
    this.clBottomSelectTime = clBottomSelectTime;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.ivSelectArrow = ivSelectArrow;
    this.rlRoot = rlRoot;
    this.rvTime = rvTime;
    this.rvUser = rvUser;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.tvBusyState = tvBusyState;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectRange = tvSelectRange;
  }

  /**
   * The implementation stores the handler, sets dirty bit 0x1, notifies property id 3 and requests
   * a rebind; null is accepted.
   */
  public abstract void setClick(@Nullable DragFragment.ProxyClick click);

  @Nullable
  public DragFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentDragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root supplies layout params but the view is
    // not added to it, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call, so the layout id appears only here and in the
    // no-parent variant.
    return ViewDataBinding.<FragmentDragBinding>inflateInternal(inflater, R.layout.fragment_drag, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentDragBinding>inflateInternal(inflater, R.layout.fragment_drag, null, false, component);
  }

  public static FragmentDragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_drag, because the result is cast to this type.
    return (FragmentDragBinding)bind(component, view, R.layout.fragment_drag);
  }
}
