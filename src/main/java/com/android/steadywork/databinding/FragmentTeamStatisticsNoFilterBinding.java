/*
 * Holds the single RecyclerView of the fragment_team_statistics_no_filter layout and offers ways
 * to inflate that layout or attach to a view already inflated from it. The non-deprecated inflate
 * overloads pass the default binding component to the deprecated ones, which call inflateInternal
 * with this layout id. bind(View) likewise passes the default component on to the base bind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class FragmentTeamStatisticsNoFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass will register.
   */
  public FragmentTeamStatisticsNoFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTeamStatisticsNoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeamStatisticsNoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeamStatisticsNoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. root may be null, which is
    // what the component-only overload passes, together with false.
    return ViewDataBinding.<FragmentTeamStatisticsNoFilterBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_no_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeamStatisticsNoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamStatisticsNoFilterBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_no_filter, null, false, component);
  }

  public static FragmentTeamStatisticsNoFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeamStatisticsNoFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for the given layout id, and that result is cast to this
    // type.
    return (FragmentTeamStatisticsNoFilterBinding)bind(component, view, R.layout.fragment_team_statistics_no_filter);
  }
}
