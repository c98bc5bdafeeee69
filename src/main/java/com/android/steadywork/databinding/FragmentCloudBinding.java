/*
 * Holds references to the views of the cloud fragment's layout: title bar buttons and icons, a
 * download floating button and count, an email switch panel with its list and mask, a web view
 * container and a loading bar. Four included layouts appear as their own binding objects. A
 * CloudViewModel is held as a bindable property, which subclasses set through setViewModel and
 * callers read through getViewModel. Static factories inflate or bind R.layout.fragment_cloud; the
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which cast the ViewDataBinding result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.CloudViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentCloudBinding extends ViewDataBinding {
  /**
   * alignment, inputLayout, layoutAddEmail and textSize are bindings of included layouts rather
   * than plain views, so their child views are reached through them.
   */
  @NonNull
  public final LayoutCloudInputAlignmentBinding alignment;

  @NonNull
  public final View btnBottom;

  @NonNull
  public final ConstraintLayout clDownloadFloating;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RelativeLayout contentViewLayout;

  @NonNull
  public final View emailSwitchMask;

  @NonNull
  public final ConstraintLayout emailSwitchPanel;

  @NonNull
  public final ConstraintLayout h5Edit;

  @NonNull
  public final FastImageView imgClose;

  @NonNull
  public final LayoutCloudInputBinding inputLayout;

  @NonNull
  public final FastImageView ivArrow;

  @NonNull
  public final FastImageView ivDownloadButton;

  @NonNull
  public final ItemAddEmailBinding layoutAddEmail;

  @NonNull
  public final LinearLayout leftBtn;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final FastImageView leftImg;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout llTitle;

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
  public final RecyclerView rvEmailSwitch;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LayoutCloudInputTextSizeBinding textSize;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout webViewContainer;

  @Bindable
  protected CloudViewModel mViewModel;

  /**
   * Arguments must come in this exact order, because each one is assigned positionally to the
   * field of the same name.
   */
  public FragmentCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCloudInputAlignmentBinding alignment, View btnBottom,
      ConstraintLayout clDownloadFloating, ConstraintLayout clTitle, RelativeLayout contentViewLayout,
      View emailSwitchMask, ConstraintLayout emailSwitchPanel, ConstraintLayout h5Edit,
      FastImageView imgClose, LayoutCloudInputBinding inputLayout, FastImageView ivArrow,
      FastImageView ivDownloadButton, ItemAddEmailBinding layoutAddEmail, LinearLayout leftBtn,
      FastImageView leftIcon, FastImageView leftImg, TextView leftText, LinearLayout llTitle,
      ProgressBar loadingView, RelativeLayout moreGroups, LinearLayout rightBtn,
      LinearLayout rightBtn2, FastImageView rightIcon, FastImageView rightIcon2, TextView rightText,
      TextView rightText2, RecyclerView rvEmailSwitch, View statusBar, TextView subTitle,
      LayoutCloudInputTextSizeBinding textSize, ConstraintLayout titleLayout, TextView tvDownloadCount,
      TextView tvTitle, ConstraintLayout webViewContainer) {
    // _localFieldCount is the number of observable fields the subclass tracks for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.alignment = alignment;
    this.btnBottom = btnBottom;
    this.clDownloadFloating = clDownloadFloating;
    this.clTitle = clTitle;
    this.contentViewLayout = contentViewLayout;
    this.emailSwitchMask = emailSwitchMask;
    this.emailSwitchPanel = emailSwitchPanel;
    this.h5Edit = h5Edit;
    this.imgClose = imgClose;
    this.inputLayout = inputLayout;
    this.ivArrow = ivArrow;
    this.ivDownloadButton = ivDownloadButton;
    this.layoutAddEmail = layoutAddEmail;
    this.leftBtn = leftBtn;
    this.leftIcon = leftIcon;
    this.leftImg = leftImg;
    this.leftText = leftText;
    this.llTitle = llTitle;
    this.loadingView = loadingView;
    this.moreGroups = moreGroups;
    this.rightBtn = rightBtn;
    this.rightBtn2 = rightBtn2;
    this.rightIcon = rightIcon;
    this.rightIcon2 = rightIcon2;
    this.rightText = rightText;
    this.rightText2 = rightText2;
    this.rvEmailSwitch = rvEmailSwitch;
    this.statusBar = statusBar;
    this.subTitle = subTitle;
    this.textSize = textSize;
    this.titleLayout = titleLayout;
    this.tvDownloadCount = tvDownloadCount;
    this.tvTitle = tvTitle;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Implementations store the model in mViewModel and decide how the views react to it.
   */
  public abstract void setViewModel(@Nullable CloudViewModel viewModel);

  @Nullable
  public CloudViewModel getViewModel() {
    // Returns null before setViewModel is called or after it is given null.
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  public static FragmentCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_cloud.
    return (FragmentCloudBinding)bind(component, view, R.layout.fragment_cloud);
  }

  @Deprecated
  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as well as being returned.
    return (FragmentCloudBinding)inflateInternal(inflater, R.layout.fragment_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root view to a container
    // itself.
    return (FragmentCloudBinding)inflateInternal(inflater, R.layout.fragment_cloud, null, false, component);
  }
}
