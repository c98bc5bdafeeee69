/*
 * Binds the report layout and shows the view model's length in tvLength as text of the form count
 * over 500. Setting the view model, or a change in its observed length field, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers the length field and writes the text. The constructor maps the layout's views
 * into an array, hands them to the parent constructor and calls invalidateAll so the first pass
 * runs.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentReportBindingImpl extends FragmentReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views with no binding expressions to their slots in the bindings array.
        // Slots 0 and 1, the root and tvLength, are not listed here, and their tags are cleared in
        // the constructor instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.waterView, 3);
        sViewsWithIds.put(R.id.tv_why, 4);
        sViewsWithIds.put(R.id.rv_reason, 5);
        sViewsWithIds.put(R.id.tv_des, 6);
        sViewsWithIds.put(R.id.tv_des_content, 7);
        sViewsWithIds.put(R.id.et_description, 8);
        sViewsWithIds.put(R.id.tv_upload, 9);
        sViewsWithIds.put(R.id.tv_upload_des, 10);
        sViewsWithIds.put(R.id.rv_pic, 11);
        sViewsWithIds.put(R.id.btn_done, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched observable fields: only viewModel.length, at local field
        // id 0. title_layout is wrapped in a LayoutTitleBinding when present, otherwise null is
        // passed.
        super(bindingComponent, root, 1
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (bindings[2] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLength.setTag(null);
        // Tags the root with this binding, so a later binding lookup on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag with no variable behind it. Because executeBindings tests the
                // mask 0x7, this bit alone forces the text to be recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 9 belongs to this layout, and any other id returns false so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        // 9: viewModel
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model itself as replaced, so the next pass reads length from the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot given to updateRegistration for viewModel.length, and any other
        // id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLength((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLength(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelLength, int fieldId) {
        // 0: any property of the observed field
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.ReportViewModel viewModel = mViewModel;
        java.lang.String viewModelLengthGetJavaLangIntegerViewModelObservableField500 = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelLength = null;
        java.lang.Integer viewModelLengthGet = null;

        // 0x7 covers length (0x1), viewModel (0x2) and the invalidate bit (0x4), so any of them
        // recomputes the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.length
                    viewModelLength = viewModel.getLength();
                }
                // Runs even when the field is null. That moves observation to the new field, or
                // drops it when the model or its field is missing.
                updateRegistration(0, viewModelLength);


                if (viewModelLength != null) {
                    // read viewModel.length.get()
                    viewModelLengthGet = viewModelLength.get();
                }


                // read (viewModel.length.get()) + ("/500")
                viewModelLengthGetJavaLangIntegerViewModelObservableField500 = (viewModelLengthGet) + ("/500");
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A length of 12 gives "12/500". With no model or field, viewModelLengthGet stays null
            // and Java concatenation gives "null/500".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, viewModelLengthGetJavaLangIntegerViewModelObservableField500);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.length
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
