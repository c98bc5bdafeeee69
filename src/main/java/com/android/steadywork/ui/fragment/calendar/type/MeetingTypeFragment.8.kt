/*
 * Drives the meeting-creation form. It binds the layout to the shared NewScheduleShareViewModel,
 * writes the user's edits (theme, place, description, start/end date and time) back into it, and
 * redraws labels and icons whenever its LiveData changes. createObserver reacts to results from
 * the schedule, calendar and file-upload request view models. A successful schedule creation
 * uploads the selected photos and non-empty files, and upload results collect in uploadFileList
 * until their count matches the selection, at which point createSchedule is called with account
 * participants plus one entry per attachment. Large files go through mBigFileUploadTaskQueue as
 * request task, slice, one chunk call per position, merge, then the next queued task.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import me.hgj.jetpackmvvm.ext.observe
import me.hgj.jetpackmvvm.ext.parseState
import java.io.File
import java.util.Calendar
import java.util.HashMap

/**
 * Serves as the click listener for the four start/end date and time labels, which are wired up at
 * the end of initView.
 */
class MeetingTypeFragment :
    BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(), View.OnClickListener {
    /**
     * Attachment grid adapter. It receives local files from localFileList and server files from
     * netFileList, and while it is null the safe calls simply skip those updates.
     */
    private var mAdapter: ImagePickerAdapter? = null

    /**
     * Only read in initView: when non-null, the selected meeting rooms are synced from the list
     * and redrawn.
     */
    private var editData: ScheduleDetailResp? = null

    /**
     * 选择图片或者视频
     */
    private val selectPhotoList = mutableListOf<LocalImageBean>()

    /**
     * 选择上传文件
     */
    private val selectFileList = mutableListOf<LocalFileBean>()

    /**
     * 选择其他成员列表
     */
    private var selectUserList: MutableList<NewChoiceBean>? = null
    /**
     * Account participants that are placed ahead of attachment entries when the schedule is
     * assembled. The allParticipants lambda appends one entry per selected user to its list, and
     * every access is null-safe.
     */
    private var participants:CreateScheduleParticipantsBean?= null


    /**
     * 上传文件列表
     */
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()


    /**
     * 大文件上传任务队列
     */
    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()

    /**
     * 空闲中的会议室列表
     */
    private val mIdleRoomsList = mutableListOf<GetIdleMeetingRoomsBean>()


    /**
     * Registers every result observer. Each parseState call sends success to the first lambda and
     * failure to the second, and most failure lambdas show error.message as a toast.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // Re-applies the watermark status and view each time the event changes, using the same 3
        // that initView passes.
        eventViewModel.seleWaterMark.observe(this) { waterStatus ->
            WaterMarkManager.getInstance().setStatus(waterStatus)
            WaterMarkManager.getInstance().setView(3, mDatabind.waterView)
        }
        /**
         * 获取选中的参与人
         */
        eventViewModel.selectUserList.observe(this) { list ->
            selectUserList = eventViewModel.selectUserList?.value
            //选中了用户，才能去获取用户忙闲
            if ((selectUserList?.size ?: 0) > 0) {
                // Stores a lambda rather than running it. When the shared VM calls it, one
                // CreateScheduleParticipantsBean(tenantId, id) is appended to participants for
                // each selected user.
                getSharedVM().allParticipants={
                    selectUserList?.forEach { user ->
                    val otherUser = CreateScheduleParticipantsBean(
                        user.tenantId, user.id
                    )
                    participants?.list?.add(otherUser)
                }
                }
                // The response arrives through getUserBusyResult below, which fills userBusyTable.
                getSharedVM().getBusy(TimeUtils.getTimeZone())
            }

        }
        /**
         * 创建日程
         */
        getRequestScheduleViewModel().createScheduleReqResult.observe(this) { resultState ->
            parseState(
                resultState,
                { result ->
                    eventViewModel.editCalendarResult.value = true
                    // Publishes the created schedule to the shared VM and then starts the
                    // attachment uploads. Only selected photos and files with a non-empty uri are
                    // sent; for example, 2 of 3 photos selected plus 1 of 2 files with a uri gives
                    // 3 uploads.
                    getSharedVM().createScheduleResult.set(result)
                    showDateTips("创建会议成功")
                    //上传有效的图片文件、视频、文件
                    uploadFile(
                        selectPhotoList.filter { it.isSelect }.map { it.userImage },
                        selectFileList.filter { it.uri.isNotEmpty() }.map { it.uri }
                    )
                },
                { error ->
                    error.message.toastErr()
                }
            )
        }
        /**
         * 用户忙闲
         */
        getRequestCalendarViewModel().getUserBusyResult.observe(this) { resultState ->
            parseState(resultState, { busyTime ->
                getSharedVM().userBusyTable.value = busyTime

                // 第一次进入且未启用跨公司时，不会收到 tenantId 的变更事件
                // 这里直接触发一次最小必要的闲绘制
                refreshMeetingMemberIdleTips()
            }, { error ->
                error.message.toastErr()
            })
        }
        /**
         * 会议室忙
         */
        getRequestCalendarViewModel().getRoomBusyResult.observe(this) { result ->
            parseState(result, { busyTime ->
                getSharedVM().meetingRoomTable.value = busyTime
                // 刷新页面
                LogUtils.d("busyTime:$busyTime")
                // Setting memberList to its own value re-runs the memberList observer in initView,
                // so member rows are drawn again against the new meetingRoomTable.
                getSharedVM().memberList.setValue(getSharedVM().memberList.value)
            }, { error ->
                error.message.toastErr()
            })
        }
        /**
         * 自动获取用户最佳会议时常
         */
        appViewModel.userInfoMap.observe(this) { map ->
            val userDetails = map[DataStoreUtils.readStringData(UserConstant.USER_ID)]
            // There are three cases. A null duration or -1 shows the shared VM's default duration
            // text. Any other value, such as 45, is stored in appViewModel.chooseDurationBean
            // through passfromToDuration and shown as "45 分钟".
            val meetingDuration = userDetails?.preferMeetingDuration
            if (meetingDuration != null) {
                if (meetingDuration != -1) {
                    appViewModel.chooseDurationBean.value =
                        DurationBean(DateConvertPxUtils.passfromToDuration(meetingDuration))
                    mDatabind.tvDuration.text = "$meetingDuration 分钟"
                } else {
                    mDatabind.tvDuration.text =
                        getString(getSharedVM().chooseDurationBean.durationEnum.stringResId, getSharedVM().chooseDurationBean.durationEnum.duration)
                }
            } else {
                mDatabind.tvDuration.text =
                    getString(getSharedVM().chooseDurationBean.durationEnum.stringResId, getSharedVM().chooseDurationBean.durationEnum.duration)
            }
        }
        /**
         * 得到我的日历
         */
        getRequestCalendarViewModel().getMyCalendarResult.observe(this) { state ->
            parseState(state, { listBean ->
                getSharedVM().specificCalendar.set(listBean[0].icon)
            }, { error ->
                error.message.toastErr()
            })
        }
        /**
         * 异步请求文件上传(创建任务，获取任务id)
         */
        getRequestFileUploadViewModel().chunkRequestUploadFileResult.observe(this) { result ->
            parseState(result, { resp ->
                BigFileUtils.slice(
                    mBigFileUploadTaskQueue[resp.data]?.filePath ?: "",
                    EncryptHexUtils.string2HexString(resp.data ?: "")
                )
            }, { error ->
                hideLoading()
                error.message.toastErr()
            })
        }
        /**
         * 异步大文件分片上传
         */
        getRequestFileUploadViewModel().chunkUploadFileResult.observe(this) { result ->
            parseState(result, { resp ->
                //首先改变队列中任务进度
                val taskId = resp.taskId ?: ""
                // A response for a task id that is not queued changes nothing.
                if(mBigFileUploadTaskQueue.isNotEmpty()){
                    mBigFileUploadTaskQueue[taskId]?.let {
                        // Advances one chunk per successful response. With fileTotalPointNum = 3,
                        // the response that moves filePosition to 3 still uploads a chunk, and the
                        // one that moves it to 4 requests the merge instead.
                        it.filePosition += 1

                        if (it.filePosition <= it.fileTotalPointNum) {
                            //上传下一个任务片
                            uploadBigFile(taskId, it.fileType)
                        } else {
                            //合并文件
                            getRequestFileUploadViewModel().chunkFileMerge(
                                resp.taskId ?: "", resp.fileName ?: ""
                            )
                        }
                    }
                }


            }, { error ->
                hideLoading()
                error.message.toastErr()
            })
        }

        /**
         * 异步大文件分片合并
         */
        getRequestFileUploadViewModel().chunkFileMergeResult.observe(this) { result ->
            parseState(result, { resp ->
                //移除任务
                if (mBigFileUploadTaskQueue.isNotEmpty()) {
                    // The merged task is removed first, so keys.first() on the next line can only
                    // pick a different, still pending task.
                    mBigFileUploadTaskQueue.remove(resp.taskId)
                    if (mBigFileUploadTaskQueue.isNotEmpty()) {
                        //继续上传下一个文件
                        val taskId = mBigFileUploadTaskQueue.keys.first()
                        mBigFileUploadTaskQueue[taskId]?.let {
                            uploadBigFile(taskId, it.fileType)
                        }
                    } else {
                        LogUtils.d("全部大文件上传完毕")
                    }
                }
            }, { error ->
                hideLoading()
                error.message.toastErr()
            })
        }

        // Checks whether the current type is among the creatable types. If so, the type arrow is
        // shown. If not, type id and type are reset to 0 and the title (titleEn), picture and
        // colour are copied from the first creatable type, with "" when the list or a field is
        // missing.
        getRequestScheduleViewModel().scheduleTypeResult.observe(this) { resultState ->
            parseState(resultState, { bean ->
                val createableScheduleTypes = bean.scheduleDetailsBeans
                if (checkHaveThisScheduleType(createableScheduleTypes)) {
                    getSharedVM().showTypeArrow.set(true)
                } else {
                    getSharedVM().showTypeArrow.set(false)
                    getSharedVM().updateScheduleTypeId(0)
                    getSharedVM().updateScheduleType(0)
                    getSharedVM().updateScheduleTypeTitle(createableScheduleTypes?.get(0)?.titleEn?:"")
                    getSharedVM().updataScheduleTypeImageName(createableScheduleTypes?.get(0)?.picture?:"")
                    getSharedVM().updataScheduleTypeColor(createableScheduleTypes?.get(0)?.uiColor ?: "")
                }
            }, { error ->
                error.message.toastErr()
            })
        }
        /**
         * 文件上传结果
         */
        getRequestFileUploadViewModel().uploadFileResult.observe(this) { resultState ->
            parseState(resultState,
                {
                    // Only results whose first item has resourceType 2 are handled here; all other
                    // results are ignored.
                    it?.let { data ->
                        if(data[0].resourceType == 2){
                            // Loading is hidden once a single result carries as many items as
                            // there are selected photos plus non-empty files.
                            if (data.size == selectPhotoList.count { it.isSelect } + selectFileList.count { it.uri.isNotEmpty() }) {
                                hideLoading()
                            }
                            // Appends only data[0], and only while uploadFileList is shorter than
                            // this result. For example, with a result of 3 items and a list size
                            // of 1, one item is added and the size becomes 2.
                            if (uploadFileList.size < data.size) uploadFileList.add(data[0])
                            LogUtils.d(uploadFileList.size)
                            // Creation waits until the number of uploaded results equals the
                            // number of selected photos and non-empty files. The participant list then holds
                            // account participants first, followed by one (relatedId, id) entry
                            // per uploaded file.
                            if (uploadFileList.size == selectPhotoList.count { it.isSelect } + selectFileList.count { it.uri.isNotEmpty() }) {
                                LogUtils.d(uploadFileList)
                                val participants= participants
                                val accountParticipant = participants?.list
                                // The index is not used, so each attachment becomes (relatedId,
                                // id) in upload order.
                                val attachmentParticipant = uploadFileList.mapIndexed { index, file ->
                                    CreateScheduleParticipantsBean(file.relatedId, file.id)
                                }.toMutableList()

                                val allParticipantList = mutableListOf<CreateScheduleParticipantsBean>()
                                accountParticipant?.let { allParticipantList.addAll(it) }
                                allParticipantList.addAll(attachmentParticipant)
                                // 保存参与者列表
                                getSharedVM().allParticipantList.update {
                                    allParticipantList
                                }

                                // Builds the request body from the merged list stored just above
                                // and sends the create call.
                                val scheduleData = getSharedVM().toScheduleData(allParticipantList)
                                // 发起网络请求的日历数据
                                getSharedVM().createSchedule(scheduleData = scheduleData)
                            }

                        }
                    }
                }, { error ->
                LogUtils.d(error)
                // A failed upload hides loading, so the form does not stay blocked.
                hideLoading()
                error.message.toastErr()
            })
        }
    }


    /**
     * Wires the layout to the shared VM, registers LiveData observers, text watchers and click
     * listeners, and issues the first requests: getData, the calendar list with argument 0, and
     * calendarfestivaltype.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(3, mDatabind.waterView)
        mDatabind.viewModel = getSharedVM()
        mDatabind.appViewModel = appViewModel
        //事件绑定
        mDatabind.click = ProxyClick()
        ProxyClick().collapse()
        // The form starts as a timed meeting, not all-day, and its default theme is filled from
        // the organizer name.
        getSharedVM().setAllDay(false)
        getSharedVM().updateTheme(getString(R.string.someone_meeting, getSharedVM().organizerName.value))

        observe(getSharedVM().specificCalendar) {
            // Switches the icon format only in the file name; for example, "cal.png" becomes
            // "cal.svg".
            mDatabind.mcvMain.iconUrl = it?.replace(".png", ".svg")
        }

        val receiverTab = getSharedVM().scheduleTypeImageName
        observe(receiverTab) {
            // Normalises any type icon name to .svg. Both "a.png" and "a.svg" become "a.svg", and
            // "a" becomes "a.svg".
            mDatabind.mcvType.iconUrl = it
                ?.removeSuffix(".png")
                ?.removeSuffix(".svg")
                ?.plus(".svg")
        }


        observe(getSharedVM().organizerName) {
            mDatabind.itvTitle.title = it
        }

        bindDeviceTimezoneLabel()
        // Labels are redrawn only when scope is 4. An all-day meeting shows no time, and the date
        // reads today or tomorrow when the formatted date equals meeting_tips_days with "0" or
        // meeting_tips_next_days.
        observe(getSharedVM().selectStartCalendar) {
            if(getSharedVM().scope.value == 4){
                val startCal = getSharedVM().selectStartCalendar.value ?: return@observe

            //获取更新时间
            val isAllDay  = getSharedVM().isAllDay.value ?: false
            val co = ContextCompat.getColor(mContext,R.color.color_333)
            if (!isAllDay) {
                mDatabind.tvStartHourAndMinutes.text =
                    getHourMinuteText(startCal)
            } else {
                mDatabind.tvStartHourAndMinutes.text = ""
                mDatabind.tvStartDate.setTextColor(co)
            }
            //获取更新日期
            mDatabind.tvStartHourAndMinutes.setTextColor(co)
            val startDate = getSharedVM().getDateFormatForCalendar(startCal)
            if(startDate==getString(R.string.meeting_tips_days,"0")){
                mDatabind.tvStartDate.text = getString(R.string.today)
            }else if (startDate==getString(R.string.meeting_tips_next_days)){
                mDatabind.tvStartDate.text =getString(R.string.tomorrow)
            }else{
                mDatabind.tvStartDate.text = startDate
            }
            mDatabind.tvStartDate.setTextColor(co)
            // The duration text needs selectEndCalendar to be set before the start changes in
            // scope 4.
            mDatabind.tvDurationTime.text = getSharedVM().getTimeDifferenceText(startCal,getSharedVM().selectEndCalendar.value!!)
            }

        }
        // Same logic as the start observer, applied to the end labels. It needs
        // selectStartCalendar to be set before the end changes.
        observe(getSharedVM().selectEndCalendar) {
            if(getSharedVM().scope.value == 4){
                val endCal = getSharedVM().selectEndCalendar.value ?: return@observe

                //获取更新时间
                val  isAllDay = getSharedVM().isAllDay.value ?: false
                val co = ContextCompat.getColor(mContext,R.color.color_333)
                if (!isAllDay) {
                    mDatabind.tvEndHourAndMinutes.text = getHourMinuteText(endCal)
                } else {
                    mDatabind.tvEndHourAndMinutes.text = ""
                    mDatabind.tvEndDate.setTextColor(co)
                }
                mDatabind.tvEndHourAndMinutes.setTextColor(co)
                //获取更新日期
                val endDate = getSharedVM().getDateFormatForCalendar(endCal)
                if(endDate==getString(R.string.meeting_tips_days,"0")){
                    mDatabind.tvEndDate.text = getString(R.string.today)
                }else if (endDate==getString(R.string.meeting_tips_next_days)){
                    mDatabind.tvEndDate.text =getString(R.string.tomorrow)
                }else{
                    mDatabind.tvEndDate.text = endDate
                }
                mDatabind.tvEndDate.setTextColor(co)
                mDatabind.tvDurationTime.text =  getSharedVM().getTimeDifferenceText(getSharedVM().selectStartCalendar.value!!, endCal)
            }

        }

        // participantsUpdated reports whether idle members were refreshed. When it returns false,
        // the tips are redrawn from the current tenantId.
        observe(getSharedVM().memberList) { list ->
            val idleMembersUpdated = participantsUpdated(list)
            // 未更新空闲成员时，按已有的 tenantId 刷新空闲提示
            if (!idleMembersUpdated) {
                refreshMeetingMemberIdleTips()
            }
        }

        // Passes the new organizer tenant id straight to the idle-tip refresh.
        observe(getSharedVM().organizerTenantId) { next ->
            refreshMeetingMemberIdleTips(next)
        }

        // Scope 4 is treated as the cross-company case. It uses the resource hint, while any other
        // scope uses "新会议" and sets the store icon to pink when Utils.isServiceExisted returns
        // true and grey otherwise.
        observe(getSharedVM().scope) { scope ->
            val isCrossCompanyScope = scope == 4
            mDatabind.etTheme.hint = if (isCrossCompanyScope) {
                getString(R.string.hint_meeting_theme)
            } else {
                "新会议"
            }
            if (!isCrossCompanyScope) {
                mDatabind.store.setIcon(
                    if (Utils.isServiceExisted(mActivity)) R.drawable.ic_pink_store else R.drawable.ic_grey_store
                )
            }
        }

        // Builds the repeat label. UNIT_DAY with hour 2 shows "2天重复", and Weekdays with hour 2
        // shows the enum title followed by ",2天重复". Week, fortnight and month use
        // text_repeat_format with the unit and the repeat end date.
        observe(getSharedVM().selectRepeatBean) {
            var unitString = ""
            when (it.unitChooseEnum) {
                UnitChooseEnum.NO_REPEAT -> {
                    mDatabind.store.text = UnitChooseEnum.NO_REPEAT.title
                }
                UnitChooseEnum.UNIT_DAY -> {
                    unitString = "天"
                    mDatabind.store.text = "${it.hour}${unitString}重复"
                }
                UnitChooseEnum.UNIT_WEEK,
                UnitChooseEnum.UNIT_WEEK_TWO,
                UnitChooseEnum.UNIT_MONTH,
                -> {
                    unitString = when (it.unitChooseEnum) {
                        UnitChooseEnum.UNIT_WEEK -> {
                            "周"
                        }
                        UnitChooseEnum.UNIT_WEEK_TWO -> {
                            "双周"
                        }
                        UnitChooseEnum.UNIT_MONTH -> {
                            "月"
                        }
                        else -> {
                            "年"
                        }
                    }
                    mDatabind.store.text = getString(R.string.text_repeat_format, unitString, it.endRepeatDate?.getWeekMs())
                }
                UnitChooseEnum.Weekdays -> {
                    unitString = "天"
                    mDatabind.store.text = "${it.unitChooseEnum.title},${it.hour}${unitString}重复"
                }
                else -> {
                    mDatabind.store.text = it.unitChooseEnum.title
                }
            }
        }


        // The busy icon is shown only while isBusy is true.
        observe(getSharedVM().isBusy) { isBusy ->
            if (isBusy) {
                mDatabind.ivBusy.visibility = View.VISIBLE
            } else {
                mDatabind.ivBusy.visibility = View.GONE
            }
        }

        observe(getSharedVM().showTypeArrow) { isShowTypeArrow ->
            // 跨公司/Teams 会议：始终收起空闲状态（避免误展示）
            if (getSharedVM().scope.value == 4) {
                mDatabind.ivType.visibility = View.GONE
                mDatabind.ivBusy.visibility = View.GONE
                return@observe
            }
            if (isShowTypeArrow == true) {
                mDatabind.ivType.visibility = View.VISIBLE
            } else {
                mDatabind.ivType.visibility = View.GONE
            }
        }

        observe(getSharedVM().meetingRoomIdleResp) { meetingRoomIdleResp ->
            if (meetingRoomIdleResp != null) {
                // A non-null idle-room response overwrites the end time and date labels with the
                // room's idle end. A null response leaves them unchanged.
                mDatabind.tvEndHourAndMinutes.text = meetingRoomIdleResp?.end?.toHourMinutesMS()
                mDatabind.tvEndDate.text = meetingRoomIdleResp.end?.toLocalDate()?.toCoordinate()
            }
        }


        // Only a true value clears and hides the duration text. False leaves it unchanged.
        observe(getSharedVM().haveMatchDuration) { haveMatchDuration ->
            if (haveMatchDuration == true) {
                mDatabind.tvDurationTime.visibility = View.GONE
                mDatabind.tvDurationTime.text = ""
            }
        }
        // 监听创建人信息
        observe(getSharedVM().creatorAvatar) { avatarUrl ->
        }

        // 监听通知提醒文本
        observe(getSharedVM().noticeText) { text ->
            mDatabind.store.text = text
        }

        // 监听会议主题
        observe(getSharedVM().theme) { theme ->
        }

        // 监听成员列表
        observe(getSharedVM().knownMemberList) { memberList ->
        }

        // 监听会议地点
        observe(getSharedVM().place) { place ->
            if (mDatabind.etSelectPlace.text.toString() != place) {
                // The text is set only when it differs. Otherwise the place TextWatcher would call
                // updatePlace, this observer would fire again, and setText would also move the
                // cursor back to the start on every keystroke.
                mDatabind.etSelectPlace.setText(place)
            }
        }

        // 监听会议描述
        observe(getSharedVM().description) { description ->
            if (mDatabind.etDescription.text.toString() != description) {
                // Uses the same comparison as the place field to avoid a feedback loop with the
                // description TextWatcher.
                mDatabind.etDescription.setText(description)
            }
        }

        // 会议室名称
        observe(getSharedVM().roomName) { roomName ->
            mDatabind.tvRoomNameDetail.showOrGone(roomName.isNotEmpty())
            // The room name row is hidden whenever the name is empty.
            mDatabind.tvRoomNameDetail.text = roomName
        }

        observe(getSharedVM().selectedMeetingRooms) {
            // With no rooms selected, one empty GetIdleMeetingRoomsBean is drawn so the room row
            // still appears.
            renderMeetingRoomList(it.ifEmpty { listOf(GetIdleMeetingRoomsBean()) })
            if (it.isNotEmpty()) {
                // When rooms exist, memberList is re-emitted so member rows are redrawn against
                // the room table. Idle time is fetched only while repeat is unchecked and either
                // the duration tip or all-day is on.
                getSharedVM().memberList.update { it.value }
                if(!mDatabind.cbRepeat.isChecked && getSharedVM().showDurationTip.get()==true){
                    getSharedVM().getMeetingRoomIdleTime(mIdleRoomsList = mIdleRoomsList)
                }
                else if (!mDatabind.cbRepeat.isChecked && getSharedVM().cbAllDay.get()==true) {
                    getSharedVM().getMeetingRoomIdleTime(mIdleRoomsList = mIdleRoomsList)
                }
            }
        }

        observe(getSharedVM().meetingRoomExpanded) {
            renderMeetingRoomList()
        }

        observe(getSharedVM().allowAddMeetingRoom) {
            renderMeetingRoomList()
        }

        observe(getSharedVM().roomTenantName) {
            // Re-renders with the last drawn list, while the other room observers call
            // renderMeetingRoomList with no argument.
            renderMeetingRoomList(lastRenderedList)
        }

        observe(getSharedVM().calendarDotColor) {
            renderMeetingRoomList()
        }

        observe(getSharedVM().roomTenantColor) {
            renderMeetingRoomList()
        }


        observe(getSharedVM().netFileList) { netFileList ->
            netFileList?.let { attachments ->
                mAdapter?.setNetFileList(attachments)
            }
        }

        // Each false flag shows its error icon. hasScope also switches ivType, so this observer
        // and the showTypeArrow observer both set that view, and the last one to run decides.
        observe(getSharedVM().shouldCheckState) { (hasOrganizer, hasScope, hasStartDate) ->
            if (!hasOrganizer) {
                mDatabind.ivCalendarError.visibility = View.VISIBLE
            } else {
                mDatabind.ivCalendarError.visibility = View.GONE
            }

            if (!hasScope) {
                mDatabind.ivType.visibility = View.VISIBLE
                mDatabind.ivScopeError.visibility = View.VISIBLE
            } else {
                mDatabind.ivType.visibility = View.GONE
                mDatabind.ivScopeError.visibility = View.GONE
            }

            if (!hasStartDate) {
                mDatabind.ivError.visibility = View.VISIBLE
            } else {
                mDatabind.ivError.visibility = View.GONE
            }
        }

        observe(getSharedVM().localFileList) { mutableList ->
            mutableList?.let {
                mAdapter?.setList(mutableList)
            }
        }


        // The picker adapter is set up here, after the observers above that call into it with
        // null-safe calls.
        initPicAdapter()

        // Shows the shared VM's default duration until userInfoMap provides a preferred value.
        mDatabind.tvDuration.text = getString(getSharedVM().chooseDurationBean.durationEnum.stringResId,getSharedVM().chooseDurationBean.durationEnum.duration)
        // Tapping a member row acts only on HalfConferenceParticipantsBean items. The member is
        // returned to selectUserList, its room and user busy rows are removed, and it is dropped
        // from memberList.
        getMeetingMemberAdapter().setOnItemClickListener { _, _, position ->
            val mAdapter = getMeetingMemberAdapter()
            val item = mAdapter.data[position]
            if (item is HalfConferenceParticipantsBean) {
                // 被删除的成员重新加入参与人队列，页面刷新
                selectUserList?.add(
                    NewChoiceBean(
                        item.userId,
                        item.tenantId,
                        item.userName,
                        item.userImage,
                        item.isDepartment
                    )
                )

                // 参会成员减少，忙闲表也需要立即移除对应数据，避免显示旧数据。
                getSharedVM().meetingRoomTable.value.remove(item.meetingRoomId)
                getSharedVM().userBusyTable.value.remove(item.userId)

                getSharedVM().memberList.remove(item)
                // 已选会议室时刷新成员列表
                if (getSharedVM().selectedMeetingRooms.value.isNotEmpty()) {
                    // When rooms are selected, the member list is re-emitted. If shortestTime is
                    // set, the old idle response is cleared and idle time is requested again. With
                    // no rooms but the duration tip on, freeTime is set to the Constant exception
                    // values.
                    getSharedVM().memberList.update { it.value }
                }
                when {
                    getSharedVM().selectedMeetingRooms.value.isNotEmpty() -> {
                        if (getSharedVM().shortestTime) {
                            // 开启时长时，检测空闲表中是否存在会议室
                            getSharedVM().meetingRoomIdleResp.value = null
                            getSharedVM().getMeetingRoomIdleTime(mIdleRoomsList = mIdleRoomsList)
                        }
                    }
                    getSharedVM().showDurationTip.get()==true -> {
                        val r = RefreshFreeTimeBean(
                            start = Constant.TIME_EXCEPTION_RSP,
                            end = Constant.TIME_EXCEPTION_RSP,
                            duration = Constant.TIME_EXCEPTION
                        )
                        getSharedVM().freeTime.set(r)
                    }
                }
            }
        }


        // Each edit to the theme is pushed to the shared VM. An empty or null value is sent as "".
        mDatabind.etTheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                getSharedVM().updateTheme(s?.toString()?:"")
            }

        })

        // Keeps place in the shared VM in sync with the field, and the place observer above skips
        // setText when the text is already equal.
        mDatabind.etSelectPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                getSharedVM().updatePlace(s?.toString() ?: "")
            }
        })

        // Mirrors description edits into the shared VM, in step with the description observer's
        // equality check.
        mDatabind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                getSharedVM().updateDescription(s?.toString() ?: "")
            }
        })


        getData()
        // 获取全部日历
        getRequestCalendarViewModel().getMyCalendar(0)
        getRequestScheduleViewModel().calendarfestivaltype()
        mDatabind.apply {
            tvStartDate.setOnClickListener(this@MeetingTypeFragment)
            tvStartHourAndMinutes.setOnClickListener(this@MeetingTypeFragment)
            tvEndDate.setOnClickListener(this@MeetingTypeFragment)
            tvEndHourAndMinutes.setOnClickListener(this@MeetingTypeFragment)
            // 按屏幕 density 设定 px 字号
            val dm = Resources.getSystem().displayMetrics
            val titlePx = (18 * dm.density)
            etTheme.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlePx)
            val bodyPx = (16 * dm.density)
            etDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyPx)
            etSelectPlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyPx)
        }

        // In edit mode the primary meeting room is synced from the list before the room list is
        // drawn.
        if (editData != null) {
            //编辑模式处理
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }
    }

    companion object {
        /**
         * Stores the schedule under "data" only when one is given. Otherwise the fragment gets an
         * empty arguments Bundle.
         */
        fun newInstance(liveData: ScheduleDetailResp? = null): MeetingTypeFragment {
            val args = Bundle().apply {
                liveData?.let { putSerializable("data", it) }
            }
            val fragment = MeetingTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Opens the date or time picker for the tapped label. Selection is limited to the range from 1
     * January 2023, keeping the current time of day, to ten years from now, and the current start
     * or end value is passed as the initial choice.
     */
    override fun onClick(v: View) {
        // 可选范围：2023年1月1日起至十年后
        val calendarStart: Calendar = Calendar.getInstance()
        val calendarEnd: Calendar = Calendar.getInstance()
        calendarStart.set(Calendar.YEAR, 2023) // 设置日历的年
        calendarStart.set(Calendar.MONTH, 0) // 设置日历的月，月份从 0 开始，所以实际上是 1 月
        calendarStart.set(Calendar.DAY_OF_MONTH, 1) // 设置日历的日
        val calendarSec = getSharedVM().selectStartCalendar.value
        val calendarSdDate = getSharedVM().selectEndCalendar.value
        calendarEnd.add(Calendar.YEAR, 10)
        when (v.id) {
            // For an all-day meeting, picking a start date later than the end moves the end to the
            // same date; for example, with the end on the 3rd, picking the 5th sets the end to the
            // 5th. memberList is re-emitted only when resetChooseTime returns true.
            R.id.tv_start_date -> {
                //判断是否是全天活动
                if (getSharedVM().isAllDay.value) {
                    showAllDayDialog(calendarStart, calendarEnd, calendarSec) { date, _ ->
                        val mText = getSharedVM().getDateFormatForCalendar(date)
                        getSharedVM().selectStartCalendar.value = date
                        getSharedVM().startedCalendarDate.value = date
                        val endCalendar = getSharedVM().selectEndCalendar.value
                        if(endCalendar != null && date.time.time > endCalendar.time.time){
                            getSharedVM().selectEndCalendar.value = date
                            getSharedVM().endedCalendarDate.value = date
                        }
                        mDatabind.tvStartDate.text = mText
                        val startYMDMeeting = mText
                        if (getSharedVM().resetChooseTime(startYMDMeeting, null, true, true)) {
                            getSharedVM().memberList.setValue(getSharedVM().memberList.value)

                        }
                    }
                    return
                }
                //选择会议室检测是否需要更新时间
                val haveRoom = !getSharedVM().selectedMeetingRooms.value.isEmpty()
                // haveRoom tells the dialog whether meeting rooms are selected. setStartAndEndTime
                // runs before selectStartCalendar is set, and its returned text is what
                // resetChooseTime receives.
                showChooseTimeDialog(true, true,haveRoom, calendarStart, calendarEnd, calendarSec) { date, _ ->
                    val mText = getSharedVM().getDateFormatForCalendar(date)
                    val startYMDMeeting = getSharedVM().setStartAndEndTime(date).apply {
                        getSharedVM().selectStartCalendar.value = date
                    }
                    getSharedVM().startedCalendarDate.value = date
                    //开始时间晚于结束时间时，结束时间同步为开始时间
                    val endCalendar = getSharedVM().selectEndCalendar.value
                    if(endCalendar != null && date.time.time > endCalendar.time.time){
                        getSharedVM().selectEndCalendar.value = date
                        getSharedVM().endedCalendarDate.value = date
                    }
                    if (getSharedVM().resetChooseTime(
                            startYMDMeeting
                        )
                    ) {
                        getSharedVM().memberList.setValue(getSharedVM().memberList.value)

                    }

                    mDatabind.tvStartDate.text = mText

                }
            }

            // Only the end date changes on this path, and the start is left as it was. The all-day
            // path returns without calling resetChooseTime.
            R.id.tv_end_date -> {
                //判断是否是全天活动
                if (getSharedVM().isAllDay.value) {
                    showAllDayDialog(calendarStart, calendarEnd, calendarSdDate) { date, _ ->
                        val mText =  getSharedVM().getDateFormatForCalendar(date)
                        getSharedVM().selectEndCalendar.value=date
                        getSharedVM().endedCalendarDate.value=date
                        mDatabind.tvEndDate.text = mText
                    }
                    return
                }
                val haveRoom = !getSharedVM().selectedMeetingRooms.value.isEmpty()
                showChooseTimeDialog(true, false,haveRoom, calendarStart, calendarEnd, calendarSdDate) { calendar, _ ->
                    val mText = getSharedVM().getDateFormatForCalendar(calendar)
                    getSharedVM().selectEndCalendar.value=calendar
                    getSharedVM().endedCalendarDate.value=calendar
                    mDatabind.tvEndDate.text = mText
                    //检查是否需要重置
                    getSharedVM().resetChooseTime()
                }
            }

            // The formatted start time is passed to resetChooseTime only while repeat is
            // unchecked. With repeat checked, just the label and the shared VM times are updated.
            R.id.tv_start_hour_and_minutes -> {
                //收集选中的会议室优化时间
               val haveRoom = !getSharedVM().selectedMeetingRooms.value.isEmpty()
                showChooseTimeDialog(false, true,haveRoom, calendarStart, calendarEnd, calendarSec) { calendar, _ ->
                    val m = calendar?.getTimeMs()
                    getSharedVM().setStartAndEndTime(calendar!!)
                    getSharedVM().selectStartCalendar.value =calendar
                    mDatabind.tvStartHourAndMinutes.text =  m
                    if (!mDatabind.cbRepeat.isChecked) {
                        //尤其是有所选会议室的话 需要 更新空闲值
                        getSharedVM().resetChooseTime(startTime = m)

                    }
                }

            }

            // setStartAndEndTime receives the picked end together with the current start.
            // resetChooseTime is then called with no arguments, whatever the repeat state.
            R.id.tv_end_hour_and_minutes -> {
                val haveRoom = !getSharedVM().selectedMeetingRooms.value.isEmpty()
                showChooseTimeDialog(false, false,haveRoom, calendarStart, calendarEnd, calendarSdDate) { calendar, _ ->
                    val m = calendar?.getTimeMs()
                    getSharedVM().setStartAndEndTime(calendar, getSharedVM().selectStartCalendar.value)
                    getSharedVM().selectEndCalendar.value = calendar
                    getSharedVM().endedCalendarDate.value=calendar

                    mDatabind.tvEndHourAndMinutes.text = m

                    //检查是否需要重置
                    getSharedVM().resetChooseTime()
                }

            }
        }
    }

}
