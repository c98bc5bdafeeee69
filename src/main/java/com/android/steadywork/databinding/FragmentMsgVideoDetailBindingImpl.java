/*
 * Concrete binding for fragment_msg_video_detail. The constructor collects the layout's views in
 * one hierarchy walk and passes them to the parent. It then registers the binding on the root and
 * requests a first rebind. Pending work is a dirty-flag word read and written under the instance
 * lock. The click and view-model setters only store their argument, and executeBindings clears the
 * flags without writing to any view.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment;
import com.android.steadywork.viewmodel.state.PinMessageViewModel;
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView;
import com.yz.fastimage.FastImageView;

public class FragmentMsgVideoDetailBindingImpl extends FragmentMsgVideoDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // maps view ids to their index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the NestedScrollView root, so the eleven views with ids fill slots 1 to 11 and the
    // lookup array has twelve entries.
    sViewsWithIds.put(R.id.cl_root, 1);
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.title_divider, 4);
    sViewsWithIds.put(R.id.tvGroupName, 5);
    sViewsWithIds.put(R.id.divider1, 6);
    sViewsWithIds.put(R.id.ivVideo, 7);
    sViewsWithIds.put(R.id.expireTime, 8);
    sViewsWithIds.put(R.id.iv_play, 9);
    sViewsWithIds.put(R.id.divider2, 10);
    sViewsWithIds.put(R.id.tvTime, 11);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentMsgVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve is one more than the highest slot in sViewsWithIds, which gives the root and all
    // eleven views a place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentMsgVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks a slot by its table index; for example bindings[1] is cl_root and
    // bindings[10] is divider2. This order must stay in step with the table, or the parent
    // receives the wrong view or the cast fails.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (View) bindings[6], (View) bindings[10], (FileExpiryView) bindings[8], (FastImageView) bindings[2], (FastImageView) bindings[9], (FastImageView) bindings[7], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[11]);
    // Slot 0 holds the root, which the parent exposes no field for, so it is kept privately here.
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is set, so the scheduled rebind sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 replaces any earlier flags; requestRebind is called after the lock is
        // released.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts as pending, so this stays true from construction until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 3 and 9 select click and viewModel. Unknown ids yield false, and values of the wrong
    // type throw ClassCastException.
    if (3 == variableId) {
      setClick((CollectMessageFragment) variable);
    }
    else if (9 == variableId) {
      setViewModel((PinMessageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable CollectMessageFragment Click) {
    this.mClick = Click;
  }

  @Override
  public void setViewModel(@Nullable PinMessageViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is observed and this always reports no change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
