package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.android.steadywork.ui.fragment.calendar.NewTodoFragment;
import com.android.steadywork.viewmodel.state.NewTodoViewModel;
import com.yz.fastimage.FastImageView;

/**
 * The public constructor expects views that are already located, while inflate and bind locate
 * them first.
 */
public abstract class FragmentNewTodoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCompany;

  @NonNull
  public final ConstraintLayout clMembers;

  @NonNull
  public final ConstraintLayout clNoticeTime;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView itemRightArrow1;

  @NonNull
  public final FastImageView itemRightArrow2;

  @NonNull
  public final FastImageView ivCompanyArrow;

  @NonNull
  public final ConstraintLayout rlCreator;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RecyclerView rvMembers;

  /**
   * Holds a binding object for the included title layout rather than a raw view, so the title's
   * own views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvMembersNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TagView tvTodoCompany;

  @NonNull
  public final NestedScrollView waterView;

  /**
   * Stored by setClick; the subclass reads it each time one of its click listeners fires, so while
   * it is null those clicks do nothing.
   */
  @Bindable
  protected NewTodoFragment.ProxyClick mClick;

  /**
   * Stored by setViewModel; the subclass's executeBindings never reads it.
   */
  @Bindable
  protected NewTodoViewModel mViewModel;

  /**
   * Receives each view already found and cast, in this parameter order; _localFieldCount tells the
   * base class how many observable fields to track, and the subclass passes zero.
   */
  public FragmentNewTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCompany, ConstraintLayout clMembers, ConstraintLayout clNoticeTime,
      EditText etContent, FastImageView imgHeader, FastImageView itemRightArrow1,
      FastImageView itemRightArrow2, FastImageView ivCompanyArrow, ConstraintLayout rlCreator,
      ConstraintLayout rlRoot, RecyclerView rvMembers, LayoutTitleBinding titleLayout,
      TextView tvCompany, TextView tvMembers, TextView tvMembersNum, TextView tvName,
      TextView tvNotice, TextView tvNoticeTime, TextView tvSpinner, TagView tvTodoCompany,
      NestedScrollView waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCompany = clCompany;
    this.clMembers = clMembers;
    this.clNoticeTime = clNoticeTime;
    this.etContent = etContent;
    this.imgHeader = imgHeader;
    this.itemRightArrow1 = itemRightArrow1;
    this.itemRightArrow2 = itemRightArrow2;
    this.ivCompanyArrow = ivCompanyArrow;
    this.rlCreator = rlCreator;
    this.rlRoot = rlRoot;
    this.rvMembers = rvMembers;
    this.titleLayout = titleLayout;
    this.tvCompany = tvCompany;
    this.tvMembers = tvMembers;
    this.tvMembersNum = tvMembersNum;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvNoticeTime = tvNoticeTime;
    this.tvSpinner = tvSpinner;
    this.tvTodoCompany = tvTodoCompany;
    this.waterView = waterView;
  }

  public abstract void setClick(@Nullable NewTodoFragment.ProxyClick Click);

  @Nullable
  public NewTodoFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable NewTodoViewModel ViewModel);

  @Nullable
  public NewTodoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in DataBindingUtil's default component and lets the four-argument form do the
    // inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and, when attachToParent is true, adds the root to
    // parent; parent also supplies layout params.
    return ViewDataBinding.<FragmentNewTodoBinding>inflateInternal(inflater, R.layout.fragment_new_todo, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentNewTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root detached and without parent-derived layout params.
    return ViewDataBinding.<FragmentNewTodoBinding>inflateInternal(inflater, R.layout.fragment_new_todo, null, false, component);
  }

  public static FragmentNewTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for R.layout.fragment_new_todo on this view, and the cast
    // narrows its ViewDataBinding result to this type.
    return (FragmentNewTodoBinding)bind(component, view, R.layout.fragment_new_todo);
  }
}
