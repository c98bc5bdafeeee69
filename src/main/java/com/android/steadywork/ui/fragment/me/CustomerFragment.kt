/*
 * Shows the support contact address on a screen with a close title bar, and copies that address to
 * the clipboard when the copy icon is tapped, then confirms with a toast.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentCustomerBinding
import com.android.steadywork.viewmodel.state.SettingViewModel
import com.blankj.utilcode.util.ClipboardUtils

/*
 *联系客服
 */
class CustomerFragment : BaseFragment<SettingViewModel, FragmentCustomerBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(
            this@CustomerFragment,
            resources.getString(R.string.contact_customer_service)
        )
        // The address goes into the view model's observable field, so the bound layout shows it.
        mViewModel.customer.set(UrlConfig.supportEmail)
        setClick()
    }

    private fun setClick() {
        // The field is read when the icon is tapped, so the copied text is its value at that
        // moment.
        mDatabind.imgCopy.setOnClickListener {
            ClipboardUtils.copyText(mViewModel.customer.get())
            this@CustomerFragment.showToast(
                getString(R.string.copy_successful)
            )
        }
    }
}
