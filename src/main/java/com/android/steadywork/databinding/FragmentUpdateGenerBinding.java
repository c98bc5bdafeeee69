/*
 * Gives typed access to the fragment_update_gener layout: the included title bar and three
 * BaseView2 rows for male, female and secret. Every inflate and bind overload fills in the default
 * component when none is given and ends in inflateInternal or ViewDataBinding.bind with the same
 * layout id. FragmentUpdateGenerBindingImpl then finds the views and passes them to the
 * constructor here.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.groupedControls.BaseView2;

public abstract class FragmentUpdateGenerBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final BaseView2 viewFemale;

  @NonNull
  public final BaseView2 viewMale;

  @NonNull
  public final BaseView2 viewSecret;

  /**
   * The views arrive already found by the subclass; the local field count sizes how many
   * observable fields the base class may watch, and this layout passes 0.
   */
  public FragmentUpdateGenerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding titleLayout, BaseView2 viewFemale, BaseView2 viewMale,
      BaseView2 viewSecret) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.viewFemale = viewFemale;
    this.viewMale = viewMale;
    this.viewSecret = viewSecret;
  }

  @NonNull
  public static FragmentUpdateGenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() lets callers skip passing a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateGenerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the view comes back detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateGenerBinding bind(@NonNull View view) {
    // The view must come from fragment_update_gener, because the lookup is keyed to that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateGenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once; with false root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentUpdateGenerBinding>inflateInternal(inflater, R.layout.fragment_update_gener, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateGenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout parameters from the XML are not applied until the view
    // is added to a container.
    return ViewDataBinding.<FragmentUpdateGenerBinding>inflateInternal(inflater, R.layout.fragment_update_gener, null, false, component);
  }

  @Deprecated
  public static FragmentUpdateGenerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the given layout id; the cast narrows it to this
    // type.
    return (FragmentUpdateGenerBinding)bind(component, view, R.layout.fragment_update_gener);
  }
}
