/*
 * Gives typed access to eleven views of the adapter_group_all_user layout. Callers get an instance
 * from an inflate overload, which inflates that layout, or from bind, which wraps a view already
 * inflated from it. Each overload without a component fills in DataBindingUtil's default component
 * and forwards to the deprecated overload that takes one. Every path ends in a ViewDataBinding
 * helper that is given the fixed layout id. The view fields are final, so they keep pointing at
 * the same views for the life of the binding.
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

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterGroupAllUserBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView imgIdentity;

  @NonNull
  public final FastImageView imgSelect;

  @NonNull
  public final FastImageView ivPcOnline;

  @NonNull
  public final LinearLayout llNikname;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompany2;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNikname;

  /**
   * Each argument must be the view with the matching id in the layout. The implementation subclass
   * passes 0 for _localFieldCount because it observes no fields. The base constructor gets the
   * component, root and count first, and then the views are stored.
   */
  public AdapterGroupAllUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgHeader, FastImageView imgIdentity, FastImageView imgSelect,
      FastImageView ivPcOnline, LinearLayout llNikname, RelativeLayout rlContent,
      TextView tvCompany, TextView tvCompany2, TextView tvLeader, TextView tvName,
      TextView tvNikname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
    this.imgIdentity = imgIdentity;
    this.imgSelect = imgSelect;
    this.ivPcOnline = ivPcOnline;
    this.llNikname = llNikname;
    this.rlContent = rlContent;
    this.tvCompany = tvCompany;
    this.tvCompany2 = tvCompany2;
    this.tvLeader = tvLeader;
    this.tvName = tvName;
    this.tvNikname = tvNikname;
  }

  @NonNull
  public static AdapterGroupAllUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupAllUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // getRoot() on the result is the layout's own root element, even when attachToRoot is true and
    // the view is added to root.
    return ViewDataBinding.<AdapterGroupAllUserBinding>inflateInternal(inflater, R.layout.adapter_group_all_user, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterGroupAllUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, layout parameters declared on the layout's root element have nothing
    // to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupAllUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false are fixed here, so this overload never attaches the view to
    // anything.
    return ViewDataBinding.<AdapterGroupAllUserBinding>inflateInternal(inflater, R.layout.adapter_group_all_user, null, false, component);
  }

  public static AdapterGroupAllUserBinding bind(@NonNull View view) {
    // The view should come from adapter_group_all_user, because bind is told that layout id and
    // builds the binding for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupAllUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (AdapterGroupAllUserBinding)bind(component, view, R.layout.adapter_group_all_user);
  }
}
