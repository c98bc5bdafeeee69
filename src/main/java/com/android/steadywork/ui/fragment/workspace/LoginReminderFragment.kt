/*
 * Displays a login reminder. initData takes a LoginReminderMessageBean from the "data" argument
 * and stores it in the state view model for the binding set in initView. It also writes the bean's
 * login time, reformatted for display, into tvLoginTime.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.util.TimeUtil
import com.android.steadywork.databinding.FragmentLoginReminderBinding
import com.android.steadywork.viewmodel.state.LoginReminderViewModel
import com.tencent.qcloud.tuikit.tuichat.bean.message.LoginReminderMessageBean

class LoginReminderFragment : BaseFragment<LoginReminderViewModel, FragmentLoginReminderBinding>() {

    override fun initData() {
        super.initData()
        arguments?.let {
            val loginReminderMessageBean =
                it.getSerializable("data") as LoginReminderMessageBean
            mViewModel.loginReminderMessageBean.value = loginReminderMessageBean
            mDatabind.tvLoginTime.text =
                TimeUtil.formatServerTimeToOther(
                    loginReminderMessageBean.loginTime,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    requireContext().resources.getString(R.string.yyyy_m_d_hh_mm)
                )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.init(getString(R.string.application_team),
            "navi_back_white.png","",{closePager()},{})
    }
}
