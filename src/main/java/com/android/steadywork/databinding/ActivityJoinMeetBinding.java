/*
 * Exposes the views of the join-meeting screen layout as public final fields. It also holds the
 * two binding variables: a JoinModel view model and a JoinMeetActivity.ProxyClick handler. Callers
 * get an instance from the static inflate or bind methods, and every one of them ends in
 * R.layout.activity_join_meet through ViewDataBinding. The overloads without a component forward
 * to the deprecated ones with DataBindingUtil.getDefaultComponent(). The setters are abstract so
 * ActivityJoinMeetBindingImpl can mark what changed and schedule a rebind, while the getters here
 * just return the stored references.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.dalralia.ui.activity.JoinMeetActivity;
import com.dalralia.viewmodel.state.JoinModel;
import com.yz.fastimage.FastImageView;

public abstract class ActivityJoinMeetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomControls;

  @NonNull
  public final FastImageView btnCamera;

  @NonNull
  public final FastImageView btnMic;

  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final EditText editMeetNumTxt;

  @NonNull
  public final TextView joinMeetBtn;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final LinearLayout meetInfoLayout;

  @NonNull
  public final LinearLayout meetMicLayout;

  @NonNull
  public final TextView meetMuteStateText;

  @NonNull
  public final EditText meetNameText;

  @NonNull
  public final LinearLayout meetVideoLayout;

  @NonNull
  public final TextView meetVideoStateText;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * View model read by the subclass on each binding pass; nothing in this class assigns it, so it
   * stays null until setViewModel runs.
   */
  @Bindable
  protected JoinModel mViewModel;

  /**
   * Click handler whose methods the subclass's listeners call when a view is clicked; it stays
   * null until setClick runs.
   */
  @Bindable
  protected JoinMeetActivity.ProxyClick mClick;

  /**
   * Only stores the views the subclass looked up. _localFieldCount tells ViewDataBinding how many
   * observable fields the subclass may register, and ActivityJoinMeetBindingImpl passes 4.
   */
  public ActivityJoinMeetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomControls, FastImageView btnCamera, FastImageView btnMic,
      TextureView cameraPreview, EditText editMeetNumTxt, TextView joinMeetBtn,
      FastImageView leftIcon, LinearLayout meetInfoLayout, LinearLayout meetMicLayout,
      TextView meetMuteStateText, EditText meetNameText, LinearLayout meetVideoLayout,
      TextView meetVideoStateText, FastImageView rightIcon, View statusBar, TextView title,
      RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControls = bottomControls;
    this.btnCamera = btnCamera;
    this.btnMic = btnMic;
    this.cameraPreview = cameraPreview;
    this.editMeetNumTxt = editMeetNumTxt;
    this.joinMeetBtn = joinMeetBtn;
    this.leftIcon = leftIcon;
    this.meetInfoLayout = meetInfoLayout;
    this.meetMicLayout = meetMicLayout;
    this.meetMuteStateText = meetMuteStateText;
    this.meetNameText = meetNameText;
    this.meetVideoLayout = meetVideoLayout;
    this.meetVideoStateText = meetVideoStateText;
    this.rightIcon = rightIcon;
    this.statusBar = statusBar;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  /**
   * ActivityJoinMeetBindingImpl implements this by also marking the binding dirty and requesting a
   * rebind, so writing mViewModel directly would leave the views stale.
   */
  public abstract void setViewModel(@Nullable JoinModel ViewModel);

  @Nullable
  public JoinModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable JoinMeetActivity.ProxyClick Click);

  @Nullable
  public JoinMeetActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; root may be null, and attachToRoot has the usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static ActivityJoinMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityJoinMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_join_meet instead of inflating a new one.
   */
  @NonNull
  public static ActivityJoinMeetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the next overload, passing the layout id so ViewDataBinding
   * builds the binding that matches it.
   */
  @Deprecated
  @NonNull
  public static ActivityJoinMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinMeetBinding>inflateInternal(inflater, R.layout.activity_join_meet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityJoinMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinMeetBinding>inflateInternal(inflater, R.layout.activity_join_meet, null, false, component);
  }

  /**
   * The cast holds only when view was inflated from R.layout.activity_join_meet.
   */
  @Deprecated
  public static ActivityJoinMeetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityJoinMeetBinding)bind(component, view, R.layout.activity_join_meet);
  }
}
