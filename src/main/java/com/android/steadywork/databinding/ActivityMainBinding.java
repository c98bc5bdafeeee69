/*
 * Exposes the views of R.layout.activity_main as public final fields, among them the drawer
 * layout, the user information block, the status row and a RecyclerView. No binding variables are
 * held here, so there are no setters or getters, and callers work with the fields directly.
 * Instances come from the static inflate or bind methods. The overloads without a component
 * forward to the deprecated ones, which pass R.layout.activity_main to ViewDataBinding.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View fragmentContainer;

  @NonNull
  public final View fragmentLeftMainPad;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final View guidelineview;

  @NonNull
  public final FastImageView ivArrow;

  @NonNull
  public final FastImageView ivHeader;

  @NonNull
  public final FastImageView ivQrCode;

  @NonNull
  public final FastImageView ivSetting;

  @NonNull
  public final FastImageView ivStatus;

  @NonNull
  public final ConstraintLayout left;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final FastImageView pcLogo;

  @NonNull
  public final TextView pcText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final TextView tvMoodTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only stores the views handed in by a subclass; _localFieldCount is passed through for whatever
   * observable fields that subclass registers.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clUser, ConstraintLayout clUserInfo, ConstraintLayout constraintLayout,
      DrawerLayout drawerLayout, View fragmentContainer, View fragmentLeftMainPad,
      Guideline guideline, View guidelineview, FastImageView ivArrow, FastImageView ivHeader,
      FastImageView ivQrCode, FastImageView ivSetting, FastImageView ivStatus,
      ConstraintLayout left, LinearLayout llStatus, FastImageView pcLogo, TextView pcText,
      RecyclerView recyclerView, RelativeLayout settingLayout, TextView tvMoodTime,
      TextView tvNickName, TextView tvPosition, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clUser = clUser;
    this.clUserInfo = clUserInfo;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.fragmentLeftMainPad = fragmentLeftMainPad;
    this.guideline = guideline;
    this.guidelineview = guidelineview;
    this.ivArrow = ivArrow;
    this.ivHeader = ivHeader;
    this.ivQrCode = ivQrCode;
    this.ivSetting = ivSetting;
    this.ivStatus = ivStatus;
    this.left = left;
    this.llStatus = llStatus;
    this.pcLogo = pcLogo;
    this.pcText = pcText;
    this.recyclerView = recyclerView;
    this.settingLayout = settingLayout;
    this.tvMoodTime = tvMoodTime;
    this.tvNickName = tvNickName;
    this.tvPosition = tvPosition;
    this.tvStatus = tvStatus;
  }

  /**
   * Inflates with the default binding component; when attachToRoot is true the inflated view is
   * added to root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_main instead of inflating a new one.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the next overload, passing R.layout.activity_main so
   * ViewDataBinding returns the binding for this layout.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The cast holds only when view was inflated from activity_main.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
