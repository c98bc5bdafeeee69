/*
 * Holds typed references to the views of the screen for adding participants to a call, plus one
 * bindable variable: a GroupVoiceCallInviteFragment.ProxyClick handler. The inflate overloads end
 * in inflateInternal with R.layout.fragment_group_voice_call_invite, and the bind overloads end in
 * the base class bind with that id. When no component is given, they pass
 * DataBindingUtil.getDefaultComponent(). The subclass supplies the views to the constructor and
 * implements setClick, while getClick reads the same mClick field back, so whatever handler was
 * last set can be fetched from the binding.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.call.GroupVoiceCallInviteFragment;
import com.yz.fastimage.FastImageView;

/**
 *Add participant to 通话 interface
 */
public abstract class FragmentGroupVoiceCallInviteBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerViewMembers;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  /**
   * This is the layout's own root ConstraintLayout, so it refers to the same view as the binding's
   * root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchTitleRoot;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final View waterView;

  @Bindable
  protected GroupVoiceCallInviteFragment.ProxyClick mClick;

  /**
   * Views arrive already found by the subclass. mClick is not set here.
   */
  public FragmentGroupVoiceCallInviteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, FastImageView ivSearch,
      RecyclerView recyclerViewMembers, RecyclerView recyclerViewSelected,
      ConstraintLayout rootView, ConstraintLayout searchTitleRoot, LayoutTitleBinding titleLayout,
      View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivSearch = ivSearch;
    this.recyclerViewMembers = recyclerViewMembers;
    this.recyclerViewSelected = recyclerViewSelected;
    this.rootView = rootView;
    this.searchTitleRoot = searchTitleRoot;
    this.titleLayout = titleLayout;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentGroupVoiceCallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupVoiceCallInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupVoiceCallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupVoiceCallInviteBinding>inflateInternal(inflater, R.layout.fragment_group_voice_call_invite, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupVoiceCallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupVoiceCallInviteBinding>inflateInternal(inflater, R.layout.fragment_group_voice_call_invite, null, false, component);
  }

  public static FragmentGroupVoiceCallInviteBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupVoiceCallInviteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGroupVoiceCallInviteBinding)bind(component, view, R.layout.fragment_group_voice_call_invite);
  }

  @Nullable
  public GroupVoiceCallInviteFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The subclass implements this by storing the handler in mClick.
   */
  public abstract void setClick(
      @Nullable GroupVoiceCallInviteFragment.ProxyClick click);
}
