/*
 * Declares the binding type for the publisher detail screen layout, fragment_publisher_more. It
 * holds final references to that layout's views and to its included title binding, set once in the
 * constructor. It also holds the click proxy, the App companion and the view model as bindable
 * variables. Their setters are abstract, so a subclass decides how a new value triggers a rebind.
 * The static inflate and bind factories without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which do the actual inflating or binding.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment;
import com.android.steadywork.viewmodel.state.PublisherMoreViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPublisherMoreBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton button;

  @NonNull
  public final BaseView2 bvAvatar;

  @NonNull
  public final BaseView2 bvGroupId;

  @NonNull
  public final BaseView2 bvGroupType;

  @NonNull
  public final BaseView2 bvHistory;

  @NonNull
  public final BaseView2 bvName;

  @NonNull
  public final BaseView2 bvNotDisturb;

  @NonNull
  public final BaseView2 bvShareQrcode;

  @NonNull
  public final BaseView2 groupManager;

  @NonNull
  public final FastImageView imgRight;

  @NonNull
  public final FastImageView ivQrcode;

  @NonNull
  public final View line;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BaseView2 scheduleDisbandGroup;

  @NonNull
  public final BaseView2 setStar;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAnnouncementTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final BaseView2 viewReport;

  /**
   * Bindable variables are read through the getters below and change only through the abstract
   * setters, so each stays null until its setter is called.
   */
  @Bindable
  protected PublisherMoreFragment.ProxyClick mClick;

  @Bindable
  protected App mAppCompanion;

  @Bindable
  protected PublisherMoreViewModel mViewModel;

  /**
   * Each view argument must match the field of the same name. The constructor only copies
   * references, so views passed in the wrong order would be stored under the wrong fields without
   * any error.
   */
  public FragmentPublisherMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton button, BaseView2 bvAvatar, BaseView2 bvGroupId, BaseView2 bvGroupType,
      BaseView2 bvHistory, BaseView2 bvName, BaseView2 bvNotDisturb, BaseView2 bvShareQrcode,
      BaseView2 groupManager, FastImageView imgRight, FastImageView ivQrcode, View line,
      FastImageView rightIcon, RecyclerView rvList, BaseView2 scheduleDisbandGroup,
      BaseView2 setStar, LayoutTitleBinding titleLayout, TextView tvAll, TextView tvAnnouncementTitle,
      TextView tvDescription, TextView tvNumber, TextView tvUser, BaseView2 viewReport) {
    // The base class uses the local field count to size its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.bvAvatar = bvAvatar;
    this.bvGroupId = bvGroupId;
    this.bvGroupType = bvGroupType;
    this.bvHistory = bvHistory;
    this.bvName = bvName;
    this.bvNotDisturb = bvNotDisturb;
    this.bvShareQrcode = bvShareQrcode;
    this.groupManager = groupManager;
    this.imgRight = imgRight;
    this.ivQrcode = ivQrcode;
    this.line = line;
    this.rightIcon = rightIcon;
    this.rvList = rvList;
    this.scheduleDisbandGroup = scheduleDisbandGroup;
    this.setStar = setStar;
    // titleLayout holds the binding of the included title layout, not a plain view.
    this.titleLayout = titleLayout;
    this.tvAll = tvAll;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvDescription = tvDescription;
    this.tvNumber = tvNumber;
    this.tvUser = tvUser;
    this.viewReport = viewReport;
  }

  /**
   * Left abstract so the subclass can store the value, mark the binding dirty and request a
   * rebind. A getter alone would not refresh the views.
   */
  public abstract void setClick(@Nullable PublisherMoreFragment.ProxyClick click);

  @Nullable
  public PublisherMoreFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setAppCompanion(@Nullable App appCompanion);

  @Nullable
  public App getAppCompanion() {
    return mAppCompanion;
  }

  public abstract void setViewModel(@Nullable PublisherMoreViewModel viewModel);

  @Nullable
  public PublisherMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPublisherMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component currently set as DataBindingUtil's
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPublisherMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_publisher_more instead of inflating a new one.
   */
  public static FragmentPublisherMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPublisherMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns its binding typed as this class.
    return ViewDataBinding.<FragmentPublisherMoreBinding>inflateInternal(inflater, R.layout.fragment_publisher_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPublisherMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which matches the two-argument inflate.
    return ViewDataBinding.<FragmentPublisherMoreBinding>inflateInternal(inflater, R.layout.fragment_publisher_more, null, false, component);
  }

  @Deprecated
  public static FragmentPublisherMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id and casts the result to this type.
    return (FragmentPublisherMoreBinding)bind(component, view, R.layout.fragment_publisher_more);
  }
}
