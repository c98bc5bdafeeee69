/*
 * Declares the typed view holder for the notice detail layout. Each public final field references
 * one view from that layout, and the two @Bindable fields carry the click handler and view model
 * set on it. Callers get an instance either by inflating the layout through inflate or by wrapping
 * an already inflated view through bind. Every overload passes the fragment_notice_detail resource
 * to the ViewDataBinding helpers, and those without a component argument use DataBindingUtil's
 * default component. The getters read the protected fields directly, while the setters are
 * abstract so the concrete subclass decides how a new value is handled.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.message.NoticeDetailFragment;
import com.android.steadywork.viewmodel.state.NoticeDetailViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentNoticeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final FastImageView ivError;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAuthorTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ScrollView waterView;

  @NonNull
  public final WebView webView;

  /**
   * Protected so the subclass setters can assign them; getClick and getViewModel just return
   * whatever was last set, which is null until then.
   */
  @Bindable
  protected NoticeDetailFragment.ProxyClick mClick;

  @Bindable
  protected NoticeDetailViewModel mViewModel;

  /**
   * Stores each view reference once in a final field, so the references are fixed for the life of
   * the binding; the caller passes the views it found by id.
   */
  public FragmentNoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clError, FastImageView ivError, LinearLayout llAttachment,
      LayoutTitleBinding titleLayout, TextView tvAuthorTime, TextView tvContent, TextView tvError,
      TextView tvTitle, ScrollView waterView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clError = clError;
    this.ivError = ivError;
    this.llAttachment = llAttachment;
    this.titleLayout = titleLayout;
    this.tvAuthorTime = tvAuthorTime;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.waterView = waterView;
    this.webView = webView;
  }

  public static FragmentNoticeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, so the view passed in must have been inflated from
    // fragment_notice_detail.
    return (FragmentNoticeDetailBinding)bind(component, view, R.layout.fragment_notice_detail);
  }

  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater: with attachToRoot false, root only supplies layout parameters, and
    // with true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentNoticeDetailBinding)inflateInternal(inflater, R.layout.fragment_notice_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root gets no layout parameters from a container.
    return (FragmentNoticeDetailBinding)inflateInternal(inflater, R.layout.fragment_notice_detail, null, false, component);
  }

  @Nullable
  public NoticeDetailFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Left abstract so the implementing class decides what storing a handler involves; getClick only
   * reads the field.
   */
  public abstract void setClick(@Nullable NoticeDetailFragment.ProxyClick Click);

  @Nullable
  public NoticeDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable NoticeDetailViewModel ViewModel);
}
