/*
 * Gives typed access to the four views of the item_team_statistics_holiday layout: one image view
 * and three text views, each held in a final field that the constructor sets once. Every static
 * entry point resolves to this layout id and hands off to the ViewDataBinding helpers bind or
 * inflateInternal, which create the concrete subclass. The overloads without a component argument
 * fill in DataBindingUtil's default component and then call the overload that takes one.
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

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ItemTeamStatisticsHolidayBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivNext;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvStatus;

  /**
   * Receives views the subclass has already located; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public ItemTeamStatisticsHolidayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView ivNext, TextView tvDate, TextView tvHandle,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.tvDate = tvDate;
    this.tvHandle = tvHandle;
    this.tvStatus = tvStatus;
  }

  public static ItemTeamStatisticsHolidayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeamStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeamStatisticsHolidayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to build for this already
    // inflated view.
    return (ItemTeamStatisticsHolidayBinding)bind(component, view, R.layout.item_team_statistics_holiday);
  }

  @Deprecated
  @NonNull
  public static ItemTeamStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; attachToRoot decides whether the new view is
    // added to root.
    return (ItemTeamStatisticsHolidayBinding)inflateInternal(inflater, R.layout.item_team_statistics_holiday, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeamStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeamStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller has to place getRoot() in a view tree.
    return (ItemTeamStatisticsHolidayBinding)inflateInternal(inflater, R.layout.item_team_statistics_holiday, null, false, component);
  }
}
