/*
 * Declares the view handles and the two bindable variables for the font size screen. Static
 * factories either inflate the fragment_font_size layout or wrap a view tree that is already
 * inflated. The concrete subclass fills the final fields through the constructor and implements
 * the two setters, which record the value and schedule a rebind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.fontSize.FontSizeView;
import com.android.steadywork.ui.fragment.me.FontSizeFragment;
import com.android.steadywork.viewmodel.state.FontSizeViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Abstract so that setClick and setViewModel come from the subclass, which knows which dirty flags
 * to mark.
 */
public abstract class FragmentFontSizeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FontSizeView fontSizeView;

  @NonNull
  public final FastImageView ivCheck1;

  @NonNull
  public final ConstraintLayout root;

  /**
   * This is a binding for an included title layout rather than a plain view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  /**
   * Read by the subclass when it binds and when a click arrives; the getters return whatever was
   * last set, including null.
   */
  @Bindable
  protected FontSizeFragment.ProxyClick mClick;

  @Bindable
  protected FontSizeViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   * The view arguments must arrive in the order the subclass pulls them from its slots.
   */
  public FragmentFontSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl1, FrameLayout fl2, FrameLayout fl3, FontSizeView fontSizeView,
      FastImageView ivCheck1, ConstraintLayout root, LayoutTitleBinding titleLayout,
      TextView tvContent1, TextView tvContent2, TextView tvContent3, TextView tvFollowSystem,
      TextView tvTime1, TextView tvTime2, TextView tvTime3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fontSizeView = fontSizeView;
    this.ivCheck1 = ivCheck1;
    this.root = root;
    this.titleLayout = titleLayout;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvFollowSystem = tvFollowSystem;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
  }

  public abstract void setClick(@Nullable FontSizeFragment.ProxyClick Click);

  @Nullable
  public FontSizeFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable FontSizeViewModel ViewModel);

  @Nullable
  public FontSizeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload always inflates
    // R.layout.fragment_font_size.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFontSizeBinding>inflateInternal(inflater, R.layout.fragment_font_size, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFontSizeBinding>inflateInternal(inflater, R.layout.fragment_font_size, null, false, component);
  }

  public static FragmentFontSizeBinding bind(@NonNull View view) {
    // Wraps an existing view tree with the default component; the cast in the two-argument
    // overload expects a view inflated from fragment_font_size.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontSizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFontSizeBinding)bind(component, view, R.layout.fragment_font_size);
  }
}
