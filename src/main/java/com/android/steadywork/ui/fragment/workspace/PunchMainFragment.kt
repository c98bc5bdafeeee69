/*
 * Hosts a ViewPager2 of punch, apply and statistics pages behind a bottom navigation bar, plus a
 * floating view for switching the current enterprise. The selected tenant id lives in the
 * activity-scoped PunchMainViewModel, and the cached per-tenant flow flag decides whether the
 * apply page exists. For that reason, every menu id goes through resolveMenuIdForEnterprise and
 * mapMenuToViewPagerPosition before becoming a page position. The enterprise list is narrowed to
 * tenants that have a ClockIn application and handed to FloatUtils. Clicks on the floating view
 * return through floatClickListener to setEnterpriseSelect, which stores the new tenant and
 * rebuilds the pager.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentPunchMainBinding
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 打卡主界面.
 * 包含三个Tab：
 * 1. 打卡 (PunchFragment)
 * 2. 申请 (PunchApplyFragment)
 * 3. 统计 (根据身份切换 PunchStatisticsFragment 或 MineStatisticsFragment)
 */
class PunchMainFragment : BaseFragment<BaseViewModel, FragmentPunchMainBinding>() {

    // 使用 ViewModel 管理数据
    private val punchMainViewModel: PunchMainViewModel by activityViewModels()

    /**
     * 浮动View企业切换点击监听
     */
    private val floatClickListener = object : FloatUtils.OnItemClickListener {
        // A non-null info switches straight to that enterprise. A null info opens the company
        // dialog with the current list and tenant id: its first callback opens the message company
        // list sheet in the child fragment manager, and its second applies the picked enterprise.
        override fun onItemClick(info: EnterpriseInfo?) {
            if (info != null) {
                setEnterpriseSelect(info)
            } else {
                //未指定企业时弹出企业选择列表
                val list = punchMainViewModel.mEnterpriseList
                val id = punchMainViewModel.tenantId.get()
                showCompanyManagerDialog(
                    list,
                    id,
                    {
                        MessageCompanyListBottomDialog().show(
                            childFragmentManager,
                            "MessageCompanyListBottomDialog"
                        )
                    },
                    { selectInfo ->
                        //用户选择了某个企业
                        setEnterpriseSelect(selectInfo)
                    }
                )
            }
        }
    }

    /**
     * 创建统计 Fragment.
     * 根据用户角色动态返回对应的统计界面。
     *
     * @return 统计 Fragment 实例
     */
    private fun createStatisticsFragment(): Fragment {
        // The tenant id is read when the page is created, so a statistics page always matches the
        // tenant that was current when the adapter built it. A null user info counts as personal
        // statistics.
        val tenantId = punchMainViewModel.tenantId.get()
        val userInfo = appViewModel.getMyUserInfo(tenantId)
        return if (userInfo?.isTeamClock == true) {
            // 团队统计
            PunchStatisticsFragment()
        } else {
            // 个人统计
            val fragment = MineStatisticsFragment()
            // Only the personal page gets arguments; the team page is created bare.
            val bundle = Bundle()
            bundle.putBoolean("isSingle", true)
            bundle.putInt("tenantId", tenantId)
            bundle.putBoolean("HomeJump", true)
            fragment.arguments = bundle
            fragment
        }
    }

    /**
     * 初始化 ViewPager.
     * 配置 Adapter、禁用滑动、处理底部导航同步。
     */
    private fun initViewPager(menuItem: Int) {
        // 获取审批开关状态
        val isApplyEnabled = isApplyEnabled()
        // The apply menu item is shown or hidden before the post, so the bar updates at once. A
        // target of menu_apply is redirected to menu_punch when the current tenant has approvals
        // off.
        updateApplyTabVisibility()
        val targetMenuId = resolveMenuIdForEnterprise(menuItem)
        val targetPosition = mapMenuToViewPagerPosition(targetMenuId)

        // isApplyEnabled was captured above. The posted adapter therefore uses the flag as it
        // stood when initViewPager was called, not when the post runs.
        val viewPager = mDatabind.mainViewpager

        // 使用 post 延后执行
        viewPager.post {
            // 安全检查：确保 Fragment 仍然有效
            if (!isAdded || view == null || isViewDestroyed) return@post
            // After state is saved or the view is gone, the rebuild is skipped entirely. Adapter,
            // page and menu stay as they were.
            if (childFragmentManager.isStateSaved) return@post

            // 禁用滑动
            viewPager.isUserInputEnabled = false

            // 设置预加载页面数量
            viewPager.offscreenPageLimit = 4

            // 设置 Adapter
            viewPager.adapter = object : FragmentStateAdapter(this@PunchMainFragment) {
                // With approvals on, the positions are 0 punch, 1 apply and 2 statistics. With
                // approvals off, they are 0 punch and 1 statistics.
                override fun getItemCount(): Int = if (isApplyEnabled) 3 else 2

                override fun createFragment(position: Int): Fragment {
                    return when {
                        position == 0 -> PunchFragment()
                        // When apply is disabled, position 1 falls through to the else branch and
                        // gets the statistics page.
                        isApplyEnabled && position == 1 -> PunchApplyFragment()
                        else -> createStatisticsFragment()
                    }
                }
            }

            // 设置默认选中的页面（根据实际项数量限制）
            val itemCount = viewPager.adapter?.itemCount ?: 1
            // The target is clamped to the real page count. For example, target 2 with only 2
            // pages becomes 1, and a missing adapter gives a range of 0..0.
            val safePosition = targetPosition.coerceIn(0, (itemCount - 1).coerceAtLeast(0))
            viewPager.setCurrentItem(safePosition, false)
            // The bar is written only when its selection differs, which keeps it in step with the
            // page after a redirect from apply to punch.
            if (mDatabind.mainBottom.selectedItemId != targetMenuId) {
                mDatabind.mainBottom.selectedItemId = targetMenuId
            }
            // This runs again after the visibility change, because hidden items are skipped when
            // long-click listeners are attached.
            setupBottomNavLongClick()
        }
    }

