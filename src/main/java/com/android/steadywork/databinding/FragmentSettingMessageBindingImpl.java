/*
 * Maps the inflated fragment_setting_message views into the base binding, then keeps the
 * viewAutoMerge widget's right icon in step with the view model's isImageMessageAutoMerge
 * observable boolean. setViewModel and changes to that observable set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, reads
 * the boolean, and picks switch_on.png when it is true or switch_off.png when it is false or
 * absent. The chosen name goes to CustomBindAdapter.databindRightIconName on viewAutoMerge, and
 * each pass moves the change listener onto whatever observable the current view model returns.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentSettingMessageBindingImpl extends FragmentSettingMessageBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the included title layout is found by id; mapBindings puts it in slot 2, which the
    // private constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 2);
  }

  public FragmentSettingMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree into 3 slots: 0 the root ConstraintLayout, 1 the auto-merge
    // BaseView2 and 2 the title include, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentSettingMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, giving one slot for the observable registered as field 0 in
    // executeBindings.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (bindings[2] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
        , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
        );
    // Clears the layout tags that mapBindings used to locate these two views.
    this.root.setTag(null);
    this.viewAutoMerge.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first executeBindings sets the icon even before any view
    // model is given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 lies inside the 0x7 mask that executeBindings tests, so this forces a full pass.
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
    // Id 9 is the only variable this binding accepts; any other id returns false and the value is
    // dropped.
    if (9 == variableId) {
      setViewModel((com.android.steadywork.viewmodel.state.SettingMessageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SettingMessageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks the view model itself as replaced, so the next pass re-reads
      // isImageMessageAutoMerge from the new object and re-registers the listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the isImageMessageAutoMerge observable registered in executeBindings;
        // no other local field exists.
        return onChangeViewModelIsImageMessageAutoMerge((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsImageMessageAutoMerge(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsImageMessageAutoMerge, int fieldId) {
    // Only fieldId 0, a change to the whole value, sets bit 0x1 and returns true to trigger a
    // rebind; any other field id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // queues a fresh rebind instead of having its bit wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsImageMessageAutoMerge = false;
    java.lang.String viewModelIsImageMessageAutoMergeValueSwitchOnSwitchOff = null;
    com.android.steadywork.viewmodel.state.SettingMessageViewModel viewModel = mViewModel;
    me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsImageMessageAutoMerge = null;
    java.lang.Boolean viewModelIsImageMessageAutoMergeGet = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.isImageMessageAutoMerge()
          viewModelIsImageMessageAutoMerge = viewModel.isImageMessageAutoMerge();
        }
        // Runs even when the observable is null, which detaches the listener from the previous
        // view model's field.
        updateRegistration(0, viewModelIsImageMessageAutoMerge);


        // With no view model or no observable, the Boolean stays null; safeUnbox turns that into
        // false, so the icon falls back to switch_off.png.
        if (viewModelIsImageMessageAutoMerge != null) {
          // read viewModel.isImageMessageAutoMerge().get()
          viewModelIsImageMessageAutoMergeGet = viewModelIsImageMessageAutoMerge.get();
        }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isImageMessageAutoMerge().get())
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsImageMessageAutoMerge = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsImageMessageAutoMergeGet);
      if((dirtyFlags & 0x7L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsImageMessageAutoMerge) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isImageMessageAutoMerge().get()) ? "switch_on.png" : "switch_off.png"
        viewModelIsImageMessageAutoMergeValueSwitchOnSwitchOff = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsImageMessageAutoMerge) ? "switch_on.png" : "switch_off.png");
    }
    // Any of bits 0x1, 0x2 or 0x4 reapplies the icon; for example, after only setViewModel the
    // flags are 0x2, 0x2 & 0x7 is nonzero, and the adapter is called.
    if ((dirtyFlags & 0x7L) != 0) {

        com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.viewAutoMerge, viewModelIsImageMessageAutoMergeValueSwitchOnSwitchOff);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isImageMessageAutoMerge
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.isImageMessageAutoMerge().get() ? "switch_on.png" : "switch_off.png"
      flag 4 (0x10L): viewModel.isImageMessageAutoMerge().get() ? "switch_on.png" : "switch_off.png"
    flag mapping end*/
}
