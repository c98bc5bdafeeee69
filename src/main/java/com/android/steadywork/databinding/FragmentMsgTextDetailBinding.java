/*
 * Declares the typed view holder for the fragment_msg_text_detail layout. It exposes eight of that
 * layout's views as non-null final fields, beside two bindable variables: a CollectMessageFragment
 * click target and a PinMessageViewModel. Callers get an instance from the static inflate
 * overloads, which inflate the layout, or from bind, which wraps a view already inflated from it.
 * Every overload without a component argument passes DataBindingUtil's default component. The
 * variable setters are left to a subclass, and the getters return whatever those setters stored.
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

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment;
import com.android.steadywork.viewmodel.state.PinMessageViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMsgTextDetailBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected CollectMessageFragment mClick;

  @Bindable
  protected PinMessageViewModel mViewModel;

  /**
   * Receives views the subclass has already located and keeps them as fields; _localFieldCount
   * tells the base class how many observable fields it tracks.
   */
  public FragmentMsgTextDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, FastImageView ivAvatar, View titleDivider, TextView tvContent,
      TextView tvGroupName, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivAvatar = ivAvatar;
    this.titleDivider = titleDivider;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setClick(@Nullable CollectMessageFragment click);

  @Nullable
  public CollectMessageFragment getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable PinMessageViewModel viewModel);

  @Nullable
  public PinMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMsgTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no container layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_msg_text_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMsgTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMsgTextDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_text_detail, null, false, component);
  }

  public static FragmentMsgTextDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgTextDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base lookup which binding class to build for this view; the cast
    // narrows the general result to this type.
    return (FragmentMsgTextDetailBinding)bind(component, view, R.layout.fragment_msg_text_detail);
  }
}
