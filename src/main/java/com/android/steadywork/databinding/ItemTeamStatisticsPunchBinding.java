/*
 * Gives typed access to six views of the item_team_statistics_punch layout: a constraint Barrier,
 * one image view and four text views, each held in a final field set once by the constructor.
 * Every static entry point resolves to this layout id and hands off to the ViewDataBinding helpers
 * bind or inflateInternal, which create the concrete subclass. The overloads without a component
 * argument supply DataBindingUtil's default component and call the overload that takes one.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ItemTeamStatisticsPunchBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Keeps the views the subclass located, in parameter order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ItemTeamStatisticsPunchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, FastImageView ivAvatar, TextView tvCompany,
      TextView tvLeave, TextView tvName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.ivAvatar = ivAvatar;
    this.tvCompany = tvCompany;
    this.tvLeave = tvLeave;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  public static ItemTeamStatisticsPunchBinding bind(@NonNull View view) {
    // Uses the default binding component so that callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeamStatisticsPunchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to create for this already
    // inflated view.
    return (ItemTeamStatisticsPunchBinding)bind(component, view, R.layout.item_team_statistics_punch);
  }

  @Deprecated
  @NonNull
  public static ItemTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_team_statistics_punch and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return (ItemTeamStatisticsPunchBinding)inflateInternal(inflater, R.layout.item_team_statistics_punch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add getRoot() to a view tree
    // itself.
    return (ItemTeamStatisticsPunchBinding)inflateInternal(inflater, R.layout.item_team_statistics_punch, null, false, component);
  }
}
