/*
 * Implements the calendar list binding by mapping the root LinearLayout and three id'd views into
 * a four-slot array. The mapped child views go to the abstract constructor, and the root is kept
 * privately in mboundView0. With no variables or expressions in the layout, the dirty flag alone
 * drives the rebind cycle. invalidateAll sets it and schedules a pass, and executeBindings clears
 * it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public class AdapterCalendarListBindingImpl extends AdapterCalendarListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Assigns slots 1 to 3; slot 0 is left for the root LinearLayout.
    sViewsWithIds.put(R.id.rl_icon, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.name, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set at first. invalidateAll in the constructor sets it to 1, and a pass sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public AdapterCalendarListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 is the root plus three ids. For example, name is mapped to 3 and is read back as
    // bindings[3].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterCalendarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (FastImageView) bindings[2]
      , (TextView) bindings[3]
      , (RelativeLayout) bindings[1]
      );
    // Slot 0 always holds the root that mapBindings was called on.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout marker tag used to locate the root, after which setRootTag stores this
    // binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Lock shared with hasPendingBindings and executeBindings so the flag is never read
    // half-updated.
    synchronized(this) {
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
    // With no observed fields, no change notification can request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // No expressions to evaluate, so a pass just clears the pending flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
