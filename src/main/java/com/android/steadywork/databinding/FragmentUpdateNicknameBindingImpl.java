/*
 * Binds fragment_update_nickname and keeps etContent in step with the view model's userInfo
 * LiveData. Setting a view model marks a dirty bit and requests a rebind. executeBindings then
 * reads viewModel.getUserInfo(), registers it as local field 0 so later value changes come through
 * onFieldChange, and writes the nickname into etContent, or an empty string when there is no
 * value. Dirty bits: 0x1 userInfo changed, 0x2 view model replaced, 0x4 full invalidate. 0x8 and
 * 0x10 exist only inside executeBindings to pick the empty branch or the nickname branch.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentUpdateNicknameBindingImpl extends FragmentUpdateNicknameBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // etContent has no entry here and still takes slot 1, because it is found through its binding
    // tag; only the title and the delete image are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 2);
    sViewsWithIds.put(R.id.img_delete, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentUpdateNicknameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root, etContent, title layout and delete image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentUpdateNicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the userInfo LiveData watched at index 0.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[1]
        , (com.yz.fastimage.FastImageView) bindings[3]
        , bindings[2] != null ? LayoutTitleBinding.bind((View) bindings[2]) : null
        );
    // Clears the tag that placed etContent in slot 1, as is done for the root next.
    this.etContent.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x4 alone marks a full refresh, and since 0x7 covers it, the first pass rereads the
          // whole chain.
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
    // 9 is the generated binding id of the "viewModel" variable
    if (9 == variableId) {
      // A value of any other type fails this cast with a ClassCastException.
      setViewModel((com.android.steadywork.viewmodel.state.PersonalInformationViewModel) variable);
    }
    else {
      // False tells the caller this binding has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PersonalInformationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 makes the next pass reread userInfo from the new model, even when the model is null.
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of this binding that its viewModel property changed.
    notifyPropertyChanged(9);
    // Schedules executeBindings rather than running it right away.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only index 0 is ever registered, by updateLiveDataRegistration in executeBindings.
            return onChangeViewModelUserInfo((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo>) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true makes the base class schedule a rebind with 0x1 set; any fieldId other than 0
   * is ignored.
   */
  private boolean onChangeViewModelUserInfo(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo> ViewModelUserInfo, int fieldId) {
    // 0 is the generated id that stands for all fields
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
    // Copying and resetting under the lock means a change during this pass sets fresh bits and
    // triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidStringUpdateNicknameViewModelUserInfoNickName = null;
    com.android.steadywork.data.model.bean.contact.ContactUserBean ViewModelUserInfoValue = null;
    com.android.steadywork.viewmodel.state.PersonalInformationViewModel viewModel = mViewModel;
    boolean viewModelUserInfoValueNotNull = false;
    androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.UserInfo> viewModelUserInfo = null;
    java.lang.String viewModelUserInfoValueNickName = null;

    // A user info change, a new model or a full invalidate all require the chain to be reread from
    // the top.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.userInfo
          viewModelUserInfo = viewModel.getUserInfo();
        }
        // Re-registering slot 0 on each pass moves the observer to the current LiveData, or drops
        // it when that is null.
        updateLiveDataRegistration(0, viewModelUserInfo);


        if (viewModelUserInfo != null) {
          // read viewModel.userInfo.getValue()
          ViewModelUserInfoValue = viewModelUserInfo.getValue();
        }


        // read viewModel.userInfo.getValue() != null
        viewModelUserInfoValueNotNull = (ViewModelUserInfoValue) != (null);
        // Example: a null view model leaves the value null, so 0x8 is set and the text becomes "".
        // A user info value that is present sets 0x10, and its nickname is read.
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelUserInfoValueNotNull) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }
    }

    // The extra null check guards the read even though 0x10 is set only when the value exists.
    if (((dirtyFlags & 0x10L) != 0) && (ViewModelUserInfoValue != null)) {
      // read viewModel.userInfo.getValue().nickName
      androidStringUpdateNicknameViewModelUserInfoNickName = ViewModelUserInfoValue.getNickName();
    }

    if ((dirtyFlags & 0x7L) != 0) {

        // A missing value gives "" so the field is cleared. A present value whose getNickName()
        // returns null passes null on.
        androidStringUpdateNicknameViewModelUserInfoNickName = viewModelUserInfoValueNotNull ? androidStringUpdateNicknameViewModelUserInfoNickName : "";
        viewModelUserInfoValueNickName = androidStringUpdateNicknameViewModelUserInfoNickName;
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // TextViewBindingAdapter.setText returns early when the text is unchanged, so it does not
      // reset text the user is typing.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelUserInfoValueNickName);
    }
  }
  /**
   * All bits set at first, then replaced by 0x4 in the constructor's invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
