/*
 * Fills the abstract binding's fourteen view fields for adapter_group_invite_manage and keeps the
 * dirty flag that ViewDataBinding's rebind cycle reads. The constructor maps the root's views into
 * a 14-slot array and casts each slot into its field. It then stores this binding on the root and
 * marks the binding dirty. No data drives the views, so executeBindings only clears the flag.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class AdapterGroupInviteManageBindingImpl extends AdapterGroupInviteManageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array from mapBindings. Slot 0 is kept for the root, so
   * the thirteen ids use slots 1 to 13.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_header, 1);
    sViewsWithIds.put(R.id.view_spot, 2);
    sViewsWithIds.put(R.id.ll_name, 3);
    sViewsWithIds.put(R.id.cl_title, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tag_view, 6);
    sViewsWithIds.put(R.id.tv_remark, 7);
    sViewsWithIds.put(R.id.tv_user, 8);
    sViewsWithIds.put(R.id.ll_time, 9);
    sViewsWithIds.put(R.id.tv_time, 10);
    sViewsWithIds.put(R.id.tv_result, 11);
    sViewsWithIds.put(R.id.tv_agreed, 12);
    sViewsWithIds.put(R.id.tv_refuse, 13);
  }

  public AdapterGroupInviteManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 14 is thirteen id slots plus the root. For example, tv_refuse is put in slot 13 and
    // then passed on as tvRefuse.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AdapterGroupInviteManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's field order, not slot order. Slot 4 is first as
    // clTitle, slot 0, the root, becomes layoutContent, and slot 2 becomes viewSpot.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.android.steadywork.app.widget.tagView.TagView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[2]
        );
    // The root's layout tag is cleared before setRootTag stores this binding on the root.
    this.layoutContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With this one bit set, hasPendingBindings reports true until executeBindings resets the
        // flag.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Keeps no variable and returns true whatever the id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means the base class never rebinds because of a field change.
    return false;
  }

  @Override
  public void executeBindings() {
    // The only work here is resetting the flag to 0; no view is written.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
