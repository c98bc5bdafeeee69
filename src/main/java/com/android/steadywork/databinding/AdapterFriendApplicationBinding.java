/*
 * Declares the typed view holder for the adapter_friend_application layout: one final field per
 * view, each set once by the constructor, plus static factories that create it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind overloads
 * cast the result of the library bind call. Either way, what callers get back is the concrete
 * subclass the library picks for this layout, not this abstract type. Use inflate to build a new
 * view tree and bind for a view already inflated from this layout.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterFriendApplicationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View viewSpot;

  /**
   * Takes each view already looked up and cast by the subclass. _localFieldCount goes straight to
   * ViewDataBinding and sets how many observable fields it may track.
   */
  public AdapterFriendApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, FastImageView imgHeader, ConstraintLayout layoutContent,
      RelativeLayout llName, TagView tagView, TextView tvName, TextView tvRemark, TextView tvStatus,
      View viewSpot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.imgHeader = imgHeader;
    this.layoutContent = layoutContent;
    this.llName = llName;
    this.tagView = tagView;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.viewSpot = viewSpot;
  }

  @NonNull
  public static AdapterFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so the deprecated four-argument overload is the one
    // place that actually inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, attachToRoot true adds the inflated view to root; false only uses root
    // for layout params.
    return ViewDataBinding.<AdapterFriendApplicationBinding>inflateInternal(inflater, R.layout.adapter_friend_application, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFriendApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back unattached and
    // without parent layout params. The caller must add it to a parent itself.
    return ViewDataBinding.<AdapterFriendApplicationBinding>inflateInternal(inflater, R.layout.adapter_friend_application, null, false, component);
  }

  public static AdapterFriendApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFriendApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from adapter_friend_application.
    return (AdapterFriendApplicationBinding)bind(component, view, R.layout.adapter_friend_application);
  }
}
