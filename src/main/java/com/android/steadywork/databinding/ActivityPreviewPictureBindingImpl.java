/*
 * Concrete binding for the picture-preview layout. It resolves a root LinearLayout, the title
 * include and the preview view from the inflated tree, and it declares no variables. Its
 * dirty-flag cycle therefore only schedules and clears a rebind that writes nothing to the views.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityPreviewPictureBindingImpl extends ActivityPreviewPictureBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 1);
    // The title layout takes slot 1 and the preview image slot 2. Slot 0 is the root LinearLayout,
    // which has no entry here.
    sViewsWithIds.put(com.android.steadywork.R.id.preview_image, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPreviewPictureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots, indices 0 to 2, matching the highest index used above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityPreviewPictureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The preview view comes from slot 2. Slot 1 is wrapped as a LayoutTitleBinding only if a view
    // was found there; otherwise titleLayout is null.
    super(bindingComponent, root, 0, (android.view.View) bindings[2],
        (bindings[1] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[1]) : null);

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once it has been resolved into mboundView0.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Reports every variable id as set, although nothing is stored.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only resets the flags, since there are no bound values to write.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
