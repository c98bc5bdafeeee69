/*
 * Holds typed references to the views of the report layout and a bindable report view model, and
 * offers static ways to build the binding. The inflate and bind overloads without a component pass
 * the default binding component to the component overloads. Those overloads inflate or bind
 * R.layout.fragment_report through ViewDataBinding. A subclass implements setViewModel, and
 * getViewModel returns whatever it last stored.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.viewmodel.state.ReportViewModel;

/**
 * Subclasses supply the binding logic: which view model values go into which views and when they
 * are refreshed.
 */
public abstract class FragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnDone;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final RecyclerView rvReason;

  /**
   * This is the binding of the included title layout rather than a plain view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesContent;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadDes;

  @NonNull
  public final TextView tvWhy;

  @NonNull
  public final NestedScrollView waterView;

  /**
   * Stored by the subclass's setViewModel, then read back by getViewModel and by the subclass when
   * it writes view values.
   */
  @Bindable
  protected ReportViewModel mViewModel;

  /**
   * Stores each view the subclass already located in its final field. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields this binding tracks.
   */
  public FragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton btnDone, EditText etDescription, RecyclerView rvPic, RecyclerView rvReason,
      LayoutTitleBinding titleLayout, TextView tvDes, TextView tvDesContent, TextView tvLength,
      TextView tvUpload, TextView tvUploadDes, TextView tvWhy, NestedScrollView waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.etDescription = etDescription;
    this.rvPic = rvPic;
    this.rvReason = rvReason;
    this.titleLayout = titleLayout;
    this.tvDes = tvDes;
    this.tvDesContent = tvDesContent;
    this.tvLength = tvLength;
    this.tvUpload = tvUpload;
    this.tvUploadDes = tvUploadDes;
    this.tvWhy = tvWhy;
    this.waterView = waterView;
  }

  @Nullable
  public ReportViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ReportViewModel viewModel);

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged, so the caller decides whether the inflated
    // layout joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the component overload below passes
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View view) {
    // Wraps an existing root view of the report layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_report under the given root and returns its binding, typed
    // as this class by the explicit type argument.
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, null, false, component);
  }

  @Deprecated
  public static FragmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding's static bind so the view is matched to this layout's
    // binding, and the cast narrows the result.
    return (FragmentReportBinding)bind(component, view, R.layout.fragment_report);
  }
}
