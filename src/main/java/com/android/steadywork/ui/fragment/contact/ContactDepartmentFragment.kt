/*
 * Shows one level of a contact directory: a department looked up by the "orgId" argument, or a
 * department built from a Tag's user and org entries. initView reads the arguments to choose
 * mContactOrgBean, sets up the title bar and list clicks, then calls setData. setData lists the
 * visible users (creator first) and child departments, then adds footers. When
 * appViewModel.currentOrg emits, the fresh object with the same orgId replaces the shown one and
 * the list is rebuilt. The footers show a deduplicated head count for the subtree and, on the
 * company home page, an add-member entry for privileged users unless a ProhibitContacts permission
 * reaches them.
 */
package com.android.steadywork.ui.fragment.contact

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactType
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.Tag
import com.android.steadywork.data.model.bean.resp.ContactOrgResp
import com.android.steadywork.data.model.enums.ArchPermissionType
import com.android.steadywork.data.model.enums.UserType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentContactDepartmentBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.contact.ContactCompanyAdapter
import com.android.steadywork.viewmodel.state.ContactCompanyViewModel
import com.yz.fastimage.FastImageView
import app.util.Logger
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class ContactDepartmentFragment :
    BaseFragment<ContactCompanyViewModel, FragmentContactDepartmentBinding>() {

    /**
     * The department being shown. While it is null, setData does nothing; it stays null when no
     * orgId is given, the org is not in contactOrgMap, or the org is hidden.
     */
    private var mContactOrgBean: ContactOrgBean? = null
    private var isTag = false
    /**
     * Set in onViewCreated only when the view sits in a navigation host. When it is null, org
     * clicks open a new container activity and back calls finish.
     */
    private var navController: NavController? = null
    private var isShowLeftIcon = true
    /**
     * The callback added by the latest onResume, kept so the next onResume can remove it before
     * adding another.
     */
    private var backCallback: OnBackPressedCallback? = null

    private val mAdapter: ContactCompanyAdapter by lazy { ContactCompanyAdapter() }

    @SuppressLint("RestrictedApi")
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        // Zero means no org was requested; only a positive id triggers the lookup after the
        // arguments block.
        var orgId = 0
        var title = ""
        arguments?.let {
            // tenantId is overwritten only when passed. It must be set before the tag branch,
            // because the user lookups below are keyed by it.
            if (it.containsKey("tenantId")) mViewModel.tenantId = it.getInt("tenantId")
            if (it.containsKey("isShowLeftIcon")) isShowLeftIcon =
                it.getBoolean("isShowLeftIcon")
            isTag = it.getBoolean("isTag")  // 没有时默认为false
            // The tag branch builds a new ContactOrgBean that does not come from contactOrgMap, so
            // orgId stays 0 and no org lookup happens afterwards.
            val tag = it.getParcelable<Tag>("tag")
            if (tag != null) {
                // 标签
                mContactOrgBean = ContactOrgBean()
                val user: MutableList<ContactUserBean> = mutableListOf()
                val children: MutableList<ContactOrgBean> = mutableListOf()
                tag.tagDetails?.let { _details ->
                    _details.forEach {
                        // An entry with a positive userId adds only that user, even if it also has
                        // an orgId. Only an entry with userId 0 and a positive orgId adds the org.
                        // For example, {userId=5, orgId=3} adds user 5, and {userId=0, orgId=3}
                        // adds org 3.
                        if (it.userId > 0L) {
                            val bean = appViewModel.getContactUserInfo(
                                mViewModel.tenantId,
                                it.userId
                            )
                            // Users missing from the contact cache are skipped without notice.
                            bean?.let { _bean ->
                                user.add(_bean)
                            }
                        }
                        if (it.orgId > 0 && it.userId == 0L) {  // 添加组织的成员除外
                            val org =
                                appViewModel.contactOrgMap[it.orgId] as? ContactOrgBean
                            org?.let { _org ->
                                children.add(_org)
                            }
                        }
                    }
                }
                mContactOrgBean?.user = user
                mContactOrgBean?.children = children
                // In the tag branch the title stays empty, so this tag name becomes the title bar
                // text.
                mContactOrgBean?.orgName = tag.tagName
            } else {
                // getInt returns 0 when the key is absent, which leaves mContactOrgBean null.
                orgId = it.getInt("orgId")
                if (it.containsKey("title")) {
                    // The mere presence of "title" marks the company home page, which switches
                    // setData to addFooterViewWithAddMember. If the stored value is null, toString
                    // yields the text "null".
                    mViewModel.isCompanyHomePage = true
                    title = it.getString("title").toString()
                }
            }
        }
        // A hidden org is never shown. The field stays null and setData leaves the list untouched.
        if (orgId > 0) {
            val org = appViewModel.contactOrgMap[orgId] as? ContactOrgBean
            if (org != null) {
                if (!org.isHide) {
                    mContactOrgBean = org
                }
            }
        }
        // An explicit title wins, then the department name, then an empty string.
        mDatabind.titleLayout.titleLayout.init(
            title.ifEmpty { mContactOrgBean?.orgName ?: "" },
            "navi_back_white.png",
            "navi_search_white.png",
            {
                try {
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            {
                // The search screen receives the tenant under the key "myTenantId", not
                // "tenantId".
                val bundle = Bundle()
                bundle.putInt("myTenantId", mViewModel.tenantId)
                startFragmentJump(
                    R.id.ContactDepartmentFragment_to_ContactSearchFragment,
                    ContactSearchFragment::class.java.canonicalName,
                    bundle
                )
            }
        )
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = mAdapter
        // Clicks are dispatched by item type; rows that are neither user nor org do nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mAdapter.data[position].itemType) {
                ContactType.user -> {
                    val bundle = Bundle()
                    bundle.putString(
                        "imUserId",
                        (mAdapter.data[position] as ContactUserBean).imUserId
                    )
                    bundle.putInt("myTenantId", mViewModel.tenantId)
                    startFragmentJump(
                        R.id.ContactDepartmentFragment_to_OthersHomePageFragment,
                        OthersHomePageFragment::class.java.canonicalName,
                        bundle
                    )
                }
                ContactType.org -> {
                    val bundle = Bundle()
                    bundle.putInt("tenantId", mViewModel.tenantId)
                    // The child screen gets only tenantId and orgId, with no "title", so deeper
                    // levels never count as the company home page.
                    bundle.putInt(
                        "orgId",
                        (mAdapter.data[position] as ContactOrgBean).orgId
                    )
                    // Pad devices navigate through nav(). Other devices use the found
                    // NavController, or start a container activity hosting this fragment with the
                    // same bundle.
                    if (App.instance.isPadDevice()) {
                        nav().navigateAction(
                            R.id.ContactDepartmentFragment_to_ContactDepartmentFragment,
                            bundle
                        )
                    } else {
                        // 非Pad
                        if (navController != null) {
                            navController?.navigate(
                                R.id.action_contactDepartmentFragment_to_contactDepartmentFragment,
                                bundle
                            )
                        } else {
                            startContainerActivity(
                                ContactDepartmentFragment::class.java,
                                bundle
                            )
                        }
                    }
                }
            }
        }
        // First render, from whatever initView chose; later renders come from the currentOrg
        // observer.
        setData()
    }

    override fun createObserver() {
        super.createObserver()
        // 水印设置变化后重新设置背景
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
        // 组织构架数据被修改
        appViewModel.currentOrg.observe(this) { baseOrg ->
            baseOrg?.let {
                mContactOrgBean?.let { _org ->
                    findOrgById(_org.orgId, baseOrg)
                }
            }
            setData()
        }
    }

    /**
     * 根据ID查找当前组织数据的最新对象
     */
    private fun findOrgById(orgId: Int, org: ContactOrgBean) {
        // The depth-first search does not stop at a match. If an id occurs more than once, the
        // last match in traversal order wins. Hidden branches are searched too.
        if (org.orgId == orgId) {
            mContactOrgBean = org
        } else {
            org.children?.forEach {
                findOrgById(orgId, it)
            }
        }
    }

    /**
     * 加载数据
     */
    private fun setData() {
        // A local copy so the nullable field can be smart-cast for the rest of the method.
        val orgBean = mContactOrgBean
        if (orgBean != null) {
            val mList: MutableList<BaseContactBean> = mutableListOf()
            var mCreator: ContactUserBean? = null
            orgBean.user?.forEach {
                if (!it.isHide) {
                    // The removal sets are keyed by each user's own tenantId, not by the view
                    // model's tenant.
                    val removeUserIds =
                        SWContactsFilterTool.getInstance().setSearchRemoveUserIds[it.tenantId]
                    if (removeUserIds != null && removeUserIds.contains(it.userId)) {
                        return@forEach
                    }
                    // With several creators, each one overwrites mCreator, so only the last is
                    // shown and the others are dropped.
                    if (it.isCreate) {  // 创建者置顶
                        mCreator = it
                        return@forEach
                    }
                    mList.add(it)
                }
            }
            orgBean.children?.forEach {
                if (!it.isHide) {
                    val removeOrgIds =
                        SWContactsFilterTool.getInstance().setSearchRemoveOrgIds[it.tenantId]
                    if (removeOrgIds != null && removeOrgIds.contains(it.orgId)) {
                        return@forEach
                    }
                    mList.add(it)
                }
            }
            // The creator is inserted after the orgs are added, so it leads the whole list. Users
            // [A, C(creator), B] with org [X] give [C, A, B, X].
            mCreator?.let {
                mList.add(0, it)
            }
            // An empty result clears the rows and footers and shows the empty layout, so old
            // footers do not linger.
            if (mList.isNotEmpty()) {
                mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                mAdapter.setList(mList)
                if (mViewModel.isCompanyHomePage) {
                    addFooterViewWithAddMember(orgBean)
                } else {
                    addFooterView(orgBean)
                }
            } else {
                mAdapter.setList(emptyList())
                mAdapter.removeAllFooterView()
                mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 添加footer view（只显示人数）
     */
    @SuppressLint("SetTextI18n")
    private fun addFooterView(orgBean: ContactOrgBean) {
        // Removing first keeps repeated setData calls from stacking footers.
        mAdapter.removeAllFooterView()
        val baseOrg = appViewModel.archOrgMap[mViewModel.tenantId] as? ContactOrgResp
        // Without a ContactOrgResp for the tenant, or with showEmployees off, no footer is added.
        if (baseOrg != null && baseOrg.showEmployees) { // 允许查看组织显示员工数
            val memberIds = mutableSetOf<Long>()
            calculateTotalUserCount(orgBean, memberIds)
            val footerView = layoutInflater.inflate(
                R.layout.item_contact_department_footer_member_count,
                null,
            )
            val tvTotal = footerView.findViewById<TextView>(R.id.tv_content)
            // Unlike addFooterViewWithAddMember, this shows the count even when it is 0.
            tvTotal.text = getString(R.string.total_x_person, memberIds.size)
            mAdapter.addFooterView(footerView)
        }
    }

    /**
     * 添加footer view（添加成员、显示人数）
     */
    @SuppressLint("SetTextI18n")
    private fun addFooterViewWithAddMember(orgBean: ContactOrgBean) {
        mAdapter.removeAllFooterView()
        // 添加成员（创建人、人事、管理员）
        val adminList = arrayListOf(
            UserType.Creator.type,
            UserType.Manager.type,
            UserType.HRS.type,
        )
        val myInfo = appViewModel.getMyUserInfo(mViewModel.tenantId)
        if (myInfo != null && adminList.contains(myInfo.userType)) { // 是否有管理权限
            // Even a privileged user loses the entry when a ProhibitContacts permission reaches
            // them or one of their orgs.
            if (!isLimitToEveryone()) { // 未被禁止添加联系人
                val footerView = layoutInflater.inflate(
                    R.layout.item_contact_department_footer_add_member,
                    null,
                )
                // In the isWorkIM build the add icon gets a 100f radius on all four corners.
                if (BuildConfig.isWorkIM) {
                    val ivAdd = footerView.findViewById<FastImageView>(R.id.iv_add_contact)
                    ivAdd.setCornerRadius(100f, 100f, 100f, 100f)
                }
                footerView.findViewById<ConstraintLayout>(R.id.cl_add_contact).setOnClickListener {
                    context?.let {
                        // Opens the web page named "addUser" for this tenant.
                        WebH5Activity.openActivity(
                            it,
                            mViewModel.tenantId,
                            "addUser",
                            true
                        )
                    }
                }
                mAdapter.addFooterView(footerView)
            }
        }
        // The count is computed before the showEmployees check, so it runs even when it is not
        // displayed.
        val memberIds = mutableSetOf<Long>()
        calculateTotalUserCount(orgBean, memberIds)

        // 总人数
        val baseOrg = appViewModel.archOrgMap[mViewModel.tenantId] as? ContactOrgResp
        if (baseOrg != null && baseOrg.showEmployees) { // 允许查看组织显示员工数
            // Here a zero count adds no footer.
            if (memberIds.isNotEmpty()) {
                val footerView = layoutInflater.inflate(
                    R.layout.item_contact_department_footer_member_count,
                    null,
                )
                val tvTotal = footerView.findViewById<TextView>(R.id.tv_content)
                tvTotal.text = getString(R.string.total_x_person, memberIds.size)
                mAdapter.addFooterView(footerView)
            }
        }
    }

    /**
     * 计算总人数（截止到当前部门+所有下级部门的员工数），并去重。
     */
    private fun calculateTotalUserCount(orgBean: ContactOrgBean?, memberIds: MutableSet<Long>) {
        // Skips hidden users, users whose workStatus is LeaveOffice, and whole hidden
        // sub-departments. The set counts a user in several departments once. SWContactsFilterTool
        // removals are not applied. For example, users {1,2} plus a child with {2,3} give a count
        // of 3.
        if (orgBean != null) {
            orgBean.user?.forEach {
                if (!it.isHide && it.workStatus != WorkStatusEnum.LeaveOffice.type) {
                    memberIds.add(it.userId)
                }
            }
            orgBean.children?.forEach {
                if (!it.isHide) {
                    calculateTotalUserCount(it, memberIds)
                }
            }
        }
    }

    /**
     * 添加向所有人添加开放联系人，管理员也无权限添加
     */
    private fun isLimitToEveryone(): Boolean {
        // First pass: a user-type recipient of any ProhibitContacts permission whose assignerId
        // equals my userId is enough to block.
        val baseOrg = appViewModel.archOrgMap[mViewModel.tenantId] as? ContactOrgResp
        baseOrg?.allUserPermission?.forEach { it ->
            if (it.permissionType == ArchPermissionType.ProhibitContacts.type) {
                it.recipients.forEach { recipients ->
                    if (!recipients.isOrg) {
                        val myInfo = appViewModel.getMyUserInfo(mViewModel.tenantId)
                        if (myInfo != null && recipients.assignerId == myInfo.userId) {
                            // 有一个是user类型，且assignerId等于userInfoId就认为是限制
                            return true
                        }
                    }
                }
            }
        }
        // 查看所在的组织中有无添加联系人的限制
        SWContactsFilterTool.getInstance().myOrgsMap[mViewModel.tenantId]?.values?.forEach {
            if (queryOrgLimitToEveryone(it)) {
                // 有一个为TRUE就认为是限制
                return true
            }
        }
        return false
    }

    /**
     * 查找org是否限制，当前org没找到则向上查找父部门，如若发现则立即返回（父部门限制其下级部门也限制添加成员）
     */
    private fun queryOrgLimitToEveryone(org: ContactOrgBean): Boolean {
        // For each org-type recipient, the org itself is compared first. If it differs, the method
        // recurses on the parent found in allOrgList by parentOrgId. parentOrgId 0 or a missing
        // parent ends the climb, so a block on any ancestor also blocks its descendants.
        val archOrg = appViewModel.archOrgMap[mViewModel.tenantId] as? ContactOrgResp
        archOrg?.allUserPermission?.forEach {
            if (it.permissionType == ArchPermissionType.ProhibitContacts.type) {
                it.recipients.forEach { recipient ->
                    if (recipient.isOrg) {
                        // 有一个是org类型，且assignerId等于groupId就认为是限制
                        if (org.orgId.toLong() == recipient.assignerId) {
                            return true
                        }
                        if (org.parentOrgId != 0) {
                            var parentOrg = appViewModel.allOrgList[org.tenantId]
                                ?.find { item -> org.parentOrgId == item.orgId }
                            if (parentOrg != null) {
                                if (queryOrgLimitToEveryone(parentOrg)) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when no recipient matches this org or any parent found.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Pad devices keep the activity's default back handling.
        if (!App.instance.isPadDevice()) {
            val callback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Back pops the navigation stack when a NavController exists; otherwise it
                        // closes the host.
                        if (navController != null) {
                            navController?.popBackStack()
                        } else {
                            finish()
                        }
                    }
                }
            // Callbacks registered with viewLifecycleOwner are removed when the view is destroyed.
            // Each onResume replaces the previous callback, and the most recently added enabled one
            // handles back. Pad devices keep the default back handling.
            backCallback?.remove()
            backCallback = callback
            // Because it is bound to viewLifecycleOwner, the dispatcher drops the callback when
            // the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // findNavController throws IllegalStateException when the view has no NavController.
            // The exception is caught, so navController stays null.
            navController = Navigation.findNavController(view)
        } catch (exception: IllegalStateException) {
            Logger.debug(TAG, "未注册Navigation")
        }
        // super runs after navController is set, so anything the base class starts from
        // onViewCreated already sees it.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
