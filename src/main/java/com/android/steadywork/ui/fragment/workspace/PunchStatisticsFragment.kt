/*
 * Shows punch statistics as two tabs, team and personal, in a ViewPager2 that cannot be swiped.
 * initView reads optional arguments: tenantId and, on pads only, isChat go into an activity-scoped
 * view model; a tab and date are forwarded to the team tab when isSingle is set. When a
 * syncPunchReportMessageId is passed on a non-pad device, the title back, the system back callback
 * and isBackPressed all route through handleBackWithSync. That method asks the team fragment for
 * its report, posts it with the message id through eventViewModel, and only then finishes.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.data.model.bean.chat.PunchReportSyncBean
import com.android.steadywork.databinding.FragmentPunchStatisticsBinding
import com.android.steadywork.ui.adapter.calendar.StatisticsPagerAdapter
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsViewModel
import com.google.android.material.tabs.TabLayoutMediator
import me.hgj.jetpackmvvm.ext.nav

/**
 * 描述　: 打卡统计
 */
class PunchStatisticsFragment : BaseFragment<PunchStatisticsViewModel, FragmentPunchStatisticsBinding>() {

    /**
     * Created in initView; handleBackWithSync checks isInitialized because back can arrive before
     * that.
     */
    private lateinit var teamStatisticsFragment: TeamStatisticsFragment
    /**
     * Activity-scoped, so the tenantId and isChat set here are shared with other fragments of the
     * same activity.
     */
    private val punchMainViewModel: PunchMainViewModel by activityViewModels()
    private var isShowBackIcon = false
    /**
     * True from the start of a sync until doFinish, so repeated back presses during a pending sync
     * are ignored.
     */
    private var isFinishingWithSync = false

    override fun initView(savedInstanceState: Bundle?) {
        // On pads, an isChat argument overrides the shared value, and the back icon mode follows
        // the resulting value; on phones isShowBackIcon stays false and back calls finish.
        if (App.instance.isPadDevice()) {
            val args = arguments
            if (args != null && args.containsKey("isChat")) {
                punchMainViewModel.isChat.set(args.getBoolean("isChat"))
            }
            isShowBackIcon = punchMainViewModel.isChat.get()
        }
        mDatabind.titleLayout.titleLayout.init(getString(R.string.statistics), "navi_back_white.png", "", {
            if (shouldSyncPunchReportOnExit()) {
                handleBackWithSync()
            } else {
                if (isShowBackIcon) {
                    nav().popBackStack()
                } else {
                    finish()
                }
            }
        }, {})


        teamStatisticsFragment = TeamStatisticsFragment()

        val mineStatisticsFragment = MineStatisticsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("HomeJump", true)
            }
        }

        // 接收参数
        arguments?.let {
            if (it.containsKey("tenantId")) {
                punchMainViewModel.tenantId.set(it.getInt("tenantId"))
            }
            // Tab and date reach the team tab only when isSingle is true and a tab is given; the
            // date may be null.
            if (it.containsKey("isSingle") && it.getBoolean("isSingle")) {
                if (it.containsKey("tab")) {
                    val tab = it.getInt("tab")
                    val date = it.getString("date")
                    teamStatisticsFragment.arguments = Bundle().apply {
                        putInt("tab", tab)
                        putString("date", date)
                    }
                }
            }
        }

        val fragments = listOf<BaseFragment<*, *>>(
            teamStatisticsFragment,
            mineStatisticsFragment
        )
        val titles = listOf(
            getString(R.string.team_statistics),
            getString(R.string.my_statistics)
        )

        val adapter = StatisticsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        fragments.forEachIndexed { index, fragment ->
            adapter.addFragment(fragment, titles[index])
        }

        mDatabind.viewPager.adapter = adapter
        // Swiping is off, so pages change only through the tabs attached below.
        mDatabind.viewPager.isUserInputEnabled = false  // 禁止滑动切换页面

        // 设置 TabLayout 和 ViewPager2 联动
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        if (shouldSyncPunchReportOnExit()) {
            // Registered only when a sync is needed and tied to the view lifecycle, so it is
            // removed with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackWithSync()
                }
            })
        }

    }

    /**
     * Returning true tells the caller that back was consumed by the sync path.
     */
    override fun isBackPressed(): Boolean {
        if (shouldSyncPunchReportOnExit()) {
            handleBackWithSync()
            return true
        }
        return false
    }

    private fun shouldSyncPunchReportOnExit(): Boolean {
        if (App.instance.isPadDevice()) {
            return false
        }
        // Pads never sync. Otherwise a null or empty id gives false, and an id such as "m1" gives
        // true.
        return !arguments?.getString("syncPunchReportMessageId").isNullOrEmpty()
    }

    private fun handleBackWithSync() {
        if (isFinishingWithSync) {
            return
        }

        val messageId = arguments?.getString("syncPunchReportMessageId")
        if (messageId.isNullOrEmpty()) {
            doFinish()
            return
        }

        isFinishingWithSync = true
        // Without the team fragment there is no report to fetch, so the page finishes without
        // posting.
        if (!::teamStatisticsFragment.isInitialized) {
            doFinish()
            return
        }
        // Finishes whether or not a report arrives, but posts the sync event only for a non-null
        // report.
        teamStatisticsFragment.syncPunchReportData { report ->
            if (report != null) {
                eventViewModel.notifyPunchReportSync(
                    PunchReportSyncBean(messageId, report)
                )
            }
            doFinish()
        }
    }

    private fun doFinish() {
        // Cleared before finish so the guard does not stay set if this fragment is reused.
        isFinishingWithSync = false
        finish()
    }
}
