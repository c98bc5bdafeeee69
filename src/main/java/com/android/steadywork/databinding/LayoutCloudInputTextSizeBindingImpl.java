/*
 * Concrete binding for layout_cloud_input_text_size with no variables or expressions. Its
 * constructor maps eleven id-bearing views, plus the root, into an array. It then passes them in
 * the parent's alphabetical parameter order. After construction, the only state is mDirtyFlags:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it, each under the instance lock.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class LayoutCloudInputTextSizeBindingImpl extends LayoutCloudInputTextSizeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the mapBindings array. Slot 0 is the root, so the ids take 1 to 11.
    sViewsWithIds.put(R.id.tvSmall, 1);
    sViewsWithIds.put(R.id.tvMedium, 2);
    sViewsWithIds.put(R.id.tvLarge, 3);
    sViewsWithIds.put(R.id.tvLine, 4);
    sViewsWithIds.put(R.id.tvColor1, 5);
    sViewsWithIds.put(R.id.tvColor2, 6);
    sViewsWithIds.put(R.id.tvColor3, 7);
    sViewsWithIds.put(R.id.tvColor4, 8);
    sViewsWithIds.put(R.id.tvLine2, 9);
    sViewsWithIds.put(R.id.tvBold, 10);
    sViewsWithIds.put(R.id.imgConfirm, 11);
  }

  public LayoutCloudInputTextSizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size: the root plus the eleven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private LayoutCloudInputTextSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers are reordered to match the parent signature. For example, tvSmall is mapped to
    // 1, so bindings[1] is the last argument, and bindings[0], the root, becomes textSize.
    super(bindingComponent, root, 0
        , (com.yz.fastimage.FastImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's tag before setRootTag attaches this binding to it.
    this.textSize.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because nothing observable is tracked.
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
      // Returns true for any id, but nothing is stored, since this binding keeps no variable
      // fields.
      return variableSet;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Marks the binding clean. No views depend on data, so there is nothing to apply.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
