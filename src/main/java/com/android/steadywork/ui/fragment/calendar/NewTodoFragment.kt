package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.getDateWithServerTimeStampToDate
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.roundToNearestFiveMinutes
import com.android.steadywork.app.ext.showChooseTimeDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq.ScheduleMember
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean.MemberBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.subscription.CreateTodoReq
import com.android.steadywork.data.model.bean.subscription.UpdateTodoReq
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentNewTodoBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.TodoMembersAdapter
import com.android.steadywork.ui.dialog.CompanyFilterPopupView
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.NewTodoViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import com.lxj.xpopup.interfaces.SimpleCallback
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 类描述：新建待办&待办详情
 */
@Suppress("DEPRECATION")
class NewTodoFragment : BaseFragment<NewTodoViewModel, FragmentNewTodoBinding>() {

    // 待办详情信息
    private var toDoId: Int = 0

    // 公司ID (默认当前公司)
    private var myTenantId: Int = 0

    // 创建者
    private var isCreator = false

    // 是否已完成
    private var isCompleteStatus = false

    // 公司选择弹窗
    private var popupView: CompanyFilterPopupView? = null

    // 参与者
    private val todoMembersAdapter: TodoMembersAdapter by lazy { TodoMembersAdapter() }

    // 参与者选择监听
    private var selectUserListObserver: Observer<SelectedUserBean?>? = null

    // 时间数据
    private var mCalendar: Calendar? = null

    // 待办详情数据
    private var mTodoCompleteBean: TodoCompleteBean? = null

    /**
     * Scoped to this fragment through viewModels(); its createTodoResult, getTodoResult and
     * updateTodoResult are observed in createObserver.
     */
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()

    // 存储已选成员
    private val mSelectedUserMap = mutableMapOf<Long, MemberBean>()

    /**
     * Runs on the close icon and on the hardware back key. Only an existing to-do that is not yet
     * complete is checked for edits; every other case just closes. Edit mode hides the save
     * button, so this is the only path that sends an update.
     */
    @SuppressLint("SimpleDateFormat")
    private fun clickGoBack() {
        if (toDoId > 0 && !isCompleteStatus) { // 编辑待办
            var isChange = false
            val content = mDatabind.etContent.text.toString()
            var scheduleTime = ""
            mTodoCompleteBean?.let { item ->
                if (content.isEmpty()) {
                    // Emptied content closes without sending anything, so clearing the text
                    // discards all edits.
                    closePager()
                    return
                }
                isChange = content != item.content
                // If the loaded to-do had no reminder, any time picked since then counts as a
                // change; if none was picked, scheduleTime stays empty.
                if (item.isRemind == 0) { // 当前无时间数据
                    mCalendar?.let { it1 ->
                        scheduleTime =
                            SimpleDateFormat("yyyy-MM-dd HH:mm").format(it1.time)
                        isChange = true
                    }
                } else {
                    // The loaded remind time is parsed with the same offset pattern used when the
                    // detail arrives, so it can be compared with mCalendar.
                    val todoCal = Calendar.getInstance()
                    todoCal.time = item.remindTime.getDateWithServerTimeStampToDate(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                    )!!
                    mCalendar?.let { it1 ->
                        scheduleTime =
                            SimpleDateFormat("yyyy-MM-dd HH:mm").format(it1.time)
                        // Compared as epoch milliseconds. For example, a loaded 10:00 and a picked
                        // 10:05 differ, which marks a change. A removed time (mCalendar null) also
                        // counts as a change, through the elvis branch.
                        if (it1.time.time != todoCal.time.time) {
                            isChange = true
                        }
                    } ?: let { isChange = true }
                }
                // 成员是否有修改
                if (todoMembersAdapter.data != item.members) {
                    // List equality is order-sensitive, so the same people in a different order
                    // also count as a change.
                    isChange = true
                }
            } ?: let {
                // Without a loaded detail there is nothing to compare against, so the page closes
                // without saving.
                closePager()
                return
            }
            if (isChange) { // 有修改
                val schedules = mutableListOf<ScheduleMember>()
                todoMembersAdapter.data.forEach {
                    schedules.add(ScheduleMember(it.userTenantId, it.userId))
                }
                // An empty scheduleTime is sent as null, so a deleted reminder clears the time on
                // update. The to-do's own tenantId is preferred over the selected one. On success
                // the updateTodoResult observer closes the page; on failure it only shows a toast
                // and the page stays open.
                requestCalendarViewModel.updateTodo(
                    UpdateTodoReq(
                        content, if (scheduleTime.isEmpty()) null else scheduleTime,
                        schedules, toDoId, mTodoCompleteBean?.tenantId ?: myTenantId
                    ), myTenantId
                )
            } else {
                closePager()
            }
        } else {
            closePager()
        }
    }

