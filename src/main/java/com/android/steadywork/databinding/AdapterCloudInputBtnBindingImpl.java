/*
 * Implements the cloud input button binding. The constructor maps the root ConstraintLayout and
 * three id'd views into a four-slot array. It passes the three children to the superclass and
 * keeps the root in a private field. The rebind cycle only tracks a dirty flag, because the layout
 * binds no data: invalidateAll sets it and requests a pass, which clears it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public class AdapterCloudInputBtnBindingImpl extends AdapterCloudInputBtnBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 in listed order; slot 0 is the root.
    sViewsWithIds.put(R.id.fl_image, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.textView, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set. invalidateAll makes it 1 during construction, and each pass resets
   * it to 0.
   */
  private long mDirtyFlags = -1L;

  public AdapterCloudInputBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots for the root plus three ids. fl_image, mapped to 1, becomes flImage from
    // bindings[1].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterCloudInputBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (View) bindings[1]
      , (FastImageView) bindings[2]
      , (TextView) bindings[3]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the marker tag that identified the root, then setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the same lock that hasPendingBindings reads it with.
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
    // No observable fields exist, so no change ever schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // This layout has nothing to apply, so a pass only clears the dirty flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
