/*
 * Fills the share-details binding from an inflated view tree and holds its view model. mapBindings
 * collects the LinearLayout root and twelve id-tagged views into a thirteen-slot array. The
 * private constructor casts them into the parent's fields in the parent's parameter order.
 * setVariable routes one id to setViewModel, which stores the reference. executeBindings then
 * clears the dirty flags without reading the view model or updating any view.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentCloudShareDetailsBindingImpl extends FragmentCloudShareDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Values are array slots 1 through 12; slot 0 is the root, hence 13 slots in mapBindings.
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.left_icon, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.tv_time, 5);
    sViewsWithIds.put(R.id.tv_tip, 6);
    sViewsWithIds.put(R.id.tv_number, 7);
    sViewsWithIds.put(R.id.btn_select_all, 8);
    sViewsWithIds.put(R.id.img_select, 9);
    sViewsWithIds.put(R.id.rv_list, 10);
    sViewsWithIds.put(R.id.btn_download, 11);
    sViewsWithIds.put(R.id.btn_save, 12);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentCloudShareDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentCloudShareDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: the buttons are slots 11 and
    // 12, tvNumber is 7 and tvTime is 5.
    super(bindingComponent, root, 0
        , (com.android.steadywork.app.widget.button.CommonButton) bindings[11]
        , (com.android.steadywork.app.widget.button.CommonButton) bindings[12]
        , (android.widget.LinearLayout) bindings[8]
        , (com.yz.fastimage.FastImageView) bindings[9]
        , (com.yz.fastimage.FastImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // The root has no exposed field, so it is kept here; its tag is cleared before setRootTag
    // stores this binding on it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flag to 0x2 rather than 0x1; any non-zero value makes hasPendingBindings return
        // true.
        mDirtyFlags = 0x2L;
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
    // Only id 9 is handled; any other id returns false, so the caller learns that this binding has
    // no such variable.
    if (9 == variableId) {
      setViewModel((com.android.steadywork.viewmodel.state.CloudShareDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CloudShareDetailsViewModel ViewModel) {
    // Only stores the reference; this method sets no dirty bit and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
