/*
 * Lets the user create or edit a public calendar: its name, colour, company, subscription scope,
 * shared members with per-member roles and creatable schedule types, and the calendar-wide set of
 * creatable schedule types. A CalendarDetail argument puts the page in edit mode and prefills
 * every field from it; without one the page is in create mode and takes its defaults from the
 * chosen company. Schedule-type tabs arrive from the view model and are filtered by the current
 * tenant, and toggling a tab adds or removes that type in every member's list. Member and scope
 * choices come back through eventViewModel observers. submit or the title's save action builds the
 * create or update request, and the result observers then navigate away or show a toast.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showPublicPermissionDialog
import com.android.steadywork.app.ext.showSelectColorDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.CreateCalendarReq
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import com.android.steadywork.data.model.bean.calendar.DeleteCalendarReq
import com.android.steadywork.data.model.bean.calendar.UpdateCalendarReq
import com.android.steadywork.data.model.bean.calendar.VisibilityRangeBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.CalendarType
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentCreateNewPublicCalendarBinding
import com.android.steadywork.ui.adapter.calendar.AddSharePublicCalendarMemberAdapterAll
import com.android.steadywork.ui.adapter.calendar.CreateCalendarScheduleTabAdapter
import com.android.steadywork.ui.dialog.CompanyFilterPopupView
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.lxj.xpopup.interfaces.SimpleCallback

import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

import java.util.Random

/**
 * 创建公共日历  编辑公共日历
 */
