/*
 * Declares the typed holder for the adapter_friends_header layout. The layout has three alike
 * entries, request, group and subscription, each exposed as a row layout, an image and a text
 * view, plus one UnreadCountTextView. All views are final fields set once by the constructor, and
 * the root layout has no field here. Every inflate overload finishes in inflateInternal with
 * R.layout.adapter_friends_header. bind casts the library result for a view of that layout, so
 * callers receive the concrete subclass.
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

import com.android.steadywork.R;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterFriendsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgGroup;

  @NonNull
  public final FastImageView imgRequest;

  @NonNull
  public final FastImageView imgSubscription;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RelativeLayout rlRequest;

  @NonNull
  public final RelativeLayout rlSubscription;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final UnreadCountTextView tvMessageCount;

  @NonNull
  public final TextView tvRequest;

  @NonNull
  public final TextView tvSubscription;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must pass each
   * view in exactly this position or the fields get the wrong views.
   */
  public AdapterFriendsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgGroup, FastImageView imgRequest, FastImageView imgSubscription,
      RelativeLayout rlGroup, RelativeLayout rlRequest, RelativeLayout rlSubscription,
      TextView tvGroup, UnreadCountTextView tvMessageCount, TextView tvRequest,
      TextView tvSubscription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGroup = imgGroup;
    this.imgRequest = imgRequest;
    this.imgSubscription = imgSubscription;
    this.rlGroup = rlGroup;
    this.rlRequest = rlRequest;
    this.rlSubscription = rlSubscription;
    this.tvGroup = tvGroup;
    this.tvMessageCount = tvMessageCount;
    this.tvRequest = tvRequest;
    this.tvSubscription = tvSubscription;
  }

  @NonNull
  public static AdapterFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, attachToRoot true adds the inflated view to root; false only takes
    // root's layout params.
    return ViewDataBinding.<AdapterFriendsHeaderBinding>inflateInternal(inflater, R.layout.adapter_friends_header, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the view is returned detached.
    return ViewDataBinding.<AdapterFriendsHeaderBinding>inflateInternal(inflater, R.layout.adapter_friends_header, null, false, component);
  }

  public static AdapterFriendsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFriendsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from adapter_friends_header.
    return (AdapterFriendsHeaderBinding)bind(component, view, R.layout.adapter_friends_header);
  }
}
