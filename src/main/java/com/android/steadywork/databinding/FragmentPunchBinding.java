/*
 * Declares the typed view holder for the punch layout: one final field per view that has an id,
 * plus two bindable variables, a click proxy and a PunchViewModel. Subclasses pass in every view
 * reference through the constructor and implement setClick and setViewModel. The getters here only
 * return what was last stored, which is null until set. The static inflate and bind methods all
 * route into ViewDataBinding with R.layout.fragment_punch, filling in DataBindingUtil's default
 * component when the caller gives none.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.PunchFragment;
import com.android.steadywork.viewmodel.state.PunchViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPunchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clException;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout flStatusImage;

  @NonNull
  public final FastImageView ivAlertStatusOff;

  @NonNull
  public final FastImageView ivAlertStatusOn;

  @NonNull
  public final FastImageView ivBgRest;

  @NonNull
  public final FastImageView ivNext;

  @NonNull
  public final FastImageView ivPunch;

  @NonNull
  public final FastImageView ivWifi;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView rvLeaves;

  /**
   * This is a nested binding for the included title layout rather than a raw view, so reach the
   * title's views through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDescribe2;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvPunchLocation;

  @NonNull
  public final TextView tvPunchLocationTitle;

  @NonNull
  public final TextView tvPunchSuccessWarmText;

  @NonNull
  public final TextView tvPunchTime;

  @NonNull
  public final TextView tvPunchTimeOff;

  @NonNull
  public final TextView tvPunchTimeStart;

  @NonNull
  public final TextView tvPunchTimeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View waterView;

  /**
   * Set by the subclass through setClick. getClick returns null until a handler has been stored.
   */
  @Bindable
  protected PunchFragment.ProxyClick mClick;

  /**
   * Set by the subclass through setViewModel and read back unchanged by getViewModel.
   */
  @Bindable
  protected PunchViewModel mViewModel;

  /**
   * Many arguments share a type, for example fourteen TextViews. Swapping two of them still
   * compiles but points the fields at the wrong views, so callers must keep this exact order.
   */
  public FragmentPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clException, ConstraintLayout contentLayout,
      ConstraintLayout flStatusImage, FastImageView ivAlertStatusOff, FastImageView ivAlertStatusOn,
      FastImageView ivBgRest, FastImageView ivNext, FastImageView ivPunch, FastImageView ivWifi,
      LinearLayout linearLayout, LinearLayout llTime, ProgressBar loadingView,
      RecyclerView rvLeaves, LayoutTitleBinding titleLayout, TextView tvDescribe,
      TextView tvDescribe2, TextView tvException, TextView tvLine, TextView tvPunchLocation,
      TextView tvPunchLocationTitle, TextView tvPunchSuccessWarmText, TextView tvPunchTime,
      TextView tvPunchTimeOff, TextView tvPunchTimeStart, TextView tvPunchTimeTitle,
      TextView tvTitle, TextView tvTitle2, TextView tvUpdate, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clException = clException;
    this.contentLayout = contentLayout;
    this.flStatusImage = flStatusImage;
    this.ivAlertStatusOff = ivAlertStatusOff;
    this.ivAlertStatusOn = ivAlertStatusOn;
    this.ivBgRest = ivBgRest;
    this.ivNext = ivNext;
    this.ivPunch = ivPunch;
    this.ivWifi = ivWifi;
    this.linearLayout = linearLayout;
    this.llTime = llTime;
    this.loadingView = loadingView;
    this.rvLeaves = rvLeaves;
    this.titleLayout = titleLayout;
    this.tvDescribe = tvDescribe;
    this.tvDescribe2 = tvDescribe2;
    this.tvException = tvException;
    this.tvLine = tvLine;
    this.tvPunchLocation = tvPunchLocation;
    this.tvPunchLocationTitle = tvPunchLocationTitle;
    this.tvPunchSuccessWarmText = tvPunchSuccessWarmText;
    this.tvPunchTime = tvPunchTime;
    this.tvPunchTimeOff = tvPunchTimeOff;
    this.tvPunchTimeStart = tvPunchTimeStart;
    this.tvPunchTimeTitle = tvPunchTimeTitle;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvUpdate = tvUpdate;
    this.waterView = waterView;
  }

  /**
   * Abstract, so the concrete class both stores the handler and does any rebind bookkeeping it
   * needs.
   */
  public abstract void setClick(@Nullable PunchFragment.ProxyClick click);

  @Nullable
  public PunchFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable PunchViewModel viewModel);

  @Nullable
  public PunchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_punch and binds it. With attachToRoot true the
    // view is already added to root, so the caller must not add it again.
    return ViewDataBinding.<FragmentPunchBinding>inflateInternal(inflater, R.layout.fragment_punch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null root and attachToRoot false.
    return ViewDataBinding.<FragmentPunchBinding>inflateInternal(inflater, R.layout.fragment_punch, null, false, component);
  }

  public static FragmentPunchBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated fragment_punch layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast targets this abstract type; the object returned is the concrete binding the library
    // maps to this layout id.
    return (FragmentPunchBinding)bind(component, view, R.layout.fragment_punch);
  }
}
