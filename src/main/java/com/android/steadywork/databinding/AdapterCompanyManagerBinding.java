/*
 * Holds the view handles for the adapter_company_manager row and the static factories that produce
 * them. Every inflate path ends in inflateInternal with that layout id, and bind wraps a view that
 * already exists. The overloads without a component use DataBindingUtil's default component. The
 * deprecated ones accept it as an Object.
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
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterCompanyManagerBinding extends ViewDataBinding {
  /**
   * Root of the row; the Impl passes slot 0 here.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FastImageView imgIcon;

  @NonNull
  public final FastImageView imgSel;

  /**
   * A view type from the chat UI library, used for the row's count badge.
   */
  @NonNull
  public final UnreadCountTextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the five views in the order the subclass passes them; the count and name are not in
   * slot order in that call.
   */
  public AdapterCompanyManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, FastImageView imgIcon,
      FastImageView imgSel, UnreadCountTextView tvCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.imgIcon = imgIcon;
    this.imgSel = imgSel;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterCompanyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCompanyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCompanyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // false for attachToRoot leaves the row unattached even if a parent were given elsewhere.
    return ViewDataBinding.<AdapterCompanyManagerBinding>inflateInternal(inflater, R.layout.adapter_company_manager, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AdapterCompanyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root and true adds the inflated row to that parent as well as returning its
    // binding.
    return ViewDataBinding.<AdapterCompanyManagerBinding>inflateInternal(inflater, R.layout.adapter_company_manager, root, attachToRoot, component);
  }

  @Deprecated
  public static AdapterCompanyManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast expects an AdapterCompanyManagerBinding.
    return (AdapterCompanyManagerBinding) bind(component, view, R.layout.adapter_company_manager);
  }

  public static AdapterCompanyManagerBinding bind(@NonNull View view) {
    // Default-component shortcut for views that are already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
