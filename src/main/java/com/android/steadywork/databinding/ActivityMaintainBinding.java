/*
 * Declares the four view handles of the activity_maintain layout and static factories that inflate
 * or bind it. Overloads that take no component argument pass DataBindingUtil's default component
 * to the overload that takes one. That overload calls the library with R.layout.activity_maintain
 * and casts the result. A concrete subclass fills the fields through the constructor.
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
import com.android.steadywork.app.widget.button.CommonButton;
import com.yz.fastimage.FastImageView;

/**
 * The layout declares no variables, so this type exposes only views and no setters.
 */
public abstract class ActivityMaintainBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnExit;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final FastImageView webLoginLogo;

  /**
   * The constructor only stores the views it receives; the subclass looks them up and passes them
   * in this order: btnExit, tvCompanyName, tvFinishTime, webLoginLogo.
   */
  public ActivityMaintainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton btnExit, TextView tvCompanyName, TextView tvFinishTime,
      FastImageView webLoginLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.tvCompanyName = tvCompanyName;
    this.tvFinishTime = tvFinishTime;
    this.webLoginLogo = webLoginLogo;
  }

  /**
   * Uses the default component with no parent, so the root view comes back detached.
   */
  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root itself.
    return (ActivityMaintainBinding)inflateInternal(inflater, R.layout.activity_maintain, null, false, component);
  }

  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityMaintainBinding)inflateInternal(inflater, R.layout.activity_maintain, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_maintain, using the default component.
   */
  public static ActivityMaintainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil androidx.databinding.DataBindingUtil.bind(view, component)}
   */
  @Deprecated
  public static ActivityMaintainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library match the view with this layout's binding before the cast.
    return (ActivityMaintainBinding)bind(component, view, R.layout.activity_maintain);
  }
}
