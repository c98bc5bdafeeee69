/*
 * Fills the five view fields for adapter_group_list and keeps the dirty flag that ViewDataBinding
 * checks for pending work. The constructor maps the root's views into a 5-slot array and casts
 * them into the fields. It then stores this binding on the root and marks the binding dirty.
 * Nothing is bound to data, so executeBindings just clears the flag.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class AdapterGroupListBindingImpl extends AdapterGroupListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 of the mapped array is the root, so the four ids take slots 1 to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_header, 1);
    sViewsWithIds.put(R.id.cl_title, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tag_view, 4);
  }

  public AdapterGroupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 5 is four id slots plus the root. For example, tag_view lands in slot 4 and becomes
    // tagView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterGroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's field order: slot 2 becomes clTitle, and slot 0, the root,
    // becomes rlContent.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.android.steadywork.app.widget.tagView.TagView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // The root's layout tag is cleared before setRootTag stores this binding on it.
    this.rlContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting one bit makes hasPendingBindings true until executeBindings sets the flag to 0.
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
    boolean variableSet = true;
      // Stores nothing and answers true for any id.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever triggers a rebind here.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only the flag is reset; no view is updated.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