class CreateNewPublicCalendarFragment :
    BaseFragment<RequestCalendarViewModel, FragmentCreateNewPublicCalendarBinding>() {

    // 是否默认订阅
    var isDefaultSubscribe: Boolean = false

    /**
     * Non-null means edit mode. It is read from the "CalendarDetail" argument in initView, and it
     * decides which title and buttons show, whether the company can change, and which request is
     * built.
     */
    var calendarDetail: CalendarDetail? = null

    // 当前选择的公司ID
    private var myTenantId: Int = 0

    private var popupView: CompanyFilterPopupView? = null

    /**
     * Mirrors whether every schedule-type tab is selected. checkSelectAllState keeps it in step
     * after each tab click, and the select-all button flips it.
     */
    var isSelectAll = false

    // 所有日历日程类型数据
    var allScheduleList: List<CalendarFestivalTypeModelListBaseResp> = mutableListOf()

    // 已选中的成员数据
    var allMemberList = mutableListOf<CalendarDetail.User>()

    // 日程类型选择适配器
    private val tabFilterAdapter: CreateCalendarScheduleTabAdapter by lazy { CreateCalendarScheduleTabAdapter() }

    // 标记当前选择的权限
    private var currentSelectMode = 1

    /**
     * Shows at most the first three members of allMemberList, plus a footer row when there are
     * more; see setAdapterData.
     */
    private val adapter: AddSharePublicCalendarMemberAdapterAll by lazy { AddSharePublicCalendarMemberAdapterAll() }

    /**
     * Starts with this value, then initView overwrites it with a random palette colour. In create
     * mode it is then replaced by the company default colour, or in edit mode by the calendar's
     * own colour. It is sent as-is in both the create and update requests.
     */
    private var selectColor: String = "#FF8021"

    // 已选订阅范围
    var selectedContactsList = mutableListOf<SelectedContactsAndOrgBean>()

    /**
     * 检查选择状态并更新全选按钮
     */
    private fun checkSelectAllState(){
        // With no tabs, both sides are 0, so the button shows unselect_all and isSelectAll becomes
        // true.
        if(tabFilterAdapter.data.filter { it.isFilterSelect }.size == tabFilterAdapter.data.size){
            mDatabind.selectAll.setText(R.string.unselect_all);
            isSelectAll = true
         }else{
            mDatabind.selectAll.setText(R.string.select_all);
            isSelectAll = false
        }
    }

    /**
     * Registers the observers for the schedule-type list, the create, update and delete results,
     * and the three eventViewModel selection events that return from the member, scope and
     * permission pages.
     */
    override fun createObserver() {
        super.createObserver()
        //获取当前公司有权限创建的日历日程Tab类型
        mViewModel.myFestivalListResult.observe(this@CreateNewPublicCalendarFragment) { resultState ->
            parseState(resultState, {
                // Keeps the full unfiltered list so that showPartShadow and the member permission
                // dialog can filter it again later for another tenant.
                allScheduleList = it

                var allMyScheduleList = mutableListOf<CreateableScheduleTypes>()
                // Keeps types of the current tenant or of tenant 0, drops statuses 2 and 3, and
                // drops the single pair type 5 with id 0. For example, tenant 0, status 1, type 5,
                // id 7 is kept, while type 5 with id 0 is dropped. myTenantId is read when the
                // result arrives, not when the request was made.
                it.filter { (it.tenantId == myTenantId || it.tenantId == 0) && it.status != 2 && it.status != 3 && !(it.calendarFestivalType == 5 && it.calendarFestivalTypeId == 0) }
                    .forEach {
                        // Every kept type starts selected, so in create mode all tabs are on until
                        // the user changes them.
                        allMyScheduleList.add(CreateableScheduleTypes(it.calendarFestivalTypeId, it.calendarFestivalType, it.calendarFestivalTypeName, it.iconUrl, true))
                    }

                //如果是编辑公共日历需要将之前可以日程类型的选择状态赋值给Tab列表
                if (calendarDetail != null) {
                    // A tab is matched by its (type, typeId) pair, not by name or object identity.
                    // If the calendar has no saved types, the set is empty and every tab ends up
                    // deselected.
                    val savedTypePairs = (calendarDetail!!.createableScheduleTypes ?: mutableListOf())
                        .map { Pair(it.calendarFestivalType, it.calendarFestivalTypeId) }.toSet()

                    allMyScheduleList.forEach {
                        Log.e(TAG, "createObserver: ${savedTypePairs.contains(Pair(it.calendarFestivalType, it.calendarFestivalTypeId))}", )
                        // Example: saved pairs {(1,10)} select the tab (1,10) and deselect (1,11).
                        it.isFilterSelect = savedTypePairs.contains(Pair(it.calendarFestivalType, it.calendarFestivalTypeId))
                    }
                }

                // The select-all button state is recomputed after the tabs are replaced, because
                // the selection may now be partial.
                tabFilterAdapter.setTabList(allMyScheduleList)

                checkSelectAllState()
            }, {
            })
        }

        // 创建公共日历
        mViewModel.createCalendarResult.observe(this@CreateNewPublicCalendarFragment) {
            parseState(it, {
                // The new calendar id and the current tenant are passed to the detail list page.
                // The tenant is put under both "calendarTenantId" and "tenantId".
                val bundle = Bundle()
                bundle.putLong("CalendarId", it.calendarId)
                bundle.putInt("calendarTenantId", myTenantId)
                bundle.putInt("tenantId", myTenantId)
                startFragmentJump(
                    R.id.CreateNewPublicCalendarFragment_to_CalendarDetailListFragment,
                    CalendarDetailListFragment::class.java.canonicalName,
                    bundle
                )
                // On pad devices this fragment is left open after the jump; on other devices the
                // hosting page is finished.
                if (!App.instance.isPadDevice()) {
                    finish()
                }

            }, {
                showToast(it)
            })
        }

        // 更新公共日历
        mViewModel.updateCalendarResult.observe(this@CreateNewPublicCalendarFragment) {
            // The page closes on success, with or without data (onEmpty). On error it only shows
            // a toast and stays open.
            parseState(it, {
                closePager()
            }, {
                showToast(it)
            }, null, {
                closePager()
            })
        }

        // 删除公共日历
        mViewModel.deleteCalendarResult.observe(this@CreateNewPublicCalendarFragment) {
            // Success and the empty result lead to the same exit. On pad devices it pops the
            // navigation back stack; elsewhere it sets RESULT_OK on the activity before finishing,
            // so the caller can tell that the calendar was deleted.
            parseState(it, {
                if (App.instance.isPadDevice()) {
                    nav().popBackStack()
                } else {
                    requireActivity().setResult(Activity.RESULT_OK)
                    finish()
                }
            }, {
                showToast(it)
            }, null, {
                if (App.instance.isPadDevice()) {
                    nav().popBackStack()
                } else {
                    requireActivity().setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }

        // 选择成员回调
        eventViewModel.selectCalendarUser.observe(viewLifecycleOwner) { it ->
            val  associate = allMemberList.associateBy { it.userId }
            // Merges the new pick with the existing members by userId only. For a user who was
            // already present, the existing subscribeRole, subscribeType and
            // createableScheduleTypes are kept. Example: existing A(role 2) and B, with a pick of
            // A and C, gives A(role 2) and C as returned, and B is dropped. If userIds repeat,
            // associateBy keeps the last entry.
            val mergedMembers = it!!.map { user ->
                associate[user.userId]?.let {
                    user.copy(
                        subscribeRole = it.subscribeRole,
                        subscribeType = it.subscribeType,
                        createableScheduleTypes = it.createableScheduleTypes
                    )
                } ?: user
            }

            allMemberList = mergedMembers.toMutableList()
            // The adapter is rebuilt so that the three-row window and the footer count match the
            // new list.
            setAdapterData(allMemberList)
        }

        // 选择订阅范围回调
        eventViewModel.selectContactsAndOrg.observe(this) {
            // Replaces the whole scope with the returned selection; nothing is merged.
            selectedContactsList = it!!.toMutableList()

            setSelectMemberName()
        }

        // 多选选择订阅人员回调
        eventViewModel.selectCalendarUserPermissions.observe(viewLifecycleOwner) {
            // The permission page returns the full edited member list, so it replaces the local
            // list outright.
            allMemberList = it!!.toMutableList()
            // 如果列表数量 <= 3 则全部显示，否则显示前三个 加可点击切显示更多
            setAdapterData(allMemberList)
        }
    }

    /**
     * 设置 RecyclerView 数据
     */
    private fun setAdapterData(list: MutableList<CalendarDetail.User>) {
        // Example: 5 members show rows 0 to 2 plus a footer whose text ends in "5"; 3 or fewer
        // members show all rows and no footer.
        if (list.size > 3) {
            // The visible rows come from the list's first three positions, so an adapter position
            // equals the index in allMemberList. The item click and removal callbacks in initView
            // rely on this.
            adapter.setList(list.subList(0, 3))

            // RecyclerView 底部显示更多按钮
            val footerView =
                layoutInflater.inflate(R.layout.footer_create_calendar_add_member, null)
            // The count comes from list.size, which is the full member count and not the three
            // rows shown.
            footerView.findViewById<TextView>(R.id.tvViewAllMember).text =
                getString(R.string.view_all_dot) + "${list.size}"
            // The click handler reads allMemberList when the click happens, not the list that was
            // passed to setAdapterData.
            footerView.setOnClickListener {
                // 跳转查看所有成员页面
                val bundle = Bundle()
                // 当前已选择的成员数据集合
                bundle.putSerializable(
                    "SelectedMemberList",
                    ArrayList(allMemberList)
                )
                // Converts each member into a ContactUserBean marked as selected, using only
                // userId, nickName, avatar and imUserId.
                val selectedContacts = arrayListOf<ContactUserBean>()
                allMemberList.forEach {
                    val contact = ContactUserBean()
                    contact.userId = it.userId
                    contact.nickName = it.nickName
                    contact.avatar = it.avatar
                    contact.imUserId = it.imUserId
                    contact.isSelected = true
                    selectedContacts.add(contact)
                }
                bundle.putSerializable(
                    "SelectedContactsList",
                    selectedContacts
                )

                // Copies of the selected tabs are passed, so edits on the permission page do not
                // change this page's tab objects.
                val canCreateTypes =
                    tabFilterAdapter.data.filter { it.isFilterSelect }.map { it.copy() }.toMutableList()
                bundle.putSerializable("canCreateTypes", ArrayList(canCreateTypes))
                // 当前所在公司
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(
                    R.id.CreateNewPublicCalendarFragment_to_CalendarMemberSetPermissionFragment,
                    PublicCalendarMemberSetPermissionFragment::class.java.canonicalName,
                    bundle
                )
            }
            // The old footer is removed before the new one is added, so repeated calls leave
            // exactly one footer.
            adapter.removeAllFooterView()
            adapter.addFooterView(footerView)
        } else {
            adapter.removeAllFooterView()
            adapter.setList(list)
        }
    }

    // 默认选择当前用户的公司并显示成员
    private fun setDefSelectData(){
        // If the current tenant is not in the cached enterprise list, the colour is left
        // unchanged.
        CacheUtil.getEnterpriseList(true).filter { it.tenantId == myTenantId }.let {
            if(it.isNotEmpty()){
                // A null company default falls back to "#FF8021".
                selectColor = it[0].calendarDefaultColor ?: "#FF8021"
                mDatabind.viewColor.setDotColor(Color.parseColor(selectColor))
            }
        }

        // 默认选择当前公司
        appViewModel.orgBeanTreeMap[myTenantId]?.let {
            // For a hidden root org the existing scope is left unchanged; otherwise the scope
            // becomes exactly one org entry for the current tenant's root org.
            if(!it.isHide){
                selectedContactsList.clear()
                selectedContactsList.add(SelectedContactsAndOrgBean("", it.orgId, myTenantId))
            }
        }

        setSelectMemberName()
    }

    /**
     * 设置 订阅人员的名称 显示
     */
    private fun setSelectMemberName(){
        // 成员名称显示
        val memberNames = StringBuffer()

        // Person entries are found by imUserId; org entries are shown only when the org belongs to
        // myTenantId. Entries that cannot be resolved add nothing.
        for(i in 0 ..< selectedContactsList.size){
            val user = selectedContactsList[i]
            // 人
            if(user.imUserId.isNotEmpty()){
                val info = appViewModel.getContactUserInfo(user.imUserId, user.myTenantId)
                info?.let {
                    memberNames.append(it.nickName)

                    // The separator depends on the position in selectedContactsList, so it is
                    // added after every resolved entry except the one at the last index.
                    if(i < selectedContactsList.size - 1) memberNames.append("、")
                }
            }
            // 组织
            else if(user.orgId > 0) {
                appViewModel.contactOrgMap[user.orgId]?.let {
                    if (myTenantId == it.tenantId) {
                        memberNames.append(it.orgName)

                        if (i < selectedContactsList.size - 1) memberNames.append("、")
                    }
                }
            }
        }

        mDatabind.tvMemberName.text = memberNames.toString()
    }

    /**
     * The data-binding click target, set as mDatabind.click in initView. Its methods read and
     * write the fragment's state directly.
     */
    inner class ProxyClick(){
        // 删除日历
        fun deleteCalendar(){
            // Does nothing in create mode. The delete request uses the calendar's own id and
            // tenantId, plus myTenantId as a separate argument.
            calendarDetail?.apply {
                showCommonAlertDialog("", getString(R.string.delete_will_remove_calendar_data_irreversibly), getString(R.string.delete),
                    { mViewModel.deleteCalendar(DeleteCalendarReq(calendarId, tenantId), myTenantId) }, {},
                    R.color.color_ef5e5e)
            }
        }

        // 打开选择颜色的弹窗
        fun selectColor(){
            // The dialog's string is used for both the stored colour and the dot preview.
            showSelectColorDialog {
                selectColor = it
                mDatabind.viewColor.setDotColor(Color.parseColor(selectColor))
            }
        }

        // 选择订阅范围
        fun selectContacts(){
            // The current scope is passed so that the picker can show it as already selected. Only
            // the current tenant is offered.
            val bundle = Bundle()
            // 已选订阅范围 集合
            bundle.putSerializable("SelectedContactsList", ArrayList(selectedContactsList))
            // 不显示自己
            bundle.putBoolean("isShowMyself", false)
            // 组织架构ID
            bundle.putInt("orgId", 0)
            // 是否允许已选订阅范围的数据取消选中
            bundle.putBoolean("isAllowedNotSelect", false)
            // 是否显示页面关闭按钮
            bundle.putBoolean("showCloseBtn", false)
            // 当前所在公司
            bundle.putInt("myTenantId", myTenantId)
            // 多选公司ID
            bundle.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))

            startContainerActivity(SelectContactsAndOrgFragment::class.java, bundle)
        }

        // 选择所属成员
        fun selectShareContacts() {
            val bundle = Bundle()
            // 已选订阅范围 成员 集合  用来显示选中状态
            val selectList = arrayListOf<SelectedContactsBean>()
            // Only imUserId and tenantId are passed for the checked state; the full members are
            // sent separately under "SelectedMemberList".
            allMemberList.forEach {
                selectList.add(SelectedContactsBean(it.imUserId, it.tenantId, "", false))
            }
            bundle.putSerializable("SelectedContactsList", selectList)
            // 是新建日历的成员
            bundle.putBoolean("isCreateCalendarMember", true)
            // 已选订阅范围 成员 临时保存 用来在成员列表页面显示所选成员
            bundle.putSerializable("SelectedMemberList", ArrayList(allMemberList))

            // 需要隐藏的成员
            val hideUserIds = arrayListOf<String>()
            // Hidden users are keyed as "userId_tenantId", for example "42_7". In edit mode, a
            // subscribeType 1 calendar with tenantId 0 hides every known user whose tenantId is
            // above 0; any other calendar hides its owner. In create mode, the current user for
            // myTenantId is hidden.
            calendarDetail?.let {
                if(it.subscribeType == 1 && it.tenantId == 0){
                    appViewModel.userInfoMap.value?.let {
                        it.values.forEach{
                            if (it.tenantId > 0) hideUserIds.add("${it.userId}_${it.tenantId}")
                        }
                    }
                } else{
                    hideUserIds.add("${it.userId}_${it.tenantId}")
                }
            } ?: appViewModel.getMyUserInfo(myTenantId)?.let {
                hideUserIds.add("${it.userId}_${it.tenantId}")
            }

            bundle.putSerializable("hideUserIds", hideUserIds)

            bundle.putInt(
                "type",
                FriendFragmentType.SELECT_PARTICIPANTS.type
            )

            // 当前选择公司
            if (calendarDetail != null && calendarDetail?.tenantId == 0 && calendarDetail?.calendarType == CalendarType.DEFAULT.type) {
                // 多选公司ID
                bundle.putIntArray(
                    "intersectionTenantIds",
                    calendarDetail?.intersectionTenantIds?.toIntArray() ?: SelectUserUtils.getMyAllTenantId()
                )
            } else {
                // Scopes the picker to the current tenant's root org when that org is known. This
                // branch is taken in create mode and for every calendar other than a tenant-0
                // DEFAULT one.
                appViewModel.orgBeanTreeMap[myTenantId]?.let {
                    bundle.putInt("OrgId", it.orgId)
                }
                // 多选公司ID
                bundle.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))
            }

            bundle.putInt("myTenantId", myTenantId)
            startContainerActivity(
                SelectUserFragment::class.java.canonicalName,
                bundle
            )
        }

        // 提交表单
        fun submit(){
            // Runs in create mode only. Edit mode saves through the title's right-text action in
            // initView.
            val calendarUsers = ArrayList<CreateCalendarReq.CalendarUser>()

            // 校验是否选择的有 公司 人员
            if(selectedContactsList.isEmpty()){
                ToastUtil.showToast(getString(R.string.select_subscription_range))
                return
            }

            // 组合订阅范围
            val visibilityRange = transformSelectList(selectedContactsList)

            // 组合共享成员
            for(item in allMemberList){
                // A member passes if it has at least one creatable type or a role other than 3 or
                // 4. Example: role 3 with an empty list stops the whole submit; role 1 with a null
                // list passes and sends null types.
                if ((item.createableScheduleTypes != null && item.createableScheduleTypes!!.isNotEmpty()) || (item.subscribeRole != 3 && item.subscribeRole != 4)){
                    calendarUsers.add(
                        CreateCalendarReq.CalendarUser(
                        item.subscribeRole,
                        item.tenantId,
                        item.userId,
                        item.createableScheduleTypes?.map { CreateableScheduleTypes(it.calendarFestivalTypeId, it.calendarFestivalType, it.calendarFestivalTypeName, it.iconUrl, it.isFilterSelect) }?.toMutableList()
                    ))
                }else{
                    ToastUtil.showToast("部分共享成员未设置可创建日程类型")
                    return
                }
            }
            // 获取日历日程类型已选的数据
            val canCreatePlanCalendarFestivalType = tabFilterAdapter.data.filter { it.isFilterSelect }

            // Checked last, after the scope and the members, so the first failed check decides
            // which toast is shown.
            if(canCreatePlanCalendarFestivalType.isEmpty()){
                ToastUtil.showToast("请至少选择一种可创建日程类型")
                return
            }

            // The calendar type is always PUBLIC here. The name is whatever the field holds, since
            // only the save controls react to a blank name.
            val createCalendarReq = CreateCalendarReq(
                "${mDatabind.etNewCalendarName.text}",
                CalendarType.PUBLIC.type,
                calendarUsers,
                selectColor,
                visibilityRange.toMutableList(),
                canCreatePlanCalendarFestivalType.toMutableList(),
                // 是否默认订阅
                isDefaultSubscribe
            )

            mViewModel.createCalendar(createCalendarReq, myTenantId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 随机选择日历颜色
        val colorList = arrayListOf("#E55C5C", "#F2973D", "#E5B82E", "#7CBF39", "#5092E5", "#4C63D9", "#AD57D9", "#CCA166")
        // The schedule-type request is sent before the arguments are read. The result is filtered
        // later by whatever myTenantId holds when it arrives.
        mViewModel.getMyFestivalType(true)
        // Picks one of the eight palette colours at random; edit mode and setDefSelectData may
        // replace it below.
        selectColor = colorList[Random().nextInt(colorList.size)]
        mDatabind.viewColor.setDotColor(Color.parseColor(selectColor))

        arguments?.apply {
            calendarDetail = this.getSerializable("CalendarDetail") as? CalendarDetail
            // getInt returns 0 when "tenantId" is absent; 0 is resolved further down to the first
            // cached enterprise.
            myTenantId = this.getInt("tenantId")

            calendarDetail?.apply {
                // 编辑公共日历时，使用接口的数据填充
                this@CreateNewPublicCalendarFragment.isDefaultSubscribe = calendarDetail!!.isDefaultSubscribe
                // The switch icon is set from the calendar's flag, so the toggle listener set at
                // the end of initView starts from the saved state.
                mDatabind.subscribeDefault.setImageName(if(isDefaultSubscribe) "switch_on.png" else "switch_off.png")

                // 赋值
                mDatabind.btnSave.visibility = View.GONE
                // The name is set before the TextWatcher is attached, so this prefill does not
                // change the enabled state of the save controls.
                mDatabind.etNewCalendarName.setText(this.calendarName)

                // 颜色
                selectColor = this.color ?: "#327edc"
                // 成员
                allMemberList = this.user.toMutableList()

                // For subscribeType 3, the current user is moved to the front. Example: [A, B, Me,
                // C] becomes [Me, A, B, C]. The removal uses the index from the original list.
                if(calendarDetail!!.subscribeType == 3){
                    val reorderedMembers = mutableListOf<CalendarDetail.User>()
                    reorderedMembers.addAll(allMemberList)
                    allMemberList.forEachIndexed { index, user ->
                        if(user.userId ==  appViewModel.getMyUserInfo(myTenantId)?.userId){
                            reorderedMembers.removeAt(index)
                            reorderedMembers.add(0, user)
                        }
                    }
                    allMemberList = reorderedMembers
                }

                // Shows the prefilled members before any selection event arrives.
                setAdapterData(allMemberList)

                // 颜色
                mDatabind.viewColor.setDotColor(Color.parseColor(selectColor))

                // 删除按钮
                if(appViewModel.getMyUserInfo(myTenantId)?.userId == this.userId){
                    // The calendar owner never gets a delete button on a subscribeType 1 calendar;
                    // other users follow canDelete.
                    mDatabind.btnDelete.visibility = if(this.subscribeType == 1) View.GONE else View.VISIBLE
                }else{
                    mDatabind.btnDelete.visibility = if(this.canDelete) View.VISIBLE else View.GONE
                }

                // 全员日历仅在 subscribeType 为 4 时保留删除按钮
                if(calendarDetail?.calendarType == CalendarType.ALL_STAFF.type){
                    if(calendarDetail!!.subscribeType != 4){
                        mDatabind.btnDelete.visibility = View.GONE
                    }
                }

                // 订阅范围
                this.visibilityRange?.let {
                    // The current user is never among these entries, because transformVisibilityRange
                    // leaves them out.
                    selectedContactsList.addAll(transformVisibilityRange(it))
                    // The scope is prefilled from the calendar, so setDefSelectData is not used in
                    // edit mode.
                    setSelectMemberName()
                }
            } ?: setDefSelectData()
        } ?: setDefSelectData()

        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()

        // The company row only appears when the user belongs to more than one tenant.
        mDatabind.clCompany.visibility = if(TenantUtil.isMultipleTenant()) View.VISIBLE else View.GONE

        mDatabind.titleLayout.apply {
            // In create mode the right text is empty, so saving goes through btnSave; in edit mode
            // btnSave is hidden and the right text saves.
            titleLayout.initRightText(
                if(calendarDetail ==  null) titleLayout.context.getString(R.string.create_public_calendar) else titleLayout.context.getString(R.string.edit_public_calendar),
                "navi_back_white.png",
                if(calendarDetail == null) "" else getString(R.string.save),
                {
                    closePager()
                }, {
                    // 更新公共日历
                    if (calendarDetail != null) {
                        val calendarUsers = ArrayList<UpdateCalendarReq.CalendarUser>()
                        for (item in allMemberList) {
                            // Uses the same member rule as submit, but edit mode does not check
                            // for an empty subscription scope.
                            if ((item.createableScheduleTypes != null && item.createableScheduleTypes!!.isNotEmpty()) || (item.subscribeRole != 3 && item.subscribeRole != 4)) {
                                calendarUsers.add(
                                    UpdateCalendarReq.CalendarUser(
                                        item.subscribeRole,
                                        item.tenantId,
                                        item.userId,
                                        item.createableScheduleTypes?.map { CreateableScheduleTypes(it.calendarFestivalTypeId, it.calendarFestivalType, it.calendarFestivalTypeName, it.iconUrl, it.isFilterSelect) }?.toMutableList()
                                    ))
                            } else {
                                ToastUtil.showToast("部分共享成员未设置可创建日程类型")
                                return@initRightText
                            }
                        }

                        if (tabFilterAdapter.data.filter { it.isFilterSelect }.isEmpty()) {
                            ToastUtil.showToast("请至少选择一种可创建日程类型")
                            return@initRightText
                        }

                        // Uses the calendar's own id and tenantId, not myTenantId. The selected
                        // tab objects are sent directly, not as copies.
                        val updateCalendarReq = UpdateCalendarReq(
                            mDatabind.etNewCalendarName.text.toString(),
                            calendarDetail!!.calendarId,
                            calendarDetail!!.tenantId,
                            calendarUsers,
                            selectColor,
                            transformSelectList(selectedContactsList),
                            tabFilterAdapter.data.filter { it.isFilterSelect }.toMutableList(),
                            isDefaultSubscribe
                        )
                        mViewModel.updateCalendar(updateCalendarReq, myTenantId)
                    }
                }
            )
        }

        // 日历日程类型选择
        mDatabind.rvScheduleType.layoutManager = GridLayoutManager(requireContext(), 3)
        mDatabind.rvScheduleType.adapter = tabFilterAdapter

        // In edit mode the company cannot be changed, which keeps showPartShadow from being
        // reached.
        if(calendarDetail != null){
            mDatabind.tvSpinner.isEnabled = false
            mDatabind.ivCompanyArrow.visibility = View.GONE
        }

        // 成员列表
        mDatabind.rvMember.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvMember.adapter = adapter

        // 设置ET输入框改变监听 用来控制保存按钮是否生效
        mDatabind.etNewCalendarName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // btnSave and the title's right text are enabled only while the name contains
            // non-blank text.
            override fun afterTextChanged(s: Editable?) {
                // 当输入框有内容时才可以使用保存按钮
                if(s.isNullOrBlank()) {
                    mDatabind.btnSave.isEnabled = false
                    mDatabind.titleLayout.rightText.isEnabled = false
                }else {
                    mDatabind.btnSave.isEnabled = true
                    mDatabind.titleLayout.rightText.isEnabled = true
                }
            }
        })

        // 全选
        mDatabind.selectAll.setOnClickListener {
            // The new flag is written to every tab before the member lists are updated, so the
            // tabs and the button text stay consistent.
            isSelectAll = !isSelectAll
            tabFilterAdapter.data.forEach { it.isFilterSelect = isSelectAll }

            // 全选
            if(isSelectAll){
                // 所有日历日程类型
                tabFilterAdapter.data.forEach { types ->
                    types.isFilterSelect = isSelectAll
                    // Members with a null type list are skipped. The tab objects themselves are
                    // added, so members share them with the tab adapter. addIfAbsent prevents
                    // duplicates when adapter.data and allMemberList hold the same member lists.
                    allMemberList.forEach { it.createableScheduleTypes?.addIfAbsent(types) }
                    adapter.data.forEach { it.createableScheduleTypes?.addIfAbsent(types) }
                }
                mDatabind.selectAll.setText(R.string.unselect_all)
            }
            // 全不选
            else{
                // Deselecting all empties each member's entire type list, including any types that
                // are not shown as tabs.
                allMemberList.forEach { it.createableScheduleTypes?.clear() }
                adapter.data.forEach { it.createableScheduleTypes?.clear() }
                mDatabind.selectAll.setText(R.string.select_all)
            }

            tabFilterAdapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }
        // The adapter has already toggled the clicked item, so its isFilterSelect is the new
        // state. The select-all button is refreshed before members are updated.
        tabFilterAdapter.onItemClick = { item, position ->
            checkSelectAllState()
            if (item.isFilterSelect) {
                allMemberList.forEach { it.createableScheduleTypes?.addIfAbsent(item)  } // 添加到每个成员的创建日程列表
                adapter.data.forEach { it.createableScheduleTypes?.addIfAbsent(item) } // 同样添加到适配器数据

            } else {
                // Removal matches on the (typeId, type) pair, so a copy with the same pair is
                // removed as well.
                allMemberList.forEach { it.createableScheduleTypes?.removeIf{it.calendarFestivalTypeId == item.calendarFestivalTypeId && it.calendarFestivalType == item.calendarFestivalType} } // 从每个成员的创建日程列表移除
                adapter.data.forEach { it.createableScheduleTypes?.removeIf{it.calendarFestivalTypeId == item.calendarFestivalTypeId && it.calendarFestivalType == item.calendarFestivalType} } // 同样从适配器数据移除
            }

            adapter.notifyDataSetChanged()

            Log.d("Click", "点击了 ${item.calendarFestivalTypeName}，位置 $position + ${tabFilterAdapter.data.filter { it.isFilterSelect }.size}")
        }

        // An avatar tap opens that member's profile under the member's own tenantId, not under
        // myTenantId.
        adapter.addChildClickViewIds(R.id.ivAvatar)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // 跳转用户其他信息页面
            val bundle = Bundle()
            bundle.putString("imUserId", item.imUserId)
            // 获取公司下该用户的数据
            bundle.putInt("myTenantId", item.tenantId)
            startFragmentJump(
                R.id.CreateNewPublicCalendarFragment_to_OthersHomePageFragment,
                OthersHomePageFragment::class.java.canonicalName,
                bundle
            )
        }

        /**
         * 打开选择权限弹窗
         */
        adapter.setOnItemClickListener { _, _, position ->
            val canCreateTypes = allScheduleList.filter{ (it.tenantId == myTenantId || it.tenantId == 0) && it.status != 2 && it.status != 3 && it.isNew }
                .map { CreateableScheduleTypes(it.calendarFestivalTypeId, it.calendarFestivalType, it.calendarFestivalTypeName, it.iconUrl, true) }.toMutableList()
            // Only the currently selected tabs are offered in the dialog, as copies, so unsaved
            // dialog edits cannot change the tabs.
            val selectTypes = tabFilterAdapter.data.filter { it.isFilterSelect }

            val selectTypesCopy = selectTypes.map { it.copy() }.toMutableList()

            // The position is both an adapter row and an allMemberList index, because only the
            // first three members are shown, in the same order.
            showPublicPermissionDialog(selectTypesCopy, adapter.getItem(position), { selectType, selectCanCreateTypes ->
                val item = adapter.getItem(position)
                // Confirm stores the chosen role and keeps only the types left selected in the
                // dialog, then puts the same item back at its index.
                item.subscribeRole = selectType
                item.createableScheduleTypes = selectCanCreateTypes.filter { it.isFilterSelect }.toMutableList()
                this@CreateNewPublicCalendarFragment.allMemberList.removeAt(position)
                this@CreateNewPublicCalendarFragment.allMemberList.add(position, item)
                adapter.notifyItemChanged(position, null)
            }, {
                // Removing a member rebuilds the view through setAdapterData. Example: with 5
                // members, removing row 1 leaves 4, showing the new first three and a footer
                // ending in "4".
                adapter.removeAt(position)
                allMemberList.removeAt(position)
                setAdapterData(allMemberList)
            })
        }

        // 公司选择框
        mDatabind.tvSpinner.setOnClickListener {
            showPartShadow(mDatabind.tvSpinner)
        }

        // A tenant of 0 is replaced by the first cached enterprise. In create mode the defaults
        // are recomputed for that tenant, because the earlier setDefSelectData call ran while the
        // tenant was still 0.
        if(myTenantId == 0){
            CacheUtil.getEnterpriseList(true).let {
                if(it.isNotEmpty()){
                    myTenantId = it[0].tenantId
                    mDatabind.tvSpinner.text = it[0].name
                    if (calendarDetail == null) setDefSelectData()
                }
            }
        }else{
            mDatabind.tvSpinner.text = TenantUtil.getTenantNameById(myTenantId, false, false)
        }

        // 默认订阅
        mDatabind.subscribeDefault.setOnClickListener {
            // Only the local flag changes here; it is sent with the next create or update request.
            isDefaultSubscribe = !isDefaultSubscribe
            mDatabind.subscribeDefault.setImageName(if(isDefaultSubscribe) "switch_on.png" else "switch_off.png")
        }
    }

    // 用于从 visibilityRange 转换为 selectedContactsList
    private fun transformVisibilityRange(visibilityRange: List<VisibilityRangeBean>): List<SelectedContactsAndOrgBean> {
        val result = mutableListOf<SelectedContactsAndOrgBean>()

        // A null id counts as 0, so entries with neither a userId nor an orgId are dropped. A
        // userId above 0 takes priority over orgId.
        visibilityRange.forEach { visibility ->
            val userId = visibility.userId ?: 0L
            val orgId = visibility.orgId ?: 0

            // 处理 userId 的情况
            if (userId > 0) {
                val contactUserInfo = appViewModel.getContactUserInfo(myTenantId, userId)
                contactUserInfo?.let {
                    // The current user is left out of the returned scope.
                    if (it.imUserId != appViewModel.getMyUserInfo(myTenantId)?.imUserId) {
                        result.add(
                            SelectedContactsAndOrgBean(
                                imUserId = it.imUserId, orgId = 0, myTenantId = it.myTenantId
                            )
                        )
                    }
                }
            }

            // 处理 orgId 的情况
            else if (orgId > 0) {
                // Org entries are added only for orgs known to contactOrgMap. They are stored with
                // myTenantId 0, although setSelectMemberName still filters by the org's own
                // tenantId.
                appViewModel.contactOrgMap[orgId]?.let {
                    result.add(
                        SelectedContactsAndOrgBean(
                            imUserId = "", orgId = it.orgId, myTenantId = 0
                        )
                    )
                }
            }
        }
        return result
    }


    // 公司选择弹窗
    private fun showPartShadow(view: View){
        val companyPopup = CompanyFilterPopupView(requireContext(), CacheUtil.getEnterpriseList(true))
        companyPopup.setOnCompanySelectListener(object : CompanyFilterPopupView.OnCompanySelectListener{
            override fun onSelect(item: EnterpriseInfo) {
                // Choosing the same company does nothing. A different company clears the members,
                // resets the default scope and colour, and rebuilds the tabs.
                if(myTenantId != item.tenantId){
                    allMemberList.clear()
                    adapter.setList(null)

                    myTenantId = item.tenantId
                    mDatabind.tvSpinner.text = item.name

                    setDefSelectData()
                    //根据新的tenantId过滤创建日程类型
                    allScheduleList.filter{ (it.tenantId == myTenantId || it.tenantId == 0) && it.status != 2 && it.status != 3 && !(it.calendarFestivalType == 5 && it.calendarFestivalTypeId == 0) }
                    .map { CreateableScheduleTypes(it.calendarFestivalTypeId, it.calendarFestivalType, it.calendarFestivalTypeName, it.iconUrl, true) }.toMutableList().also { list ->
                        if (calendarDetail != null){
                            // This restores saved tab selections by (type, typeId) pair; in create
                            // mode every rebuilt tab starts selected.
                            var savedTypePairs = calendarDetail!!.createableScheduleTypes?.map { Pair(it.calendarFestivalType, it.calendarFestivalTypeId) }?.toSet() ?: setOf<Pair<Int, Int>>()
                            list.forEach {
                                it.isFilterSelect = savedTypePairs.contains(Pair(it.calendarFestivalType, it.calendarFestivalTypeId))
                            }
                        }
                        tabFilterAdapter.setTabList(list)
                    }

                    // Clears the visible member rows and any footer left over from the previous
                    // company.
                    setAdapterData(mutableListOf())
                }
            }
        })

        // The popup is anchored to the tapped view, and its reference is kept in popupView.
        popupView = XPopup.Builder(context)
            .atView(view)
            .setPopupCallback(object : SimpleCallback() {})
            .asCustom(companyPopup) as CompanyFilterPopupView
        popupView?.show()
    }

    /**
     * 刷新 RecyclerView 显示
     */
    private fun updateAdapter(){
        if(adapter.data.size < 4){
            adapter.setList(allMemberList)
            adapter.removeAllFooterView()
        }

        mDatabind.rvMember.requestLayout()
    }

    // 用于在添加新的 CreateableScheduleTypes 时避免重复
    fun MutableList<CreateableScheduleTypes>.addIfAbsent(item: CreateableScheduleTypes) {
        // Duplicates are judged by the (typeId, type) pair only; name and icon are ignored.
        if (none { it.calendarFestivalTypeId == item.calendarFestivalTypeId && it.calendarFestivalType == item.calendarFestivalType }) {
            add(item)
        }
    }

    // 将 CreateableScheduleTypes 的数据复制到 CalendarDetail.UserScheduleInfo
    fun CreateableScheduleTypes.copyTo(target: CalendarDetail.UserScheduleInfo) {
        target.calendarFestivalTypeName = calendarFestivalTypeName
        target.iconUrl = iconUrl
        target.isFilterSelect = isFilterSelect
    }

    // 将 CreateableScheduleTypes 转换为 UserScheduleInfo
    fun CreateableScheduleTypes.toUserScheduleInfo(
        createPlan: Int, managePlan: Int,
        moveEditPlan: Int, forwardPlan: Int
    ): CalendarDetail.UserScheduleInfo {
        return CalendarDetail.UserScheduleInfo(
            this.calendarFestivalType,
            this.calendarFestivalTypeId,
            this.calendarFestivalTypeName,
            this.iconUrl,
            createPlan,
            managePlan,
            moveEditPlan,
            forwardPlan,
            this.isFilterSelect
        )
    }

    // 自定义的转换函数：将 SelectedContactsAndOrgBean 列表转换为 VisibilityRangeBean 列表
    fun transformSelectList(list: List<SelectedContactsAndOrgBean>): List<VisibilityRangeBean> {
        // Reverses transformVisibilityRange. Example: [("x", org 0), ("", org 12)] becomes [(null,
        // userId of x), (12, null)]. Entries with neither a non-empty imUserId nor an orgId above
        // 0 are dropped.
        val result = mutableListOf<VisibilityRangeBean>()

        // 遍历每个选中的联系人或组织
        list.forEach { contact ->
            // 如果 imUserId 非空，表示选择了具体的人员
            if (contact.imUserId.isNotEmpty()) {
                // People are sent by userId, so an imUserId that cannot be resolved in its tenant
                // is silently dropped.
                val contactUserInfo = appViewModel.getContactUserInfo(contact.imUserId, contact.myTenantId)
                contactUserInfo?.let {
                    result.add(VisibilityRangeBean(null, it.userId))
                }
            }
            // 如果 orgId 非空，表示选择了组织
            else if (contact.orgId > 0) {
                result.add(VisibilityRangeBean(contact.orgId, null))
            }
        }

        return result
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
