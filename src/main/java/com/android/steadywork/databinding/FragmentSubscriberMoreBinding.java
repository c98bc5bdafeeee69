/*
 * Declares the typed view holder for the subscriber-more layout. It keeps one final reference for
 * each view with an id. It also has two bindable variables, a click handler and a view model,
 * whose setters a subclass must supply. Every static inflate or bind method ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_subscriber_more, so callers get
 * a binding whose fields already point at the inflated views. The overloads without a component
 * pass DataBindingUtil's default component into the deprecated overloads that take one.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.subscription.SubscriberMoreFragment;
import com.android.steadywork.viewmodel.state.SubscriberMoreViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Abstract so that a concrete subclass decides how setting a variable marks views for rebinding;
 * this class only holds the fields and the factory methods.
 */
public abstract class FragmentSubscriberMoreBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton button;

  @NonNull
  public final BaseView2 bvHistory;

  @NonNull
  public final BaseView2 bvNotDisturb;

  @NonNull
  public final ConstraintLayout bvQrcode;

  @NonNull
  public final BaseView2 bvShareQrcode;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final FastImageView imgRight;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivQrcode;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final BaseView2 setStar;

  @NonNull
  public final View splitLine;

  /**
   * Holds the binding of an included title layout rather than a raw view, so the title's own views
   * are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAnnouncementTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubscriberCount;

  @NonNull
  public final TextView tvSubscriptionId;

  @NonNull
  public final TextView tvSubscriptionName;

  @NonNull
  public final View view4;

  @NonNull
  public final BaseView2 viewReport;

  /**
   * Only the subclass's setClick writes this, so getClick returns the handler last set, or null
   * before any call.
   */
  @Bindable
  protected SubscriberMoreFragment.ProxyClick mClick;

  @Bindable
  protected SubscriberMoreViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes how many observable fields the subclass can
   * watch; each view argument is stored unchanged in the matching final field.
   */
  public FragmentSubscriberMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton button, BaseView2 bvHistory, BaseView2 bvNotDisturb, ConstraintLayout bvQrcode,
      BaseView2 bvShareQrcode, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, FastImageView imgRight, FastImageView ivAvatar,
      FastImageView ivQrcode, View line, ConstraintLayout relativeLayout2, BaseView2 setStar,
      View splitLine, LayoutTitleBinding titleLayout, TextView tvAnnouncementTitle,
      TextView tvDescription, TextView tvSubscriberCount, TextView tvSubscriptionId,
      TextView tvSubscriptionName, View view4, BaseView2 viewReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.bvHistory = bvHistory;
    this.bvNotDisturb = bvNotDisturb;
    this.bvQrcode = bvQrcode;
    this.bvShareQrcode = bvShareQrcode;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.imgRight = imgRight;
    this.ivAvatar = ivAvatar;
    this.ivQrcode = ivQrcode;
    this.line = line;
    this.relativeLayout2 = relativeLayout2;
    this.setStar = setStar;
    this.splitLine = splitLine;
    this.titleLayout = titleLayout;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvDescription = tvDescription;
    this.tvSubscriberCount = tvSubscriberCount;
    this.tvSubscriptionId = tvSubscriptionId;
    this.tvSubscriptionName = tvSubscriptionName;
    this.view4 = view4;
    this.viewReport = viewReport;
  }

  public abstract void setClick(@Nullable SubscriberMoreFragment.ProxyClick click);

  @Nullable
  public SubscriberMoreFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable SubscriberMoreViewModel viewModel);

  @Nullable
  public SubscriberMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubscriberMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component gives the same result as the four-argument
    // overload called with no custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscriberMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_subscriber_more layout, because the component overload
   * casts whatever binding it gets to this type.
   */
  public static FragmentSubscriberMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriberMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriberMoreBinding>inflateInternal(inflater, R.layout.fragment_subscriber_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriberMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree detached, with no layout
    // params taken from a container.
    return ViewDataBinding.<FragmentSubscriberMoreBinding>inflateInternal(inflater, R.layout.fragment_subscriber_more, null, false, component);
  }

  @Deprecated
  public static FragmentSubscriberMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubscriberMoreBinding)bind(component, view, R.layout.fragment_subscriber_more);
  }
}
