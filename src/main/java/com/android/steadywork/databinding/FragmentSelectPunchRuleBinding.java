/*
 * Declares the typed handle for the fragment_select_punch_rule layout. It holds public final
 * references to the layout's views and its included title binding, plus a bindable
 * CalendarListViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout resource, and the shorter overloads fill in DataBindingUtil's default component. bind
 * wraps a view tree that was already inflated from the same layout. The concrete subclass supplies
 * setViewModel and passes the mapped views to the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.viewmodel.state.CalendarListViewModel;

public abstract class FragmentSelectPunchRuleBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnOk;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout rlEditText;

  @NonNull
  public final RecyclerView rvRule;

  @NonNull
  public final ConstraintLayout selectUser;

  /**
   * The included title layout is exposed as its own binding rather than as a plain view, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvSelectRuleTotal;

  /**
   * Set through setViewModel and read back by getViewModel; it stays null until a model is set.
   */
  @Bindable
  protected CalendarListViewModel mViewModel;

  /**
   * Stores the views exactly as given. The caller must pass them in this parameter order, each
   * already cast from its mapped slot.
   */
  public FragmentSelectPunchRuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton btnOk, ConstraintLayout clRoot, EditText editText,
      LinearLayout rlEditText, RecyclerView rvRule, ConstraintLayout selectUser,
      LayoutTitleBinding titleLayout, TextView tvSelectRuleTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.clRoot = clRoot;
    this.editText = editText;
    this.rlEditText = rlEditText;
    this.rvRule = rvRule;
    this.selectUser = selectUser;
    this.titleLayout = titleLayout;
    this.tvSelectRuleTotal = tvSelectRuleTotal;
  }

  public abstract void setViewModel(@Nullable CalendarListViewModel viewModel);

  @Nullable
  public CalendarListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectPunchRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectPunchRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectPunchRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false builds the view tree without adding it to any container and
    // without parent layout parameters.
    return ViewDataBinding.<FragmentSelectPunchRuleBinding>inflateInternal(inflater, R.layout.fragment_select_punch_rule, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectPunchRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectPunchRuleBinding>inflateInternal(inflater, R.layout.fragment_select_punch_rule, root, attachToRoot, component);
  }

  public static FragmentSelectPunchRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectPunchRuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_select_punch_rule; the layout ID tells
    // the library which binding class to create.
    return (FragmentSelectPunchRuleBinding)bind(component, view, R.layout.fragment_select_punch_rule);
  }
}
