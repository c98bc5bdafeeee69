/*
 * Declares the views of the invoice detail layout and its one bindable variable, the view model,
 * whose setter the concrete binding implements so that it can schedule a rebind. getViewModel
 * returns only what that setter stored in mViewModel, and it returns null before any call. The
 * inflate and bind overloads all reach inflateInternal or the library bind with
 * R.layout.fragment_invoice_detail, and the overloads that are not deprecated supply
 * DataBindingUtil's default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.InvoiceDetailViewModel;

/**
 * Base binding for fragment_invoice_detail: the invoice fields, the deleted notice and the title
 * bar. Subclasses implement setViewModel.
 */
public abstract class FragmentInvoiceDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clDeleted;
    /**
     * The included title bar, held as its own binding.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvBankCard;
    @NonNull
    public final TextView tvBankName;
    @NonNull
    public final TextView tvCompanyRegisteredAddress;
    @NonNull
    public final TextView tvDutyParagraph;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvUnitName;

    @Bindable
    protected InvoiceDetailViewModel mViewModel;

    /**
     * The concrete binding calls this after mapping, passing its own count of observed fields on
     * to the superclass.
     */
    public FragmentInvoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clDeleted, LayoutTitleBinding titleLayout, TextView tvBankCard, TextView tvBankName, TextView tvCompanyRegisteredAddress, TextView tvDutyParagraph, TextView tvPhoneNumber, TextView tvUnitName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDeleted = clDeleted;
        this.titleLayout = titleLayout;
        this.tvBankCard = tvBankCard;
        this.tvBankName = tvBankName;
        this.tvCompanyRegisteredAddress = tvCompanyRegisteredAddress;
        this.tvDutyParagraph = tvDutyParagraph;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvUnitName = tvUnitName;
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the six texts.
     */
    public abstract void setViewModel(@Nullable InvoiceDetailViewModel ViewModel);

    @Nullable
    public InvoiceDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentInvoiceDetailBinding>inflateInternal(inflater, R.layout.fragment_invoice_detail, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInvoiceDetailBinding>inflateInternal(inflater, R.layout.fragment_invoice_detail, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from fragment_invoice_detail; the default component is used.
     */
    public static FragmentInvoiceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInvoiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentInvoiceDetailBinding) bind(component, view, R.layout.fragment_invoice_detail);
    }
}