    /**
     * 检查是否启用申请功能.
     * 通过缓存中的企业配置获取 flowInstanceApp 开关。
     */
    private fun isApplyEnabled(): Boolean {
        // The flag is looked up for whichever tenant id the ViewModel holds at call time, so the
        // result changes right after a tenant switch.
        return CacheUtil.isFlowInstanceAppEnabled(punchMainViewModel.tenantId.get())
    }

    /**
     * 将菜单项 ID 映射为 ViewPager 的 position.
     */
    private fun mapMenuToViewPagerPosition(menuItem: Int): Int {
        // For example, with approvals off, menu_statistics maps to 1, menu_apply to 0 and any
        // unknown id to 0. With approvals on, the mapping is 0, 1 and 2.
        val isApplyEnabled = isApplyEnabled()
        return when (menuItem) {
            R.id.menu_punch -> 0
            R.id.menu_apply -> if (isApplyEnabled) 1 else 0
            R.id.menu_statistics -> if (isApplyEnabled) 2 else 1
            else -> 0
        }
    }

    /**
     * Only menu_apply is rewritten; every other id is returned unchanged.
     */
    private fun resolveMenuIdForEnterprise(menuItem: Int): Int {
        return if (menuItem == R.id.menu_apply && !isApplyEnabled()) {
            R.id.menu_punch
        } else {
            menuItem
        }
    }

    /**
     * 切换选中的企业.
     * 更新 ViewModel 数据并重新加载子 Fragment 数据。
     */
    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        // The fast-click guard runs before the id check. Picking the tenant that is already
        // current does nothing, so the pager is not rebuilt.
        if (ClickUtil.isFastClick()) return //防多次点击
        // The tenant must be stored before initViewPager, because both the apply flag and the
        // statistics page read it from the ViewModel.
        val itemTenantId = info.tenantId
        if (itemTenantId == punchMainViewModel.tenantId.get()) return

        // 1. 更新 ViewModel 数据
        punchMainViewModel.tenantId.set(itemTenantId)

        // 2. 重建 ViewPager（企业切换后申请开关可能变化）
        initViewPager(mDatabind.mainBottom.selectedItemId)

