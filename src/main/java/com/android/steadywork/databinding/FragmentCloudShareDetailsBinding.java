/*
 * Holds typed references to the fragment_cloud_share_details layout and one bindable variable, a
 * CloudShareDetailsViewModel. Twelve views are exposed: two CommonButtons, a LinearLayout, two
 * FastImageViews, a RecyclerView, a plain View and five TextViews. The static bind and inflate
 * overloads resolve through ViewDataBinding with that fixed layout id and default the component
 * from DataBindingUtil. The subclass's setViewModel writes the view model, and getViewModel reads
 * it back.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.viewmodel.state.CloudShareDetailsViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentCloudShareDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnDownload;

  @NonNull
  public final CommonButton btnSave;

  @NonNull
  public final LinearLayout btnSelectAll;

  @NonNull
  public final FastImageView imgSelect;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected CloudShareDetailsViewModel mViewModel;

  /**
   * The subclass passes the twelve views in this order, already cast from its bindings array.
   */
  public FragmentCloudShareDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton btnDownload, CommonButton btnSave,
      LinearLayout btnSelectAll, FastImageView imgSelect, FastImageView leftIcon,
      RecyclerView rvList, View statusBar, TextView title, TextView tvName, TextView tvNumber,
      TextView tvTime, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnSave = btnSave;
    this.btnSelectAll = btnSelectAll;
    this.imgSelect = imgSelect;
    this.leftIcon = leftIcon;
    this.rvList = rvList;
    this.statusBar = statusBar;
    this.title = title;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  public static FragmentCloudShareDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
   */
  @NonNull
  public static FragmentCloudShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root layout params from the XML are not applied yet.
   */
  @NonNull
  public static FragmentCloudShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is an Object and is passed unchanged to ViewDataBinding.bind together with this
   * layout's id.
   */
  @Deprecated
  public static FragmentCloudShareDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCloudShareDetailsBinding)bind(component, view, R.layout.fragment_cloud_share_details);
  }

  @Deprecated
  @NonNull
  public static FragmentCloudShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCloudShareDetailsBinding)inflateInternal(inflater, R.layout.fragment_cloud_share_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCloudShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCloudShareDetailsBinding)inflateInternal(inflater, R.layout.fragment_cloud_share_details, null, false, component);
  }

  /**
   * Abstract, so the subclass decides how assigning the view model affects the binding state.
   */
  public abstract void setViewModel(@Nullable CloudShareDetailsViewModel viewModel);

  /**
   * Returns the value last set, or null before any call.
   */
  @Nullable
  public CloudShareDetailsViewModel getViewModel() {
    return mViewModel;
  }
}
