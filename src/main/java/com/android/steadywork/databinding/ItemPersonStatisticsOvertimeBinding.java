/*
 * Declares the data-binding holder for the item_person_statistics_overtime layout, exposing a
 * LinearLayout and three TextViews. It is abstract: the inflate and bind helpers delegate to
 * ViewDataBinding, which builds the concrete binding for the layout and fills these fields through
 * the constructor. The overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overloads that take one explicitly.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class ItemPersonStatisticsOvertimeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvType;

  /**
   * _localFieldCount goes to ViewDataBinding along with the component and root. The four views are
   * stored in parameter order, so a subclass must supply them in this sequence.
   */
  public ItemPersonStatisticsOvertimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, TextView tvDate, TextView tvDuration,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemPersonStatisticsOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPersonStatisticsOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonStatisticsOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, the same as the three-argument overload
    // called with null and false.
    return ViewDataBinding.<ItemPersonStatisticsOvertimeBinding>inflateInternal(inflater, R.layout.item_person_statistics_overtime, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemPersonStatisticsOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonStatisticsOvertimeBinding>inflateInternal(inflater, R.layout.item_person_statistics_overtime, root, attachToRoot, component);
  }

  public static ItemPersonStatisticsOvertimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonStatisticsOvertimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding to bind the view using this layout's ID. The cast narrows the general
    // ViewDataBinding result to this type.
    return (ItemPersonStatisticsOvertimeBinding)bind(component, view, R.layout.item_person_statistics_overtime);
  }
}
