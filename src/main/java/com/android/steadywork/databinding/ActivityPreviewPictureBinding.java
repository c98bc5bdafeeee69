/*
 * Declares the binding for the picture-preview layout: a preview view and an included title
 * layout. The one-argument bind and the inflate overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those either bind
 * an existing view against R.layout.activity_preview_picture or inflate that layout through
 * ViewDataBinding.inflateInternal.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class ActivityPreviewPictureBinding extends ViewDataBinding {
  @NonNull
  public final View previewImage;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  public ActivityPreviewPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View previewImage, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.titleLayout = titleLayout;
  }



  public static ActivityPreviewPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view for this layout id and casts the returned binding to this
    // class.
    return (ActivityPreviewPictureBinding)bind(component, view, R.layout.activity_preview_picture);
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; when it is false, root is
    // used only for layout parameters.
    return ViewDataBinding.<ActivityPreviewPictureBinding>inflateInternal(inflater, R.layout.activity_preview_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root into a
    // hierarchy.
    return ViewDataBinding.<ActivityPreviewPictureBinding>inflateInternal(inflater, R.layout.activity_preview_picture, null, false, component);
  }
}
