/*
 * Declares the binding for fragment_be_current. It exposes five BaseView2 rows for appearance,
 * language, update, font size and message, an included title, and a bindable
 * BeCurrentFragment.ProxyClick handler. The static bind and inflate methods reach the data binding
 * library with R.layout.fragment_be_current and cast the result to this type. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Once callers have the binding,
 * they give it the handler through setClick.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.me.BeCurrentFragment;

public abstract class FragmentBeCurrentBinding extends ViewDataBinding {
  @NonNull
  public final BaseView2 btnUpdate;

  /**
   * Binding for the included title layout. The concrete subclass passes null here when the include
   * has no view in the tree.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final BaseView2 viewAppearance;

  @NonNull
  public final BaseView2 viewFontSize;

  @NonNull
  public final BaseView2 viewLanguage;

  @NonNull
  public final BaseView2 viewMessage;

  /**
   * Null until setClick runs. While it is null, the concrete binding ignores clicks on every row.
   */
  @Bindable
  protected BeCurrentFragment.ProxyClick mClick;

  public FragmentBeCurrentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseView2 btnUpdate, LayoutTitleBinding titleLayout, BaseView2 viewAppearance,
      BaseView2 viewFontSize, BaseView2 viewLanguage, BaseView2 viewMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.titleLayout = titleLayout;
    this.viewAppearance = viewAppearance;
    this.viewFontSize = viewFontSize;
    this.viewLanguage = viewLanguage;
    this.viewMessage = viewMessage;
  }

  /**
   * The concrete binding implements this: it stores the handler, sets dirty bit 0x1 and notifies
   * property id 3.
   */
  public abstract void setClick(@Nullable BeCurrentFragment.ProxyClick Click);

  @Nullable
  public BeCurrentFragment.ProxyClick getClick() {
    return mClick;
  }

  public static FragmentBeCurrentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBeCurrentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBeCurrentBinding)bind(component, view, R.layout.fragment_be_current);
  }

  @NonNull
  public static FragmentBeCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBeCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBeCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return (FragmentBeCurrentBinding)inflateInternal(inflater, R.layout.fragment_be_current, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBeCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
    return (FragmentBeCurrentBinding)inflateInternal(inflater, R.layout.fragment_be_current, null, false, component);
  }
}
