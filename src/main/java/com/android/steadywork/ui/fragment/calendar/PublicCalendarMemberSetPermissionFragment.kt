/*
 * Lets the user review a shared calendar's members, set each member's role and creatable schedule
 * types, and add or remove members. initView fills the adapter from the arguments bundle.
 * selectContacts opens SelectUserFragment with the current members and a tenant scope. The
 * observer set up in createObserver merges what is later posted back into the adapter and keeps
 * earlier permissions. The adapter's data is the working state: the title count follows its size,
 * and onDestroy publishes it through eventViewModel.selectCalendarUserPermissions.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showPublicPermissionDialog
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentSetCalendarMemberPermissionBinding
import com.android.steadywork.ui.adapter.calendar.AddSharePublicCalendarMemberAdapterAll
import com.android.steadywork.viewmodel.state.EmptyViewModel

class PublicCalendarMemberSetPermissionFragment :
    BaseFragment<EmptyViewModel, FragmentSetCalendarMemberPermissionBinding>() {
    // 当前已添加的成员
    var allMemberList: MutableList<CalendarDetail.User> =
        mutableListOf()

    // 选人页面选中的成员
    private val mSelectContactsList = arrayListOf<ContactUserBean>()

    // 可创建的日程的类型
    private var canCreateTypes: MutableList<CreateableScheduleTypes>? = null

    // 是默认日历 需要我的所有企业权限交集
    private var isDefaultCalendar: Boolean = false

    // 我所在的企业id
    private var myTenantId: Int = 0

    // 企业交集
    private val intersectionTenantIds: MutableList<Int> = mutableListOf()

    // 选人页面选完后需要使用的观察者
    private var selectContactsObserver: Observer<List<CalendarDetail.User>?>? = null

    /**
     * Every merge, permission edit and deletion goes through this adapter, and onDestroy hands its
     * data on.
     */
    private val adapter by lazy { AddSharePublicCalendarMemberAdapterAll() }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // Members already in the adapter keep their old subscribeRole, subscribeType and
        // createableScheduleTypes, new ones are used as delivered, and members missing from the
        // result are dropped. Example: the adapter holds user 7 with role 1 and the picker returns
        // 7 and 9; the result is 7 with role 1 plus 9 unchanged.
        selectContactsObserver =
            Observer<List<CalendarDetail.User>?> { selectContactsList ->
                val oldMap = adapter.data.associateBy { it.userId }
                val mergedRoles = selectContactsList!!.map { contact ->
                    val oldContact = oldMap[contact.userId]
                    if (oldContact != null) {
                        // 如果旧的存在相同的id，那么直接将旧的permissions赋值给新的
                        contact.copy(
                            subscribeRole = oldContact.subscribeRole,
                            subscribeType = oldContact.subscribeType,
                            createableScheduleTypes = oldContact.createableScheduleTypes
                        )
                    } else {
                        contact
                    }
                }
                adapter.setList(mergedRoles.toMutableList())
                // The count is read after setList so it matches the merged list.
                mDatabind.titleLayout.title.text =
                    getString(R.string.share_member_dot) + adapter.data.size
            }
        // Registered with this fragment as lifecycle owner, so LiveData stops delivering once the
        // fragment is destroyed.
        selectContactsObserver?.let {
            //联系人选择
            eventViewModel.selectCalendarUser.observe(this, it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        val bundle = this.arguments
        if (bundle != null) {
            val SelectedContactsList =
                bundle.getSerializable("SelectedContactsList") as? ArrayList<ContactUserBean>
            canCreateTypes =
                bundle.getSerializable("canCreateTypes") as? ArrayList<CreateableScheduleTypes>
            val selectedMemberList =
                bundle.getSerializable("SelectedMemberList") as? ArrayList<CalendarDetail.User>
            // Falls back to 0 when the key is missing.
            myTenantId = bundle.getInt("myTenantId")
            if (bundle.containsKey("isDefaultCalendar")) {
                isDefaultCalendar = bundle.getBoolean("isDefaultCalendar")
            }
            if (bundle.containsKey("intersectionTenantIds")) {
                bundle.getIntArray("intersectionTenantIds")?.toMutableList()?.let {
                    intersectionTenantIds.addAll(
                        it
                    )
                }
            }
            // Members load only when SelectedContactsList is present; a SelectedMemberList without
            // it is ignored, and the list stays empty.
            if (SelectedContactsList != null) {
                mSelectContactsList.addAll(SelectedContactsList)
                // A given member list is used as is, keeping its permissions; otherwise each
                // contact becomes a new member with role 2 and subscribeType 1.
                if (selectedMemberList != null) {
                    allMemberList = selectedMemberList
                    adapter.setList(selectedMemberList)
                } else {
                    for (contact in mSelectContactsList) {
                        allMemberList.add(
                            CalendarDetail.User(
                                avatar = contact.avatar,
                                tenantId = contact.tenantId,
                                nickName = contact.nickName,
                                subscribeRole = 2,  // 日历成员角色
                                subscribeType = 1,
                                userId = contact.userId
                            )
                        )
                    }
                    adapter.setList(allMemberList)
                }
            }
        }
        mDatabind.titleLayout.titleLayout.init(
            "",
            "navi_back_white.png",
            "navi_add_white.png",
            {
                closePager()
            },
            { selectContacts() })
        // Counts allMemberList, which matches the adapter right after loading; later updates count
        // adapter.data instead.
        mDatabind.titleLayout.title.text =
            getString(R.string.share_member_dot) + allMemberList.size
        mDatabind.recyclerView.init(LinearLayoutManager(requireContext()), adapter)
        // Tapping a row opens the permission dialog for that member, offering canCreateTypes,
        // which may be null if the bundle lacked it.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            showPublicPermissionDialog(canCreateTypes,
                data,
                { permission, types ->
                    data.subscribeRole = permission
                    data.createableScheduleTypes =
                        types.filter { it.isFilterSelect }.toMutableList()
                    adapter.notifyItemChanged(position, null)
                },
                {
                    //删除用户
                    adapter.removeAt(position)
                    // After a removal the title is recounted from the adapter; allMemberList is
                    // left unchanged.
                    mDatabind.titleLayout.title.text =
                        getString(R.string.share_member_dot) + adapter.data.size
                })
        }
    }

    override fun onDestroy() {
        // Runs on every destroy, even with no edits, and publishes the final list with all dialog
        // changes and deletions.
        eventViewModel.selectCalendarUserPermissions.value = adapter.data
        super.onDestroy()
    }

    // 选人
    fun selectContacts() {
        // Sends a light SelectedContactsBean list keyed by imUserId and tenantId, and also a full
        // copy of the members, so the picker receives both forms of the current selection.
        val bundle = Bundle()
        val selectContactsList = ArrayList<SelectedContactsBean>()
        adapter.data.forEach {
            selectContactsList.add(SelectedContactsBean(it.imUserId, it.tenantId, "", false))
        }
        bundle.putSerializable("SelectedContactsList", selectContactsList)
        bundle.putSerializable("SelectedMemberList", ArrayList(adapter.data))
        val hideUserIds = ArrayList<String>()
        val myUserInfo: ContactUserBean? = appViewModel.getMyUserInfo(myTenantId)
        if (myUserInfo != null) {
            // The current user is hidden with the key userId_tenantId; for example, user 15 in
            // tenant 3 becomes 15_3. Nothing is hidden when no user info exists for myTenantId.
            hideUserIds.add("${myUserInfo.userId}_${myUserInfo.tenantId}")
        }
        bundle.putSerializable("hideUserIds", hideUserIds)
        bundle.putBoolean("isCreateCalendarMember", true)
        bundle.putInt("type", FriendFragmentType.SELECT_PARTICIPANTS.type)
        bundle.putInt("myTenantId", myTenantId)
        //取企业交集
        if (isDefaultCalendar) {
            bundle.putIntArray(
                "intersectionTenantIds",
                SelectUserUtils.getMyAllTenantId()
            )
        } else if (intersectionTenantIds.isNotEmpty()) {
            // A non-default calendar reuses the tenant ids it was opened with.
            bundle.putIntArray(
                "intersectionTenantIds",
                intersectionTenantIds.toIntArray()
            )
        } else {
            // 当前企业进入选人，选人页面打开默认展开自己的组织和部门
            val contactOrgBean: ContactOrgBean? = appViewModel.orgBeanTreeMap[myTenantId]
            // Without an intersection the picker gets only myTenantId, and it gets OrgId as well
            // when the org tree has an entry for that tenant.
            if (contactOrgBean != null) {
                bundle.putInt("OrgId", contactOrgBean.orgId)
            }
            bundle.putIntArray(
                "intersectionTenantIds", intArrayOf(
                    myTenantId
                )
            )
        }
        // The observer from createObserver applies whatever is then posted to
        // eventViewModel.selectCalendarUser.
        startContainerActivity(
            SelectUserFragment::class.java.canonicalName,
            bundle
        )
    }
}
