/*
 * Holds typed references to the views of the notice publish layout, along with two bindable
 * variables: a click handler and a view model. The setters for those variables are left to a
 * subclass. The constructor stores each view it is given after passing the observed-field count up
 * to ViewDataBinding. Every static inflate and bind method resolves to
 * R.layout.fragment_notice_publish, and the overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.notice.NoticePublishFragment;
import com.android.steadywork.viewmodel.state.NoticePublishViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentNoticePublishBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final ConstraintLayout clCompany;

  @NonNull
  public final EditText etAnchor;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FastImageView ivAdd;

  @NonNull
  public final FastImageView ivCompanyArrow;

  @NonNull
  public final FastImageView ivNext2;

  @NonNull
  public final RecyclerView rvFile;

  /**
   * This field is the binding of an included layout, not a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final ScrollView waterView;

  /**
   * These fields are protected so that the subclass setters can store into them. The getters below
   * only read them.
   */
  @Bindable
  protected NoticePublishFragment.ProxyClick mClick;

  @Bindable
  protected NoticePublishViewModel mViewModel;

  public FragmentNoticePublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl1, ConstraintLayout cl2, ConstraintLayout cl3, ConstraintLayout cl4,
      ConstraintLayout cl5, ConstraintLayout clCompany, EditText etAnchor, EditText etContent,
      EditText etTitle, FastImageView ivAdd, FastImageView ivCompanyArrow, FastImageView ivNext2,
      RecyclerView rvFile, LayoutTitleBinding titleLayout, TextView tvCompany, TextView tvNotice,
      TextView tvRange, TextView tvSpinner, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3,
      TextView tvTitle4, TextView tvTitle5, ScrollView waterView) {
    // _localFieldCount tells the base class how many observable slots to set aside for
    // field-change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.cl5 = cl5;
    this.clCompany = clCompany;
    this.etAnchor = etAnchor;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivAdd = ivAdd;
    this.ivCompanyArrow = ivCompanyArrow;
    this.ivNext2 = ivNext2;
    this.rvFile = rvFile;
    this.titleLayout = titleLayout;
    this.tvCompany = tvCompany;
    this.tvNotice = tvNotice;
    this.tvRange = tvRange;
    this.tvSpinner = tvSpinner;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.waterView = waterView;
  }

  public abstract void setClick(@Nullable NoticePublishFragment.ProxyClick Click);

  @Nullable
  public NoticePublishFragment.ProxyClick getClick() {
    // Returns whatever was last stored, or null if setClick has never been called.
    return mClick;
  }

  public abstract void setViewModel(@Nullable NoticePublishViewModel ViewModel);

  @Nullable
  public NoticePublishViewModel getViewModel() {
    // Returns whatever was last stored, or null if setViewModel has never been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentNoticePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, LayoutInflater adds the inflated root to root. When it is false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticePublishBinding>inflateInternal(inflater, R.layout.fragment_notice_publish, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root view gets no layout parameters from a container until
    // something adds it to one.
    return ViewDataBinding.<FragmentNoticePublishBinding>inflateInternal(inflater, R.layout.fragment_notice_publish, null, false, component);
  }

  public static FragmentNoticePublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticePublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along so the base lookup can pick the binding class for this layout,
    // and the result is cast to this type.
    return (FragmentNoticePublishBinding)bind(component, view, R.layout.fragment_notice_publish);
  }
}
