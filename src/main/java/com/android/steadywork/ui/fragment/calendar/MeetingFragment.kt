/*
 * Runs the meeting tab: it lists the user's current and past meeting records, searches them, and
 * starts, joins, cancels or deletes meetings. refresh runs on every resume and every
 * pull-to-refresh. It first asks for current meetings with the attached flag true; that result
 * rebuilds the list through handleActivePage and then requests the first history page, whose items
 * handleHistoryPage keeps in historyList behind a collapsible history header. A quick meeting or a
 * join started by the user first calls getUserInProcess; its result picks create or join from
 * isCreate, and if another room is still held, the confirm dialog leaves it through
 * getMeetingLeave, whose result retries createMeeting or joinMeeting. On tablets a join can also
 * start from a dialog that looks up the meeting by number, marked by clickDialogType and held in
 * joinMeetingBean, while search uses its own adapter and SearchPageInfo counter.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showJoinMeetingDialog
import com.android.steadywork.app.ext.showMeetingPasswordDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.meeting.MeetingRecord
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentMeetingBinding
import com.android.steadywork.ui.adapter.calendar.MeetingRecordAdapter
import com.android.steadywork.ui.adapter.calendar.SearchMeetingRecordAdapter
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.android.steadywork.viewmodel.state.MeetingViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.dalralia.data.model.JoinMeetingBean
import com.dalralia.data.model.JoinReq
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.activity.JoinMeetActivity
import com.dalralia.ui.activity.MeetingActivity
import com.dalralia.util.MeetingCacheUtil
import com.dalralia.viewmodel.request.RequestAuthViewModel
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import com.yz.fastimage.FastImageView
import java.time.OffsetDateTime
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters

/**
 * Implements View.OnClickListener itself, so the five header views registered in initView share
 * onClick; mViewModel holds the search state (isSearching, searchKey, searchResultEmpty) bound
 * through mDatabind.
 */
class MeetingFragment : BaseFragment<MeetingViewModel, FragmentMeetingBinding>(), View.OnClickListener {

    /**
     * Wraps adapter for rvMeeting; it is built in initView, so reading it earlier throws.
     */
    lateinit var helper: QuickAdapterHelper
    /**
     * Wraps searchAdapter for rvList; the search error handler and handleSearchPage set its
     * trailingLoadState.
     */
    lateinit var searchHelper: QuickAdapterHelper
    //分页信息
    private val pageInfo = PageInfo()
    /**
     * Separate counter for search paging, reset on every text change, refresh and search clear,
     * and advanced only after a search page arrives.
     */
    private val searchPageInfo = SearchPageInfo()
    /**
     * Kept so onDestroy can dismiss the password dialog if it is still open.
     */
    var showMeetingPasswordDialog: MaterialDialog? = null

    //观察者声明
    private var selectHomePagerObserver: Observer<Int>? = null

    //请求AuthViewModel
    private val requestAuthViewModel: RequestAuthViewModel by viewModels()
    //请求CalendarViewModel
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    //请求MeetingViewModel
    private val requestMeetingViewModel: RequestMeetingJoinModel by viewModels()
    //请求RealTimeViewModel
    private val requestRealTimeViewmodel: RequestRealTimeViewModel by viewModels()

    //会议记录适配器
    private val adapter: MeetingRecordAdapter by lazy { MeetingRecordAdapter() }

    /**
     * Search results list; initView sets a search mode flag on it and wires its own click
     * handlers.
     */
    private val searchAdapter: SearchMeetingRecordAdapter by lazy { SearchMeetingRecordAdapter() }
    /**
     * History items loaded since the last refresh, each page sorted newest first; they are kept
     * apart from the adapter so the more-arrow can add or remove them as one block.
     */
    private val historyList = mutableListOf<MeetingRecord>()
    /**
     * Date string of the last header emitted; handleActivePage leaves it at the last
     * current-meeting date, and handleSearchPage carries it between search pages so a page that
     * continues the same day adds no second header.
     */
    var lastDate: String? = null
    /**
     * True once the history header row is in the main list; handleActivePage clears it, so each
     * refresh adds the header only once.
     */
    private var hasHistoryHeader = false
    /**
     * Set together with hasHistoryHeader when the history header is added, and cleared by
     * handleActivePage.
     */
    var isLoadingHistory = false
    /**
     * Record whose join button was pressed last; the non-dialog join path reads its id and
     * password.
     */
    var meetingRecord: MeetingRecord.MeetingRecordItem? = null
    /**
     * Counts empty responses since the last current-meeting result: one for an empty current list,
     * plus one for each empty history page.
     */
    private var emptyResultCount = 0   //查询结果为空的次数
    var selectDate: Calendar = Calendar.getInstance()
    //选中的会议Id
    var meetingId = ""
    //创建会议
    private var isCreate = false

    /**
     * Taken from the parent fragment in initView, so this fragment has to be hosted inside another
     * fragment.
     */
    private lateinit var calendarHomeViewModel: CalendarHomeViewModel
    /**
     * Index in the main list where expanded history items begin: handleActivePage sets it to the
     * section size plus one for the history header, and refresh sets it to 0. Example: two dates
     * with three meetings make five rows, so history starts at 6.
     */
    private var clearPosition = 0
    /**
     * Whether the history items are expanded below the history header; the more-arrow handler
     * toggles it.
     */
    private var isShowHistoryMore = false

    /**
     * True when the join came from the tablet join dialog, so JoinReq is built from
     * joinMeetingBean instead of meetingRecord and the cached settings.
     */
    private var clickDialogType = false

