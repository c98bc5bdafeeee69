/*
 * Binds the submit-apply screen layout (R.layout.fragment_submit_apply) to Java code. It exposes
 * four laid-out views as final fields and holds two bindable variables: a click proxy and a
 * ClockInRuleViewModel. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with that one layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses implement the two setters so that assigning a
 * variable schedules a rebind, while the getters only return the protected fields.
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

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.SubmitApplyFragment;
import com.android.steadywork.viewmodel.state.ClockInRuleViewModel;

public abstract class FragmentSubmitApplyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View waterView;

  /**
   * Only the subclass setter writes this field, and it is read again on each tap, so a null value
   * makes taps do nothing.
   */
  @Bindable
  protected SubmitApplyFragment.ProxyClick mClick;

  /**
   * Swapping this field changes which observable field the subclass watches to decide visibility.
   */
  @Bindable
  protected ClockInRuleViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass may register; the implementation
   * passes 1.
   */
  public FragmentSubmitApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LayoutTitleBinding titleLayout, TextView tvTime,
      View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.tvTime = tvTime;
    this.waterView = waterView;
  }

  public abstract void setClick(@Nullable SubmitApplyFragment.ProxyClick click);

  @Nullable
  public SubmitApplyFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable ClockInRuleViewModel viewModel);

  @Nullable
  public ClockInRuleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubmitApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubmitApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the usual LayoutInflater meaning: with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentSubmitApplyBinding>inflateInternal(inflater, R.layout.fragment_submit_apply, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubmitApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubmitApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the returned view has no parent and the
    // caller must add binding.getRoot() to a container.
    return ViewDataBinding.<FragmentSubmitApplyBinding>inflateInternal(inflater, R.layout.fragment_submit_apply, null, false, component);
  }

  public static FragmentSubmitApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubmitApplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubmitApplyBinding)bind(component, view, R.layout.fragment_submit_apply);
  }
}
