/*
 * Declares the typed view references and view-model slot for the activity_web_cloud layout, plus
 * static factories that inflate or bind that layout. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and pass to the deprecated overloads. Those call the library
 * with R.layout.activity_web_cloud, and the concrete subclass supplies setViewModel. Views are
 * fixed at construction through final fields, while mViewModel can change afterwards.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.WebCloudViewModel;
import com.yz.fastimage.FastImageView;

public abstract class ActivityWebCloudBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDownloadFloating;

  @NonNull
  public final FastImageView imgClose;

  @NonNull
  public final FastImageView ivDownloadButton;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout rightBtn;

  @NonNull
  public final LinearLayout rightBtn2;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final FastImageView rightIcon2;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView rightText2;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final View waterView;

  @NonNull
  public final ConstraintLayout webViewContainer;

  @Bindable
  protected WebCloudViewModel mViewModel;

  /**
   * Parameter order must match the subclass's super call exactly. Several fields share a type,
   * such as the FastImageView and LinearLayout ones, so a swapped argument would wire the wrong
   * view with no cast error.
   */
  public ActivityWebCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDownloadFloating, FastImageView imgClose, FastImageView ivDownloadButton,
      FastImageView leftIcon, ProgressBar loadingView, LinearLayout rightBtn,
      LinearLayout rightBtn2, FastImageView rightIcon, FastImageView rightIcon2,
      TextView rightText, TextView rightText2, RelativeLayout rlRoot, View statusBar, TextView title,
      RelativeLayout titleLayout, TextView tvDownloadCount, View waterView,
      ConstraintLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDownloadFloating = clDownloadFloating;
    this.imgClose = imgClose;
    this.ivDownloadButton = ivDownloadButton;
    this.leftIcon = leftIcon;
    this.loadingView = loadingView;
    this.rightBtn = rightBtn;
    this.rightBtn2 = rightBtn2;
    this.rightIcon = rightIcon;
    this.rightIcon2 = rightIcon2;
    this.rightText = rightText;
    this.rightText2 = rightText2;
    this.rlRoot = rlRoot;
    this.statusBar = statusBar;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvDownloadCount = tvDownloadCount;
    this.waterView = waterView;
    this.webViewContainer = webViewContainer;
  }

  /**
   * The subclass stores the model in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable WebCloudViewModel viewModel);

  @Nullable
  public WebCloudViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the four-argument overload so every inflate path ends in inflateInternal with
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view instead of inflating; the view must be the root of a tree
   * inflated from activity_web_cloud.
   */
  public static ActivityWebCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityWebCloudBinding>inflateInternal(inflater, R.layout.activity_web_cloud, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree is returned detached and its root's layout parameters are
    // not resolved against a parent.
    return ViewDataBinding.<ActivityWebCloudBinding>inflateInternal(inflater, R.layout.activity_web_cloud, null, false, component);
  }

  @Deprecated
  public static ActivityWebCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to this binding type.
    return (ActivityWebCloudBinding)bind(component, view, R.layout.activity_web_cloud);
  }
}
