/*
 * Shows one tenant's company tags in a list and opens a department screen for the tapped tag.
 * initView takes tenantId from the arguments into the view model, then sets up the watermark,
 * title bar, list and item clicks, and fills the list from appViewModel.companyTagMap.
 * onViewCreated looks up a NavController before calling super; the title back button, the system
 * back callback and tag navigation pop or navigate through it when one was found, and otherwise
 * finish or open a container activity. Private helpers walk an organization tree and the tenant's
 * prohibit-contacts permissions to build footer views that show a member count or an add-member
 * entry.
 */
package com.android.steadywork.ui.fragment.contact

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.Tag
import com.android.steadywork.data.model.bean.resp.ContactOrgResp
import com.android.steadywork.data.model.enums.ArchPermissionType
import com.android.steadywork.data.model.enums.UserType
import com.android.steadywork.databinding.FragmentContactDepartmentBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.contact.CompanyTagAdapter
import com.android.steadywork.viewmodel.state.ContactCompanyViewModel
import com.yz.fastimage.FastImageView
import app.util.Logger

class ContactTagFragment : BaseFragment<ContactCompanyViewModel, FragmentContactDepartmentBinding>() {

    /**
     * Set by findOrgById; stays null when no node matches. A later match elsewhere in the tree
     * overwrites an earlier one, because the search goes on through the other branches.
     */
    private var mContactOrgBean: ContactOrgBean? = null
    /**
     * Null when the view is not inside a navigation host; back handling and tag navigation then
     * use finish or a container activity instead.
     */
    private var navController: NavController? = null
    /**
     * Kept so onResume can remove the previous callback before it registers a new one.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    val mAdapter: CompanyTagAdapter by lazy {
        CompanyTagAdapter()
    }

    @SuppressLint("SetTextI18n")
    private fun addFooterView(bean: ContactOrgBean?) {
        // Footers are cleared first so repeated calls replace the footer rather than stacking
        // another one.
        mAdapter.removeAllFooterView()
        val resp =
            appViewModel.archOrgMap[mViewModel.tenantId] as ContactOrgResp?
        if (resp != null && resp.showEmployees == true) {
            // A set, so a user listed in several departments counts once; user 7 in two child
            // departments adds 1, not 2.
            val userSet = mutableSetOf<Long>()
            calculateTotalUserCount(bean, userSet)
            val footerView = layoutInflater.inflate(R.layout.item_contact_department_footer_member_count, null)
            val tvCount = footerView.findViewById<TextView>(R.id.tv_content)
            tvCount.text = getString(R.string.total_x_person, userSet.size)
            mAdapter.addFooterView(footerView)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addFooterViewWithAddMember(bean: ContactOrgBean?) {
        // Clears old footers; this variant can add up to two footers, the add-member entry and
        // then the member count.
        mAdapter.removeAllFooterView()
        //只有管理员才能导入成员
        val permies = listOf(
            UserType.Creator.type,
            UserType.Manager.type,
            UserType.HRS.type
        )
        val masterInfo = appViewModel.getMyUserInfo(mViewModel.tenantId)
        // A null masterInfo gives a null userType, which is not in the list, so no add-member
        // footer is built.
        if (masterInfo?.userType in permies) {
            // Even an admin-type user gets no add-member entry when they or one of their
            // organizations is under a prohibit-contacts rule.
            if (!isLimitToEveryone()) {
                val footerView = layoutInflater.inflate(R.layout.item_contact_department_footer_add_member, null)
                if (BuildConfig.isWorkIM) {
                    val ivIcon = footerView.findViewById<FastImageView>(R.id.iv_add_contact)
                    ivIcon.setCornerRadius(100f, 100f, 100f, 100f)
                }

                val clAddMember = footerView.findViewById<ConstraintLayout>(R.id.cl_add_contact)
                clAddMember.setOnClickListener {
                    // When the fragment has no context, such as after it is detached, the click
                    // does nothing.
                    context?.let { it1 ->
                        WebH5Activity.openActivity(
                            it1,
                            mViewModel.tenantId,
                            "addUser",
                            true
                        )
                    }
                }
                mAdapter.addFooterView(footerView)
            }
        }

        val userSet = mutableSetOf<Long>()
        calculateTotalUserCount(bean, userSet)
        val resp =
            appViewModel.archOrgMap[mViewModel.tenantId] as ContactOrgResp?
        if (resp != null && resp.showEmployees == true && userSet.isNotEmpty()) {
            val footerView = layoutInflater.inflate(R.layout.item_contact_department_footer_member_count, null)
            val tvCount = footerView.findViewById<TextView>(R.id.tv_content)
            tvCount.text = getString(R.string.total_x_person, userSet.size)
            mAdapter.addFooterView(footerView)
        }
    }

    /**
     * Depth-first walk that adds the ids of visible users. A hidden child organization is skipped
     * with its whole subtree, and a null bean adds nothing.
     */
    private fun calculateTotalUserCount(bean: ContactOrgBean?, userSet: MutableSet<Long>) {
        bean?.user?.forEach {
            if (!it.isHide) {
                userSet.add(it.userId)
            }
        }
        if (bean?.children.isNullOrEmpty()) {
            return
        }
        bean?.children?.forEach {
            if (!it.isHide) {
                calculateTotalUserCount(it, userSet)
            }
        }
    }

