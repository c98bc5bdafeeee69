/*
 * Declares the binding type for the activity_group_voice_telephone layout: twenty-eight public
 * view fields and one bindable VoiceTelephoneViewModel. The views cover the call header, the
 * waiting and calling member lists, the video TextureViews, the floating small window and the
 * button bar. The class is abstract; a concrete subclass receives the views from the data binding
 * runtime and implements setViewModel. Every inflate and bind overload ends in the ViewDataBinding
 * helpers keyed on the layout id, and the overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel;
import com.yz.fastimage.FastImageView;

public abstract class ActivityGroupVoiceTelephoneBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView btnAdd;

  @NonNull
  public final FastImageView btnClose;

  @NonNull
  public final FastImageView btnTopSwitchVoice;

  @NonNull
  public final FastImageView btnTopSwitchVoiceArrow;

  @NonNull
  public final RecyclerView callButtonRecycleView;

  @NonNull
  public final TextView callMembersText;

  @NonNull
  public final FastImageView callingHeader;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final Group invokeGroup;

  @NonNull
  public final TextView invokeTipsText;

  @NonNull
  public final FastImageView ivWaitingHeader;

  @NonNull
  public final TextureView myScreenVideo;

  @NonNull
  public final TextureView myVideoPreview;

  @NonNull
  public final RecyclerView recyclerViewCalling;

  @NonNull
  public final RecyclerView recyclerViewWaiting;

  /**
   * This rootView is a field of this class, separate from the root passed to the constructor,
   * though the subclass fills it from slot 0, the layout root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rootWaiting;

  @NonNull
  public final CardView smallFloatContainer;

  @NonNull
  public final FastImageView smallFloatHeader;

  @NonNull
  public final TextureView smallFloatVideo;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView systemCallingText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitingName;

  @NonNull
  public final ConstraintLayout videoButtonLayout;

  @NonNull
  public final ConstraintLayout videoGroupLayout;

  /**
   * Backing field for the view model; only subclasses write it, through setViewModel, and
   * getViewModel returns it unchanged, so it is null until one is set.
   */
  @Bindable
  protected VoiceTelephoneViewModel mViewModel;

  /**
   * The arguments after _localFieldCount are assigned straight to the same-named fields, so a
   * caller must pass the views in exactly this order; _localFieldCount tells the base class how
   * many observable fields the binding tracks.
   */
  public ActivityGroupVoiceTelephoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView btnAdd, FastImageView btnClose,
      FastImageView btnTopSwitchVoice, FastImageView btnTopSwitchVoiceArrow,
      RecyclerView callButtonRecycleView, TextView callMembersText, FastImageView callingHeader,
      LinearLayout indicatorLayout, Group invokeGroup, TextView invokeTipsText,
      FastImageView ivWaitingHeader, TextureView myScreenVideo, TextureView myVideoPreview,
      RecyclerView recyclerViewCalling, RecyclerView recyclerViewWaiting,
      ConstraintLayout rootView, LinearLayout rootWaiting, CardView smallFloatContainer,
      FastImageView smallFloatHeader, TextureView smallFloatVideo, View statusBar,
      TextView systemCallingText, TextView tipsText, ConstraintLayout titleLayout, TextView tvTitle,
      TextView tvWaitingName, ConstraintLayout videoButtonLayout,
      ConstraintLayout videoGroupLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.btnTopSwitchVoice = btnTopSwitchVoice;
    this.btnTopSwitchVoiceArrow = btnTopSwitchVoiceArrow;
    this.callButtonRecycleView = callButtonRecycleView;
    this.callMembersText = callMembersText;
    this.callingHeader = callingHeader;
    this.indicatorLayout = indicatorLayout;
    this.invokeGroup = invokeGroup;
    this.invokeTipsText = invokeTipsText;
    this.ivWaitingHeader = ivWaitingHeader;
    this.myScreenVideo = myScreenVideo;
    this.myVideoPreview = myVideoPreview;
    this.recyclerViewCalling = recyclerViewCalling;
    this.recyclerViewWaiting = recyclerViewWaiting;
    this.rootView = rootView;
    this.rootWaiting = rootWaiting;
    this.smallFloatContainer = smallFloatContainer;
    this.smallFloatHeader = smallFloatHeader;
    this.smallFloatVideo = smallFloatVideo;
    this.statusBar = statusBar;
    this.systemCallingText = systemCallingText;
    this.tipsText = tipsText;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.tvWaitingName = tvWaitingName;
    this.videoButtonLayout = videoButtonLayout;
    this.videoGroupLayout = videoGroupLayout;
  }

  /**
   * Implemented by the concrete binding; whether setting a model schedules a rebind depends on
   * that implementation.
   */
  public abstract void setViewModel(@Nullable VoiceTelephoneViewModel viewModel);

  @Nullable
  public VoiceTelephoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupVoiceTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupVoiceTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupVoiceTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the data binding runtime
    // creates for it, cast to this type.
    return ViewDataBinding.<ActivityGroupVoiceTelephoneBinding>inflateInternal(inflater, R.layout.activity_group_voice_telephone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupVoiceTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the root is never attached.
    return ViewDataBinding.<ActivityGroupVoiceTelephoneBinding>inflateInternal(inflater, R.layout.activity_group_voice_telephone, null, false, component);
  }

  public static ActivityGroupVoiceTelephoneBinding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupVoiceTelephoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id; the cast assumes the view was
    // inflated from activity_group_voice_telephone.
    return (ActivityGroupVoiceTelephoneBinding)bind(component, view, R.layout.activity_group_voice_telephone);
  }
}
