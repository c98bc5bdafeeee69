/*
 * Declares the typed view holder for the adapter_friends layout. It exposes the avatar image, name
 * row, root content layout and two text views as final fields, each set once by the constructor.
 * Every inflate overload ends in inflateInternal with R.layout.adapter_friends. Both bind
 * overloads cast whatever the library returns for a view of that layout, so callers receive the
 * concrete subclass.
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

public abstract class AdapterFriendsBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  /**
   * Views arrive already resolved by the subclass; the constructor only stores them after the
   * parent has recorded the root and the local field count.
   */
  public AdapterFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgHeader, LinearLayout llName, RelativeLayout rlContent, TextView tvCompany,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
    this.llName = llName;
    this.rlContent = rlContent;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the default component, so only the deprecated overload below does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, true adds the view to root during inflation; false only takes root's
    // layout params.
    return ViewDataBinding.<AdapterFriendsBinding>inflateInternal(inflater, R.layout.adapter_friends, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the root comes back detached, and the caller must add it
    // somewhere.
    return ViewDataBinding.<AdapterFriendsBinding>inflateInternal(inflater, R.layout.adapter_friends, null, false, component);
  }

  public static AdapterFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from adapter_friends.
    return (AdapterFriendsBinding)bind(component, view, R.layout.adapter_friends);
  }
}
