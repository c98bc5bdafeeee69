/*
 * Lets the user delete their account. The button, bound to the layout through ProxyClick, opens a
 * confirmation dialog, and only confirming it sends the closeAccount request. The observer then
 * shows any error message as a toast, and its final callback logs the user out with closeAccount
 * set to true.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.logout
import com.android.steadywork.app.ext.showCancelAccountDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentAccountCancelBinding
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.SettingViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 功能描述: 注销账号
 */
class AccountCancelFragment : BaseFragment<SettingViewModel, FragmentAccountCancelBinding>() {

    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()

    override fun createObserver() {
        super.createObserver()
        // Registered in createObserver, so the result of the request sent from clickCancelAccount
        // is always handled here.
        requestLoginRegisterViewModel.closeAccountResult.observe(this, {
            parseState(it, {
            }, {
                showToast(it)
            }, {
            }, {
                // The last callback passed to parseState logs out with closeAccount set to true.
                logout(closeAccount = true, false)
            })
        })

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // Binds ProxyClick to the layout's click variable so the button can call
        // clickCancelAccount.
        mDatabind.click = ProxyClick()
        this.mDatabind.titleLayout.titleLayout.init(
            resources.getString(com.android.steadywork.R.string.cancel_account),
            "navi_back_white.png",
            "",
            {
                finish()
            }, {
            })
    }

    /**
     * 使用内部类实现按钮的点击事件
     */
    inner class ProxyClick {
        /**
         * 注销账号
         */
        fun clickCancelAccount() {
            // The request is sent only from the dialog's confirm callback, so closing the dialog
            // sends nothing.
            showCancelAccountDialog {
                requestLoginRegisterViewModel.closeAccount()
            }
        }
    }
}