    /**
     * Input from the tablet join dialog; simpleInfoResult and the password dialog fill in its
     * meetingId and psw.
     */
    private var joinMeetingBean : JoinMeetingBean?=null


    /**
     * 创建会议
     */

    private fun createMeeting(meetingId: String?) =
        requestMeetingViewModel.createdMeeting(
            CacheUtil.getMeetingSet().autoMicOn,
            CacheUtil.getMeetingSet().autoCameraOn,
            meetingId ?: "",
            ::formatQuickMeetingName,
            {
                // Callback passed to createdMeeting together with the in-process meeting id (empty
                // when null). It shows a confirm dialog whose action leaves the room held by
                // ConferenceController, or falls back to a quick meeting when no room id is held.
                showCommonAlertDialog(
                    getString(R.string.meeting_in),
                    getString(R.string.meeting_in_tip),
                    getString(R.string.meeting_in)
                ) {
                    // A non-empty room id means a room is still held locally, so that room is left
                    // first; meetingLeaveResult then picks createMeeting or joinMeeting from
                    // isCreate.
                    if (ConferenceController.instance.roomState.meetingId.get().isNotEmpty()) {
                        requestRealTimeViewmodel.getMeetingLeave(ConferenceController.instance.roomState.meetingId.get())
                    } else {
                        createMeeting()
                    }
                }
            },
        )

    /**
     * Asks for the meeting password on the tablet join path; the entered text is stored in
     * joinMeetingBean before getUserInProcess is sent, so the JoinReq built later carries it.
     */
    private fun showDialog(){
        showMeetingPasswordDialog = showMeetingPasswordDialog {
            joinMeetingBean?.psw = it
            requestMeetingViewModel.getUserInProcess()             //加入会议
        }
    }

    /**
     * 创建会议
     */

    fun createMeeting() {
        // Starts a quick meeting without an in-process meeting id, using the cached mic and camera
        // settings; the view model builds the name through formatQuickMeetingName.
        requestMeetingViewModel.createQuickMeeting(CacheUtil.getMeetingSet().autoMicOn,CacheUtil.getMeetingSet().autoCameraOn,::formatQuickMeetingName)
    }

    /**
     * Builds JoinReq from one of two sources. The first is the tablet dialog's joinMeetingBean,
     * where missing camera or mic flags count as on and a missing id or password counts as empty.
     * The second is the chosen list record with the cached camera and mic settings. In both cases
     * the nickname comes from the current user info and is empty when absent.
     */
    fun joinMeeting() {

        requestMeetingViewModel.joinMeeting(
            if (App.instance.isPadDevice() && clickDialogType) {
                JoinReq(joinMeetingBean?.cameraEnabled ?: true,joinMeetingBean?.meetingId ?: "",joinMeetingBean?.micEnabled ?: true,joinMeetingBean?.psw ?: "",
                    appViewModel.getMyUserInfo()?.nickName.orEmpty()
                )
            } else {
                // Stored so meetingJoinResult can write the same id into the join response.
                meetingId = meetingRecord?.id ?: ""
                JoinReq(CacheUtil.getMeetingSet().autoCameraOn,meetingId,CacheUtil.getMeetingSet().autoMicOn,meetingRecord?.password ?: "",
                    appViewModel.getMyUserInfo()?.nickName.orEmpty()
                )
            })

    }

    //加入未在会议信息
    private fun joinNoMeeting(inProcessMeetingId: String?) {
        // No request is sent while CallManager.checkIsCalling() returns true.
        if (CallManager.checkIsCalling()) {
            return
        }
        // Builds the same two JoinReq variants as joinMeeting and adds the in-process meeting id
        // from getUserInProcess, empty when null.
        requestMeetingViewModel.joinNoMeeting(
                if (App.instance.isPadDevice() && clickDialogType) {
                    JoinReq(joinMeetingBean?.cameraEnabled ?: true,joinMeetingBean?.meetingId ?: "",joinMeetingBean?.micEnabled ?: true,joinMeetingBean?.psw ?: "",
                        appViewModel.getMyUserInfo()?.nickName.orEmpty())
                } else {
                    meetingId = meetingRecord?.id ?: ""
                    JoinReq(
                        CacheUtil.getMeetingSet().autoCameraOn,
                        meetingId,
                        CacheUtil.getMeetingSet().autoMicOn,
                        meetingRecord?.password ?: "",
                        appViewModel.getMyUserInfo()?.nickName.orEmpty()
                    )
                },
                inProcessMeetingId ?: "",
                {
                    // The tip text depends on whether ConferenceController still holds a room id.
                    // Confirming leaves that room, and meetingLeaveResult then rejoins because
                    // isCreate is false; with no room held it calls joinMeeting directly.
                    showCommonAlertDialog(
                        getString(R.string.meeting_in),
                        getString(if (ConferenceController.instance.roomState.meetingId.get().isNotEmpty()) R.string.meeting_in_tip else R.string.meeting_in_tip1),
                        getString(R.string.meeting_in)
                    ) {
                        if (ConferenceController.instance.roomState.meetingId.get().isNotEmpty()) {
                            requestRealTimeViewmodel.getMeetingLeave(ConferenceController.instance.roomState.meetingId.get())
                        } else {
                            joinMeeting()
                        }
                    }
                },
            )
    }

