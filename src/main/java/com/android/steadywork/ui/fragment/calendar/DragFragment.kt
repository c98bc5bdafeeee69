/*
 * Lets the user pick a meeting time on a one-day timeline while comparing every participant's busy
 * periods. initView reads the participants, a start/end Calendar pair and the mode flags from the
 * arguments, wires the custom scroll view's selection callbacks, then calls requestScheduleData
 * for the members in userIdsFilter. The busy result is reordered to follow userIdsFilter and given
 * to timeAdapter and the scroll view, whose callbacks update the bottom bar and mark busy users in
 * userAdapter. Contact edits and filters arrive through eventViewModel, rebuild the user rows and
 * userIdsFilter, and request again. Confirming either opens NewScheduleFragment (create mode) or
 * returns the pair as an activity result.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showChooseTimeDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.widget.calendar.OnDragTimeSelectedListener
import com.android.steadywork.app.widget.calendar.OnSelectedRangeBusyListener
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq.ScheduleMember
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.subscription.BusyListReq
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentDragBinding
import com.android.steadywork.ui.adapter.calendar.DragTimeAdapter
import com.android.steadywork.ui.adapter.calendar.DragUserAdapter
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.DragViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.io.Serializable
import java.util.Calendar

/**
 * <p>
 * describe：拖动选择时间
 * </p>
 */
class DragFragment : BaseFragment<DragViewModel, FragmentDragBinding>() {

    /**
     * Sent with every busy request so the server can treat this schedule specially, except in copy
     * mode, where an empty string is sent instead.
     */
    private var scheduleId: String? = null
    private var isCopyMode: Boolean = false //副本模式
    /**
     * When true, no blank row is put at index 0 of the user or busy lists, the confirm button text
     * changes, the filter icon is hidden and confirmTime opens NewScheduleFragment instead of
     * returning a result.
     */
    private var isCreateMode: Boolean = false
    /**
     * Used only in selectContacts to look up the organizer, who is then passed to the picker as a
     * contact that must stay selected.
     */
    private var organizerTenantId: Int = 0
    private var organizerId: Long = 0
    /**
     * Read unconditionally from the arguments (0 if absent) and passed to the busy request and to
     * every child screen.
     */
    private var myTenantId: Int = 0
    private lateinit var userAdapter: DragUserAdapter
    private lateinit var timeAdapter: DragTimeAdapter
    /**
     * Both taken from the "timeRangePair" argument; the scroll view callback changes their millis
     * in place, while selectDate replaces endTimeCalendar with a new instance.
     */
    private lateinit var startTimeCalendar: Calendar
    private lateinit var endTimeCalendar: Calendar

    /**
     * Filled from arguments and only forwarded to the participant picker in selectContacts.
     */
    private val intersectionTenantIds = mutableListOf<Int>()
    /**
     * Full participant list; outside create mode it carries a blank ContactUserBean at index 0,
     * which code elsewhere strips by checking userId != 0L.
     */
    private var userList = mutableListOf<ContactUserBean>()
    /**
     * Busy rows in the same order as the user rows, so row i of the time list lines up with row i
     * of the user list.
     */
    private var userBusyInfoList = mutableListOf<BusyListBean>() //接口返回给我的忙闲数据

    /**
     * Kept as fields so the same instances are registered on eventViewModel's event streams.
     */
    private var selectContactsObserver: Observer<List<ContactUserBean>>? = null
    private var selectContactsFilterObserver: Observer<List<ContactUserBean>?>? = null

    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()

    private val userIds = mutableListOf<Long>()
    /**
     * Defines both which members are queried and the row order of the busy result; rebuilt from
     * the visible user rows each time contacts change.
     */
    private val userIdsFilter = mutableListOf<ScheduleMember>() //过滤筛选后的会议成员

    /**
     * Each flag marks which list is currently driving the synchronized scroll, so the scrollBy on
     * the other list does not bounce back.
     */
    private var isRecyclerView1Scrolling = false
    private var isRecyclerView2Scrolling = false

