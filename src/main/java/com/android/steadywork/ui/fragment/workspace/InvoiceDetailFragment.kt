/*
 * Shows one invoice's details. initData reads the invoice id and tenant id from the arguments and
 * asks the request view model to load them. The observer set up in createObserver copies a
 * successful result into invoiceDetail on the state view model, which the binding from initView
 * displays. Error code 173 reveals the clDeleted view; any other error is shown as a toast.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentInvoiceDetailBinding
import com.android.steadywork.viewmodel.request.RequestEnterpriseInvoiceViewModel
import com.android.steadywork.viewmodel.state.InvoiceDetailViewModel
import me.hgj.jetpackmvvm.ext.parseState
import android.os.Bundle
import android.view.View

class InvoiceDetailFragment : BaseFragment<InvoiceDetailViewModel, FragmentInvoiceDetailBinding>() {

    private val requestEnterpriseInvoiceViewModel by viewModels<RequestEnterpriseInvoiceViewModel>()

    override fun createObserver() {
        super.createObserver()
        //得到发票详情
        requestEnterpriseInvoiceViewModel.getInvoiceDetailResult.observe(this, { resultState ->
            parseState(resultState, {
                mViewModel.invoiceDetail.value = it
            }, {
                // 173: the invoice has been deleted
                if (it.errCode == 173) {
                    mDatabind.clDeleted.visibility = View.VISIBLE
                } else {
                    showToast(it)
                }
            }, null, {
            })
        })
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // getInt returns 0 for an absent key, so missing arguments still send a request with
            // ids of 0.
            val invoiceId = it.getInt("data")
            val myTenantId = it.getInt("myTenantId")
            requestEnterpriseInvoiceViewModel.getInvoiceDetail(invoiceId, myTenantId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // The back icon closes the page, while the right-hand text is empty and its click does
        // nothing.
        mDatabind.titleLayout.titleLayout.init(getString(R.string.invoice_title),
            "navi_back_white.png","",{closePager()},{})
    }
}
