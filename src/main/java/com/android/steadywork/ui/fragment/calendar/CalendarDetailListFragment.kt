/*
 * Shows one calendar's header card and a year of its schedules grouped by month. It also lets the
 * user subscribe, unsubscribe or leave, recolor, toggle reminders, share, edit the calendar or add
 * schedules to it. initView reads the calendar and tenant ids from the arguments and sets up both
 * lists. Each onResume calls getData, which sends a schedule request and a detail request; their
 * results arrive through the LiveData observers registered in createObserver. The detail observer
 * stores calendarDetail and sets the flags canEdit, canCreateSchedule, isPublic and
 * haveSubscribed, and the ProxyClick handlers bound to the layout read these to decide what each
 * tap does. Sharing builds a message in clickShare and keeps it until an EventBus ForwardEvent
 * with source 10 arrives, when onMessageEvent sends it.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showCalendarExitOrUnsubscribeConfirmDialog
import com.android.steadywork.app.ext.showEmptyCalendarDetail
import com.android.steadywork.app.ext.showSelectColorDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.CalendarDetailMonth
import com.chad.library.adapter.base.entity.node.BaseNode
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.enums.CalendarType
import com.android.steadywork.databinding.FragmentCalendarDetailListBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.CalendarDetailAdapter
import com.android.steadywork.ui.adapter.calendar.CalendarMemberAdapter
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarViewModel
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.ThreadMode

/**
 * 日历详情页
 */
