/*
 * Gives typed access to the views of the fragment_new_schedule layout and holds three binding
 * variables: a click handler, a screen state model and an app-wide model. Callers get an instance
 * through an inflate or bind factory. The inflate overloads all end in inflateInternal with this
 * layout id, and bind passes the given view to the base binder with the same id. The setters are
 * abstract and filled in by a subclass, and the getters here only read back the protected fields
 * those setters store.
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
import androidx.fragment.app.FragmentContainerView;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.ui.fragment.calendar.NewScheduleFragment;
import com.android.steadywork.viewmodel.state.NewScheduleStateViewModel;

public abstract class FragmentNewScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final FragmentContainerView scheduleContainer;

  @Bindable
  protected NewScheduleFragment.ProxyClick mClick;

  @Bindable
  protected NewScheduleStateViewModel mViewModel;

  @Bindable
  protected AppViewModel mAppViewModel;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Receives the views found in the inflated layout and keeps them in final fields, so each
   * reference is fixed for the life of the binding. _localFieldCount goes to the base class, which
   * uses it for its observed-field slots.
   */
  public FragmentNewScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout homeLayout, FragmentContainerView scheduleContainer,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeLayout = homeLayout;
    this.scheduleContainer = scheduleContainer;
    this.titleLayout = titleLayout;
  }

  public abstract void setClick(@Nullable NewScheduleFragment.ProxyClick Click);

  public abstract void setViewModel(@Nullable NewScheduleStateViewModel ViewModel);

  public abstract void setAppViewModel(@Nullable AppViewModel AppViewModel);

  /**
   * Returns the click handler last stored by setClick, or null if none has been set yet.
   */
  @Nullable
  public NewScheduleFragment.ProxyClick getClick() {
    return mClick;
  }

  @Nullable
  public NewScheduleStateViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewScheduleBinding>inflateInternal(inflater, R.layout.fragment_new_schedule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewScheduleBinding>inflateInternal(inflater, R.layout.fragment_new_schedule, null, false, component);
  }

  /**
   * The cast assumes the binder returned for fragment_new_schedule is this type.
   */
  @Deprecated
  public static FragmentNewScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewScheduleBinding)bind(component, view, R.layout.fragment_new_schedule);
  }
}
