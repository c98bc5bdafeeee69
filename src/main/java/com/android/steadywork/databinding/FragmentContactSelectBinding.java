/*
 * Holds direct references to the views of the fragment_contact_select layout, so callers can reach
 * them without findViewById lookups. The inflate overloads build a new view tree from that layout,
 * and the bind overloads wrap a root view that already exists. Overloads that take no component
 * pass DataBindingUtil's default component to the overload that does. Each chain ends in
 * ViewDataBinding.inflateInternal or the base bind, called with this layout's id.
 * FragmentContactSelectBindingImpl finds the views and hands them to the constructor, which stores
 * each one in a final field.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;

public abstract class FragmentContactSelectBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar1 contactIndexBar;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  @NonNull
  public final LinearLayout rlEditText;

  @NonNull
  public final RelativeLayout rlIndexBar;

  /**
   * This is a binding for the included title layout, not a view. The constructor receives it
   * already built over the include's root view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already found, in the order the subclass casts them from its bindings array.
   */
  public FragmentContactSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndexBar1 contactIndexBar, TextView editText, RecyclerView recyclerView,
      RecyclerView recyclerViewSelected, LinearLayout rlEditText, RelativeLayout rlIndexBar,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactIndexBar = contactIndexBar;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.recyclerViewSelected = recyclerViewSelected;
    this.rlEditText = rlEditText;
    this.rlIndexBar = rlIndexBar;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered through DataBindingUtil. It is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is neither attached nor given layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. The returned binding still wraps
    // the layout's own root view.
    return ViewDataBinding.<FragmentContactSelectBinding>inflateInternal(inflater, R.layout.fragment_contact_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactSelectBinding>inflateInternal(inflater, R.layout.fragment_contact_select, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_contact_select. The cast in the
   * next overload relies on that.
   */
  public static FragmentContactSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentContactSelectBinding)bind(component, view, R.layout.fragment_contact_select);
  }
}
