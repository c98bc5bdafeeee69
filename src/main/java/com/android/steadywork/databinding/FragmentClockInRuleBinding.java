/*
 * Exposes the views of the clock-in rule layout as final fields: two TextViews, a RecyclerView and
 * the binding of an included title layout. It also provides static factories that inflate or bind
 * that layout. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those call ViewDataBinding's bind or inflateInternal with
 * R.layout.fragment_clock_in_rule and cast the result to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class FragmentClockInRuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView clockInName;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Subclasses pass the views in this parameter order; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  public FragmentClockInRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clockInName, RecyclerView rvList, TextView teamName,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockInName = clockInName;
    this.rvList = rvList;
    this.teamName = teamName;
    this.titleLayout = titleLayout;
  }

  public static FragmentClockInRuleBinding bind(@NonNull View view) {
    // Binding goes through DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClockInRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of fragment_clock_in_rule.
    return (FragmentClockInRuleBinding)bind(component, view, R.layout.fragment_clock_in_rule);
  }

  @Deprecated
  @NonNull
  public static FragmentClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentClockInRuleBinding)inflateInternal(inflater, R.layout.fragment_clock_in_rule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClockInRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned unattached, so the
    // caller must add it to a container.
    return (FragmentClockInRuleBinding)inflateInternal(inflater, R.layout.fragment_clock_in_rule, null, false, component);
  }
}