    /**
     * Meeting features count as on only when the main-tab flag is exactly true and the meeting
     * enterprise app is enabled in the cache, so a null LiveData value counts as off.
     */
    private fun isMeetingAppEnabled(): Boolean =
        appViewModel.showMainTableMeeting.value == true &&
            CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting)

    /**
     * Called from initView and each time showMainTableMeeting turns true, so the token is
     * requested once the tab is available; getMeetingTokenResult stores it in MeetingCacheUtil.
     */
    private fun fetchMeetingTokenIfNeeded() {
        if (!isMeetingAppEnabled()) {
            return
        }
        requestAuthViewModel.getMeetingToken()
    }

    /**
     * Passed by reference to both create calls; the name may be null and is put straight into the
     * R.string.meeting_quick format.
     */
    internal fun formatQuickMeetingName(name: String?): String =
        getString(R.string.meeting_quick, name)

    /**
     * Tablets show the detail in the side pane through selectFragment, with the back icon turned
     * off; phones open it in a container activity. Both pass the record id under the meetingId
     * key.
     */
    private fun navigateToMeetingDetail(item: MeetingRecord.MeetingRecordItem) {
        val bundle = Bundle().apply {
            putString("meetingId", item.id)
        }
        if (App.instance.isPadDevice()) {
            bundle.putBoolean("isShowBackIcon", false)
            eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_meeting_detail, bundle))
        } else {
            startContainerActivity(MeetingDetailFragment::class.java.canonicalName, bundle)
        }
    }

    /**
     * Shared by the main list and the search list. It refuses while the system phone is in a call,
     * then stores the record and clears isCreate and clickDialogType, so getUserInProcessResult
     * routes to joinNoMeeting with the record-based JoinReq.
     */
    private fun handleJoinMeetingClick(meetingRecord: MeetingRecord.MeetingRecordItem) {
        if (AppUtil.isSystemTelephonyCalling(requireContext())) {
            ToastUtil.showToast(getString(R.string.system_telephony_calling))
            return
        }
        this.meetingRecord = meetingRecord
        isCreate = false
        clickDialogType = false
        requestMeetingViewModel.getUserInProcess()
    }

    /**
     * Only status 0 offers a cancel through cancelMeeting, and only statuses 2 and 3 offer a
     * delete through deleteMeeting; any other status, including 1, shows no dialog.
     */
    private fun handleDeleteMeetingClick(item: MeetingRecord.MeetingRecordItem) {
        when (item.status) {
            0 -> {
                multipleBtnDialogWithTitle(getString(R.string.organizer_cancel_other_can_not_join),
                    getString(R.string.cancel_meeting),
                    getString(R.string.keep_meeting),
                    "",
                    false,
                    {
                        requestMeetingViewModel.cancelMeeting(item.id)
                    },
                    {},
                    {},
                    false
                )
            }
            2, 3 -> {
                multipleBtnDialogWithTitle(getString(R.string.confirm_delete_meeting_from_list),
                    getString(R.string.delete),
                    "",
                    "",
                    false,
                    {
                        requestMeetingViewModel.deleteMeeting(item.id)
                    },
                    {},
                    {}
                )
            }
        }
    }

    data class PageState(
        val sectionList: List<MeetingRecord>,
        val lastDate: String?,
        val hasHistoryHeader: Boolean,
        val isLoadingHistory: Boolean
    )

    /**
     * Returned by convertToSectionListForSearch: the new rows, plus the date of the last header,
     * which handleSearchPage stores in lastDate for the next page.
     */
    data class SearchPageState(
        val sectionList: List<MeetingRecord>,
        val lastDate: String?
    )

    /**
     * A 1-based page counter; isFirstPage is true only at page 1, and reset goes back there.
     */
    class PageInfo {
        var page = 1

        val isFirstPage: Boolean
            get() = page == 1

        fun nextPage() {
            page++
        }

        fun reset() {
            page = 1
        }
    }

    /**
     * Same counter as PageInfo, kept as a separate type for the search list.
     */
    class SearchPageInfo {
        var page = 1

        val isFirstPage: Boolean
            get() = page == 1

        fun nextPage() {
            page++
        }

        fun reset() {
            page = 1
        }
    }
    @SuppressLint("FragmentLiveDataObserve")
    override fun createObserver() {
        super.createObserver()
        // On tablets, choosing the meeting menu resets the side pane to the empty page.
        selectHomePagerObserver = Observer<Int> { index ->
            if (index == R.id.menu_meeting && App.instance.isPadDevice()) {
                eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_pad_empty, null))
            }
        }
        eventViewModel.selectHomePager.observe(this, selectHomePagerObserver!!)
        appViewModel.showMainTableMeeting.observe(this) { showMainTableMeeting ->
            if (showMainTableMeeting == true) {
                fetchMeetingTokenIfNeeded()
            }
        }
        // Only success is handled: the token is cached for later meeting calls.
        requestAuthViewModel.getMeetingTokenResult.observe(this) {
            parseState(
                it,
                {  meetingToken->
                    MeetingCacheUtil.setToken(meetingToken)
                },
            )
        }



        // The cancel and delete results both reload the lists on success and in the last handler
        // given to parseState; errors show a toast.
        requestMeetingViewModel.cancelMeetingResult.observe(this) {
            parseState(
                it,
                {
                    refresh()
                },
                onError = {
                    showToast(this, it)
                },
                null,
                { refresh() }
            )
        }
        // The attached Boolean tells the two requests apart: true for the current-meeting list
        // that refresh starts, false for a history page.
        requestCalendarViewModel.getMeetingRecordListResult.observe(this){ result ->
            parseStateAndRequestAttachedParameters(
                result,
                { records ,attach->
                    //附加参数为 true 时为获取当前会议，否则为获取历史会议
                    if (attach as Boolean){
                        // For the current list this stops the pull-refresh spinner, restarts
                        // paging and the empty count, clears the adapter and rebuilds the current
                        // section.
                        mDatabind.refreshLayout.finishRefresh()
                        pageInfo.reset()
                        emptyResultCount =0
                        adapter.submitList(null)
                        if (records.items.isEmpty()){
                            emptyResultCount++
                        }
                        handleActivePage(records.items)
                        // History page 1 is requested only after the current section is in place,
                        // so the history header and items go below it.
                        requestCalendarViewModel.getMeetingRecordList(false, "", pageInfo.page)
                    }else{
                        if (records.items.isEmpty()){
                            emptyResultCount++
                        }
                        // Adds the page to historyList, and to the shown list while expanded;
                        // pageInfo advances only when the page has items.
                        handleHistoryPage(records.items)
                        // emptyResultCount reaches 2 when both the current list and the first history
                        // page came back empty. Clearing the adapter then replaces the
                        // MeetingEmptyHead row with the state view. After a later page the page
                        // number is past 1, so the list is left as it is.
                        if (emptyResultCount >= 2) {
                            // emptyResultCount also grows with each empty load-more page, so this
                            // page check is what keeps a filled list from being cleared. Example:
                            // an empty current list, a full first history page and then an empty
                            // second one give a count of 2 but page 2.
                            if (pageInfo.isFirstPage){  //无活跃的
                                adapter.submitList(null)
                            }
                        }


                    }



                },
                { error, _ ->
                    showToast(this, error)
                    // Errors from either request show a toast and stop the pull-refresh spinner.
                    mDatabind.refreshLayout.finishRefresh()
                },
            )
        }
        // On success it clears isCreate and hands the created meeting and the cached camera, mic
        // and speaker settings to ConferenceController; MeetingActivity opens only in that
        // callback.
        requestMeetingViewModel.createdMeetingResult.observe(this) {
            parseState(
                it,
                { createdMeetingBean ->
                    isCreate = false
                    dismissLoading()
                    ConferenceController.instance
                        .setJoinConfig(false,
                            createdMeetingBean,
                            CacheUtil.getMeetingSet().autoCameraOn, CacheUtil.getMeetingSet().autoMicOn,
                            CacheUtil.getMeetingSet().autoSpeakerOn
                        ) {
                        Log.e("24234234234", "进入会议界面")
                        val intent = Intent(context, MeetingActivity::class.java)
                            context?.startActivity(intent)
                    }
                },
                onError = {
                    if (it.errCode == 314) {
                        // context is null once the fragment is detached, and then no toast is
                        // shown.
                        context?.also {
                            ToastUtil.showToast(it.getString(R.string.app_no_open))
                        }
                    } else {
                        showToast(this, it)
                    }
                },

            )
        }
        /**
         * 获取删除会议列表结果返回
         */
        requestMeetingViewModel.deleteMeetingResult.observe(this) {
            // Same handling as cancelMeetingResult: reload on success and in the last handler,
            // toast on error.
            parseState(
                it,
                {
                    refresh()
                },
                onError = {
                    showToast(this@MeetingFragment, it)
                },
                null,
                { refresh() }
            )
        }
        // Writes the id chosen before the request into the response that setJoinConfig receives.
        // The loading dialog closes only in the config callback, just before MeetingActivity
        // starts.
        requestMeetingViewModel.meetingJoinResult.observe(this) {
            parseState(
                it,
                {
                    it.meetingId=meetingId
                    ConferenceController.instance.setJoinConfig(true, it, CacheUtil.getMeetingSet().autoCameraOn, CacheUtil.getMeetingSet().autoMicOn,
                        CacheUtil.getMeetingSet().autoSpeakerOn
                    ){
                        dismissLoading()
                        val intent = Intent(context, MeetingActivity::class.java)
                            activity?.startActivity(intent)
                    }

                },
                onError = {
                    showToast(this@MeetingFragment, it)

                })
        }
        // After the old room is left, this closes the in-app floating window, releases the
        // controller and zeroes the room enter time, then retries whichever action was blocked,
        // chosen by isCreate.
        requestRealTimeViewmodel.meetingLeaveResult.observe(this) {
            parseState(
                it,
                {
                    InAppMeetingFloatManager.destroy()
                    ConferenceController.instance.release()
                    App.enterRoomTime.set(0L)
                         if (isCreate) {
                             createMeeting()
                         }else{
                             joinMeeting()
                         }

                },
                onError = {
                    showToast(this@MeetingFragment, it)
                })
        }

        // An empty page after the first ends load-more with no-more-data; any other page is
        // appended to the current search items through processMeetingRecords.
        requestCalendarViewModel.searchMeetingRecordListResult.observe(this) { result ->
            parseState(
                result,
                { records ->
                    if (!searchPageInfo.isFirstPage && records.items.isEmpty()) {
                        mDatabind.searchRefreshLayout.finishLoadMoreWithNoMoreData()
                        return@parseState
                    }
                    // Only the clear depends on the first page; the lines below run for every page
                    // that reaches this point.
                    if (searchPageInfo.isFirstPage) {
                        searchAdapter.submitList(null)                    }
                        mDatabind.searchRefreshLayout.finishLoadMore()
                        val list = searchAdapter.items.toMutableList()
                        // The history header is the MeetingDate whose isDate is false; telling
                        // processMeetingRecords that it already exists keeps later pages from
                        // adding it again.
                        val historyHeaderShown = list.any {
                            it is MeetingRecord.MeetingDate && !it.isDate
                        }
                        list.addAll(processMeetingRecords(records.items, historyHeaderShown))
                        searchAdapter.submitList(list)
                        searchPageInfo.nextPage()

                },
                onError = {

                    searchHelper.trailingLoadState = LoadState.Error(it)
                    showToast(this@MeetingFragment, it)

                }
            )
        }
        // Copies search mode to eventViewModel, so the main left menu is hidden while searching
        // and shown again afterwards.
        mViewModel.isSearching.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                eventViewModel.hideMainLeftMenuEvent.value = mViewModel.isSearching.get()
            }
        })
        // Central branch point for create and join: the in-process meeting id goes to
        // createMeeting when isCreate is true, and to joinNoMeeting otherwise.
        requestMeetingViewModel.getUserInProcessResult.observe(this){
            parseState(
                it,
                {
            if (isCreate){
                createMeeting(it?.inProcessMeetingId)
            }else{
                joinNoMeeting(it?.inProcessMeetingId)
            }
                }
            )
        }
        // Tablet dialog path: after the lookup by meeting number, the resolved id is stored in
        // both joinMeetingBean and meetingId, and a meeting with a password asks for it before
        // getUserInProcess.
        requestMeetingViewModel.simpleInfoResult.observe(this) {
            parseState(
                it,
                {simpleInfo->
                    joinMeetingBean?.meetingId = simpleInfo.meetingId
                    meetingId = simpleInfo.meetingId
                    if(simpleInfo.passwordEnabled){
                       showDialog()
                    }else{
                        requestMeetingViewModel.getUserInProcess()
                    }
                },
                onError = {
                    showToast(this@MeetingFragment, it)
                }
            )
        }

    }

    /**
     * Splits records into status 0 or 1 and all others. The first group is sorted by startTime and
     * grouped by calendar date in its own offset, and each date gets a header with its earliest
     * start; the rest follow unsorted after one history header. Example: 09:00 and 14:00 on one
     * day and 10:00 the next give header, two items, header, one item. startTime must parse as an
     * ISO offset date-time, or OffsetDateTime.parse throws.
     */
    fun processMeetingRecords(
        records: List<MeetingRecord.MeetingRecordItem>,
        historyHeaderShown: Boolean
    ): List<MeetingRecord> {
        val result = mutableListOf<MeetingRecord>()
        val meetingList = mutableListOf<MeetingRecord.MeetingRecordItem>()
        records.forEach { item ->
            if (item.status == 0 || item.status == 1) {
                meetingList.add(item)
            }
        }
        // This local list shadows the historyList field, which this method leaves untouched.
        val historyList = mutableListOf<MeetingRecord.MeetingRecordItem>()
        records.forEach { item ->
            if (item.status != 0 && item.status != 1) {
                historyList.add(item)
            }
        }

        meetingList.sortedBy { it.startTime }.groupBy { item ->
            OffsetDateTime.parse(item.startTime).toLocalDate()
        }.forEach { (_, group) ->
            group.minByOrNull { it.startTime }?.startTime?.let {
                result.add(MeetingRecord.MeetingDate(it, true))
                result.addAll(group)
            }
        }
        if (historyList.isNotEmpty()) {
            // historyHeaderShown is true when an earlier page already added the history header (the
            // MeetingDate with isDate false). Without this check, every later page would add a
            // second one.
            if (!historyHeaderShown) {
                result.add(MeetingRecord.MeetingDate(getString(R.string.meeting_history), false))
            }
            result.addAll(historyList)
        }

        return result
    }

    /**
     * Wires the views, both adapters and their click handlers; the first data load comes from
     * onResume through refresh.
     */
    override fun initView(savedInstanceState: Bundle?) {

        val layoutParams = mDatabind.statusBar.layoutParams
        // Sets the status-bar spacer to the real status-bar height; the toolbar gets the same top
        // padding further down.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)

        //获取父Fragment的CalendarHomeViewModel
        calendarHomeViewModel =
            ViewModelProvider(requireParentFragment()).get(CalendarHomeViewModel::class.java)

        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        mDatabind.clToolBar.setPadding(0, StatusBarUtil.getStatusBarHeight(requireContext()), 0, 0)

        mDatabind.clQuickMeetBg.setOnClickListener(this)
        mDatabind.clReserveMeetBg.setOnClickListener(this)
        mDatabind.clJoinMeetBg.setOnClickListener(this)
        mDatabind.ivRight1.setOnClickListener(this)
        mDatabind.ivRight2.setOnClickListener(this)

        adapter.isStateViewEnable = true
        // With the state view turned on, an empty item list shows empty_meeting_record_view in
        // place of rows.
        adapter.stateView = LayoutInflater.from(context).inflate(R.layout.empty_meeting_record_view, null, false)
        fetchMeetingTokenIfNeeded()

        helper = QuickAdapterHelper.Builder(adapter).build()
        searchHelper = QuickAdapterHelper.Builder(searchAdapter).build()

        // Pull-to-refresh reloads both the current list and the search results.
        mDatabind.refreshLayout.setOnRefreshListener {
            refresh()
        }
        // Search load-more asks for the next page with the current key; no page size is passed
        // here, unlike the text watcher and refresh.
        mDatabind.searchRefreshLayout.setOnLoadMoreListener {
            requestCalendarViewModel.searchMeetingRecordList(
                false,
                mViewModel.searchKey.get(),
                searchPageInfo.page
            )
        }
        // Main load-more asks for the next history page, with the attached flag false.
        mDatabind.refreshLayout.setOnLoadMoreListener {
            requestCalendarViewModel.getMeetingRecordList(false, "", pageInfo.page)
        }

        // rvList shows the search results, and rvMeeting, set up below, shows the main list.
        mDatabind.rvList.adapter = searchHelper.adapter
        mDatabind.rvList.layoutManager = LinearLayoutManager(context)

        // Each click handler casts the row to MeetingRecordItem, so these view ids must exist only
        // in item rows; a header row would throw ClassCastException.
        adapter.addOnItemChildClickListener(R.id.clRoot) { _, _, position ->
            val item = adapter.items[position] as MeetingRecord.MeetingRecordItem
            navigateToMeetingDetail(item)
        }

        adapter.addOnItemChildClickListener(R.id.tvJoinMeeting) { _, _,position ->
            val item = adapter.items[position]as MeetingRecord.MeetingRecordItem
            handleJoinMeetingClick(item)
        }
        searchAdapter.setMode(true)
        searchAdapter.addOnItemChildClickListener(R.id.clRoot) { _, _, position ->
            val item = searchAdapter.items[position] as MeetingRecord.MeetingRecordItem
            navigateToMeetingDetail(item)
        }
        searchAdapter.addOnItemChildClickListener(R.id.tvJoinMeeting) { _, _, position ->
            val item = searchAdapter.items[position] as MeetingRecord.MeetingRecordItem
            handleJoinMeetingClick(item)
        }
        // Toggles the history block. Collapsing removes historyList.size rows starting at
        // clearPosition; expanding adds every loaded history item at the end. Example:
        // clearPosition 6 and four history items remove rows 6 to 9.
        adapter.addOnItemChildClickListener(R.id.moreArrow) { _, view, _ ->

            if (isShowHistoryMore) {
                isShowHistoryMore = false
                (view as FastImageView).setImageName("meeting_list_arrow_right.png")
                // clearPosition stays 0 after a refresh until handleActivePage runs, and in that
                // case nothing is removed.
                if (clearPosition > 0) {
                    adapter.removeAtRange((clearPosition) until (historyList.size + clearPosition))
                }
                adapter.arrowType = false
            } else {
                adapter.addAll(historyList)
                isShowHistoryMore = true
                adapter.arrowType = true
                (view as FastImageView).setImageName("meeting_list_arrow_down.png")
            }
        }
        // Delete buttons in both lists go through the same status-based dialog; the list reloads
        // through the cancel or delete result.
        adapter.addOnItemChildClickListener(R.id.btn_delete) { _, _,position ->
                val item = adapter.items[position] as MeetingRecord.MeetingRecordItem
                handleDeleteMeetingClick(item)
        }

        searchAdapter.addOnItemChildClickListener(R.id.btn_delete) { _, _,position ->
                val item = searchAdapter.items[position] as MeetingRecord.MeetingRecordItem
                handleDeleteMeetingClick(item)
        }
        mDatabind.rvMeeting.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvMeeting.adapter = helper.adapter

        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit resets search paging and asks for page 1 with 20 rows; clearing the text
            // empties the search list instead of searching.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.searchKey.set(s.toString())
                searchPageInfo.reset()
                if (s.toString().isNotEmpty()) {
                    requestCalendarViewModel.searchMeetingRecordList(
                        false,
                        s.toString(),
                        searchPageInfo.page,
                        20
                    )
                } else {
                    searchAdapter.submitList(null)
                }

            }
        })
    }

    /**
     * Sorts the page newest first. An empty page ends load-more with no-more-data; otherwise the
     * history header is shown once per refresh, the items are shown only while expanded, and every
     * page is kept in historyList for the arrow toggle.
     */
    fun handleHistoryPage(data: List<MeetingRecord.MeetingRecordItem>) {
        val filteredAndSorted = data
            .sortedByDescending { it.startTime }

        if (filteredAndSorted.isEmpty()) {
            mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
            if (!hasHistoryHeader && adapter.items.isEmpty()) {
            }
        } else {
            mDatabind.refreshLayout.finishLoadMore()
            val list = adapter.items.toMutableList()
            // hasHistoryHeader keeps later pages from adding a second header; handleActivePage
            // clears it again.
            if (!hasHistoryHeader) {
                list.add(MeetingRecord.MeetingDate(getString(R.string.meeting_history), false))
                hasHistoryHeader = true
                isLoadingHistory = true
                adapter.submitList(list)
            }

            // Collapsed history stays out of the adapter; expanding later adds the whole
            // historyList at once.
            if (isShowHistoryMore){
                list.addAll(filteredAndSorted)
                adapter.submitList(list)
            }
            historyList.addAll(filteredAndSorted)
            pageInfo.nextPage()


        }
    }

    /**
     * Rebuilds the current section from scratch. It resets the history flags, sorts by start and
     * adds a MeetingDate header whenever the date from meetingLocalDateString changes. Example:
     * starts on days 3, 3 and 4 give header, item, item, header, item. An empty result becomes a
     * single MeetingEmptyHead row.
     */
    fun handleActivePage(data: List<MeetingRecord.MeetingRecordItem>) {
        lastDate = null
        hasHistoryHeader = false
        isLoadingHistory = false

        val sectionList = mutableListOf<MeetingRecord>()
        var currentLastDate: String? = null
        data.sortedBy { it.startTime }
            .forEach { item ->
                val itemDateStr = meetingLocalDateString(item.startTime)
                if (itemDateStr != currentLastDate) {
                    sectionList.add(MeetingRecord.MeetingDate(item.startTime))
                    currentLastDate = itemDateStr
                }
                sectionList.add(item)
            }

        if (sectionList.size == 0) {
            sectionList.add(MeetingRecord.MeetingEmptyHead(""))
        }

        lastDate = currentLastDate
        // The extra one skips the history header that handleHistoryPage adds after these rows.
        clearPosition = sectionList.size + 1
        adapter.submitList(sectionList)

    }


    /**
     * Unlike handleActivePage, this sorts newest first and starts from the date carried in
     * startDate, so a page that continues the previous page's last day gets no header at its top.
     */
    fun convertToSectionListForSearch(items: List<MeetingRecord.MeetingRecordItem>, startDate: String?): SearchPageState {
        var currentLastDate = startDate
        val sectionList = mutableListOf<MeetingRecord>()
        items.sortedByDescending { it.startTime }
            .forEach { item ->
                val itemDateStr = meetingLocalDateString(item.startTime)
                if (itemDateStr != currentLastDate) {
                    sectionList.add(MeetingRecord.MeetingDate(item.startTime))
                    currentLastDate = itemDateStr
                }
                sectionList.add(item)
            }

        return SearchPageState(
            sectionList = sectionList,
            lastDate = currentLastDate
        )
    }

    /**
     * handleActivePage, convertToSectionListForSearch and removeItemAndCheckHeader all compare
     * days through this conversion, so items and headers agree on the date.
     */
    private fun meetingLocalDateString(startTime: String): String =
        ScheduleTimezoneUtil.beijingStringToLocalDate(startTime, 6).toString()

    /**
     * An empty result with a non-empty key sets searchResultEmpty on the first page and leaves it
     * alone on later pages; any other result clears it. handleSearchPage runs in every case.
     */
    fun handleSearchResult(data: List<MeetingRecord.MeetingRecordItem>) {
        if (data.isEmpty() && mViewModel.searchKey.get().isNotEmpty()) {
            if (searchPageInfo.isFirstPage) {
                mViewModel.searchResultEmpty.set(true)
            }
            handleSearchPage(data)
        } else {
            mViewModel.searchResultEmpty.set(false)
            handleSearchPage(data)
        }
    }

    /**
     * Removes one row from the main list and drops any header left with nothing under it.
     * Positions out of range are ignored, and a header row is simply removed. For a status 0 or 1
     * meeting, the date header goes when no other such meeting shares its date; for any other
     * status, the history header goes when no such item remains.
     */
    private fun removeItemAndCheckHeader(position: Int) {
        if (position !in adapter.items.indices) {
            return
        }
        val list = adapter.items.toMutableList()
        val removedItem =list.getOrNull(position)
        when (removedItem) {
            null -> {

            }
            !is MeetingRecord.MeetingRecordItem ->{
                list.removeAt(position)
                adapter.submitList(list)
            }
            else->{
                list.removeAt(position)as MeetingRecord.MeetingRecordItem
                val shouldRemoveHeader = when {
                    removedItem.status != 0 && removedItem.status != 1 -> {
                        val stillHasHistory = list.any {
                            it is MeetingRecord.MeetingRecordItem &&
                                    it.status != 0 && it.status != 1
                        }
                        !stillHasHistory
                    }
                    else -> {
                        val removedDateStr = meetingLocalDateString(removedItem.startTime)
                        val stillHasItems = list.any {
                            it is MeetingRecord.MeetingRecordItem &&
                                    (it.status == 0 || it.status == 1) &&
                                    meetingLocalDateString(it.startTime) == removedDateStr
                        }
                        !stillHasItems
                    }
                }

                if (shouldRemoveHeader) {
                    when {
                        removedItem.status == 0 || removedItem.status == 1 -> {
                            val dateStr = meetingLocalDateString(removedItem.startTime)
                            // Header times go through meetingLocalDateString as well, so the
                            // header is matched on the same day as its items.
                            val headerIndex = list.indexOfFirst {
                                it is MeetingRecord.MeetingDate && it.isDate &&
                                        meetingLocalDateString(it.time) == dateStr
                            }
                            if (headerIndex >= 0) {
                                list.removeAt(headerIndex)
                            }
                        }
                        else -> {
                            val headerIndex = list.indexOfFirst {
                                // The history header is found by its isDate flag being false and
                                // by its text being R.string.meeting_history.
                                it is MeetingRecord.MeetingDate && !it.isDate && it.time == getString(R.string.meeting_history)
                            }
                            if (headerIndex >= 0) {
                                list.removeAt(headerIndex)
                            }
                        }
                    }
                }

                adapter.submitList(list)
            }
        }

    }

    /**
     * lastDate restarts at null on the first page, so the first row always gets a header, and
     * later pages continue from it. Non-empty data replaces the list on page 1, is appended after
     * that, and advances the page; empty data marks the trailing state as end of list.
     */
    fun handleSearchPage(data: List<MeetingRecord.MeetingRecordItem>) {
        if (searchPageInfo.isFirstPage) {
            lastDate = null
        }
        if (data.isNotEmpty()) {
            val pageState = convertToSectionListForSearch(data, lastDate)
            lastDate = pageState.lastDate
            if (searchPageInfo.isFirstPage) {
                searchAdapter.submitList(pageState.sectionList)
            } else {
                val list = searchAdapter.items.toMutableList()
                list.addAll(pageState.sectionList)
                searchAdapter.submitList(list)
            }
            searchPageInfo.nextPage()
            searchHelper.trailingLoadState = LoadState.NotLoading(false)
        } else {
            searchHelper.trailingLoadState = LoadState.NotLoading(true)
        }
    }

    /**
     * Taps are ignored while ClickUtil.isFastClick() returns true; all five views registered in
     * initView are handled here.
     */
    override fun onClick(v: View) {
        if (!ClickUtil.isFastClick()) {
            when (v.id) {
                R.id.clQuickMeetBg -> {

                    // A quick meeting is blocked with a toast during a system phone call and
                    // silently during an app call; otherwise the flow is marked as create and the
                    // in-process meeting is requested first.
                    if (AppUtil.isSystemTelephonyCalling(requireContext())) {
                        ToastUtil.showToast(getString(R.string.system_telephony_calling))
                        return
                    }
                    if (CallManager.checkIsCalling()) {
                        return
                    }

                    isCreate = true
                    requestMeetingViewModel.getUserInProcess()


                }
                // Scheduling needs the meeting app enabled for some enterprise, and then opens
                // NewScheduleFragment with createType 6.
                R.id.clReserveMeetBg -> {

                    //判断是否启动了会议应用
                    if (CacheUtil.isMeetingEnabledForAnyEnterprise().not()) {
                        ToastUtil.showToast(getString(R.string.app_no_open))
                        return
                    }
                    val bundle = Bundle()
                    bundle.putInt("createType", 6)
                    startContainerActivity(
                        NewScheduleFragment::class.java.canonicalName,
                        bundle
                    )
                }
                // Tablets join from a dialog that looks the meeting up by number, and
                // simpleInfoResult carries on from there; phones open JoinMeetActivity.
                R.id.clJoinMeetBg -> {
                    if (AppUtil.isSystemTelephonyCalling(requireContext())) {
                        ToastUtil.showToast(getString(R.string.system_telephony_calling))
                        return
                    }
                    if (App.instance.isPadDevice()) {
                        showJoinMeetingDialog({ data ->
                            isCreate = false
                            clickDialogType = true
                            joinMeetingBean = data
                            requestMeetingViewModel.getMeetingInfoByMeetingNum(data.num)
                        })
                    } else {

                        context?.startActivity(
                            Intent(
                                getContext(),
                                JoinMeetActivity::class.java
                            )
                        )
                    }
                }
                // Meeting settings open in the tablet side pane with haveBackIcon false, or in a
                // container activity on phones.
                R.id.ivRight1 -> {
                    if (App.instance.isPadDevice()) {
                        val bundle = Bundle()
                        bundle.putBoolean("haveBackIcon", false)
                        eventViewModel.selectFragment.postValue(
                            FragmentBean(
                                R.navigation.nav_meeting_setting,
                                bundle
                            )
                        )
                    } else {
                        startContainerActivity(MeetingSettingFragment::class.java.canonicalName)
                    }
                }
                // Turns on search mode; the isSearching callback in createObserver then hides the
                // left menu.
                R.id.ivRight2 -> {
                    mViewModel.isSearching.set(true)
                }
            }
        }
    }

    /**
     * Removes the home-pager observer and dismisses any open password dialog, dropping its
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectHomePagerObserver?.let { eventViewModel.selectHomePager.removeObserver(it) }
        showMeetingPasswordDialog?.dismiss()
        showMeetingPasswordDialog = null
    }

    /**
     * Hides the main floating view and reloads both lists each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        FloatUtils.hide("MainFloatView")
        refresh()
    }

    /**
     * Restarts both flows at page 1: first search with the current key and 20 rows, then the
     * current-meeting list with the attached flag true, whose result requests the first history
     * page. History state is cleared in between, so the arrow toggle and the collapse range start
     * empty.
     */
    fun refresh() {
        searchPageInfo.reset()
        requestCalendarViewModel.searchMeetingRecordList(false, mViewModel.searchKey.get(), searchPageInfo.page, 20)
        pageInfo.reset()
        emptyResultCount = 0
        historyList.clear()
        clearPosition = 0
        requestCalendarViewModel.getMeetingRecordList(true, "", pageInfo.page)

    }

    /**
     * Bound to the layout as click; both methods reset search paging and empty the search list.
     */
    inner class ProxyClick {
        /**
         * Leaves search mode completely: it clears the key, text, empty flag and list, turns
         * isSearching off and hides the keyboard.
         */
        fun clickCancelSearch() {
            searchPageInfo.reset()
            mViewModel.searchKey.set("")
            mDatabind.editText.setText("")
            mViewModel.searchResultEmpty.set(false)
            mViewModel.isSearching.set(false)
            searchAdapter.submitList(null)
            KeyboardUtils.hideSoftInput(mDatabind.editText)
        }

        /**
         * Clears only the text and the results and stays in search mode.
         */
        fun clearInput() {
            searchPageInfo.reset()
            mViewModel.searchResultEmpty.set(false)
            // setText("") also fires the text watcher, which resets paging and empties the search
            // list a second time.
            mDatabind.editText.setText("")
            mViewModel.searchKey.set("")
            searchAdapter.submitList(null)

        }
    }
}
