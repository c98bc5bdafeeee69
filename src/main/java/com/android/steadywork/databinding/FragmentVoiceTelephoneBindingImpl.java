/*
 * Connects the voice-call screen layout to a VoiceTelephoneViewModel and keeps tvRemarks showing
 * the model's nickname. The constructor maps 21 view slots, passes them to the base class in field
 * order and schedules a first rebind. Three bits mark pending work: setViewModel sets 0x2, a
 * change to the observed nickname field arrives through onFieldChange and sets 0x1, and
 * invalidateAll sets 0x4. executeBindings claims those bits under the lock, re-reads
 * viewModel.getNickname(), registers that field as observed slot 0 and writes its current string
 * into tvRemarks.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentVoiceTelephoneBindingImpl extends FragmentVoiceTelephoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the root and tvRemarks, are not listed because they are found through
        // binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.status_bar, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_close, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.img_header, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_time, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_bottom, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.cl1, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.ll1, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_mute, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_mute, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.ll2, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_hang_up, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.ll3, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_speaker, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_speaker, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.cl2, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.ll4, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_hang_up2, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.ll5, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_answer, 20);
    }

    public FragmentVoiceTelephoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: 0 is the root, 1 is tvRemarks, and 2 to 20 are the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceTelephoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed field, slot 0, which is the nickname registered in
        // executeBindings. Arguments follow the base constructor's order, not slot order; for
        // example, btnAnswer comes from slot 20.
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        this.rootView.setTag(null);
        this.tvRemarks.setTag(null);
        // Links root to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Runs after the field initializer, so the first pending set is 0x4 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the first pass reads the nickname and sets the
                // text.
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
        // Only id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the nickname from the new model. When the model
            // is null, that read yields null text.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the view-model variable, id 9, changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot this binding registers, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNickname((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNickname(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelNickname, int fieldId) {
        // Only fieldId 0 marks the text dirty. Returning true asks the base class to schedule a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets changes that arrive during this pass set new bits and
            // trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNicknameEmptyViewModelNicknameTagExtra = null;
        com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel viewModel = mViewModel;
        boolean viewModelNicknameEmpty = false;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelNickname = null;
        java.lang.String viewModelNicknameGet = null;

        // The 0x7 mask covers all three change bits, so any one of them re-reads the nickname.
        // Example: with a null viewModel, both viewModelNickname and viewModelNicknameGet stay
        // null, and tvRemarks receives null text.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.getNickname();
                }
                // Registering slot 0 on every pass makes the observed field follow whatever the
                // current model returns, so later changes to it reach onChangeViewModelNickname.
                updateRegistration(0, viewModelNickname);
                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    viewModelNicknameGet = viewModelNickname.get();
                }
                viewModelNicknameEmpty = android.text.TextUtils.isEmpty(viewModelNicknameGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNicknameEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            viewModelNicknameEmptyViewModelNicknameTagExtra = viewModelNicknameGet;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarks, viewModelNicknameEmptyViewModelNicknameTagExtra);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
