/*
 * Abstract binding for the fragment_others_home_page layout. It holds final references to the
 * layout's views, including a nested LayoutTitleBinding for the title bar. It also holds two
 * bindable variables, a ProxyClick and an OthersHomePageViewModel, whose setters are left to a
 * subclass. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() for the component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.groupedControls.BaseView1;
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment;
import com.android.steadywork.viewmodel.state.OthersHomePageViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Each view field is final and set once in the constructor, so an instance stays tied to the
 * single view tree it was built from.
 */
public abstract class FragmentOthersHomePageBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnCallVideo;

  @NonNull
  public final CommonButton btnCallVoice;

  @NonNull
  public final CommonButton btnSendMessage;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCompanyPost;

  @NonNull
  public final ConstraintLayout clFirstName;

  @NonNull
  public final ConstraintLayout clLastName;

  @NonNull
  public final ConstraintLayout clMoreDepartment;

  @NonNull
  public final ConstraintLayout clShowMoreDepartment;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView ivDepartmentNext;

  @NonNull
  public final FastImageView ivGender1;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RecyclerView recyclerViewMoreDepartment;

  /**
   * The title bar is held as its own binding object rather than as a view, so its views are
   * reached through titleLayout.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDepartmentChain;

  @NonNull
  public final TextView tvDepartmentTitle;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvLeaveOffice;

  @NonNull
  public final TextView tvLeaveOfficeDesc;

  @NonNull
  public final TextView tvMoodTime;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final ConstraintLayout viewDepartment;

  @NonNull
  public final BaseView1 viewEnglish;

  @NonNull
  public final BaseView1 viewLeader;

  @NonNull
  public final BaseView1 viewPhone;

  @NonNull
  public final ConstraintLayout viewSchedule;

  @NonNull
  public final ConstraintLayout viewSetUserAlias;

  @NonNull
  public final View viewSpace1;

  @NonNull
  public final View viewSpace2;

  @NonNull
  public final View waterView;

  /**
   * Protected so that a subclass setter can store into it; getClick returns what was last stored
   * here, or null before any store.
   */
  @Bindable
  protected OthersHomePageFragment.ProxyClick mClick;

  /**
   * Read by getViewModel exactly as stored; it stays null until a subclass setter assigns it.
   */
  @Bindable
  protected OthersHomePageViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order. _localFieldCount goes to ViewDataBinding, which
   * sizes its table of observable registrations from it.
   */
  public FragmentOthersHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton btnCallVideo, CommonButton btnCallVoice, CommonButton btnSendMessage,
      ConstraintLayout clBottom, ConstraintLayout clCompanyPost, ConstraintLayout clFirstName,
      ConstraintLayout clLastName, ConstraintLayout clMoreDepartment,
      ConstraintLayout clShowMoreDepartment, FastImageView imgHeader,
      FastImageView ivDepartmentNext, FastImageView ivGender1, View line, LinearLayout llStatus,
      RecyclerView recyclerViewMoreDepartment, LayoutTitleBinding titleLayout, TextView tvCompany,
      TextView tvDepartment, TextView tvDepartmentChain, TextView tvDepartmentTitle,
      TextView tvFirstName, TextView tvLastName, TextView tvLeaveOffice,
      TextView tvLeaveOfficeDesc, TextView tvMoodTime, TextView tvPost,
      ConstraintLayout viewDepartment, BaseView1 viewEnglish, BaseView1 viewLeader,
      BaseView1 viewPhone, ConstraintLayout viewSchedule, ConstraintLayout viewSetUserAlias,
      View viewSpace1, View viewSpace2, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallVideo = btnCallVideo;
    this.btnCallVoice = btnCallVoice;
    this.btnSendMessage = btnSendMessage;
    this.clBottom = clBottom;
    this.clCompanyPost = clCompanyPost;
    this.clFirstName = clFirstName;
    this.clLastName = clLastName;
    this.clMoreDepartment = clMoreDepartment;
    this.clShowMoreDepartment = clShowMoreDepartment;
    this.imgHeader = imgHeader;
    this.ivDepartmentNext = ivDepartmentNext;
    this.ivGender1 = ivGender1;
    this.line = line;
    this.llStatus = llStatus;
    this.recyclerViewMoreDepartment = recyclerViewMoreDepartment;
    this.titleLayout = titleLayout;
    this.tvCompany = tvCompany;
    this.tvDepartment = tvDepartment;
    this.tvDepartmentChain = tvDepartmentChain;
    this.tvDepartmentTitle = tvDepartmentTitle;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvLeaveOffice = tvLeaveOffice;
    this.tvLeaveOfficeDesc = tvLeaveOfficeDesc;
    this.tvMoodTime = tvMoodTime;
    this.tvPost = tvPost;
    this.viewDepartment = viewDepartment;
    this.viewEnglish = viewEnglish;
    this.viewLeader = viewLeader;
    this.viewPhone = viewPhone;
    this.viewSchedule = viewSchedule;
    this.viewSetUserAlias = viewSetUserAlias;
    this.viewSpace1 = viewSpace1;
    this.viewSpace2 = viewSpace2;
    this.waterView = waterView;
  }

  /**
   * getClick reads mClick directly, so it shows a value passed here only once the implementation
   * has stored it in that field.
   */
  public abstract void setClick(@Nullable OthersHomePageFragment.ProxyClick click);

  @Nullable
  public OthersHomePageFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable OthersHomePageViewModel viewModel);

  @Nullable
  public OthersHomePageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters, and it may be null.
   */
  @NonNull
  public static FragmentOthersHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no container layout
   * parameters until someone adds it.
   */
  @NonNull
  public static FragmentOthersHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentOthersHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthersHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is handed to the binding for use by binding adapters; the non-deprecated overloads
    // pass the default component here.
    return ViewDataBinding.<FragmentOthersHomePageBinding>inflateInternal(inflater, R.layout.fragment_others_home_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOthersHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOthersHomePageBinding>inflateInternal(inflater, R.layout.fragment_others_home_page, null, false, component);
  }

  @Deprecated
  public static FragmentOthersHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general ViewDataBinding type for
    // the given layout id.
    return (FragmentOthersHomePageBinding)bind(component, view, R.layout.fragment_others_home_page);
  }
}
