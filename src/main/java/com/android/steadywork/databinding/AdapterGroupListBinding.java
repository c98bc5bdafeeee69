/*
 * Gives typed access to five views of the adapter_group_list layout: a ConstraintLayout, a
 * ConversationIconView from the Tencent TUIKit conversation UI, a RelativeLayout, the app's
 * TagView and a TextView. Instances come from an inflate overload, which inflates the layout, or
 * from bind, which wraps an existing view from it. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Each
 * ends in a ViewDataBinding helper given the fixed layout id.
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

public abstract class AdapterGroupListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConversationIconView imgHeader;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvName;

  /**
   * Each view must be the one with the matching id in the layout, because the final fields are set
   * only here. The implementation subclass passes 0 for _localFieldCount.
   */
  public AdapterGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ConversationIconView imgHeader, RelativeLayout rlContent,
      TagView tagView, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.imgHeader = imgHeader;
    this.rlContent = rlContent;
    this.tagView = tagView;
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and attaching the returned root
    // view is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding's root is the inflated layout element, even when attachToRoot places it under
    // root.
    return ViewDataBinding.<AdapterGroupListBinding>inflateInternal(inflater, R.layout.adapter_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed at null and attachToRoot at false.
    return ViewDataBinding.<AdapterGroupListBinding>inflateInternal(inflater, R.layout.adapter_group_list, null, false, component);
  }

  public static AdapterGroupListBinding bind(@NonNull View view) {
    // view should come from adapter_group_list, since bind is told that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind's general result to this binding type.
    return (AdapterGroupListBinding)bind(component, view, R.layout.adapter_group_list);
  }
}
