/*
 * Declares the typed view holder for the dark mode fragment layout. It exposes three check images,
 * three mode rows, a follow-system row, three labels and the nested title binding. It carries two
 * bindable variables, a click proxy and a dark mode view model. Their setters are abstract, so the
 * implementation can flag the matching dirty bit and schedule a rebind. Every static inflate and
 * bind factory resolves to the fragment_dark_mode layout and takes the default binding component
 * when none is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.DarkModeFragment;
import com.android.steadywork.viewmodel.state.DarkModeViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentDarkModeBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivCheck1;

  @NonNull
  public final FastImageView ivCheck2;

  @NonNull
  public final FastImageView ivCheck3;

  @NonNull
  public final LinearLayout llFollowSystem;

  @NonNull
  public final RelativeLayout rlDarkMode1;

  @NonNull
  public final RelativeLayout rlDarkMode2;

  @NonNull
  public final RelativeLayout rlDarkMode3;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvDarkMode1;

  @NonNull
  public final TextView tvDarkMode2;

  @NonNull
  public final TextView tvDarkMode3;

  /**
   * The implementation reads this handler when a click fires, so while it is null, clicks on the
   * bound views do nothing.
   */
  @Bindable
  protected DarkModeFragment.ProxyClick mClick;

  /**
   * Its dark mode type field decides which check images are shown, which image the switch uses and
   * whether the two fixed-mode rows are visible.
   */
  @Bindable
  protected DarkModeViewModel mViewModel;

  public FragmentDarkModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivCheck1, FastImageView ivCheck2, FastImageView ivCheck3,
      LinearLayout llFollowSystem, RelativeLayout rlDarkMode1, RelativeLayout rlDarkMode2,
      RelativeLayout rlDarkMode3, LayoutTitleBinding titleLayout, TextView tvDarkMode1,
      TextView tvDarkMode2, TextView tvDarkMode3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.llFollowSystem = llFollowSystem;
    this.rlDarkMode1 = rlDarkMode1;
    this.rlDarkMode2 = rlDarkMode2;
    this.rlDarkMode3 = rlDarkMode3;
    this.titleLayout = titleLayout;
    this.tvDarkMode1 = tvDarkMode1;
    this.tvDarkMode2 = tvDarkMode2;
    this.tvDarkMode3 = tvDarkMode3;
  }

  /**
   * A new handler takes effect on the next click without waiting for a rebind, because the
   * implementation's listeners look this field up when they fire.
   */
  public abstract void setClick(@Nullable DarkModeFragment.ProxyClick click);

  @Nullable
  public DarkModeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Setting a new model makes the implementation recompute every visibility and the switch image,
   * and it moves the observer to the new model's type field.
   */
  public abstract void setViewModel(@Nullable DarkModeViewModel viewModel);

  @Nullable
  public DarkModeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_dark_mode under root with the default component; with attachToRoot false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload ends here with the layout id fixed to fragment_dark_mode; the
   * single-argument one uses the overload below with no parent.
   */
  @NonNull
  @Deprecated
  public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDarkModeBinding>inflateInternal(inflater, R.layout.fragment_dark_mode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDarkModeBinding>inflateInternal(inflater, R.layout.fragment_dark_mode, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_dark_mode, so the view passed in must be that
   * layout's root.
   */
  public static FragmentDarkModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDarkModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDarkModeBinding)bind(component, view, R.layout.fragment_dark_mode);
  }
}