class CalendarDetailListFragment :
    BaseFragment<CalendarViewModel, FragmentCalendarDetailListBinding>() {

    /**
     * Assigned at the end of initView. The schedule and detail observers call it, so it has to be
     * set before any of their results are delivered, or the lateinit access throws.
     */
    private lateinit var loadSir: LoadService<Any>

    /**
     * Scoped to this fragment through viewModels(). Every request below goes through it, and each
     * reply comes back on one of its result LiveData.
     */
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    /**
     * Read from the "CalendarId" argument in initView and zero until then. It is used for the
     * detail, subscribe, cancel, reminder and share-target requests.
     */
    var calendarId: Long = 0L
    /**
     * Sent with the detail, cancel-subscription and reminder requests. The color and subscribe
     * requests use calendarDetail.tenantId instead.
     */
    var calendarTenantId = 0
    /**
     * Only passed as the third id to getCalendarDetail.
     */
    var tenantId: Int = 0
    /**
     * The last successful detail with a non-zero calendarId, and null before that. clickShare,
     * createCalendar and toUserHome do nothing while it is null, and more() falls back to zero
     * ids.
     */
    var calendarDetail: CalendarDetail? = null

    /**
     * Holds CalendarDetailMonth header nodes whose children are the schedules of that month.
     */
    private val adapter: CalendarDetailAdapter by lazy { CalendarDetailAdapter() }
    /**
     * Filled only when the detail falls in the subscribeType 1 or 4 branch and has at least one
     * user.
     */
    private val avatarAdapter: CalendarMemberAdapter by lazy { CalendarMemberAdapter() }
    /**
     * Starts true and is rewritten by the detail observer. For public calendars, a false value
     * makes the add button subscribe instead of creating a schedule.
     */
    private var canCreateSchedule = true
    /**
     * Gates toDetail. toUserHome runs only when it is false.
     */
    private var canEdit = true
    /**
     * Set to true for PUBLIC or ALL_STAFF calendars. Nothing in this class sets it back to false.
     */
    private var isPublic = false
    /**
     * One flag for the whole list, rewritten for every schedule processed. The last schedule
     * handled decides whether taps on any item open the detail page.
     */
    private var canToDetail = true
    /**
     * Chooses between the unsubscribe and exit labels in more(). It is set by the subscribeType 2
     * detail branch and by both subscribe outcomes.
     */
    private var haveSubscribed = false //是否已经订阅了当前日历
    private var isFromShare = false

    /**
     * Every observer uses the fragment itself as lifecycle owner, so each one stays registered for
     * the fragment's lifetime rather than its view's.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // Re-applies the schedule watermark whenever the shared watermark setting changes.
        // initView applies it once at setup.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        }
        //获取日历下的日程
        requestCalendarViewModel.scheduleEventBeanListResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                val resultData = arrayListOf<BaseNode>()
                // Each element is one calendar with its own scheduleList. The loop rewrites those
                // schedules in place before grouping them.
                data.forEach {
                    // Each schedule takes its calendar's color so the list can draw it.
                    it.scheduleList.forEach { schedule ->
                        schedule.color = it.color
                        // When subscribeRole is 1 or subscribeType is 0, taps on schedules are
                        // blocked. Unless the calendar is PUBLIC, the schedule's name is also
                        // replaced by the busy string.
                        if (it.subscribeRole == 1 || it.subscribeType == 0) {
                            canToDetail = false
                            if (it.calendarType != CalendarType.PUBLIC.type) {
                                schedule.name = getString(R.string.busy)
                            }
                        } else {
                            // A later calendar with other values turns taps back on, because
                            // canToDetail is shared by the whole page.
                            canToDetail = true
                        }
                    }
                    //转换对象
                    val schedulesByMonth = it.scheduleList.groupBy { sel ->
                        sel.startTime.substring(0, 7/* yyyy-MM */)
                    }
                    // groupBy keys on the first seven characters of startTime, the yyyy-MM part,
                    // and keeps months in the order they first appear. Only the schedules inside
                    // each month are sorted by startTime.
                    val listData = schedulesByMonth.map { month ->
                        CalendarDetailMonth(
                            startTime = month.key,
                            childNode = month.value.sortedBy { sl -> sl.startTime }
                                .toMutableList<BaseNode>()
                        )
                    }
                    // Month nodes of all calendars go into one flat list. The same month coming
                    // from two calendars gives two separate headers.
                    resultData.addAll(listData)
                }
                // No calendars and calendars with no schedules both lead to the same empty state.
                if (data.size == 0) {
                    loadSir.showEmptyCalendarDetail()
                } else {
                    if (resultData.size == 0) {
                        loadSir.showEmptyCalendarDetail()
                    } else {
                        loadSir.showSuccess()
                        // setList replaces whatever the adapter showed before, so a refresh never
                        // appends.
                        adapter.setList(resultData)
                    }
                }
            }, {
                // A failed schedule request also shows the empty state, with no error message.
                loadSir.showEmptyCalendarDetail()
            })
        }
        //获取日历详情
        requestCalendarViewModel.calendarDetailResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                if (data.calendarId == 0L) {
                    // A successful reply with calendarId 0 shows the deleted panel and changes
                    // nothing else. calendarDetail and the flags keep their earlier values.
                    mDatabind.clHaveDelete.visibility = View.VISIBLE
                    mDatabind.allViewGroup.visibility = View.GONE
                } else {
                    // The reminder control is shown only for subscribeType 2.
                    if (data.subscribeType == 2) {
                        mViewModel.isShowCalendarRemind.set(true)
                    } else {
                        mViewModel.isShowCalendarRemind.set(false)
                    }
                    calendarDetail = data
                    // The server's reminder flag. setNtfIcon sends its inverse.
                    mViewModel.calendarIsRemind.set(data.isRemind)
                    // A calendar with subscribeType 1 and tenantId 0 gets the fixed my-calendar
                    // title, whatever its calendarName.
                    if (data.subscribeType == 1 && data.tenantId == 0) {
                        mDatabind.tvCalendarTitle.text = requireContext().getString(R.string.my_calendar)
                    } else {
                        // For another person's default calendar, the name-calendar suffix string
                        // is appended to calendarName.
                        if (data.isOtherDefaultCalendar) {
                            mDatabind.tvCalendarTitle.text =
                                data.calendarName + requireContext().getString(R.string.name_calendar)
                        } else {
                            mDatabind.tvCalendarTitle.text = data.calendarName
                        }
                    }
                    // A null color falls back to #327edc. Color.parseColor throws
                    // IllegalArgumentException for a non-null string it can't parse.
                    mDatabind.clTopCard.setBackgroundColor(
                        Color.parseColor(
                            data.color ?: "#327edc"
                        )
                    )
                    // This assignment only ever sets the flag, so a reload can't clear it.
                    if (data.calendarType == CalendarType.PUBLIC.type || data.calendarType == CalendarType.ALL_STAFF.type) {
                        isPublic = true
                    }
                    // The second half of the condition holds whenever the first does, so the test
                    // reduces to "not PUBLIC or ALL_STAFF, or subscribeType is 3". For example, a
                    // public calendar with subscribeType 3 takes this branch, and one with
                    // subscribeType 2 takes the else branch.
                    if ((data.calendarType != CalendarType.PUBLIC.type && data.calendarType != CalendarType.ALL_STAFF.type || data.subscribeType == 3) && (data.calendarType != CalendarType.PUBLIC.type && data.calendarType != CalendarType.ALL_STAFF.type || data.subscribeType == 3 || data.isOtherDefaultCalendar || data.tenantId != 0)) {
                        // Share is hidden on this path. The else branch leaves ivShare as it was.
                        mDatabind.ivShare.visibility = View.GONE
                        // Types 4 and 1 get no permission row; the header shows either the sharing
                        // members or a prompt to add them.
                        if (data.subscribeType == 4 || data.subscribeType == 1) {
                            mDatabind.permissionGroup.visibility = View.GONE
                            // With no users, the creator row shows the add-share-member prompt in
                            // place of the avatar strip.
                            if (data.user.size == 0) {
                                mDatabind.memberAvatarGroup.visibility = View.GONE
                                mDatabind.shareCreatorGroup.visibility = View.VISIBLE
                                mDatabind.tvCreator.text = getString(R.string.add_share_member)
                            } else {
                                mDatabind.memberAvatarGroup.visibility = View.VISIBLE
                                mDatabind.shareCreatorGroup.visibility = View.GONE
                                // For example, three users whose first nickName is A give the
                                // member-count string filled with A and 3.
                                mDatabind.tvMemberNum.text = getString(
                                    R.string.subscribe_member_num_info,
                                    data.user[0].nickName,
                                    data.user.size
                                )
                                avatarAdapter.setList(data.user)
                            }
                        } else if (data.subscribeType == 3 || data.subscribeType == 2) {
                            mDatabind.memberAvatarGroup.visibility = View.GONE
                            // Roles 0 through 3 hide the more button; any other value shows it.
                            if (data.subscribeRole == 0 || data.subscribeRole == 1 || data.subscribeRole == 2 || data.subscribeRole == 3) {
                                mDatabind.ivCalendarMore.visibility = View.GONE
                            } else {
                                mDatabind.ivCalendarMore.visibility = View.VISIBLE
                            }
                            // Role 0 and values outside 1 to 4 match no case, so canEdit and
                            // canCreateSchedule keep their current values (true on first load),
                            // and the add button and permission text stay as they were.
                            when (data.subscribeRole) {

                                // Roles 1 and 2 both block editing and creating and differ only in
                                // the permission label. Role 3 allows creating but not editing;
                                // role 4 allows both.
                                1 -> {
                                    canEdit = false
                                    canCreateSchedule = false
                                    mDatabind.clAddCalendar.visibility = View.GONE
                                    mDatabind .tvPermission.text = getString(R.string.my_permission_colon)+getString(R.string.permission_only_view)
                                }

                                2 -> {
                                    canEdit = false
                                    canCreateSchedule = false
                                    mDatabind.clAddCalendar.visibility = View.GONE
                                    mDatabind .tvPermission.text = getString(R.string.my_permission_colon)+getString(R.string.permission_all_detail)
                                }

                                3 -> {
                                    canEdit = false
                                    canCreateSchedule = true
                                    mDatabind.clAddCalendar.visibility = View.VISIBLE
                                    mDatabind .tvPermission.text = getString(R.string.my_permission_colon)+getString(R.string.permission_edit_and_create)
                                }

                                4 -> {
                                    canEdit = true
                                    canCreateSchedule = true
                                    mDatabind.clAddCalendar.visibility = View.VISIBLE
                                    mDatabind .tvPermission.text = getString(R.string.my_permission_colon)+getString(R.string.permission_manage)
                                }
                            }
                            // Both subscribeType 2 and 3 show the creator's avatar and name.
                            mDatabind.ivCreatorAvatar.setImageCircleAvatarUrl(data.avatar)
                            mDatabind.tvCreator.text = getString(R.string.create_by, data.nickName)
                            // Only type 3 reveals ivMore here. For type 2 it keeps its previous
                            // visibility.
                            if (data.subscribeType == 3) {
                                mDatabind.ivMore.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Reached only for PUBLIC or ALL_STAFF calendars whose subscribeType isn't
                        // 3. The add button is shown first, and type 2 hides it again below.
                        mDatabind.permissionGroup.visibility = View.GONE
                        mDatabind.memberAvatarGroup.visibility = View.GONE
                        mDatabind.clAddCalendar.visibility = View.VISIBLE
                        when (data.subscribeType) {
                            // Type 2 counts as subscribed, so more() offers unsubscribe, and a tap
                            // on the add button would call subscribeTo because canCreateSchedule
                            // is false.
                            2 -> {
                                canEdit = false
                                canCreateSchedule = false
                                haveSubscribed = true
                                mDatabind.ivCalendarMore.visibility = View.GONE
                                mDatabind.clAddCalendar.visibility = View.GONE
                                mDatabind.ivCreatorAvatar.setImageCircleAvatarUrl(data.avatar)
                                mDatabind.ivMore.visibility = View.VISIBLE
                                // A count above zero adds the subscribed-colleagues string after a
                                // "·"; zero or less uses the no-colleagues string.
                                if (data.subscribeUserCount > 0) {
                                    mDatabind.tvCreator.text = getString(
                                        R.string.create_by,
                                        data.nickName
                                    ) + "·" + getString(
                                        R.string.x_colleagues_subscribed, data.subscribeUserCount
                                    )
                                } else {
                                    mDatabind.tvCreator.text = getString(
                                        R.string.create_by,
                                        data.nickName
                                    ) + "·" + getString(R.string.no_colleagues_subscribed)
                                }
                            }
                            // Types 1 and 4 get full rights, and the action button reads add
                            // schedule, so createCalendar goes on to the schedule-type check.
                            1, 4 -> {
                                canEdit = true
                                canCreateSchedule = true
                                mDatabind.ivCalendarMore.visibility = View.VISIBLE
                                mDatabind.tvAction.text = getString(R.string.add_schedule)
                                mDatabind.ivCreatorAvatar.visibility = View.GONE
                                // The creator avatar is hidden here, so the text shows only the
                                // subscriber count, without the creator name.
                                if (data.subscribeUserCount > 0) {
                                    mDatabind.tvCreator.text = getString(
                                        R.string.x_colleagues_subscribed,
                                        data.subscribeUserCount
                                    )
                                } else {
                                    mDatabind.tvCreator.text =
                                        getString(R.string.no_colleagues_subscribed)
                                }
                            }
                            else -> {
                                // Any other subscribeType is read-only. The action reads
                                // subscribe, and since isPublic is true and canCreateSchedule is
                                // false, a tap on it calls subscribeTo.
                                canEdit = false
                                canCreateSchedule = false
                                mDatabind.ivCalendarMore.setVisibility(View.GONE)
                                mDatabind.tvAction.text = getString(R.string.subscribe)
                                mDatabind.ivAdd.setVisibility(View.GONE)
                                mDatabind.ivCreatorAvatar.setImageCircleAvatarUrl(data.avatar)
                                if (data.subscribeUserCount > 0) {
                                    mDatabind.tvCreator.text = getString(
                                        R.string.create_by,
                                        data.nickName
                                    ) + "·" + getString(
                                        R.string.x_colleagues_subscribed, data.subscribeUserCount
                                    )
                                } else {
                                    mDatabind.tvCreator.text = getString(
                                        R.string.create_by,
                                        data.nickName
                                    ) + "·" + getString(R.string.no_colleagues_subscribed)
                                }
                            }
                        }
                    }
                }
            }, {
                // Error code 130 shows the deleted panel with its default text. Codes 136, 275 and
                // 269 show the same panel with their own messages. Any other error falls back to
                // the empty state.
                when (it.errCode) {
                    130 -> {
                        mDatabind.ivShare.visibility = View.GONE
                        mDatabind.clHaveDelete.visibility = View.VISIBLE
                        mDatabind.allViewGroup.visibility = View.GONE
                    }

                    136, 275 -> {
                        mDatabind.ivShare.visibility = View.GONE
                        mDatabind.tvDelete.text = getString(R.string.no_view_permission)
                        mDatabind.clHaveDelete.visibility = View.VISIBLE
                        mDatabind.allViewGroup.visibility = View.GONE
                    }
                    269 -> {
                        mDatabind.ivShare.visibility = View.GONE
                        mDatabind.clHaveDelete.visibility = View.VISIBLE
                        mDatabind.tvDelete.text = getString(R.string.not_in_sub_range)
                        mDatabind.allViewGroup.visibility = View.GONE
                    }

                    else -> {
                        // Here ivShare and the main views stay as they were; only the load state
                        // changes.
                        loadSir.showEmptyCalendarDetail()
                    }
                }
            })
        }
        //取消订阅
        requestCalendarViewModel.cancelSubscribeToResult.observe(this) { resultState ->
            parseState(resultState, {
                // The page closes on success, whether or not the reply carries data (onEmpty).
                closePager()
            }, {
                // On failure the page stays open and the error is shown as a toast.
                showToast(it)
            }, onEmpty = {
                closePager()
            })
        }
        //订阅日历
        requestCalendarViewModel.subscriptResult.observe(this) { resultState ->
            parseState(resultState, {
                // onEmpty, for a reply without data, repeats these view changes. It then reloads
                // my calendars, which rewrites the cached selection, and refreshes this page.
                mDatabind.clAddCalendar.visibility = View.GONE //将底部的添加日程的按钮隐藏
                mDatabind.ivMore.visibility = View.VISIBLE     //将更多按钮显示出来
                haveSubscribed = true                          //设置有关订阅的标志位true
            }, {
                // A failed subscription leaves the flags and views unchanged.
                showToast(it)
            }, onEmpty = {
                //订阅后刷新我的日历的日历列表
                requestCalendarViewModel.getMyCalendar()
                mDatabind.clAddCalendar.visibility = View.GONE //将底部的添加日程的按钮隐藏
                mDatabind.ivMore.visibility = View.VISIBLE     //将更多按钮显示出来
                haveSubscribed = true                          //设置有关订阅的标志位true
                getData()                                      //重新刷新界面上的数据
            })
        }
        //退订日历
        requestCalendarViewModel.unsubscriptResult.observe(this) { resultState ->
            parseState(resultState, {
                // As with cancelSubscribeToResult, the page closes on success, with or without
                // data.
                closePager()
            }, {
                showToast(it)
            }, onEmpty = {
                closePager()
            })
        }
        //获取我的日历
        requestCalendarViewModel.getMyCalendarResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                val selectedData = CacheUtil.getCalendarIdList()
                // Merges the server's list with the cached selection: a cached calendar keeps its
                // selected state.
                data.apply {
                    forEach calendarData@{ calendarData ->
                        var isFound = false
                        // The loop has no break, so if the cache holds the same calendarId twice,
                        // the later entry's selected value wins.
                        selectedData.forEach seletedData@{ selectedItem ->
                            if (calendarData.calendarId == selectedItem.calendarId) {
                                calendarData.selected = selectedItem.selected
                                isFound = true
                            }
                        }
                        if (!isFound) {
                            // Calendars missing from the cache, such as one just subscribed, start
                            // out selected.
                            calendarData.selected = true
                        }
                    }
                }
                // The merged list, selection included, is written back to CacheUtil.
                CacheUtil.setCalendarIdList(data)
            }, {
                // On failure the cache is left untouched.
                showToast(it)
            })
        }
        //设置或取消提醒
        requestCalendarViewModel.subscribeToreMindResult.observe(this) { resultState ->
            parseState(resultState, {}, {
                // A failed reminder request shows the error and leaves the flag as it was.
                showToast(it)
            }, onEmpty = {
                if (mViewModel.calendarIsRemind.get()) {
                    mViewModel.calendarIsRemind.set(false)
                } else {
                    mViewModel.calendarIsRemind.set(true)
                }
            })
        }
        //设置日历颜色
        requestCalendarViewModel.setCalendarColorResult.observe(this) {
            // A new color is shown only after a reply without data triggers getData, which reloads
            // the header and the schedules.
            parseState(it, {}, {
                showToast(it)
            }, onEmpty = {
                getData()
            })
        }
    }

    /**
     * Asks for schedules from the first day of the current month to the first day of the same
     * month one year later. It then reloads the detail; the two replies are handled independently.
     */
    private fun getData() {
        val calendar = Calendar.getInstance()
        // Moving to day 1 before adding a year keeps the end date on a day that exists in every
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Only the yyyy-MM-dd part is sent, so the time of day from getInstance is dropped.
        val startTime = calendar.time.toTimeStampString("yyyy-MM-dd")
        calendar.add(Calendar.YEAR, 1)
        val endTime = calendar.time.toTimeStampString("yyyy-MM-dd")
        // The schedule request sends every id in mViewModel.calendarIds, which initView fills with
        // this calendar's id.
        requestCalendarViewModel.getCalendarSchedule(mViewModel.calendarIds, startTime, endTime)
        requestCalendarViewModel.getCalendarDetail(calendarId, calendarTenantId, tenantId)
    }

    /**
     * Binds the view model, the watermark and the click proxy, reads the arguments, then sets up
     * both lists and the load state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        mDatabind.click = ProxyClick()
        // Without arguments the ids stay at 0 and nothing is added to calendarIds.
        arguments?.apply {
            calendarId = getLong("CalendarId")
            calendarTenantId = getInt("calendarTenantId")
            tenantId = getInt("tenantId")
            mViewModel.calendarIds.add(calendarId)
        }
        // Only view type 1 rows are schedules; month header taps are ignored. A tap does nothing
        // while canToDetail is false.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItemViewType(position) == 1 /*item*/) {
                val bundle = Bundle()
                // The item is cast to ScheduleEventBean.Schedule, the type the schedule observer
                // puts inside each month node.
                val data = adapter.getItem(position) as ScheduleEventBean.Schedule
                if (canToDetail) {
                    bundle.putString("scheduleId", data.scheduleId)
                    bundle.putString("scheduleStartTime", data.startTime)
                    bundle.putLong("calendarId", calendarId)
                    bundle.putInt("repeat", data.repeat)
                    // The detail page gets the app's current tenant, not the tenantId argument of
                    // this page.
                    bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
                    startFragmentJump(
                        R.id.CalendarDetailListFragment_to_ScheduleDetailFragment,
                        ScheduleDetailFragment::class.java.canonicalName,
                        bundle
                    )
                }
            }
        }
        // The member avatars scroll horizontally in one row.
        mDatabind.rvAvatar.init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            avatarAdapter
        )
        mDatabind.recyclerview.init(LinearLayoutManager(context), adapter)
        // The load state wraps the schedule list. Its retry callback is empty, so the page reloads
        // only through getData.
        loadSir = mDatabind.recyclerview.loadServiceInit {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. Both run with the fragment's lifecycle, not
        // the view's.
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters the subscriber registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 分享
     */
    private var message: TUIMessageBean? = null
    /**
     * Registered in a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. Only toDetail launches it, on non-pad devices, and an OK
     * result from the edit page closes this page as well.
     */
    val detailResultLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            closePager()
        }
    }

    /**
     * Runs on the main thread, so it can touch the activity directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        // Source 10 is the value clickShare passes to toShareMessage. Events from other sources
        // are ignored, and so is this one when message is still null.
        if (event.source == 10/*日历 分享*/) {
            activity?.also { activity ->
                message?.run {
                    // Before handing the message to shareToContacts, its msgID is set to "0" and
                    // it is marked as sent by self.
                    this.v2TIMMessage.message.msgID = "0"
                    this.setSelf(true /*伪造自己发*/)
                    ReceivedShareManager.shareToContacts(
                        event,
                        activity,
                        this
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on the schedule or edit pages show when the
        // user returns.
        getData()
    }

    /**
     * Bound as the layout's click handler; each method is a tap target on the page.
     */
    inner class ProxyClick {
        fun back() {
            closePager()
        }

        //分享
        fun clickShare() {
            // Nothing happens until a detail has loaded. Of the dialog's buttons, only the third,
            // forward to chat, acts.
            calendarDetail?.also { detail ->
                multipleBtnDialogWithTitle(
                    "",
                    "",
                    "",
                    getString(R.string.forward_to_chat),
                    false,
                    listener1 = {},
                    listener2 = {},
                    listener3 = {
                        message = ChatMessageBuilder.buildShareCalendarMessage(
                            detail.calendarName,
                            detail.calendarId.toString(),
                            detail.tenantId
                        )
                        message?.also {
                            // On a pad, the nav controller is passed so the forward screen opens
                            // through the navigation action. Otherwise null is passed. The message
                            // is kept in message for onMessageEvent.
                            ReceivedShareManager.toShareMessage(
                                activity!!,
                                arrayListOf(it),
                                "",
                                10/*日历 分享*/,
                                appViewModel.currentTenantId.value ?: 0,
                                if (App.instance.isPadDevice()) nav() else null,
                                R.id.CalendarDetailListFragment_to_ForwardFragment
                            )
                        }
                    }
                )
            }
        }

        //添加日程
        fun createCalendar() {
            // Public calendars either subscribe (no create right) or go through the schedule-type
            // check. Other calendars open the new schedule page directly when canCreateSchedule is
            // true.
            if (isPublic) {
                if (!canCreateSchedule) {//公共日历 - 无创建权限时订阅
                    // Uses the detail's tenantId, or 0 when the detail hasn't loaded.
                    requestCalendarViewModel.subscribeTo(
                        calendarId,
                        calendarDetail?.tenantId ?: 0
                    )
                } else {//公共日历 - 可创建日程
                    val bundle = Bundle()
                    calendarDetail?.also { calendarDetail ->
                        val calendarTypes = CacheUtil.getCalendarTypeList().filter { it.isNew }

                        // This return leaves createCalendar itself, because also and forEach are
                        // inline.
                        if (calendarTypes.isEmpty()) {
                            ToastUtil.showToast(getString(R.string.no_schedule_type_available))
                            return
                        }
                        // The first cached type that matches an entry of myCreateableScheduleTypes
                        // on both calendarFestivalTypeId and calendarFestivalType opens the page.
                        // For example, with cached types X and Y, where only Y matches, Y decides.
                        calendarTypes.forEach { calendarType ->
                            calendarDetail.myCreateableScheduleTypes?.forEach {
                                if (it.calendarFestivalTypeId == calendarType.calendarFestivalTypeId &&
                                    it.calendarFestivalType == calendarType.calendarFestivalType
                                ) {
                                    bundle.putParcelable(
                                        "specificCalendar", CalendarBean(
                                            avatar = calendarDetail.avatar,
                                            calendarId = calendarDetail.calendarId,
                                            calendarName = calendarDetail.calendarName,
                                            calendarType = calendarDetail.calendarType,
                                            color = calendarDetail.color,
                                            "",
                                            subscribeType = calendarDetail.subscribeType,
                                            userId = calendarDetail.userId,
                                            subscribeTenantId = calendarDetail.subscribeTenantId,
                                            isOtherDefaultCalendar = calendarDetail.isOtherDefaultCalendar,
                                            createableScheduleTypes = calendarDetail.createableScheduleTypes,
                                            myCreateableScheduleTypes = calendarDetail.myCreateableScheduleTypes,
                                            nickName = calendarDetail.nickName,
                                            tenantId = calendarDetail.tenantId,
                                            defaultDataSource = calendarDetail.defaultDataSource
                                        )
                                    )
                                    // Unlike the non-public path, no intersectionTenantIds are put
                                    // in the bundle.
                                    startContainerActivity(
                                        NewScheduleFragment::class.java.canonicalName,
                                        bundle
                                    )
                                    // Leaves createCalendar after the first match, so the toast
                                    // below isn't shown.
                                    return
                                }
                            }
                        }
                        // Reached only when no cached type matched any creatable type, including
                        // when myCreateableScheduleTypes is null.
                        ToastUtil.showToast(getString(R.string.no_schedule_type_available))
                    }
                }
            } else {//我的日历
                // When canCreateSchedule is false on a non-public calendar, the tap does nothing.
                if (canCreateSchedule) {
                    val bundle = Bundle()
                    calendarDetail?.also { detail ->
                        val specificCalendar = CalendarBean(
                            avatar = detail.avatar,
                            calendarId = detail.calendarId,
                            calendarName = detail.calendarName,
                            calendarType = detail.calendarType,
                            color = detail.color,
                            "",
                            subscribeType = detail.subscribeType,
                            userId = detail.userId,
                            subscribeTenantId = detail.subscribeTenantId,
                            isOtherDefaultCalendar = detail.isOtherDefaultCalendar,
                            createableScheduleTypes = detail.createableScheduleTypes,
                            myCreateableScheduleTypes = detail.myCreateableScheduleTypes,
                            nickName = detail.nickName,
                            tenantId = detail.tenantId,
                            defaultDataSource = detail.defaultDataSource
                        )
                        // Falls back to SelectUserUtils.myAllTenantId when the detail has no
                        // intersectionTenantIds.
                        val intersectionTenantIds =
                            calendarDetail?.intersectionTenantIds?.toIntArray()
                                ?: SelectUserUtils.myAllTenantId

                        bundle.putIntArray("intersectionTenantIds", intersectionTenantIds)
                        bundle.putParcelable("specificCalendar", specificCalendar)
                        startContainerActivity(
                            NewScheduleFragment::class.java.canonicalName,
                            bundle
                        )
                    }
                }
            }
        }

        //修改颜色或退出日历
        fun more() {
            // The first button has an empty listener; the second picks a color; the third leaves
            // or unsubscribes, labelled by haveSubscribed.
            multipleBtnDialogWithTitle(
                "",
                "",
                getString(R.string.dialog_modify_color),
                if (haveSubscribed) {
                    getString(R.string.unsubscribe)
                } else {
                    getString(R.string.exit_calendar)
                },
                true,
                listener1 = {

                },
                listener2 = {
                    showSelectColorDialog {
                        // Falls back to 0 ids when the detail hasn't loaded; a successful reply
                        // reloads the page through getData.
                        requestCalendarViewModel.setCalendarColor(
                            calendarDetail?.calendarId ?: 0L,
                            calendarDetail?.tenantId ?: 0,
                            it
                        )
                    }
                },
                listener3 = {
                    showCalendarExitOrUnsubscribeConfirmDialog(
                        haveSubscribed
                    ) {
                        //退订和取消都是一个接口
                        requestCalendarViewModel.cancelSubscribeTo(
                            calendarId, calendarTenantId
                        )
                    }
                }
            )
        }

        //设置提醒
        fun setNtfIcon() {
            // This sends the opposite of the current flag. The observer for
            // subscribeToreMindResult flips the flag only for a reply without data (onEmpty).
            requestCalendarViewModel.setSubscribeToreMind(
                calendarId,
                calendarTenantId,
                !mViewModel.calendarIsRemind.get()
            )
        }

        //进入日历管理页
        fun toDetail() {
            //可编辑时才能进入管理页
            if (canEdit) {
                // The whole detail goes to the edit page as a Serializable, with its tenantId
                // alongside.
                val bundle = Bundle()
                bundle.putSerializable("CalendarDetail", calendarDetail)
                bundle.putInt("tenantId", calendarDetail?.tenantId ?: 0)
                // On a pad, the edit page opens inside this navigation graph. On a phone, it opens
                // in a ContainerActivity through detailResultLauncher, so an OK result closes this
                // page.
                if (App.instance.isPadDevice()) {
                    if (isPublic) {//编辑公共日历
                        nav().navigateAction(
                            R.id.CalendarDetailListFragment_to_CreateNewPublicCalendarFragment,
                            bundle
                        )
                    } else {//编辑我的日历
                        nav().navigateAction(
                            R.id.CalendarDetailListFragment_to_CreateNewCalendarFragment,
                            bundle
                        )
                    }
                } else {
                    val intent = if (isPublic) {//编辑公共日历
                        ContainerActivity.buildIntent(
                            requireContext(),
                            CreateNewPublicCalendarFragment::class.java,
                            bundle
                        )
                    } else {//编辑我的日历
                        ContainerActivity.buildIntent(
                            requireContext(),
                            CreateNewCalendarFragment::class.java,
                            bundle
                        )
                    }
                    detailResultLauncher.launch(intent)
                }
            }
        }

        //进入用户首页
        fun toUserHome() {
            // Needs a loaded detail and a contact that getContactUserInfo finds for that tenant
            // and user; otherwise nothing happens.
            if (!canEdit) { //不能编辑的人才会进入
                calendarDetail?.also { calendarDetail ->
                    appViewModel.getContactUserInfo(
                        calendarDetail.subscribeTenantId,
                        calendarDetail.userId
                    )?.also {
                        val bundle = Bundle()
                        bundle.putString("imUserId", it.imUserId)
                        // The home page gets the calendar's subscribeTenantId as myTenantId, and
                        // the contact's imUserId.
                        bundle.putInt("myTenantId", calendarDetail.subscribeTenantId)
                        startFragmentJump(
                            R.id.CalendarDetailListFragment_to_OthersHomePageFragment,
                            OthersHomePageFragment::class.java.canonicalName,
                            bundle
                        )
                    }
                }
            }
        }
    }
}
