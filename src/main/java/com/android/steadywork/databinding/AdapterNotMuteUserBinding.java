/*
 * Exposes the action button, avatar image, avatar container and name views of a user row in a "not
 * mute" list. Static factories inflate R.layout.adapter_not_mute_user or attach to an existing
 * view. The short overloads add DataBindingUtil.getDefaultComponent() and call the
 * component-taking versions, which cast the library's result to this type.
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
import com.yz.fastimage.FastImageView;

public abstract class AdapterNotMuteUserBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgBtn;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvName;

  public AdapterNotMuteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgBtn, FastImageView imgHeader, RelativeLayout rlHeader, TextView tvName) {
    // The four views arrive already cast from the subclass's mapped array, so no lookup happens
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtn = imgBtn;
    this.imgHeader = imgHeader;
    this.rlHeader = rlHeader;
    this.tvName = tvName;
  }

  public static AdapterNotMuteUserBinding bind(@NonNull View view) {
    // Uses the global default component, which is null unless one has been set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterNotMuteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNotMuteUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails in the library if the view was not inflated from a binding layout.
    return (AdapterNotMuteUserBinding)bind(component, view, R.layout.adapter_not_mute_user);
  }

  @Deprecated
  @NonNull
  public static AdapterNotMuteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters for the inflated tree.
    return (AdapterNotMuteUserBinding)inflateInternal(inflater, R.layout.adapter_not_mute_user, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterNotMuteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterNotMuteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree that has no parent layout parameters.
    return (AdapterNotMuteUserBinding)inflateInternal(inflater, R.layout.adapter_not_mute_user, null, false, component);
  }
}
