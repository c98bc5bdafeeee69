/*
 * Binds the friend-application search field two ways to the view model's key string and shows the
 * clear icon only while that string is non-empty. setViewModel, a change to the observed key
 * (reported through onFieldChange) and invalidateAll each set bits in mDirtyFlags and schedule a
 * pass. executeBindings takes and clears those bits under the object lock, then pushes the text
 * and the icon visibility to the views. Text the user types flows back into viewModel.key through
 * editTextandroidTextAttrChanged.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.android.steadywork.R;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentFriendApplicationBindingImpl extends FragmentFriendApplicationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 are found by id. Slots 1, 2 and 3 (the edit text, the clear icon and an
        // inner ConstraintLayout) are found by binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.emptyLayout, 5);
        sViewsWithIds.put(R.id.search_view, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.waterView, 8);
        sViewsWithIds.put(R.id.rv_friend_application, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public FragmentFriendApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length for slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFriendApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable is tracked: viewModel.key, registered as field 0 in executeBindings
        // and matched as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (bindings[5] != null) ? LayoutEmptySelectUserBinding.bind((android.view.View) bindings[5]) : null
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (bindings[4] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[4]) : null
            , (android.view.View) bindings[8]
            );
        // The binding tags used to find these views are cleared once the slots are filled.
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x4 alone still passes the 0x7 test, so text and
                // visibility are recomputed. The 0x4 bit also makes the pass install the text
                // watcher.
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
        // Id 9 is the only variable this layout accepts. Any other id returns false, so the caller
        // knows the variable is not part of this layout.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.FriendApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.FriendApplicationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x2 bit records a replaced view model. The property notification uses the same
            // id 9 accepted by setVariable, and requestRebind schedules the pass that reads the
            // new model's key.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the key observable, is registered. Returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKey((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKey(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelKey, int fieldId) {
        // fieldId 0 is the whole-object notification an observable field sends when its value is
        // set; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset inside the lock, so a change arriving during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.FriendApplicationViewModel viewModel = mViewModel;
        StringObservableField viewModelKey = null;
        int viewModelKeyGetLength = 0;
        int ivClearVisibility = View.VISIBLE;
        java.lang.String viewModelKeyGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.key
                    viewModelKey = viewModel.getKey();
                }
                // Runs even when viewModelKey is null. Swapping or clearing the view model
                // therefore drops the listener on the old key observable and attaches one to the
                // new key.
                updateRegistration(0, viewModelKey);

                if (viewModelKey != null) {
                    // read viewModel.key.get()
                    viewModelKeyGet = viewModelKey.get();
                }
                // read viewModel.key.length()
                viewModelKeyGetLength = ((viewModelKeyGet)!= null) ? (viewModelKeyGet).length() : 0;


            // read viewModel.key.length() > 0
            boolean viewModelKeyLengthEquals0 = (viewModelKeyGetLength) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelKeyLengthEquals0) {
                        // The 0x10 and 0x8 bits record which branch of the visibility choice was
                        // taken; they stay in the local copy and are not tested afterwards.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.key.length() > 0 ? View.VISIBLE : View.GONE
                ivClearVisibility = viewModelKeyLengthEquals0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes null text when there is no view model or no key.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelKeyGet);
            this.ivClear.setVisibility(ivClearVisibility);
        }
        // Only invalidateAll sets 0x4, so the watcher is attached on the constructor's first pass
        // and after any later invalidateAll, not on every key change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Runs when the edit text changes and writes the current text into viewModel.key. That set
     * notifies onChangeViewModelKey, which schedules another binding pass.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.key.get()
            //         is viewModel.key.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.key
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelKey = null;
            // viewModel
            com.android.steadywork.viewmodel.state.FriendApplicationViewModel viewModel = mViewModel;
            // viewModel.key != null
            boolean viewModelKeyJavaLangObjectNull = false;



            // If there is no view model or no key observable, the typed text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKey = viewModel.getKey();

                viewModelKeyJavaLangObjectNull = (viewModelKey) != (null);
                if (viewModelKeyJavaLangObjectNull) {




                    viewModelKey.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

}
