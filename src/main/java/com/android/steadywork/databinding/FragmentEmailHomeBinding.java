/*
 * Holds the views of the fragment_email_home layout: a list, a title text, a relative layout, and
 * the nested bindings of two included layouts. The class has no bindable variables, so callers
 * only read these fields. Callers get an instance from the inflate overloads or attach one to an
 * existing view with bind. Each path ends with R.layout.fragment_email_home, and
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class FragmentEmailHomeBinding extends ViewDataBinding {
  /**
   * A nested LayoutEmptyBinding. The subclass passes null when slot 3 of its bindings array is
   * empty.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView rcEmailList;

  /**
   * A nested LayoutTitleBinding built from slot 2 of the subclass's bindings array; it is null
   * when that slot is empty.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final RelativeLayout waterView;

  /**
   * _localFieldCount is the number of observable fields to watch; FragmentEmailHomeBindingImpl
   * passes 0.
   */
  public FragmentEmailHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyBinding emptyLayout, RecyclerView rcEmailList, LayoutTitleBinding titleLayout,
      TextView tvEmailTitle, RelativeLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.rcEmailList = rcEmailList;
    this.titleLayout = titleLayout;
    this.tvEmailTitle = tvEmailTitle;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentEmailHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailHomeBinding>inflateInternal(inflater, R.layout.fragment_email_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentEmailHomeBinding>inflateInternal(inflater, R.layout.fragment_email_home, null, false, component);
  }

  public static FragmentEmailHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_email_home, because the result is cast to this type.
    return (FragmentEmailHomeBinding)bind(component, view, R.layout.fragment_email_home);
  }
}
