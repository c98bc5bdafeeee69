/*
 * Holds the view handles for the adapter_company row and the static ways to obtain them. Every
 * inflate overload ends in inflateInternal with that layout id, and both bind overloads go through
 * the base bind for an existing view. The shorter forms fill in the default binding component from
 * DataBindingUtil, and the deprecated forms take that component as a plain Object.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterCompanyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  /**
   * Only stores the four views the subclass looked up; _localFieldCount goes to the base class to
   * size its observer tracking.
   */
  public AdapterCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, FastImageView ivIcon, TextView tvName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static AdapterCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form so the default component is fetched once per call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the row's root view comes back detached.
    return ViewDataBinding.<AdapterCompanyBinding>inflateInternal(inflater, R.layout.adapter_company, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AdapterCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is also added to root, but the binding still wraps
    // the row itself.
    return ViewDataBinding.<AdapterCompanyBinding>inflateInternal(inflater, R.layout.adapter_company, root, attachToRoot, component);
  }

  @Deprecated
  public static AdapterCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view, and the cast
    // relies on that class being an AdapterCompanyBinding.
    return (AdapterCompanyBinding) bind(component, view, R.layout.adapter_company);
  }

  public static AdapterCompanyBinding bind(@NonNull View view) {
    // Supplies the default component, so callers need not hold one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
