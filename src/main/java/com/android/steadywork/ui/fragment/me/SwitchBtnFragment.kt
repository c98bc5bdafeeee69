/*
 * Lets the user pick one of two options, send message or wrap. The choice is stored in
 * CacheUtil.btnType (2 for send, 1 for wrap) and mirrored into the view model's isSendBtn flag,
 * which the bound layout reads.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.databinding.FragmentSwitchBtnBinding
import com.android.steadywork.viewmodel.state.SwitchBtnViewModel

class SwitchBtnFragment : BaseFragment<SwitchBtnViewModel, FragmentSwitchBtnBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(
            this,
            resources.getString(R.string.keyboard)
        )
        // Any stored value other than 2, including an unset default, shows wrap as selected.
        mDatabind.viewModel?.isSendBtn?.set(CacheUtil.btnType == 2)
    }


    /**
     * 代理类
     */
    inner class ProxyClick {
        fun clickSendMessage() {
            // Each handler does nothing if the binding has no view model; otherwise it updates the
            // flag and the stored type together so the two stay in step.
            mDatabind.viewModel?.let {
                it.isSendBtn.set(true)
                CacheUtil.btnType = 2
            }
        }

        fun clickWrap() {
            mDatabind.viewModel?.let {
                it.isSendBtn.set(false)
                CacheUtil.btnType = 1
            }
        }
    }
}
