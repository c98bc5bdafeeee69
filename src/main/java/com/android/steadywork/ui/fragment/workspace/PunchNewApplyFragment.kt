/*
 * Shows the attendance approval page, with a watermark and a title bar whose back button closes
 * the page. initView binds the view model and a ProxyClick handler to the layout, and reads
 * tenantId from the arguments. When the layout triggers clickEnterApp, the current user's info for
 * that tenant is looked up and the app navigates to MineStatisticsFragment with a bundle. The
 * watermark is applied again each time the watermark selection event emits.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.databinding.FragmentPunchNewApplyBinding
import com.android.steadywork.viewmodel.state.PunchViewModel

class PunchNewApplyFragment : BaseFragment<PunchViewModel, FragmentPunchNewApplyBinding>() {

    /**
     * Stays 0 until initView runs, and also when no tenantId is passed, so clickEnterApp then
     * looks up the user with 0.
     */
    private var tenantId: Int = 0

    inner class ProxyClick {
        fun clickEnterApp() {
            // If no user info is found for this tenant, nothing happens and no navigation occurs.
            appViewModel.getMyUserInfo(tenantId)?.let {
                startFragmentJump(
                    R.id.PunchNewApplyFragment_to_MineStatisticsFragment,
                    MineStatisticsFragment::class.java.canonicalName,
                    Bundle().apply {
                        putLong("userId", it.userId)
                        putString("userName", getString(R.string.me))
                        putBoolean("isFromApproval", true)
                        putInt("tenantId", tenantId)
                        // False here, while PunchStatisticsFragment passes true for its embedded
                        // tab, so the target can tell the two entry paths apart.
                        putBoolean("HomeJump", false)
                    }
                )
            }
        }
    }

    override fun createObserver() {
        // Reapplies the ATTENDANCE watermark to the same view whenever a watermark choice is
        // posted, so the page follows the new selection.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        }
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)

        //状态页配置
        mDatabind.viewModel = mViewModel
        //点击事件
        mDatabind.click = ProxyClick()

        // getInt gives 0 for a missing key, and the elvis operator covers null arguments, so both
        // cases end as 0.
        tenantId = arguments?.getInt("tenantId") ?: 0

        //初始化标题
        mDatabind.titleLayout.titleLayout.init(getString(R.string.approve),
            "navi_back_white.png", "", { closePager() }, {})
    }
}