    /**
     * Depth-first search by orgId that stores the hit in mContactOrgBean; returns nothing and
     * leaves the field unchanged on a miss.
     */
    private fun findOrgById(id: Int, bean: ContactOrgBean) {
        if (bean.orgId == id) {
            mContactOrgBean = bean
            return
        }
        bean.children?.forEach {
            findOrgById(id, it)
        }
    }

    //判断当前组织是否被限制可联系范围
    private fun isLimitToEveryone(): Boolean {
        // Two stages: a prohibit-contacts rule naming the current user directly, then rules naming
        // any of the user's organizations or their ancestors.
        var leastPermission = false
        val resp =
            appViewModel.archOrgMap[mViewModel.tenantId] as ContactOrgResp?
        resp?.allUserPermission?.forEach {
            if (it.permissionType == ArchPermissionType.ProhibitContacts.type) {
                for (recipient in it.recipients) {
                    // Only person recipients are checked here; organization recipients are handled
                    // by queryOrgLimitToEveryone.
                    if (!recipient.isOrg) {
                        val masterInfo = appViewModel.getMyUserInfo(mViewModel.tenantId)
                        if (masterInfo != null && recipient.assignerId == masterInfo.userId) {//自己被限制
                            leastPermission = true
                            break
                        }
                    }
                }
                if (leastPermission) {
                    // return@forEach only moves on to the next permission entry; the flag is
                    // already true, so the result does not change.
                    return@forEach
                }
            }
        }
        if (leastPermission) {
            return true
        }
        // The user's own organizations for this tenant; the first one found to be restricted ends
        // the check with true.
        val orgMap =
            SWContactsFilterTool.getInstance().myOrgsMap[mViewModel.tenantId] as Map<Int, ContactOrgBean>?
        orgMap?.values?.forEach {
            if (queryOrgLimitToEveryone(it)) {
                return true
            }
        }
        return false
    }

