/*
 * Implements the pin message binding. The constructor finds the root plus five id'd views in one
 * pass and passes them, in the abstract constructor's order, to the superclass. Because the layout
 * binds no data, the rebind cycle is only bookkeeping. invalidateAll sets a flag and requests a
 * rebind, hasPendingBindings reports the flag, and executeBindings clears it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public class AdapterBasePinMessageBindingImpl extends AdapterBasePinMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the order views are listed here, starting at 1 because slot 0 belongs to
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgHeader, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.imgMore, 3);
    sViewsWithIds.put(R.id.tvTime, 4);
    sViewsWithIds.put(R.id.flContent, 5);
  }

  /**
   * Initially all ones. It becomes 1 once invalidateAll runs in the constructor and 0 after each
   * pass.
   */
  private long mDirtyFlags = -1L;

  public AdapterBasePinMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 6 slots: the root ConstraintLayout plus five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AdapterBasePinMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order. flContent comes first
    // but sits in slot 5, while llItem, the root, comes from slot 0.
    super(bindingComponent, root, 0
      , (FrameLayout) bindings[5]
      , (FastImageView) bindings[1]
      , (FastImageView) bindings[3]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[2]
      , (TextView) bindings[4]
      );
    // Drops the layout marker tag from the root once it has been found, and then stores this
    // binding as the root's tag.
    this.llItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the flag under the lock before requestRebind ensures the scheduled pass sees
        // pending work.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes nothing, so it reports that no field change needs a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing to apply for this layout, so the pass only marks the binding clean.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
