/*
 * Concrete binding for the call-invite layout. It finds seven views by id plus the root, hands
 * them to the parent constructor, and accepts the click variable through either setVariable or
 * setClick. A dirty flag records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it, because no view properties are bound here.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.call.GroupVoiceCallInviteFragment;

public class FragmentGroupVoiceCallInviteBindingImpl extends FragmentGroupVoiceCallInviteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Gives each id a slot in the mapBindings array. Slot 0 is the root, so these seven ids fill
    // slots 1 to 7.
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.waterView, 2);
    sViewsWithIds.put(R.id.search_title_root, 3);
    sViewsWithIds.put(R.id.iv_search, 4);
    sViewsWithIds.put(R.id.edit_text, 5);
    sViewsWithIds.put(R.id.recyclerView_selected, 6);
    sViewsWithIds.put(R.id.recyclerView_members, 7);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentGroupVoiceCallInviteBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length is 8: the root at index 0 plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentGroupVoiceCallInviteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] is the root itself and becomes the rootView field. Slot 1 is the root of the
    // included title layout, wrapped with LayoutTitleBinding.bind, or null if it is absent.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (com.yz.fastimage.FastImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , bindings[1] != null ? LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
        , (android.view.View) bindings[2]
        );
    // Clears the root's tag once mapBindings has read it.
    this.rootView.setTag(null);
    // Records this binding on the root view so that looking up the binding from that view finds
    // this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings sets it
        // back to 0.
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
    // Returns true only for the click id. For example, setVariable(3, handler) calls setClick and
    // returns true, while any other id returns false and stores nothing.
    boolean variableSet = true;
    // 3 is the generated id of the "click" variable
    if (3 == variableId) {
      setClick((com.android.steadywork.ui.fragment.call.GroupVoiceCallInviteFragment.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClick(@Nullable GroupVoiceCallInviteFragment.ProxyClick Click) {
    // Only stores the reference and does not touch mDirtyFlags. executeBindings writes nothing to
    // views, so the handler is reached through getClick.
    this.mClick = Click;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