        // 3. 更新浮窗
        FloatUtils.setSelectTenantId(punchMainViewModel.floatTag, itemTenantId)
        FloatUtils.setFloatImage(info, punchMainViewModel.floatTag)
    }

    /**
     * Each visible menu item's view gets a long-click listener that returns true, which consumes
     * the press so no default long-press handling runs. Items that are missing or hidden are
     * skipped.
     */
    private fun setupBottomNavLongClick() {
        val ids = listOf(R.id.menu_punch, R.id.menu_apply, R.id.menu_statistics)
        ids.forEach { id ->
            val item = mDatabind.mainBottom.menu.findItem(id)
            if (item == null || !item.isVisible) return@forEach
            val itemView = mDatabind.mainBottom.findViewById<View>(id)
            itemView?.setOnLongClickListener { true }
        }
    }

    private fun updateApplyTabVisibility() {
        // If the item is absent from the menu, nothing changes.
        val applyItem = mDatabind.mainBottom.menu.findItem(R.id.menu_apply)
        applyItem?.isVisible = isApplyEnabled()
    }

    /**
     * When the enterprise list changes, the list is sorted in place, descending by realSort.
     * Tenant ids of 0 or below are dropped, and only tenants that appear in enterpriseAppList with
     * the ClockIn application type are kept. enterpriseAppList is read at callback time and is not
     * observed itself.
     */
    override fun createObserver() {
        super.createObserver()
        // 观察企业列表变化
        appViewModel.enterpriseList.observe(this) { list ->
            if (list.size > 1) {
                (list as MutableList<EnterpriseInfo>).sortByDescending { it.realSort() }
            }
            // An empty or single-item list skips the sort but still replaces the local list.
            val enterpriseList = list.filter { it.tenantId > 0 }
            val enterpriseAppList =
                appViewModel.enterpriseAppList.value
                    ?: emptyList<EnterpriseAppBean>()
            val clockInTenantIds = enterpriseAppList.filter {
                it.applicationType == ApplicationType.ClockIn.type
            }.map { it.tenantId }

            // 更新本地列表数据
            punchMainViewModel.mEnterpriseList.clear()
            punchMainViewModel.mEnterpriseList.addAll(enterpriseList.filter {
                clockInTenantIds.contains(
                    it.tenantId
                )
            })

            //更新浮动View
            FloatUtils.showFloatView(
                activity,
                punchMainViewModel.floatTag,
                punchMainViewModel.mEnterpriseList,
                floatClickListener,
                punchMainViewModel.tenantId.get(),
                punchMainViewModel.mEnterpriseList.size > 1
            )
        }
    }

    /**
     * Arguments are applied before the pager is built, because the pager reads the tenant id.
     * getInt returns 0 when tenantId is absent, and isChat is stored only on pad devices,
     * defaulting to false.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //接收页面传值
        arguments?.let { bundle ->
            val tenantId = bundle.getInt("tenantId")
            punchMainViewModel.tenantId.set(tenantId)
            if (App.instance.isPadDevice()) {
                val isChat =
                    if (bundle.containsKey("isChat")) bundle.getBoolean("isChat") else false
                punchMainViewModel.isChat.set(isChat)
            }
        }

        // 初始化 ViewPager
        initViewPager(R.id.menu_punch)

        // 展示原始图标颜色
        mDatabind.mainBottom.itemIconTintList = null

        //初始化底部导航栏
        mDatabind.mainBottom.init { menuItem ->
            // 1. 计算目标 Position (0, 1, 2)
            val position = mapMenuToViewPagerPosition(menuItem)

            // 2. 驱动 ViewPager 切换 (false 表示不需要模拟滑动效果，瞬间切换)
            mDatabind.mainViewpager.setCurrentItem(position, false)
        }
        // This call runs immediately. The posted pager setup calls it again once the apply item's
        // visibility is settled.
        setupBottomNavLongClick()
        //赋值
        val list = appViewModel.enterpriseList.value
        // When no list has arrived yet, the local list keeps whatever the activity-scoped
        // ViewModel already held, and the floating view is still shown from it.
        if (list != null) {
            if (list.size > 1) {
                (list as MutableList<EnterpriseInfo>).sortByDescending { it.realSort() }
            }
            val enterpriseList = list.filter { it.tenantId > 0 }
            val enterpriseAppList =
                appViewModel.enterpriseAppList.value
                    ?: emptyList<EnterpriseAppBean>()
            val clockInTenantIds = enterpriseAppList.filter {
                it.applicationType == ApplicationType.ClockIn.type
            }.map { it.tenantId }

            // 更新本地列表数据
            punchMainViewModel.mEnterpriseList.clear()
            // Enterprises with tenant id 0 were already removed by the filter above, so only the
            // ClockIn check decides which entries are kept.
            punchMainViewModel.mEnterpriseList.addAll(enterpriseList.filter {
                clockInTenantIds.contains(
                    it.tenantId
                ) || it.tenantId == 0
            })
        }
        //更新浮动View
        FloatUtils.showFloatView(
            activity,
            punchMainViewModel.floatTag,
            punchMainViewModel.mEnterpriseList,
            floatClickListener,
            punchMainViewModel.tenantId.get(),
            punchMainViewModel.mEnterpriseList.size > 1
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The floating view is tied to this view's lifetime. When the view is recreated, initView
        // shows it again.
        FloatUtils.dismiss(punchMainViewModel.floatTag)
    }

    override fun onResume() {
        // The floating view is re-shown with the tenant id as it is now, so a switch made while
        // the fragment was active is reflected.
        super.onResume()
        // Switching is offered only when more than one selectable ClockIn enterprise remains in
        // the local list, matching the other float-view updates.
        val count = punchMainViewModel.mEnterpriseList.size
        //更新浮动View
        FloatUtils.showFloatView(
            activity,
            punchMainViewModel.floatTag,
            punchMainViewModel.mEnterpriseList,
            floatClickListener,
            punchMainViewModel.tenantId.get(),
            (count > 1)
        )
    }
}