    /**
     * True when a prohibit-contacts rule names this organization or any ancestor, reached through
     * parentOrgId until it is 0. Example: org 5 has parent 3 and a rule names org 3; org 5 does
     * not match, parent 3 is found in allOrgList, and the recursive call matches, so the result is
     * true.
     */
    private fun queryOrgLimitToEveryone(orgBean: ContactOrgBean): Boolean {
        val resp =
            appViewModel.archOrgMap[mViewModel.tenantId] as ContactOrgResp?
        var leastPermission = false
        resp?.allUserPermission?.forEach {
            if (it.permissionType == ArchPermissionType.ProhibitContacts.type) {
                for (recipient in it.recipients) {
                    if (recipient.isOrg) {
                        if (orgBean.orgId.toLong() == recipient.assignerId) {
                            leastPermission = true
                            break
                        } else {
                            //向上查找父级权限
                            if (orgBean.parentOrgId != 0) {
                                // A parent missing from allOrgList ends the upward search on this
                                // path without setting the flag.
                                val allOrgList =
                                    appViewModel.allOrgList[orgBean.tenantId] as List<ContactOrgBean>?
                                allOrgList?.find { org -> org.orgId == orgBean.parentOrgId }
                                    ?.let { p ->
                                        if (queryOrgLimitToEveryone(p)) {
                                            leastPermission = true
                                            // Skips the remaining recipients of this entry; the
                                            // flag stays true through the remaining entries.
                                            return@forEach
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        }

        return leastPermission
    }

    private fun setData() {
        // Treats a missing entry and an empty list alike, so the empty layout shows in both cases.
        val isEmpty = appViewModel.companyTagMap[mViewModel.tenantId] == null ||
                appViewModel.companyTagMap[mViewModel.tenantId]!!.isEmpty()
        mDatabind.emptyLayout.llEmpty.isVisible = isEmpty
        // The list is still set when empty, which clears any rows shown before.
        mAdapter.setList(appViewModel.companyTagMap[mViewModel.tenantId])
    }

    override fun createObserver() {
        super.createObserver()
        // Reapplies the address-book watermark each time the watermark event fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        val bundle = arguments
        // Without a tenantId argument the view model keeps its current tenantId.
        if (bundle != null && bundle.containsKey("tenantId")) {
            val id = bundle.getInt("tenantId")
            mViewModel.tenantId = id
        }
        //添加顶部固定标题控件
        mDatabind.titleLayout.titleLayout.init(
            titleStr = TenantUtil.getTenantNameById(mViewModel.tenantId, isShowAt = false),
            leftImg = "navi_back_white.png",
            rightImg = "navi_search_white.png",
            leftClick = {
                try {
                    // popBackStack when a NavController was found, otherwise the screen is
                    // finished; any exception is only printed.
                    if (null != navController) {
                        navController?.popBackStack()
                    } else {
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            rightClick = {
                val params = Bundle()
                params.putInt("myTenantId", mViewModel.tenantId)
                startFragmentJump(
                    R.id.ContactTagFragment_to_ContactSearchFragment,
                    ContactSearchFragment::class.java.canonicalName,
                    params
                )
            }
        )
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            val tag: Tag = mAdapter.data[position] as Tag
            // The tap is ignored when no organization tree is cached for this tenant, even though
            // the tag itself is not read from it.
            val rootBean = appViewModel.orgBeanTreeMap[mViewModel.tenantId]
            rootBean?.let {
                val bundle = Bundle()
                bundle.putInt("tenantId", mViewModel.tenantId)
                bundle.putParcelable("tag", tag)
                // isTag marks the bundle for ContactDepartmentFragment as a tag view rather than a
                // department view.
                bundle.putBoolean("isTag", true)
                // Pad devices always use startFragmentJump; phones use the navigation action when
                // a NavController exists and a container activity otherwise.
                if (App.instance.isPadDevice()) {
                    startFragmentJump(
                        R.id.ContactTagFragment_to_ContactDepartmentFragment,
                        ContactDepartmentFragment::class.java.canonicalName,
                        bundle
                    )
                } else {
                    if (null != navController) {
                        navController?.navigate(
                            R.id.action_contactTagFragment_to_contactDepartmentFragment,
                            bundle
                        )
                    } else {
                        startContainerActivity(ContactDepartmentFragment::class.java, bundle)
                    }
                }
            }
        }

        setData()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy: ")
    }

    override fun onResume() {
        super.onResume()
        // The old callback is removed so each resume leaves only one back handler; registering
        // with viewLifecycleOwner also drops it when the view is destroyed.
        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (null != navController) {
                    navController?.popBackStack()
                } else {
                    finish()
                }
            }
        }.also { backPressedCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // findNavController throws IllegalStateException when the view is not inside a
            // navigation host; it is caught and only logged, leaving navController null.
            navController = Navigation.findNavController(view)
        } catch (e: IllegalStateException) {
            Logger.debug(TAG, "未注册Navigation")
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