    // 获取自己
    private fun getMyselfBean(tenantId: Int): MemberBean? {
        // Builds the current user's participant entry for the given tenant, with completeStatus
        // false. Returns null when appViewModel has no user info for that tenant.
        appViewModel.getMyUserInfo(tenantId)?.let {
            return MemberBean(
                false, it.imUserId, it.nickName,
                it.avatar, it.userId, it.myTenantId
            )
        }
        return null
    }

    private fun onKeyDown() {
        // Back-key interception is registered only on non-pad devices. The host activity is cast
        // to ContainerActivity.
        if (!App.instance.isPadDevice()) {
            (activity as ContainerActivity).setOnKeyDownListener(object :
                BaseActivity.OnKeyDownListener {
                override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                    when (keyCode) {
                        // Returning true for BACK keeps the activity from handling the key itself,
                        // so the edit check in clickGoBack runs first. All other keys return
                        // false.
                        KeyEvent.KEYCODE_BACK -> {
                            clickGoBack()
                            return true
                        }
                    }
                    return false
                }
            })
        }
    }

    /**
     * With zero participants the please_select text is shown; otherwise people_num is formatted
     * with the count, for example 3.
     */
    private fun setMembersNum(num: Int) { // 设置参与者数量
        // 刷新选择用户显示数量
        if (num == 0) {
            mDatabind.tvMembersNum.text = getString(R.string.please_select)
        } else {
            mDatabind.tvMembersNum.text = getString(R.string.people_num, num)
        }
    }

    // 显示公司选择弹窗
    private fun showPartShadow(rootView: View) {
        // The popup lists the enterprises returned by CacheUtil.getEnterpriseList(true).
        val filterView = CompanyFilterPopupView(
            requireContext(),
            CacheUtil.getEnterpriseList(true)
        )
        filterView.setOnCompanySelectListener(object :
            CompanyFilterPopupView.OnCompanySelectListener {
            override fun onSelect(bean: EnterpriseInfo) {
                // Switching to another company replaces the participants with the current user in
                // that company alone, and drops everyone chosen under the previous tenant.
                if (myTenantId != bean.tenantId) { // 重复选择不处理
                    myTenantId = bean.tenantId
                    // 公司名称
                    mDatabind.tvSpinner.text = bean.name
                    // 默认本人
                    val members = mutableListOf<MemberBean>()
                    getMyselfBean(myTenantId)?.let {
                        members.add(it)
                    }
                    todoMembersAdapter.setList(members)
                    setMembersNum(todoMembersAdapter.data.size)
                }
            }
        })
        // Anchored to rootView, with empty show and dismiss callbacks. The returned popup is cast
        // to CompanyFilterPopupView and kept in popupView.
        popupView = XPopup.Builder(context).atView(rootView)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {}
                override fun onDismiss(popupView: BasePopupView) {}
            })
            .asCustom(filterView) as CompanyFilterPopupView
        popupView?.show()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // 水印
        eventViewModel.seleWaterMark.observe(this) {
            // Re-applies the schedule watermark to waterView each time seleWaterMark emits.
            WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        }
        // 收到选择联系人数据
        selectUserListObserver = Observer { selectedUserBean ->
            when (selectedUserBean!!.source) {
                // Only source 0 is handled; selections from other sources are ignored.
                0 -> {
                    val members = mutableListOf<MemberBean>()
                    selectedUserBean.contactUserBeans.forEach {
                        // completeStatus is carried over by userId from mSelectedUserMap. A
                        // participant who was already complete in the loaded detail keeps that
                        // flag after reselection, and newly added people start as false.
                        members.add(
                            MemberBean(
                                mSelectedUserMap[it.userId]?.completeStatus
                                    ?: false, it.imUserId,
                                it.nickName, it.avatar, it.userId, it.tenantId
                            )
                        )
                    }
                    todoMembersAdapter.setList(members)
                    eventViewModel.selectUserList.clear()
                    setMembersNum(todoMembersAdapter.data.size)
                }
            }
        }
        // observeForever is not tied to this fragment's lifecycle, so the picker result still
        // arrives while the picker activity is in front. onDestroy removes the observer.
        eventViewModel.selectUserList.observeForever(selectUserListObserver!!)

        // 创建待办结果监听
        requestCalendarViewModel.createTodoResult.observe(
            this
        ) { resultState ->
            parseState(resultState, {
                // Signals refreshTodoList before closing after a successful create; a failure only
                // shows a toast.
                eventViewModel.refreshTodoList.value = true
                closePager()
            }, {
                showToast(it)
            })
        }

        // 获取todo详情结果监听
        requestCalendarViewModel.getTodoResult.observe(
            this
        ) { resultState ->
            parseState(resultState, {
                // isCreator becomes true when the current user's userId in myTenantId matches
                // createdBy. It is never set back to false here.
                appViewModel.getMyUserInfo(myTenantId)?.let { user ->
                    if (user.userId == it.createdBy) {
                        isCreator = true
                    }
                }
                mTodoCompleteBean = it
                // 内容
                mDatabind.etContent.setText(it.content)
                // 时间
                if (it.isRemind == 1) { // 有时间
                    val refreshData = Calendar.getInstance()
                    // mCalendar is seeded with the loaded remind time, which lets clickGoBack
                    // detect a time change. The label shows the formatted date followed by HH:mm.
                    refreshData.time = it.remindTime.getDateWithServerTimeStampToDate(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                    )!!
                    mCalendar = refreshData
                    mDatabind.tvNoticeTime.text =
                        DatetimeUtil.formatCalendarToDo(refreshData) + " " + refreshData.time.toTimeStampString(
                            "HH:mm"
                        )
                }
                // 成员
                setMembersNum(it.members.size)
                todoMembersAdapter.setList(it.members)
                // Rebuilt from the loaded members and keyed by userId, so completion flags survive
                // a later reselection of participants.
                mSelectedUserMap.clear()
                it.members.forEach { bean ->
                    mSelectedUserMap[bean.userId] = bean
                    appViewModel.getMyUserInfo(myTenantId)?.let {
                        if (bean.userId == it.userId) {
                            // Replaces the isCompleteStatus argument with the current user's own
                            // flag from the members list.
                            isCompleteStatus = bean.completeStatus
                        }
                    }
                }
                // 创建者
                if (!isCreator) {
                    // Non-creators see the creator row and cannot edit the content. Creators can
                    // edit it only while their own entry is not complete.
                    mDatabind.rlCreator.visibility = View.VISIBLE
                    mDatabind.tvName.text = it.nickName
                    mDatabind.imgHeader.setImageHeaderUrl(it.createdPicture)
                    mDatabind.etContent.isEnabled = false
                    mDatabind.tvTodoCompany.setTagText(
                        TenantUtil.getTenantNameById(
                            it.creatorTenantId
                        )
                    )
                    mDatabind.tvTodoCompany.setTagColor(TenantUtil.getColorByTenantId(it.creatorTenantId))
                } else {
                    mDatabind.rlCreator.visibility = View.GONE
                    mDatabind.etContent.isEnabled = !isCompleteStatus
                }
            }, {
                showToast(it)
                // For error code 184 the list is also refreshed and the page closes; any other
                // error only shows the toast.
                when (it.errCode) {
                    184 -> {
                        eventViewModel.refreshTodoList.value = true
                        closePager()
                    }
                }
            })
        }

        // 更新待办
        requestCalendarViewModel.updateTodoResult.observe(
            this
        ) { resultState ->
            parseState(resultState, {
                // Signals refreshTodoList before closing after a successful update.
                eventViewModel.refreshTodoList.value = true
                closePager()
            }, {
                showToast(it)
            })
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)

        arguments?.let {
            // A missing key reads as 0 or false, so no arguments at all means create mode with a
            // not-complete status.
            toDoId = it.getInt("toDoId")
            myTenantId = it.getInt("tenantId")
            isCompleteStatus = it.getBoolean("isCompleteStatus")
        }

        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        // 返回、完成按钮
        mDatabind.titleLayout.apply {
            titleLayout.initClose(activity, "")
            leftIcon.setImageName("navi_close_white.png")
            leftIcon.setOnClickListener {
                clickGoBack()
            }
            // Edit mode hides the save button and the company arrow, then requests the detail
            // using the passed tenant.
            if (toDoId > 0) {
                rightText.visibility = View.GONE
                mDatabind.ivCompanyArrow.visibility = View.GONE
                // 获取待办详情
                requestCalendarViewModel.getTodo(toDoId, myTenantId)
            } else {
                rightText.visibility = View.VISIBLE
                rightText.text = getString(R.string.save)
                // The save button starts at 0.4 alpha and switches to full alpha once the content
                // is not blank. The alpha is only visual; the click handler does its own length
                // check.
                rightText.alpha = .4f
                // 内容输入框处理
                mDatabind.etContent.initSearch(activity, true, 0L) {
                    rightText.alpha = if (it.isBlank()) .4f else 1f
                }
                setMembersNum(0)
            }
            // Only reachable in create mode. The time is sent as "yyyy-MM-dd HH:mm" or null, and
            // participants are sent as tenant and user id pairs. The createTodoResult observer
            // closes the page on success.
            rightText.setOnClickListener {
                if (mDatabind.etContent.length() > 0) {
                    // 时间
                    var scheduleTime = ""
                    mCalendar?.let { it1 ->
                        scheduleTime =
                            SimpleDateFormat("yyyy-MM-dd HH:mm").format(it1.time)
                    }
                    // 联系人
                    val schedules = mutableListOf<ScheduleMember>()
                    todoMembersAdapter.data.forEach {
                        schedules.add(ScheduleMember(it.userTenantId, it.userId))
                    }
                    requestCalendarViewModel.createTodo(
                        CreateTodoReq(
                            mDatabind.etContent.text.toString(),
                            if (scheduleTime.isEmpty()) null else scheduleTime,
                            schedules
                        ), myTenantId
                    )
                }
            }
        }

        // 参与者列表
        mDatabind.rvMembers.init(LinearLayoutManager(requireActivity()), todoMembersAdapter)
        // 公司名称
        if (myTenantId == 0) {
            // With no tenant passed in, the first cached enterprise becomes the default. If the
            // list is empty, myTenantId stays 0.
            CacheUtil.getEnterpriseList(true).apply {
                if (this.isNotEmpty()) {
                    mDatabind.tvSpinner.text = this[0].name
                    myTenantId = this[0].tenantId
                }
            }
        } else {
            mDatabind.tvSpinner.text = TenantUtil.getTenantNameById(myTenantId)
        }

        // 监听物理返回键
        onKeyDown()
    }

    inner class ProxyClick {
        // 选择公司
        fun selectCompany() {
            // The company can be changed only while creating a to-do.
            if (toDoId == 0) { // 创建待办
                showPartShadow(mDatabind.clCompany)
            }
        }

        // 选择参与者
        fun selectContacts() {
            // Participants can be picked when creating, or by the creator while the to-do is not
            // complete. A creator of a completed to-do gets a toast, and a non-creator gets no
            // response at all.
            if (toDoId == 0 || (isCreator && !isCompleteStatus)) {
                val intent = Bundle()
                val contactsBeans = arrayListOf<SelectedContactsBean>()

                // 被选中的联系人
                todoMembersAdapter.data.forEach {
                    // The current participants are passed as preselected contacts, identified by
                    // imUserId and tenant.
                    contactsBeans.add(SelectedContactsBean(it.imUserId, it.userTenantId, "", false))
                }
                intent.putSerializable("SelectedContactsList", contactsBeans)

                // 禁止移除的用户
                val usMap = appViewModel.userInfoMap.value
                val prohibitedUsers = usMap?.values
                var prohibitedUserIds: Array<String>? = null
                if (prohibitedUsers != null) {
                    // Every user in userInfoMap is passed as an "imUserId_tenantId" string, for
                    // example "u1_5". When the map value is null, a null array is put instead.
                    prohibitedUserIds =
                        Array(prohibitedUsers.size) { i -> "${prohibitedUsers.elementAt(i).imUserId}_${prohibitedUsers.elementAt(i).tenantId}" }
                }
                intent.putStringArray("prohibitedUsers", prohibitedUserIds)

                // 是否可以移除自己
                intent.putBoolean("isCanCancelMyself", false)
                // 选择类型
                intent.putInt("type", FriendFragmentType.SELECT_PARTICIPANTS.type)
                // 公司ID
                intent.putInt("myTenantId", myTenantId)
                // 存在交集人员的公司
                intent.putIntArray(
                    "intersectionTenantIds",
                    SelectUserUtils.getMyAllTenantId()
                )
                // 是否是待办选择
                intent.putBoolean("isTodoSelect", true)
                // The picker's selection comes back through eventViewModel.selectUserList and is
                // handled by selectUserListObserver.
                startContainerActivity(SelectUserFragment::class.java.canonicalName, intent)
            } else if (toDoId > 0 && isCreator && isCompleteStatus) { // 完成不能修改提示
                ToastUtil.showToast(getString(R.string.todo_not_update))
            }
        }

        // 选择时间
        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun selectTime() {
            // In edit mode a completed to-do keeps its time.
            if (toDoId > 0 && isCompleteStatus) {// 已完成不能修改
                ToastUtil.showToast(getString(R.string.cannot_modify_completed_to_do))
                return
            }
            // The delete button is offered only when a time is already set.
            val hasDelBtn = mCalendar != null // 是否显示删除按钮

            // 弹窗最小时间
            val minDate = Calendar.getInstance()
            // 弹窗最大时间
            val maxDate = Calendar.getInstance()
            // 默认时间
            val now = Calendar.getInstance()
            // The default is now rounded to five minutes, unless a later time was already chosen.
            // For example, if now rounds to 14:05 and mCalendar holds 15:00, the dialog opens at
            // 15:00. The loaded remind time is considered only when mCalendar is null.
            var defaultCal: Calendar = now.roundToNearestFiveMinutes() // 四舍五入至5分钟
            mCalendar?.let {
                if (it.time > defaultCal.time) {
                    defaultCal = it
                }
            } ?: mTodoCompleteBean?.let { item ->
                item.remindTime?.let {
                    it.getDateWithServerTimeStampToDate()?.let { t ->
                        if (t > defaultCal.time) {
                            defaultCal = Calendar.getInstance()
                            defaultCal.time = t
                        }
                    }
                }
            }
            // 弹窗最大时间为 10年后
            maxDate.add(Calendar.YEAR, 10)
            // The selectable range runs from now to ten years ahead.
            showChooseTimeDialog(
                true, minDate,
                maxDate, defaultCal, hasDelBtn, { date, _ ->
                    val now = Calendar.getInstance()
                    // Seconds and milliseconds are zeroed, so a pick of 14:05 made at 14:05:30 is
                    // compared with 14:05:00. A pick before that is ignored without a message, and
                    // the previous time is kept.
                    now.set(Calendar.SECOND, 0)
                    now.set(Calendar.MILLISECOND, 0)
                    if (date.time < now.time.time) {
                        return@showChooseTimeDialog
                    }
                    val pickedCalendar = Calendar.getInstance()
                    pickedCalendar.time = date
                    mCalendar = pickedCalendar
                    mDatabind.tvNoticeTime.text =
                        DatetimeUtil.formatCalendarToDo(pickedCalendar) + " " + date.toTimeStampString("HH:mm")
                }, {
                    // Deleting clears mCalendar and shows the no_tips text. In edit mode the next
                    // exit then sends a null time.
                    if (it.id == R.id.btn_del) { // 删除
                        mCalendar = null
                        mDatabind.tvNoticeTime.text = getString(R.string.no_tips)
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Required because the observer was added with observeForever, which the lifecycle never
        // removes.
        selectUserListObserver?.let {
            eventViewModel.selectUserList.removeObserver(it)
        }
    }
}
