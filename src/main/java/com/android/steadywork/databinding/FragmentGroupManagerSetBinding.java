/*
 * Holds typed references to the views of the fragment_group_manager_set layout, together with the
 * GroupManagerSetViewModel they display. Callers get an instance from inflate, which builds the
 * layout, or from bind, which wraps a view that is already inflated. Both paths end in
 * ViewDataBinding helpers that are given this layout's resource id. The subclass implements
 * setViewModel and copies the model's values into the views. This class only stores the view
 * references and the current model.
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
import com.android.steadywork.viewmodel.state.GroupManagerSetViewModel;
import com.yz.fastimage.FastImageView;

/**
 * setViewModel is left abstract here. FragmentGroupManagerSetBindingImpl implements it, along with
 * the code that writes view model values into these views.
 */
public abstract class FragmentGroupManagerSetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bgLayout;

  @NonNull
  public final View blackSpot1;

  @NonNull
  public final View blackSpot2;

  @NonNull
  public final FastImageView imgAdmin;

  @NonNull
  public final FastImageView imgRemoveManager;

  @NonNull
  public final FastImageView imgSendMessage;

  @NonNull
  public final FastImageView imgSetInfo;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvUser;

  /**
   * A nested binding for the title bar, not a plain view, so its own views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvRemoveManager;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final TextView tvSetInfo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvUser;

  /**
   * The model last passed to setViewModel. It is null until then, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected GroupManagerSetViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount tells the base class
   * how many observable fields this binding may register for change tracking.
   */
  public FragmentGroupManagerSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bgLayout, View blackSpot1, View blackSpot2, FastImageView imgAdmin,
      FastImageView imgRemoveManager, FastImageView imgSendMessage, FastImageView imgSetInfo,
      View line, RecyclerView rvUser, LayoutTitleBinding titleLayout, TextView tvAdmin,
      TextView tvRemoveManager, TextView tvSendMessage, TextView tvSetInfo, TextView tvTip,
      TextView tvTip2, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayout = bgLayout;
    this.blackSpot1 = blackSpot1;
    this.blackSpot2 = blackSpot2;
    this.imgAdmin = imgAdmin;
    this.imgRemoveManager = imgRemoveManager;
    this.imgSendMessage = imgSendMessage;
    this.imgSetInfo = imgSetInfo;
    this.line = line;
    this.rvUser = rvUser;
    this.titleLayout = titleLayout;
    this.tvAdmin = tvAdmin;
    this.tvRemoveManager = tvRemoveManager;
    this.tvSendMessage = tvSendMessage;
    this.tvSetInfo = tvSetInfo;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvUser = tvUser;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; they do not update the
   * views immediately.
   */
  public abstract void setViewModel(@Nullable GroupManagerSetViewModel viewModel);

  @Nullable
  public GroupManagerSetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component. attachToRoot decides whether the inflated tree
   * is added to root.
   */
  @NonNull
  public static FragmentGroupManagerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_group_manager_set and returns its binding, passing component
   * through unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentGroupManagerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupManagerSetBinding>inflateInternal(inflater, R.layout.fragment_group_manager_set, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the resulting root view is not attached anywhere.
   */
  @NonNull
  public static FragmentGroupManagerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupManagerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupManagerSetBinding>inflateInternal(inflater, R.layout.fragment_group_manager_set, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_group_manager_set, because the result is cast to this
   * type.
   */
  public static FragmentGroupManagerSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupManagerSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupManagerSetBinding)bind(component, view, R.layout.fragment_group_manager_set);
  }
}
