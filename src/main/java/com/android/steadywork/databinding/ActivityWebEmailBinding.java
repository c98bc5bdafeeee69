/*
 * Declares the typed view references and view-model slot for the activity_web_email layout, plus
 * static factories that inflate or bind it. Three fields are bindings of included layouts rather
 * than views, and their own views are reached through them. The short inflate and bind overloads
 * add DataBindingUtil's default component and pass to deprecated overloads that call the library
 * with R.layout.activity_web_email. A concrete subclass supplies setViewModel.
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
import com.android.steadywork.viewmodel.state.WebEmailViewModel;
import com.yz.fastimage.FastImageView;

public abstract class ActivityWebEmailBinding extends ViewDataBinding {
  /**
   * Binding of an included layout; its views are reached as alignment's own fields.
   */
  @NonNull
  public final LayoutCloudInputAlignmentBinding alignment;

  @NonNull
  public final View btnBottom;

  @NonNull
  public final ConstraintLayout clDownloadFloating;

  @NonNull
  public final ConstraintLayout h5Edit;

  @NonNull
  public final FastImageView imgClose;

  /**
   * An included layout binding, like alignment and textSize.
   */
  @NonNull
  public final LayoutCloudInputBinding inputLayout;

  @NonNull
  public final FastImageView ivDownloadButton;

  @NonNull
  public final LinearLayout leftBtn;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final FastImageView leftImg;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RelativeLayout moreGroups;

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
  public final View statusBar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LayoutCloudInputTextSizeBinding textSize;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final View waterView;

  @NonNull
  public final ConstraintLayout webViewContainer;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns null before that.
   */
  @Bindable
  protected WebEmailViewModel mViewModel;

  /**
   * Argument order must line up with the caller's super call. Several parameters share a type
   * (FastImageView, LinearLayout, ConstraintLayout, TextView), so a swap compiles and casts fine
   * yet wires the wrong view to a field.
   */
  public ActivityWebEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCloudInputAlignmentBinding alignment, View btnBottom,
      ConstraintLayout clDownloadFloating, ConstraintLayout h5Edit, FastImageView imgClose,
      LayoutCloudInputBinding inputLayout, FastImageView ivDownloadButton,
      LinearLayout leftBtn, FastImageView leftIcon, FastImageView leftImg, TextView leftText,
      ProgressBar loadingView, RelativeLayout moreGroups, LinearLayout rightBtn,
      LinearLayout rightBtn2, FastImageView rightIcon, FastImageView rightIcon2,
      TextView rightText, TextView rightText2, View statusBar, TextView subTitle,
      LayoutCloudInputTextSizeBinding textSize, TextView title, ConstraintLayout titleLayout,
      TextView tvDownloadCount, View waterView, ConstraintLayout webViewContainer) {
    // _localFieldCount sizes the base class's table of observed fields, so it must equal the
    // number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.alignment = alignment;
    this.btnBottom = btnBottom;
    this.clDownloadFloating = clDownloadFloating;
    this.h5Edit = h5Edit;
    this.imgClose = imgClose;
    this.inputLayout = inputLayout;
    this.ivDownloadButton = ivDownloadButton;
    this.leftBtn = leftBtn;
    this.leftIcon = leftIcon;
    this.leftImg = leftImg;
    this.leftText = leftText;
    this.loadingView = loadingView;
    this.moreGroups = moreGroups;
    this.rightBtn = rightBtn;
    this.rightBtn2 = rightBtn2;
    this.rightIcon = rightIcon;
    this.rightIcon2 = rightIcon2;
    this.rightText = rightText;
    this.rightText2 = rightText2;
    this.statusBar = statusBar;
    this.subTitle = subTitle;
    this.textSize = textSize;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvDownloadCount = tvDownloadCount;
    this.waterView = waterView;
    this.webViewContainer = webViewContainer;
  }

  public abstract void setViewModel(@Nullable WebEmailViewModel viewModel);

  @Nullable
  public WebEmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that is the root of a tree inflated from activity_web_email, not a fresh
   * inflation.
   */
  public static ActivityWebEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false, the tree is returned unattached.
    return ViewDataBinding.<ActivityWebEmailBinding>inflateInternal(inflater, R.layout.activity_web_email, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityWebEmailBinding>inflateInternal(inflater, R.layout.activity_web_email, null, false, component);
  }

  @Deprecated
  public static ActivityWebEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by layout id, and the cast fixes the result to this
    // type.
    return (ActivityWebEmailBinding)bind(component, view, R.layout.activity_web_email);
  }
}
