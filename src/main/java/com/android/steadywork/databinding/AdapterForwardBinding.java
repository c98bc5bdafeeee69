/*
 * Abstract data-binding class for the adapter_forward list row that exposes nine of the row's
 * views as final fields, including two RelativeLayouts, two TextViews and two FastImageViews. The
 * static bind and inflate overloads all resolve through the base class with
 * R.layout.adapter_forward. Those without a component pass DataBindingUtil.getDefaultComponent(),
 * so callers receive the concrete binding for that layout with these fields already set.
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
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterForwardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConversationIconView imgHeader;

  @NonNull
  public final FastImageView imgSelect;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final FastImageView viewExternal;

  /**
   * Parameters arrive in alphabetical field order, not slot order, so two arguments of the same
   * type could be swapped by the subclass and still compile while binding the wrong view.
   */
  public AdapterForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ConversationIconView imgHeader, FastImageView imgSelect,
      RelativeLayout rlContent, RelativeLayout rlHeader, TagView tagView, TextView tvName,
      TextView tvNickname, FastImageView viewExternal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.imgHeader = imgHeader;
    this.imgSelect = imgSelect;
    this.rlContent = rlContent;
    this.rlHeader = rlHeader;
    this.tagView = tagView;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.viewExternal = viewExternal;
  }

  /**
   * view must be the root of an adapter_forward layout, because the overload this delegates to
   * casts the result to this class.
   */
  public static AdapterForwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterForwardBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterForwardBinding)bind(component, view, R.layout.adapter_forward);
  }

  @Deprecated
  @NonNull
  public static AdapterForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false still lets the inflater apply that root's layout
    // params to the row without adding it to the root.
    return (AdapterForwardBinding)inflateInternal(inflater, R.layout.adapter_forward, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's own layout params are not resolved against any container until the
    // caller attaches it.
    return (AdapterForwardBinding)inflateInternal(inflater, R.layout.adapter_forward, null, false, component);
  }
}
