/*
 * Lets the user review and edit the permission role of each member a calendar is shared with, and
 * hands the edited list back through the shared event view model. Members come from the arguments,
 * either as a ready member list or as contacts turned into members with default values, and they
 * fill the adapter while the title shows their count. Tapping a row opens a permission dialog that
 * either changes that member's subscribeRole or removes the row. The add button opens a contact
 * picker seeded with the current rows; when the picker publishes selectCalendarUser, the observer
 * rebuilds the list and keeps the roles already set. In onDestroy the adapter's rows are published
 * to selectCalendarUserPermissions.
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
import com.android.steadywork.app.ext.showPermissionDialog
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentSetCalendarMemberPermissionBinding
import com.android.steadywork.ui.adapter.calendar.AddShareCalendarMemberAdapterAll
import com.android.steadywork.viewmodel.state.EmptyViewModel

/**
 * Describe:设置日程共享成员权限
 */
class CalendarMemberSetPermissionFragment : BaseFragment<EmptyViewModel, FragmentSetCalendarMemberPermissionBinding>() {
    var allMemberList: MutableList<CalendarDetail.User> = mutableListOf()
    private val mSelectContactsList: ArrayList<ContactUserBean> = arrayListOf()
    private val adapter: AddShareCalendarMemberAdapterAll by lazy { AddShareCalendarMemberAdapterAll() }
    private var isDefaultCalendar: Boolean = false
    private var myTenantId: Int = 0
    /**
     * Tenant ids given by the caller, passed on to the picker only for a non-default calendar and
     * only when non-empty.
     */
    private val intersectionTenantIds: MutableList<Int> = mutableListOf()

    private var selectContactsObserver: Observer<List<CalendarDetail.User>?>? = null

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        //监听选择联系人
        selectContactsObserver = Observer<List<CalendarDetail.User>?> {
            // Current rows are indexed by userId so that members picked again keep their edited
            // values; e.g. if user 7 was set to role 1 and is still picked, the new row for 7 gets
            // role 1, while new users keep the picker's values. If userIds repeat, the last row
            // wins.
            val calendarUser = adapter.data.associateBy { it.userId }

            var newList: MutableList<CalendarDetail.User> = it!!.map { item ->
                val data = calendarUser[item.userId]
                if (data != null) {
                    item.copy(subscribeType = data.subscribeType, subscribeRole = data.subscribeRole)
                } else {
                    item
                }
            }.toMutableList()
            adapter.setList(newList)
            // The title count follows the rebuilt list.
            mDatabind.titleLayout.title.text = getString(R.string.share_member_dot) + adapter.data.size.toString()
        }
        // Observed with this fragment as the lifecycle owner, so updates stop once it is
        // destroyed.
        eventViewModel.selectCalendarUser.observe(this, selectContactsObserver!!)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.run {
            // A missing key or a value of another type gives null here rather than an exception.
            val tempList = getSerializable("SelectedContactsList") as? ArrayList<ContactUserBean>
            val selectedMemberList = getSerializable("SelectedMemberList") as? ArrayList<CalendarDetail.User>
            myTenantId = getInt("myTenantId")
            // The containsKey check keeps the default false when the caller did not send the flag.
            if (containsKey("isDefaultCalendar")) {
                isDefaultCalendar = getBoolean("isDefaultCalendar")
            }

            if (containsKey("intersectionTenantIds")) {
                val intArray = getIntArray("intersectionTenantIds")
                intArray?.let { intersectionTenantIds.addAll(it.toMutableList()) }
            }

            // Rows are loaded only when a contact list was passed; without it the screen starts
            // empty even if SelectedMemberList is present.
            if (tempList != null) {
                mSelectContactsList.addAll(tempList)
                //生成CalendarDetail.User
                if (selectedMemberList != null) {
                    allMemberList = selectedMemberList
                    adapter.setList(allMemberList)
                } else {
                    mSelectContactsList.forEach {
                        // New members default to subscribeType 1 and subscribeRole 2, with id,
                        // tenant, name and avatar copied from the contact.
                        allMemberList.add(CalendarDetail.User(userId = it.userId, tenantId = it.tenantId, subscribeType = 1, subscribeRole = 2, nickName = it.nickName, avatar = it.avatar))
                    }
                    adapter.setList(allMemberList)
                }
            }
        }

        mDatabind.titleLayout.titleLayout.init(
            "",
            "navi_back_white.png",
            "navi_add_white.png",
            { closePager() }, { selectContacts() })
        mDatabind.titleLayout.title.text = getString(R.string.share_member_dot) + allMemberList.size.toString()
        mDatabind.recyclerView.init(LinearLayoutManager(requireContext()), adapter)
        adapter.setOnItemClickListener { _, _, position ->
            val userInfo = adapter.getItem(position)
            // The first callback changes the role in place and redraws that row; the second
            // removes the row and refreshes the count.
            showPermissionDialog(userInfo, { type ->
                userInfo.subscribeRole = type
                adapter.notifyItemChanged(position, null)
            }, {
                adapter.removeAt(position)
                mDatabind.titleLayout.title.text = getString(R.string.share_member_dot) + adapter.data.size.toString()
            })

        }
    }

    override fun onDestroy() {
        // The final rows are published when the fragment is destroyed, not when back is pressed,
        // so any listener sees the edits only after that.
        eventViewModel.selectCalendarUserPermissions.value = adapter.data
        super.onDestroy()
    }

    /**选择联系人**/
    fun selectContacts() {
        val bundle = Bundle()
        val tempSelectedMembersList: MutableList<SelectedContactsBean> = mutableListOf()
        adapter.data.forEach {
            // The picker gets each row's imUserId and tenantId as the already selected contacts.
            tempSelectedMembersList.add(SelectedContactsBean(it.imUserId, it.tenantId, "", false))
        }
        //已选成员列表
        bundle.putSerializable("SelectedContactsList", tempSelectedMembersList as ArrayList<SelectedContactsBean>)
        bundle.putSerializable("SelectedMemberList", ArrayList(adapter.data))
        val tempHideUserIds: ArrayList<String> = arrayListOf()
        //选择联系人时隐藏自己
        appViewModel.getMyUserInfo(myTenantId)?.let {
            // The hidden user key has the form userId_tenantId, e.g. 12_3.
            tempHideUserIds.add(it.userId.toString() + "_" + it.tenantId)
        }
        bundle.putSerializable("hideUserIds", tempHideUserIds)
        bundle.putBoolean("isCreateCalendarMember", true)
        bundle.putInt("type", FriendFragmentType.SELECT_PARTICIPANTS.type)

        bundle.putInt("myTenantId", myTenantId)
        // Tenant scope order: a default calendar uses all of the user's tenants, otherwise the
        // given intersection, otherwise only myTenantId plus its OrgId when the org tree has an
        // entry for it.
        if (isDefaultCalendar) {
            val intArray = SelectUserUtils.getMyAllTenantId()
            bundle.putIntArray("intersectionTenantIds", intArray)
        } else if (!intersectionTenantIds.isNullOrEmpty()) {
            val intArray = intersectionTenantIds.toIntArray()
            bundle.putIntArray("intersectionTenantIds", intArray)
        } else {
            (appViewModel.orgBeanTreeMap[myTenantId])?.let {
                bundle.putInt("OrgId", it.orgId)
            }
            bundle.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))
        }
        // The picker's choice comes back through the selectCalendarUser observer set up in
        // createObserver.
        startContainerActivity(SelectUserFragment::class.java.canonicalName, bundle)

    }

}
