/*
 * Gives typed access to six views of the adapter_group_announcement layout: a ConstraintLayout, a
 * FastImageView and four TextViews. Instances come from an inflate overload, which inflates the
 * layout, or from bind, which wraps a view already inflated from it. The overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated ones that take
 * it. All of them hand the fixed layout id to a ViewDataBinding helper.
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
import com.yz.fastimage.FastImageView;

public abstract class AdapterGroupAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FastImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTop;

  /**
   * _localFieldCount goes to the base class, which uses it to track observed fields. Each view
   * argument must be the one with the matching id in the layout, because the fields are final and
   * are set only here.
   */
  public AdapterGroupAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, FastImageView ivImage, TextView tvContent,
      TextView tvCreate, TextView tvTime, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvCreate = tvCreate;
    this.tvTime = tvTime;
    this.tvTop = tvTop;
  }

  @NonNull
  public static AdapterGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root lends only its layout parameters, and the caller adds the
    // returned root view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding's root is the inflated layout element, even when attachToRoot adds it to root.
    return ViewDataBinding.<AdapterGroupAnnouncementBinding>inflateInternal(inflater, R.layout.adapter_group_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are not applied against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is always null and attachToRoot is always false here.
    return ViewDataBinding.<AdapterGroupAnnouncementBinding>inflateInternal(inflater, R.layout.adapter_group_announcement, null, false, component);
  }

  public static AdapterGroupAnnouncementBinding bind(@NonNull View view) {
    // view should have been inflated from adapter_group_announcement, because bind is told that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind's general ViewDataBinding result to this type.
    return (AdapterGroupAnnouncementBinding)bind(component, view, R.layout.adapter_group_announcement);
  }
}
