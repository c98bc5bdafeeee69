/*
 * Declares the typed holder for the fragment_notice_more layout. Its public final fields reference
 * two CommonButton views, three BaseView2 rows, an icon, a text view, a header container, the
 * waterView container and the included title binding. A click handler from NoticeMoreFragment and
 * a NoticeMoreViewModel are kept in @Bindable protected fields, read by plain getters and written
 * by setters that the subclass must implement. Instances are created through inflate or attached
 * to an existing view through bind. Each overload without a component argument forwards with
 * DataBindingUtil's default component, and the library's result is cast to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.android.steadywork.ui.fragment.message.NoticeMoreFragment;
import com.android.steadywork.viewmodel.state.NoticeMoreViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentNoticeMoreBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnAction;

  @NonNull
  public final CommonButton btnEnterApp;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final BaseView2 doNotDisturb;

  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final BaseView2 setStar;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final BaseView2 viewTop;

  @NonNull
  public final LinearLayout waterView;

  /**
   * Both start null and stay null until a subclass setter assigns them, so callers of getClick and
   * getViewModel must handle null.
   */
  @Bindable
  protected NoticeMoreFragment.ProxyClick mClick;

  @Bindable
  protected NoticeMoreViewModel mViewModel;

  /**
   * Each argument is stored once in a final field, so these references cannot be swapped after
   * construction.
   */
  public FragmentNoticeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton btnAction, CommonButton btnEnterApp, ConstraintLayout clTitle,
      BaseView2 doNotDisturb, FastImageView ivIcon, BaseView2 setStar,
      LayoutTitleBinding titleLayout, TextView tvNotice, BaseView2 viewTop,
      LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnEnterApp = btnEnterApp;
    this.clTitle = clTitle;
    this.doNotDisturb = doNotDisturb;
    this.ivIcon = ivIcon;
    this.setStar = setStar;
    this.titleLayout = titleLayout;
    this.tvNotice = tvNotice;
    this.viewTop = viewTop;
    this.waterView = waterView;
  }

  /**
   * Uses the default component that DataBindingUtil holds for the whole app, which avoids the
   * deprecated overload below.
   */
  public static FragmentNoticeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_notice_more.
    return (FragmentNoticeMoreBinding)bind(component, view, R.layout.fragment_notice_more);
  }

  @NonNull
  public static FragmentNoticeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoticeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater: with attachToRoot true the new view is added to root, and with false
    // root only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentNoticeMoreBinding)inflateInternal(inflater, R.layout.fragment_notice_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return (FragmentNoticeMoreBinding)inflateInternal(inflater, R.layout.fragment_notice_more, null, false, component);
  }

  @Nullable
  public NoticeMoreFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Abstract so the implementing class chooses how a new handler is stored; getClick only reads
   * the field.
   */
  public abstract void setClick(@Nullable NoticeMoreFragment.ProxyClick Click);

  @Nullable
  public NoticeMoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setClick: the implementing class stores the view model, and getViewModel
   * returns it.
   */
  public abstract void setViewModel(@Nullable NoticeMoreViewModel ViewModel);
}
