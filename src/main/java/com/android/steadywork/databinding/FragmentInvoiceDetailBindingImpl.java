/*
 * Fills six invoice text views from the InvoiceDetailResp held in the view model's invoiceDetail
 * LiveData. setViewModel and a change to that LiveData each set a bit in mDirtyFlags and ask for a
 * rebind. executeBindings then reads the current model, registers its LiveData again as local
 * field 0, and copies six getters into the texts. Three bits are used: 0x1 for a LiveData change,
 * 0x2 for a new view model and 0x4 for invalidateAll, and any one of them triggers the full
 * refresh.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Binds the invoice detail page. The six texts follow viewModel.invoiceDetail (a LiveData, seen
 * while a lifecycle owner is set).
 */
public class FragmentInvoiceDetailBindingImpl extends FragmentInvoiceDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views are looked up by id. The six text views fill slots 1 to 6 through
        // their binding tags, which is why the array has 9 slots.
        sViewsWithIds.put(R.id.clDeleted, 7);
        sViewsWithIds.put(R.id.titleLayout, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentInvoiceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the six bound text views and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentInvoiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observer slot, which the invoiceDetail
        // LiveData uses.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (bindings[8] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that located these text views during mapping, so the views' own tags are
        // left free.
        this.tvBankCard.setTag(null);
        this.tvBankName.setTag(null);
        this.tvCompanyRegisteredAddress.setTag(null);
        this.tvDutyParagraph.setTag(null);
        this.tvPhoneNumber.setTag(null);
        this.tvUnitName.setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies inside the 0x7 mask that executeBindings
                // tests, so every text is set again.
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
        // 9 is the same id that setViewModel announces through notifyPropertyChanged. Any other id
        // returns false, so the caller can tell the variable was not taken.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.InvoiceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.InvoiceDetailViewModel ViewModel) {
        // The field is written before the flag is set, so the rebind reads the new model. For
        // example, a fresh model sets 0x2, and the next executeBindings finds 0x2 & 0x7 nonzero
        // and refreshes all six texts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies anyone observing this binding that property 9 changed.
        notifyPropertyChanged(9);
        // Asks for a rebind.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the invoiceDetail LiveData registered in executeBindings. The cast
                // relies on that being the only field observed.
                return onChangeViewModelInvoiceDetail((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.resp.InvoiceDetailResp>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInvoiceDetail(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.resp.InvoiceDetailResp> ViewModelInvoiceDetail, int fieldId) {
        // Only fieldId 0 marks the binding dirty, and other ids return false. Returning true lets
        // the base class schedule the rebind that picks up the new value.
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
            // Flags are copied and cleared under the lock. A change that arrives during the update
            // sets new bits and causes another pass.
            mDirtyFlags = 0;
        }
        com.android.steadywork.data.model.bean.resp.InvoiceDetailResp viewModelInvoiceDetailGetValue = null;
        com.android.steadywork.viewmodel.state.InvoiceDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.resp.InvoiceDetailResp> viewModelInvoiceDetail = null;
        java.lang.String tvBankCardText = null;
        java.lang.String tvBankNameText = null;
        java.lang.String tvCompanyRegisteredAddressText = null;
        java.lang.String tvDutyParagraphText = null;
        java.lang.String tvPhoneNumberText = null;
        java.lang.String tvUnitNameText = null;

        // 0x7 is 0x1 | 0x2 | 0x4, so a LiveData change, a new model or invalidateAll each run the
        // whole block.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelInvoiceDetail = viewModel.getInvoiceDetail();
            }
            // Registering on every pass moves the observer to the current model's LiveData, or
            // drops it when there is no model. After that, a model that has been replaced no
            // longer drives this binding.
            updateLiveDataRegistration(0, viewModelInvoiceDetail);
            if (viewModelInvoiceDetail != null) {
                // getValue returns the value last posted, which is null until the LiveData has
                // first been set.
                viewModelInvoiceDetailGetValue = viewModelInvoiceDetail.getValue();
            }
            if (viewModelInvoiceDetailGetValue != null) {
                tvBankCardText = viewModelInvoiceDetailGetValue.getBankCard();
                tvBankNameText = viewModelInvoiceDetailGetValue.getBankName();
                tvCompanyRegisteredAddressText = viewModelInvoiceDetailGetValue.getCompanyRegisteredAddress();
                tvDutyParagraphText = viewModelInvoiceDetailGetValue.getDutyParagraph();
                tvPhoneNumberText = viewModelInvoiceDetailGetValue.getPhoneNumber();
                tvUnitNameText = viewModelInvoiceDetailGetValue.getUnitName();
            }
            // A detail that is not loaded yet shows empty texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankCard, tvBankCardText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankName, tvBankNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyRegisteredAddress, tvCompanyRegisteredAddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDutyParagraph, tvDutyParagraphText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumber, tvPhoneNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitName, tvUnitNameText);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
