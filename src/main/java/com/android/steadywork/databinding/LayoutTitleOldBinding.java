/*
 * Declares the data-bound title bar with three String variables: a left icon, a title and a right
 * icon. Setters are abstract, so the concrete binding can record which variable changed and
 * schedule a rebind. Getters return the last value stored. The static inflate and bind methods
 * create instances for the layout_title_old resource, using DataBindingUtil's default component
 * when none is given.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class LayoutTitleOldBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgLeft;

  @NonNull
  public final FastImageView imgRight;

  @NonNull
  public final RelativeLayout titleLayout;

  @Bindable
  protected String mLeftIcon;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mRightIcon;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields this binding
   * tracks.
   */
  public LayoutTitleOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgLeft, FastImageView imgRight, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.titleLayout = titleLayout;
  }

  public abstract void setLeftIcon(@Nullable String LeftIcon);

  @Nullable
  public String getLeftIcon() {
    return mLeftIcon;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setRightIcon(@Nullable String RightIcon);

  @Nullable
  public String getRightIcon() {
    return mRightIcon;
  }

  @NonNull
  public static LayoutTitleOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the non-deprecated entry points share the same
    // creation path as the deprecated overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitleOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_title_old and returns the binding created for it. When
    // attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<LayoutTitleOldBinding>inflateInternal(inflater, R.layout.layout_title_old, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTitleOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleOldBinding>inflateInternal(inflater, R.layout.layout_title_old, null, false, component);
  }

  public static LayoutTitleOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding, so this cast is what exposes this type's fields
    // and setters.
    return (LayoutTitleOldBinding)bind(component, view, R.layout.layout_title_old);
  }
}
