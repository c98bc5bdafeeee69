/*
 * Concrete binding for fragment_msg_text_detail. It locates the layout's views in one walk of the
 * hierarchy and hands them to the parent constructor. A dirty-flag word, read and written under
 * the instance lock, tracks whether a rebind is pending. Variables arrive through setVariable or
 * the typed setters, which store them without marking anything dirty. executeBindings clears the
 * flags and writes nothing into the views.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment;
import com.android.steadywork.viewmodel.state.PinMessageViewModel;
import com.yz.fastimage.FastImageView;

public class FragmentMsgTextDetailBindingImpl extends FragmentMsgTextDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // maps view ids to their index in the bindings array
  static {
    sIncludes = null;
    // Slot 0 is kept for the root, so the eight views with ids take slots 1 to 8 and the lookup
    // array needs nine entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.title_divider, 3);
    sViewsWithIds.put(R.id.tvGroupName, 4);
    sViewsWithIds.put(R.id.divider1, 5);
    sViewsWithIds.put(R.id.tvContent, 6);
    sViewsWithIds.put(R.id.divider2, 7);
    sViewsWithIds.put(R.id.tvTime, 8);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentMsgTextDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's hierarchy once and fills a nine-slot array, putting each view
    // at the index recorded in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentMsgTextDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the parent's parameter order: slot 5 (divider1) comes first and
    // slot 8 (tvTime) last. A local field count of 0 means nothing is observed.
    super(bindingComponent, root, 0, (View) bindings[5], (View) bindings[7], (FastImageView) bindings[1], (View) bindings[3], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[8]);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root view so that a later bind or getBinding call on that view
    // can find it.
    setRootTag(root);
    // Runs after every field is set, marking all state dirty and scheduling the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4 rather than adding to the old value, which replaces any earlier flags;
        // hasPendingBindings then reports true until executeBindings writes 0.
        mDirtyFlags = 0x4L;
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
    // Ids 3 and 9 select click and viewModel. Any other id returns false, telling the caller this
    // layout has no such variable. A value of the wrong type throws ClassCastException.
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
    // No observables are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
