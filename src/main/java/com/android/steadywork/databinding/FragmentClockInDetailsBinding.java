/*
 * Gives typed access to the fragment_clock_in_details layout's views and holds a
 * ClockInDetailsFragment.ProxyClick object. Callers obtain an instance through inflate or bind,
 * each using the default binding component unless one is passed. The constructor receives all nine
 * views at once and stores them in final fields, so they are fixed for the binding's lifetime.
 * Only the click object can change afterwards, through setClick, which a concrete subclass
 * implements. The layout's text views, four BaseView2 widgets and a LinearLayout are exposed
 * directly for the fragment to read or update.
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
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.workspace.ClockInDetailsFragment;

public abstract class FragmentClockInDetailsBinding extends ViewDataBinding {
  /**
   * A nested binding, so the title's child views are reached through its own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAskForLeave;

  @NonNull
  public final TextView tvCardReplacement;

  /**
   * tvDevice, tvPlace, tvTime and tvWifi share the BaseView2 type, so the same calls apply to each
   * of them.
   */
  @NonNull
  public final BaseView2 tvDevice;

  @NonNull
  public final BaseView2 tvPlace;

  @NonNull
  public final BaseView2 tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final BaseView2 tvWifi;

  @NonNull
  public final LinearLayout waterView;

  @Bindable
  protected ClockInDetailsFragment.ProxyClick mClick;

  /**
   * Argument order must match the field order the subclass passes: title, two text views,
   * BaseView2 widgets interleaved with tvTips, then waterView.
   */
  public FragmentClockInDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding titleLayout, TextView tvAskForLeave, TextView tvCardReplacement,
      BaseView2 tvDevice, BaseView2 tvPlace, BaseView2 tvTime, TextView tvTips, BaseView2 tvWifi,
      LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvAskForLeave = tvAskForLeave;
    this.tvCardReplacement = tvCardReplacement;
    this.tvDevice = tvDevice;
    this.tvPlace = tvPlace;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvWifi = tvWifi;
    this.waterView = waterView;
  }

  /**
   * The subclass decides what storing the click object triggers; before any call getClick returns
   * null.
   */
  public abstract void setClick(@Nullable ClockInDetailsFragment.ProxyClick click);

  @Nullable
  public ClockInDetailsFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentClockInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root at once; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClockInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClockInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClockInDetailsBinding>inflateInternal(inflater, R.layout.fragment_clock_in_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentClockInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentClockInDetailsBinding>inflateInternal(inflater, R.layout.fragment_clock_in_details, null, false, component);
  }

  public static FragmentClockInDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClockInDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding resolved for this layout id to this type.
    return (FragmentClockInDetailsBinding)bind(component, view, R.layout.fragment_clock_in_details);
  }
}
