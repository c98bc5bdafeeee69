/*
 * Gives typed access to fourteen views of the adapter_group_invite_manage layout. These include a
 * ConversationIconView from the Tencent TUIKit conversation UI, the app's TagView, three
 * ConstraintLayouts, a RelativeLayout, seven TextViews and one plain View. Callers get an instance
 * from an inflate overload, which inflates the layout, or from bind, which wraps an existing view
 * from it. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Each path ends in a ViewDataBinding helper given the fixed
 * layout id. The view fields are final and are assigned only in the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;

public abstract class AdapterGroupInviteManageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConversationIconView imgHeader;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final ConstraintLayout llTime;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvAgreed;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  /**
   * viewSpot is typed as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View viewSpot;

  /**
   * The arguments must arrive in this exact order, with each view matching its field. The
   * implementation subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  public AdapterGroupInviteManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, ConversationIconView imgHeader,
      ConstraintLayout layoutContent, RelativeLayout llName, ConstraintLayout llTime,
      TagView tagView, TextView tvAgreed, TextView tvName, TextView tvRefuse, TextView tvRemark,
      TextView tvResult, TextView tvTime, TextView tvUser, View viewSpot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.imgHeader = imgHeader;
    this.layoutContent = layoutContent;
    this.llName = llName;
    this.llTime = llTime;
    this.tagView = tagView;
    this.tvAgreed = tvAgreed;
    this.tvName = tvName;
    this.tvRefuse = tvRefuse;
    this.tvRemark = tvRemark;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
    this.viewSpot = viewSpot;
  }

  @NonNull
  public static AdapterGroupInviteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the caller must add the
    // binding's root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupInviteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's root is the layout's root element, even if attachToRoot adds it under
    // root.
    return ViewDataBinding.<AdapterGroupInviteManageBinding>inflateInternal(inflater, R.layout.adapter_group_invite_manage, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterGroupInviteManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters on the layout's root element have no container to
    // resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupInviteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload always inflates detached, passing a null parent and false.
    return ViewDataBinding.<AdapterGroupInviteManageBinding>inflateInternal(inflater, R.layout.adapter_group_invite_manage, null, false, component);
  }

  public static AdapterGroupInviteManageBinding bind(@NonNull View view) {
    // view is expected to come from adapter_group_invite_manage, because bind is given that layout
    // id to build the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupInviteManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns.
    return (AdapterGroupInviteManageBinding)bind(component, view, R.layout.adapter_group_invite_manage);
  }
}
