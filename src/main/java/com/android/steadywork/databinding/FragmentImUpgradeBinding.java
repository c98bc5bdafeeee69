/*
 * Holds typed references to the three views of the IM upgrade progress layout: a Lottie animation,
 * a NoTouchSeekBar, and a progress TextView. The inflate overloads end in inflateInternal with
 * R.layout.fragment_im_upgrade, and the bind overloads end in the base class bind with that id.
 * When no component is passed, they use DataBindingUtil.getDefaultComponent(). The concrete
 * subclass finds the views and passes them to the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.steadywork.R;
import com.android.steadywork.app.widget.progressbar.NoTouchSeekBar;

//  IM upgrade progress
public abstract class FragmentImUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final NoTouchSeekBar seekBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observer storage from it;
   * the subclass passes 0.
   */
  public FragmentImUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView, NoTouchSeekBar seekBar, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static FragmentImUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only lends layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImUpgradeBinding>inflateInternal(inflater, R.layout.fragment_im_upgrade, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentImUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImUpgradeBinding>inflateInternal(inflater, R.layout.fragment_im_upgrade, null, false, component);
  }

  public static FragmentImUpgradeBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImUpgradeBinding)bind(component, view, R.layout.fragment_im_upgrade);
  }
}