    /**
     * Registers three observers: the busy-data response, the edited contact list and the filtered
     * contact list; both contact observers end by calling requestScheduleData.
     */
    override fun createObserver() {
        super.createObserver()
        /**
         * 获取带有我的忙闲信息的会议成员列表
         */
        requestCalendarViewModel.getUserBusyResult.observe(this, Observer {
            // An empty success result is ignored, so the adapters and scroll view keep their
            // previous data.
            parseState(it,{
                //请求成功
                if(it.isNotEmpty()){
                    //请求成功后，按 userIdsFilter 的顺序重新排列数据
                    userBusyInfoList = it.toMutableList()
                    // Example: response [B, A] with userIdsFilter [A, B] gives orderedList [A, B];
                    // a member with no returned entry is dropped, and for duplicate userIds
                    // associateBy keeps the last one.
                    val map = it.associateBy { item -> item.userId }
                    val orderedList = userIdsFilter.mapNotNull { m -> map[m.userId] }
                    userBusyInfoList = orderedList.toMutableList()
                    if(!isCreateMode){
                        // Blank busy row matching the blank add-member cell at the head of the
                        // user list, so the two horizontal lists stay aligned.
                        userBusyInfoList.add(0, BusyListBean(0, false, ArrayList(), 0L, ""))
                    }
                    //赋值给适配器
                    timeAdapter.setList(userBusyInfoList)
                    //赋值给自定义控件
                    timeAdapter.setSelectDate(startTimeCalendar) //设置选中位置的日期
                    // The scroll view gets the same ordered list as the adapter, so the busy users
                    // it reports refer to the same members.
                    mDatabind.scrollView.setUserBusyList(
                        startTimeCalendar,
                        userBusyInfoList
                    ) //设置范围展示的忙闲数据

                    // Asks the scroll view to report its current selection again now that busy
                    // data has changed.
                    mDatabind.scrollView.getSelectTime()
                }
            },{
                //请求失败
                showToast(it)
            })
        })
        /**
         * 联系人编辑完成，需要重新刷新用户信息
         */
        selectContactsObserver = Observer { list ->
            userList = list.toMutableList()
            eventViewModel.selectContactsBusy.clear()
            // Only contacts marked selected become visible rows.
            val listTemp = mutableListOf<ContactUserBean>()
            list.forEach {
                if (it.isSelected) {
                    listTemp.add(it)
                }
            }
            // Blank head entry that acts as the add-member cell; it is skipped below because its
            // userId is relied on to be 0.
            listTemp.add(0, ContactUserBean())
            userAdapter.setList(listTemp)
            //需要用到的会议成员ID,根据赋值给用户滚动布局的顺序，进行重新查询数据，再赋值给时间滚动布局
            userIdsFilter.clear()
            // userIdsFilter is rebuilt in row order so the reordered busy result lines up with
            // these rows.
            listTemp.forEach {
                if (it.userId != 0L)
                    userIdsFilter.add(ScheduleMember(it.tenantId, it.userId))
            }

            requestScheduleData() //请求时间轴数据
        }
        selectContactsObserver?.let {
            eventViewModel.selectContactsBusy.observe(this, it)
        }
        /**
         * 联系人筛选
         */
        selectContactsFilterObserver = Observer { list ->
            userList = list!!.toMutableList()
            val listTemp = mutableListOf<ContactUserBean>()
            list.forEach {
                if (it.isSelected) {
                    listTemp.add(it)
                }
            }
            eventViewModel.selectContactsBusyFilter.clear()
            listTemp.add(0, ContactUserBean())
            userAdapter.setList(listTemp)
            //需要用到的会议成员ID,根据赋值给用户滚动布局的顺序，进行重新查询数据，再赋值给时间滚动布局
            userIdsFilter.clear()
            // Rows and request members again come from the same listTemp, keeping their order
            // identical.
            listTemp.forEach {
                if (it.userId != 0L)
                    userIdsFilter.add(ScheduleMember(it.tenantId, it.userId))
            }

            requestScheduleData() //请求时间轴数据
        }
        selectContactsFilterObserver?.let {
            eventViewModel.selectContactsBusyFilter.observe(this, it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initScrollRv() {
        // Each RecyclerView mirrors the other's horizontal scroll through the listeners below.
        mDatabind.rvUser.addOnScrollListener(userScrollListener)
        mDatabind.rvTime.addOnScrollListener(timeScrollListener)
    }

    /**
     * Example: dragging rvUser by 30px calls rvTime.scrollBy(30, dy); timeScrollListener then sees
     * isRecyclerView1Scrolling true and does not scroll rvUser back.
     */
    private val userScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // 同步时间轴RecyclerView的滚动位置与主页面的滚动位置
            if (dx != 0 && !isRecyclerView2Scrolling) {
                isRecyclerView1Scrolling = true
                mDatabind.rvTime.scrollBy(dx, dy)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Releases the driver flag only once this list stops, so the other list can lead the
            // next gesture.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isRecyclerView1Scrolling = false
            }
        }
    }

    /**
     * Mirror of userScrollListener with the roles of the two lists swapped.
     */
    private val timeScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // 同步主页面RecyclerView的滚动位置与时间轴的滚动位置
            if (dx != 0 && !isRecyclerView1Scrolling) {
                isRecyclerView2Scrolling = true
                mDatabind.rvUser.scrollBy(dx, dy)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isRecyclerView2Scrolling = false
            }
        }
    }

    /**
     * Creates the busy-row adapter empty; its data arrives later from the getUserBusyResult
     * observer.
     */
    private fun initTimeAdapter() {
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        timeAdapter = DragTimeAdapter()
        mDatabind.rvTime.init(layoutManager, timeAdapter)
    }

    /**
     * Builds the first user rows from selected users plus the current user, found by comparing
     * imUserId with the one appViewModel returns for myTenantId.
     */
    private fun initUserAdapter() {
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        userAdapter = DragUserAdapter()
        val listTemp = mutableListOf<ContactUserBean>()
        userList.forEach {
            //选中的用户或者我自己则装入listTemp
            if (it.isSelected || it.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                listTemp.add(it)
            }
        }
        // Outside create mode a blank head cell is added; in create mode the adapter is told about
        // the mode instead.
        if (!isCreateMode) {
            listTemp.add(0, ContactUserBean())
        } else {
            userAdapter.setIsCreateMode(true)
        }
        userAdapter.setList(listTemp)
        mDatabind.rvUser.adapter = userAdapter
        mDatabind.rvUser.layoutManager = layoutManager
        // Only a click on the head cell opens the participant picker, and never in create mode.
        userAdapter.setOnItemClickListener { _, _, position ->
            //启动编辑选择参会用户界面
            if (position == 0) {
                if (!isCreateMode) {
                    selectContacts()
                }
            }
        }
    }

    /**
     * 请求时间轴日程数据
     */
    private fun requestScheduleData(){
        val startTimeCalendarClone1 = startTimeCalendar.clone() as Calendar
        val startTimeCalendarClone2 = startTimeCalendar.clone() as Calendar
        // Example: a start of day D at 14:30 gives s = D 00:00 and, after the one-day add, e = D+1
        // 00:00.
        startTimeCalendarClone1.set(Calendar.HOUR_OF_DAY, 0)
        startTimeCalendarClone1.set(Calendar.MINUTE, 0)
        startTimeCalendarClone1.set(Calendar.SECOND, 0)
        startTimeCalendarClone1.set(Calendar.MILLISECOND, 0)
        startTimeCalendarClone2.set(Calendar.HOUR_OF_DAY, 0)
        startTimeCalendarClone2.set(Calendar.MINUTE, 0)
        startTimeCalendarClone2.set(Calendar.SECOND, 0)
        startTimeCalendarClone2.set(Calendar.MILLISECOND, 0)
        // Calendar.add rolls month and year over, so the last day of a month or year still yields
        // the next day's midnight.
        startTimeCalendarClone2.add(Calendar.DAY_OF_MONTH, 1)
        val s = startTimeCalendarClone1.time.toTimeStampString("yyyy-MM-dd HH:mm")
        val e = startTimeCalendarClone2.time.toTimeStampString("yyyy-MM-dd HH:mm")
        //如果是副本模式，则传空值，否则传入scheduleId
        requestCalendarViewModel.getUserBusy(
            BusyListReq(
                userIdsFilter,
                s,
                e,
                if(isCopyMode) "" else scheduleId
            ),
            myTenantId
        )
    }

    /**
     * Reads the arguments, sets up the scroll view callbacks, then requests data and creates the
     * adapters and scroll synchronization, in that order.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)
        mDatabind.click = ProxyClick()
        arguments?.let { args ->
            /** 与会者租户ID集合，用于与会者选择器 */
            if (args.containsKey("intersectionTenantIds")) {
                args.getIntArray("intersectionTenantIds")?.let {
                    intersectionTenantIds.addAll(it.toMutableList())
                }
            }
            /** 组织者ID */
            if (args.containsKey("organizerId")) {
                organizerId = args.getLong("organizerId")
            }
            if (args.containsKey("isCreateMode")) {
                isCreateMode = args.getBoolean("isCreateMode", false)
                if (isCreateMode) {
                    // Create mode changes the confirm button text and hides the member filter
                    // icon.
                    mDatabind.btnConfirmDate.text = getString(R.string.create_schedule)
                    mDatabind.ivFilter.visibility = View.GONE
                }
            }
            if (args.containsKey("organizerTenantId")) {
                organizerTenantId = args.getInt("organizerTenantId")
            }
            myTenantId = args.getInt("myTenantId")

            // Every passed user is marked selected and added to userIdsFilter in argument order,
            // before the blank head entry is inserted.
            userList = args.getSerializable("users") as MutableList<ContactUserBean>
            //装入需要用到的会议成员ID,根据赋值给用户滚动布局的顺序，进行重新查询数据，再赋值给时间滚动布局
            userList.forEach {
                it.isSelected = true
                userIdsFilter.add(ScheduleMember(it.tenantId, it.userId))
            }


            val timePair = args.getSerializable("timeRangePair") as Pair<Calendar, Calendar>
            // Safe cast, so a missing or non-String value leaves scheduleId null.
            scheduleId = args.getSerializable("scheduleId") as? String
            isCopyMode = args.getBoolean("isCopyMode")

            // Blank head entry added after userIdsFilter was filled, so it never becomes a request
            // member.
            if (!isCreateMode) {
                userList.add(0, ContactUserBean())
            }
            startTimeCalendar = timePair.first
            mDatabind.tvSelectDate.text =
                DatetimeUtil.formatCalendarToDo(startTimeCalendar, true, false)
            endTimeCalendar = timePair.second
        }

        // The bottom time bar is hidden when start and end fall on different days and
        // DatetimeUtil.isTimeNextDayStart returns false for them.
        if (!DatetimeUtil.isSameDay(startTimeCalendar, endTimeCalendar)) {
            //时间段已经跨天了则不允许选择
            if (!DatetimeUtil.isTimeNextDayStart(startTimeCalendar, endTimeCalendar)) {
                mDatabind.clBottomSelectTime.visibility = View.GONE
            }
        }
        /**
         * 跳到滚动自定义控件界面，滚动到刚开始选择的时间
         */
        mDatabind.scrollView.setTime(startTimeCalendar.timeInMillis, endTimeCalendar.timeInMillis)
        mDatabind.scrollView.setOnTimeSelectedListener(object :
            OnDragTimeSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onTimeSelected(startTime: Long, endTime: Long) {
                // Start and end both 0 mean the finger was lifted without a selection; the bottom
                // bar is left as it is.
                if (startTime == 0L && endTime == 0L) {
                    //未选择就抬起手则不显示底部操作视图
                } else {
                    mDatabind.clBottomSelectTime.visibility = View.VISIBLE
                    // Changing the existing Calendars in place means confirmTime and selectDate
                    // always use the latest dragged range.
                    startTimeCalendar.timeInMillis = startTime
                    endTimeCalendar.timeInMillis = endTime
                    // For this case the range text includes the end date as well as its time;
                    // otherwise only the start date is shown with both times.
                    if (DatetimeUtil.isTimeNextDayStart(startTimeCalendar, endTimeCalendar)) {
                        mDatabind.tvSelectRange.text =
                            "${DatetimeUtil.formatCalendarToDo(startTimeCalendar)} ${startTimeCalendar.time.toTimeStampString(
                                "HH:mm"
                            )}-${DatetimeUtil.formatCalendarToDo(
                                endTimeCalendar
                            )}${endTimeCalendar.time.toTimeStampString("HH:mm")}"
                    } else {
                        mDatabind.tvSelectRange.text =
                            "${DatetimeUtil.formatCalendarToDo(startTimeCalendar)} ${startTimeCalendar.time.toTimeStampString(
                                "HH:mm"
                            )}-${endTimeCalendar.time.toTimeStampString("HH:mm")}"
                    }
                }
            }
        })
        mDatabind.scrollView.setOnSelectedRangeBusyListener(object :
            OnSelectedRangeBusyListener {
            @SuppressLint("SetTextI18n")
            override fun onSelectedRangeBusy(busyUserList: List<Long>) {
                // The adapter marks the busy users, and the count picks the label: zero or fewer
                // shows the all-available text in green, otherwise the count plus the busy text in
                // orange.
                userAdapter.setBusyUsers(busyUserList)
                val busyCount = busyUserList.size
                if (busyCount <= 0) {
                    mDatabind.tvBusyState.text = getString(R.string.all_available)
                    mDatabind.tvBusyState.setTextColor(resources.getColor(R.color.text_color_09BF46))
                } else {
                    mDatabind.tvBusyState.text = busyCount.toString() + getString(R.string.busy_person2)
                    mDatabind.tvBusyState.setTextColor(resources.getColor(R.color.text_color_FF8021))
                }
            }
        })
        requestScheduleData()
        initUserAdapter()
        initTimeAdapter()
        initScrollRv()
    }

    /**
     * On destroy, publishes the remaining real users (blank head entries removed) through
     * selectUserList with code 3, and nothing if none remain.
     */
    override fun onDestroy() {
        super.onDestroy()
        /**
         * 在销毁时需要把筛选出勾选的用户发送出去
         */
        val copyList = mutableListOf<ContactUserBean>()
        copyList.addAll(userList)
        //过滤掉自定义的添加联系人数据项
        userList.forEach {
            if (it.userId == 0L) {
                // Removes from the copy while iterating the original, so the loop itself is not
                // disturbed.
                copyList.remove(it)
            }
        }
        if (copyList.isNotEmpty()) {
            eventViewModel.selectUserList.value = SelectedUserBean(
                copyList,
                3
            )
        }
    }

    /**
     * Click handlers bound to the layout through mDatabind.click in initView.
     */
    inner class ProxyClick {

        fun close() {
            finish()
        }

        /**
         * The filter screen receives only real users (userId not 0) and myTenantId.
         */
        fun clickMemberFilter(){
            val bundle = Bundle()
            val listNew = mutableListOf<ContactUserBean>()
            userList.forEach {
                if (it.userId != 0L) {
                    listNew.add(it)
                }
            }
            bundle.putSerializable("data", listNew as Serializable)
            bundle.putInt("myTenantId", myTenantId)
            startContainerActivity(CalendarMemberFilterFragment::class.java.canonicalName,bundle)
        }

        //确认选择时间
        fun confirmTime() {
            // Create mode passes the selected pair, myTenantId and the full userList to
            // NewScheduleFragment; otherwise the pair goes back to the calling activity as
            // RESULT_OK and the activity finishes.
            if (isCreateMode) {
                val bundle = Bundle()
                bundle.putSerializable(
                    "selectTimePair",
                    Pair(startTimeCalendar, endTimeCalendar)
                )
                bundle.putInt(
                    "tenantId",
                    myTenantId
                )
                bundle.putSerializable("selectMember", ArrayList(userList))
                startContainerActivity(
                    NewScheduleFragment::class.java.canonicalName,
                    bundle
                )
            } else {
                val intent = Intent()
                intent.putExtra("selectTimePair", Pair(startTimeCalendar, endTimeCalendar))
                val activity = requireActivity()
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }

        /**
         * 点击选择日期按钮，弹出选择日期对话框
         */
        fun selectDate() {
            // Picker range runs from January 1 of the year two years before now to ten years after
            // today.
            val startDate = Calendar.getInstance()
            startDate.set(Calendar.MONTH, 0)
            startDate.set(Calendar.DAY_OF_MONTH, 1)
            startDate.add(Calendar.YEAR, -2)
            val endDate = Calendar.getInstance()
            endDate.add(Calendar.YEAR, 10)

            showChooseTimeDialog(
                startDate,
                endDate,
                startTimeCalendar
            ) { date, v ->
                if (DatetimeUtil.isTimeNextDayStart(startTimeCalendar, endTimeCalendar)) {
                    startTimeCalendar.time = date
                    val newEndCalendar = Calendar.getInstance()
                    newEndCalendar.time = date
                    newEndCalendar.set(
                        Calendar.DAY_OF_YEAR,
                        startTimeCalendar.get(Calendar.DAY_OF_YEAR)
                    )
                    newEndCalendar.add(Calendar.DAY_OF_YEAR, 1)
                    newEndCalendar.set(
                        Calendar.HOUR_OF_DAY,
                        endTimeCalendar.get(Calendar.HOUR_OF_DAY)
                    )
                    newEndCalendar.set(Calendar.MINUTE, endTimeCalendar.get(Calendar.MINUTE))
                    endTimeCalendar = newEndCalendar
                } else {
                    startTimeCalendar.time = date
                    val newEndCalendar = Calendar.getInstance()
                    newEndCalendar.time = date
                    newEndCalendar.set(
                        Calendar.HOUR_OF_DAY,
                        endTimeCalendar.get(Calendar.HOUR_OF_DAY)
                    )
                    newEndCalendar.set(Calendar.MINUTE, endTimeCalendar.get(Calendar.MINUTE))
                    endTimeCalendar = newEndCalendar
                }

                // After the day changes, busy data is fetched again and the adapter, scroll view
                // and date label are moved to the new range.
                requestScheduleData() //重新查询数据
                timeAdapter.setSelectDate(startTimeCalendar)
                mDatabind.scrollView.setTime(
                    startTimeCalendar.timeInMillis,
                    endTimeCalendar.timeInMillis
                )
                mDatabind.tvSelectDate.text =
                    DatetimeUtil.formatCalendarToDo(
                        startTimeCalendar,
                        true,
                        false
                    )
            }
        }

    }

    /**
     * Opens the participant picker with the current real users pre-selected, busy-state selection
     * on, cancelling oneself allowed, and source code 3.
     */
    fun selectContacts() {
        val selectedContactsList = mutableListOf<SelectedContactsBean>()
        userList.forEach {
            //过滤掉不是正常用户数据
            if (it.userId != 0L) {
                selectedContactsList.add(
                    SelectedContactsBean(
                        it.imUserId,
                        it.myTenantId,
                        it.scheduleEmail,
                        it.isExternalFriend
                    )
                )
            }
        }
        val bundle = Bundle()
        val realList = ArrayList(selectedContactsList)
        bundle.putSerializable("SelectedContactsList", realList)
        bundle.putBoolean("isCanCancelMyself", true)
        bundle.putBoolean(
            "isBusyStateSelect", true
        )
        val mustCheckedContactsList = mutableListOf<String>()
        bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.getType())
        bundle.putInt(
            "myTenantId",
            myTenantId
        )
        bundle.putInt(
            "source",
            3
        )
        bundle.putIntArray(
            "intersectionTenantIds",
            intersectionTenantIds.toIntArray()
        )
        // If the organizer is not found, the must-select list is sent empty; otherwise it holds
        // one key in the form imUserId_tenantId.
        val org = appViewModel.getContactUserInfo(organizerTenantId, organizerId)
        org?.let {
            mustCheckedContactsList.add("${it.imUserId}_${it.tenantId}")
        }
        bundle.putSerializable(
            "MustSelectedContactsList",
            mustCheckedContactsList.toTypedArray()
        )
        startContainerActivity(ScheduleSelectUserFragment::class.java.canonicalName, bundle)
    }

}
