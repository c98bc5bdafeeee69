/*
 * Keeps an add-friend form's two EditTexts in sync, in both directions, with a view model's remark
 * and authentication-information string fields. Setting the view model, or a change reported by
 * either observed field, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and rereads only the values whose bits are set. Text typed by the
 * user flows back through the two InverseBindingListeners into the same fields, and the text
 * watchers that carry those listeners are attached only on a full invalidation.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.AddFriendViewModel;

public class FragmentAddFriendBindingImpl extends FragmentAddFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views reached only by id to their slots in the array that mapBindings
        // fills: title_layout at 3, authentication_information at 4 and remark_title at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.authentication_information, 4);
        sViewsWithIds.put(R.id.remark_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAuthenticationInformationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.authenticationInformation
            String text = TextViewBindingAdapter.getTextString(etAuthenticationInformation);
            // mViewModel is read at the moment of the edit; if no view model or no field is set,
            // the typed text is dropped and stored nowhere.
            AddFriendViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> authenticationInformation = viewModel.getAuthenticationInformation();
                if (authenticationInformation != null) {
                    // Setting the field makes it report a change to onFieldChange with local id 1,
                    // which marks bit 0x2 and schedules a pass that writes the same text back.
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches, so the round trip ends there.
                    authenticationInformation.set(text);
                }
            }
        }
    };
    private InverseBindingListener etRemarkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.remark
            String text = TextViewBindingAdapter.getTextString(etRemark);
            AddFriendViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> remark = viewModel.getRemark();
                if (remark != null) {
                    // This is the same round trip as the authentication listener, through local id
                    // 0 and bit 0x1.
                    remark.set(text);
                }
            }
        }
    };

    /**
     * mapBindings walks root and returns six slots, indexed the way the private constructor below
     * reads them.
     */
    public FragmentAddFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAddFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for remark and id 1 for
        // authentication information, as used by updateRegistration and onFieldChange. The title
        // layout is wrapped in its own binding only when its view was found; otherwise null is
        // passed.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (bindings[3] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            );
        this.etAuthenticationInformation.setTag(null);
        this.etRemark.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here with only the full-invalidation bit set, so every value
        // is read and the text watchers are attached once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone forces a full rebind because every mask that executeBindings checks
                // (0xf, 0xd, 0xe, 0x8) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the time between invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the view-model variable id, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not taken, and a value of the wrong type makes the cast throw ClassCastException.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.AddFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.AddFriendViewModel ViewModel) {
        // The model is stored before its bit is set, so the pass that the bit triggers reads the
        // new one. A null model is accepted; the reads below are then skipped and null text goes
        // to both EditTexts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so replacing the model rereads both fields and moves
            // both observers onto the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 for remark, 1 for
        // authentication information.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemark((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelAuthenticationInformation((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemark(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelRemark, int fieldId) {
        // Only fieldId 0, the any-property id a field reports when it is set, marks the bit.
        // Returning true asks the base class to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthenticationInformation(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelAuthenticationInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being set marks fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemarkGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelRemark = null;
        java.lang.String viewModelAuthenticationInformationGet = null;
        com.android.steadywork.viewmodel.state.AddFriendViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelAuthenticationInformation = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is remark (0x1) plus viewModel (0x4) plus full (0x8). For example, a remark edit
            // sets only 0x1, so this block runs but the 0xe block does not, and the authentication
            // text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelRemark = viewModel.getRemark();
                    }
                    // Moves observer slot 0 to the field the model holds now and drops any earlier
                    // one. With a null model or field the slot is left empty.
                    updateRegistration(0, viewModelRemark);


                    if (viewModelRemark != null) {
                        // read viewModel.remark.get()
                        viewModelRemarkGet = viewModelRemark.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authenticationInformation
                        viewModelAuthenticationInformation = viewModel.getAuthenticationInformation();
                    }
                    updateRegistration(1, viewModelAuthenticationInformation);


                    if (viewModelAuthenticationInformation != null) {
                        // read viewModel.authenticationInformation.get()
                        viewModelAuthenticationInformationGet = viewModelAuthenticationInformation.get();
                    }
            }
        }
        // The authentication text is written only when its field, the model or everything changed,
        // so a remark edit leaves this box untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAuthenticationInformation, viewModelAuthenticationInformationGet);
        }
        // The text watchers are attached only on a full invalidation. They read mViewModel at edit
        // time, so a later setViewModel needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAuthenticationInformation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAuthenticationInformationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRemarkandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, viewModelRemarkGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remark
        flag 1 (0x2L): viewModel.authenticationInformation
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
