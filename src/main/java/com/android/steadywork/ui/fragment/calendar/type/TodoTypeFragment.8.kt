package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.viewmodel.state.EmptyViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import app.util.MainThreadRunner
import java.io.File

/**
 * Screen for creating or editing a to-do schedule. It narrows the calendars to those the user may
 * post this schedule type into, keeps the organizer, member list and chosen calendar consistent
 * with them, and uploads attachments. Files over the size limit go through a one-at-a-time chunked
 * pipeline.
 */
class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(), View.OnClickListener {

    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()
    private var organizerBeanList: List<CalendarBean> = mutableListOf()
    private var calendarBeanList: List<CalendarBean> = mutableListOf()
    private var originCalendarBeanList: List<CalendarBean> = mutableListOf()
    private var distinctList: ArrayList<ContactUserBean> = ArrayList()
    private var editData: ScheduleDetailResp? = null

    /**
     * 大文件上传队列，避免重复上传(Key为文件路径)
     */
    private val mBigFileUploadTaskQueue: HashMap<String, BigFileUploadBean> = HashMap()


    /**
     * Rebuilds calendarBeanList, organizerBeanList and distinctList from originCalendarBeanList.
     * It may also replace the organizer, memberList and specificCalendar in sharedVM. It must run
     * after originCalendarBeanList is assigned, because every step reads from it.
     */
    private fun updateCalendarList() {
        val userAll = appViewModel.userInfoMap.value?.values?.map { it.userId } ?: mutableListOf()

        // Step 1: Keep subscribed calendars, calendars with role 3 or 4 that allow this schedule type, and calendars of type 1
        val filteredCalendars = originCalendarBeanList.filter { calendar ->
            val isActiveCalendar = calendar.subscribeRole in listOf(3, 4)
            // A calendar with subscribeType 1 is kept whatever its role or allowed schedule types.
            if (calendar.subscribeType == 1) {
                true
            } else if (isActiveCalendar && checkHaveThisScheduleType(calendar.myCreateableScheduleTypes)) {
                true
            } else {
                calendar.calendarType == 1
            }
        }
        calendarBeanList = filteredCalendars.toMutableList()

        // When the edited schedule's calendar is one where the user's role is neither 3 nor 4,
        // copying into that calendar is disabled.
        filteredCalendars.firstOrNull {
            editData?.calendarId == it.calendarId && it.subscribeRole != 3 && it.subscribeRole != 4
        }?.let {
            sharedVM.setCanCopyNewWithThisCalendar(false)
        }

        val userInfoList = appViewModel.userInfoMap.value?.values ?: mutableListOf()

        // Step 2: Collect participantList from the owners of calendars with subscribeRole 3 or 4
        val participantList = filteredCalendars.mapNotNull { calendar ->
            if (calendar.subscribeRole in listOf(3, 4)) {
                when {
                    calendar.tenantId == 0 && !calendar.isOtherDefaultCalendar -> {
                        appViewModel.getContactUserInfo(
                            appViewModel.currentTenantId.value ?: 0, calendar.userId
                        )
                    }

                    calendar.tenantId == 0 && calendar.isOtherDefaultCalendar -> {
                        appViewModel.getContactUserInfo(
                            calendar.subscribeTenantId ?: 0, calendar.userId
                        )
                    }

                    else -> {
                        appViewModel.getContactUserInfo(calendar.tenantId, calendar.userId)
                    }
                }
            } else {
                null
            }
        }.toMutableList()

        // Step 3: Put the users from userInfoMap at the front of participantList
        participantList.addAll(0, userInfoList)

        // Remove duplicates
        distinctList= ArrayList(participantList.distinctBy { it.userId })

        // Step 4: If participantList is not empty
        if (participantList.isNotEmpty()) {
            // Set when the organizer is replaced below. The replacement already rebuilt memberList
            // with the new organizer first, so the Case 4 reorder must not run on top of it.
            var shouldSkipMemberUpdate = false

            // Case 1: Copy mode with non-null specificCalendar keeps the current organizer
            if (!(sharedVM.isCopyMode.value == true && sharedVM.specificCalendar.value != null)) {
                // Case 2: Check if participantList contains organizerId
                val containsOrganizerId =
                    participantList.any { it.userId == sharedVM.organizerId.get() }
                if (!containsOrganizerId) {
                    // Case 3: If not contained, update to the first item in participantList
                    val defaultParticipant = participantList[0]
                    // userInfoMap users were inserted at index 0, so when that map is non-empty
                    // the fallback organizer is one of its users rather than a calendar owner.
                    sharedVM.updateOrganizerTenantId(defaultParticipant.tenantId)
                    sharedVM.updateOrganizerName(defaultParticipant.showName ?: "")
                    sharedVM.updateCreatorAvatar(defaultParticipant.avatar ?: "")
                    sharedVM.setSpecificCalendar(calendarBeanList[0])
                    // Update memberList: remove the default participant and the current organizer, then add default to position 0
                    val updatedMemberList =
                        sharedVM.memberList.value?.filter { it.steadyWorkUserId != defaultParticipant.steadyWorkUserId && it.userId != sharedVM.organizerId.get() }
                            ?.toMutableList()
                    // The organizer is kept at position 0 of memberList. The filter above removed
                    // any earlier copy, so the organizer appears only once.
                    updatedMemberList?.add(0, defaultParticipant)
                    sharedVM.setMemberListExclusive(updatedMemberList ?: mutableListOf())
                    // The filter above still reads the old organizerId to drop the previous
                    // organizer. Setting the new id before building the list would leave the old
                    // organizer in it.
                    sharedVM.organizerId.set(defaultParticipant.userId)
                    shouldSkipMemberUpdate = true
                }
            }

            // Case 4: If the organizer was kept, check lastScheduleType and move the organizer to the front of memberList
            if (!shouldSkipMemberUpdate && sharedVM.lastScheduleType.value == 1) {
                // The organizer is moved to the front only when lastScheduleType is 1. Otherwise
                // the member order is left as it was.
                val organizer =
                    participantList.firstOrNull { it.userId == sharedVM.organizerId.get() }
                organizer?.let {
                    // Update memberList: remove the organizer, then add the organizer to position 0
                    val updatedMemberList =
                        sharedVM.memberList.value?.filter { it.steadyWorkUserId != organizer.steadyWorkUserId && it.userId != sharedVM.organizerId.get() }
                            ?.toMutableList()
                    Log.e(TAG, " " + updatedMemberList.toJson())

                    updatedMemberList?.add(0, organizer)
                    sharedVM.setMemberListExclusive(updatedMemberList ?: mutableListOf())
                }
            }
        }
        // Step 5: Keep the organizer's calendars, and subscribed calendars when the organizer is in userInfoMap
        val filteredOrganizers = calendarBeanList.filter { calendar ->
            val isInOrganizerList =
                userInfoList.any { org -> org.userId == sharedVM.organizerId.get() }
            (calendar.userId == sharedVM.organizerId.get()) || (calendar.subscribeType == 1 && isInOrganizerList)
        }
        // This holds only calendars owned by the current organizer, plus subscribed ones when the
        // organizer is a userInfoMap user. It is the pool specificCalendar is validated against.
        organizerBeanList = filteredOrganizers

        // Step 6: If filteredOrganizers is not empty
        if (filteredOrganizers.isNotEmpty()) {
            // With no calendar chosen yet, an edit reuses the schedule's own calendar. A new
            // schedule takes the organizer's first calendar.
            if (sharedVM.specificCalendar.value == null) {
                // Update specificCalendar with a calendar from calendarBeanList matching editData?.calendarId
                if (editData != null) {
                    // find returns null if the edited calendar was filtered out in Step 1, which
                    // leaves specificCalendar null.
                    sharedVM.setSpecificCalendar(calendarBeanList.find { it.calendarId == editData?.calendarId })
                } else {
                    sharedVM.setSpecificCalendar(organizerBeanList[0])
                }
            } else {
                // Check if specificCalendar exists in filteredOrganizers by calendarId
                val existsInOrganizers = filteredOrganizers.find {
                    it.calendarId == sharedVM.specificCalendar.value?.calendarId
                }
                // A chosen calendar that does not belong to the current organizer is swapped for
                // the organizer's first calendar. This keeps calendar and organizer in step after
                // an organizer change.
                if (existsInOrganizers == null) {
                    sharedVM.setSpecificCalendar(filteredOrganizers[0])
                }
            }
        }
    }

    /**
     * 大文件上传
     */
    private fun uploadBigFile(filePath: String, fileType: Int) {
        val file = File(filePath)
        if (!file.exists()) {
            dismissLoading()
            showToast(getString(R.string.file_not_found))
            return
        }
        //进行文件切片
        FileCutUtil(file).apply {
            cut(object : FileCutUtil.OnFileCutCallBack {
                override fun onSuccess(cutDir: String, fileCutSize: Int) {
                    //上传文件信息向后台申请文件上传任务，根据fileCutSize组装申请数据
                    val chunkInfo = mutableListOf<String>()
                    // One string index per slice, e.g. fileCutSize 3 gives ["0","1","2"]. The same
                    // strings are later appended to the chunk suffix to find each slice file and
                    // are sent as the chunk number.
                    for (i in 0 until fileCutSize) {
                        chunkInfo.add(i.toString())
                    }
                    // Replaces the placeholder entry made in uploadFile with one that also carries
                    // the slice directory and slice list. The chunk upload observer reads those
                    // from this map.
                    mBigFileUploadTaskQueue[filePath] =
                        BigFileUploadBean(
                            filePath = filePath,
                            fileSize = file.length(),
                            fileType = fileType,
                            cutFileDir = cutDir,
                            sliceFileList = chunkInfo
                        )

                    requestFileUploadViewModel.chunkRequestUploadFile(
                        file.name,
                        fileCutSize,
                        file.length(),
                        filePath,
                        tenantId = sharedVM.tenantId.get() ?: 0,
                    )
                }

                override fun onFail() {
                    MainThreadRunner.runOnBackgroundThread {
                        dismissLoading()
                        showToast(getString(R.string.slice_failed))
                    }
                }
            })
        }
    }

    /**
     * Small files are uploaded directly, and large ones are queued for chunked upload.
     * uploadFileList is cleared first, so only this batch's merged results are published.
     */
    private fun uploadFile(imageList: MutableList<String>, videoList: MutableList<String>) {
        uploadFileList.clear()
        for (imagePath in imageList) {
            val file = File(imagePath)
            // Files above 5 MB are uploaded in chunks
            if (file.length() > 5242880L) {
                //大文件
                mBigFileUploadTaskQueue[imagePath] =
                    BigFileUploadBean(imagePath, file.length(), 1)
            } else {
                //小文件
                requestFileUploadViewModel.uploadImage(
                    imagePath,
                    true,
                    true,
                    UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }

        }

        for (videoPath in videoList) {
            val file = File(videoPath)
            // This uses the same 5 MB (5 * 1024 * 1024 bytes) threshold as images. fileType 2
            // marks video and 1 marks image in BigFileUploadBean.
            if (file.length() > 5242880L) {
                //大文件
                mBigFileUploadTaskQueue[videoPath] =
                    BigFileUploadBean(videoPath, file.length(), 2)
            } else {
                //小文件
                requestFileUploadViewModel.uploadVideo(
                    videoPath,
                    UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }

        }

        // Only one big file is started here. The next one starts only after the previous file's
        // merge succeeds. HashMap key order is unspecified, so files are not necessarily uploaded
        // in selection order.
        if (mBigFileUploadTaskQueue.isNotEmpty()) {
            val firstFile = mBigFileUploadTaskQueue.keys.first()
            showLoading()
            val fileType = mBigFileUploadTaskQueue[firstFile]!!
            uploadBigFile(firstFile, fileType.fileType)
        }
    }

    /**
     * A null list counts as "not allowed". Both the type id and the type must match the schedule
     * type currently selected.
     */
    fun checkHaveThisScheduleType(data: MutableList<CreateableScheduleTypes>?): Boolean {
        // 比较条件
        return data?.any { it.calendarFestivalTypeId == sharedVM.scheduleTypeId.value && it.calendarFestivalType == sharedVM.scheduleType.value } ?: false
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) { bo ->
            if (bo) {
                pushFragment(SelectWaterMarkTemplateFragment.newInstance(sharedVM.watermarkId.value.toString()))
            }
        }
        eventViewModel.selectUserList.observe(this) {
            // The participant picker replaces memberList wholesale, with no reordering.
            if (it.requestKey == TenantsConstants.calendarParticipantRequestKey) {
                sharedVM.setMemberList(it.list as MutableList<ContactUserBean>)
            } else if (it.requestKey == TenantsConstants.calendarOrganizerRequestKey) {
                // An empty organizer selection is ignored, so the organizer, member list and
                // calendar stay unchanged.
                if (it.list == null || it.list.isEmpty()) {
                    return@observe
                }

                // 更新 organizerName、creatorAvatar 和 organizerId
                sharedVM.updateOrganizerTenantId(it.list[0].tenantId)
                sharedVM.updateOrganizerName(it.list[0].showName ?: "")
                sharedVM.updateCreatorAvatar(it.list[0].avatar ?: "")

                originCalendarBeanList.firstOrNull {
                    editData?.calendarId == it.calendarId && it.subscribeRole != 3 && it.subscribeRole != 4
                }.apply {
                    sharedVM.setCanCopyNewWithThisCalendar(true)
                }

                // 取出第0个 userId，并赋值给 organizerId
                val firstUserId = it.list[0].userId
                // The removeIf below compares against firstUserId directly. It drops the current
                // user and the new organizer from memberList.
                sharedVM.organizerId.set(firstUserId)
                sharedVM.setMemberList(sharedVM.memberList.value?.toMutableList()?.apply {
                    removeIf {
                        it.steadyWorkUserId == sharedVM.steadyWorkUserId.get()
                                || it.userId == firstUserId
                    }
                } ?: mutableListOf())

                // The new organizer's first calendar with role 3 or 4 is used. The value is null
                // when that organizer has none.
                sharedVM.specificCalendar.value = calendarBeanList.find {
                    it.userId == firstUserId && it.subscribeRole in listOf(3, 4)
                }
            }
        }

        //发起请求返回
        requestScheduleViewModel.createScheduleReqResult.observe(this) { resultState ->
            parseState(resultState, {
                RouterUtil.navigateBack()
            }, {
                Log.e(TAG, "createScheduleReqResult onError: $it")
                loadError(it)
            })
        }
        //获取用户可用性返回
        requestCalendarViewModel.getUserBusyResult.observe(this) { resultState ->
            parseState(resultState, {
                sharedVM.setUserBusyList(it.busyRes)
            }, {
                loadError(it)
            })
        }
        //获取会议室可用性返回
        requestCalendarViewModel.getRoomBusyResult.observe(this) { resultState ->
            parseState(resultState, {
                sharedVM.setRoomBusyList(it.busyRes)
            }, {
                loadError(it)
            })
        }
        //获取原始日历列表返回
        requestCalendarViewModel.getMyCalendarResult.observe(this) { resultState ->
            parseState(resultState, {
                //更新日历列表
                originCalendarBeanList = it
                //过滤是否有新建权限
                updateCalendarList()

                // With no calendars at all, the switch layout is collapsed and an empty calendar
                // pair is published.
                if (originCalendarBeanList.size == 0) {
                    binding.switchLayout.collapse()
                    eventViewModel.selectedCalendarPairEvent.value = CalendarJsonBean()
                } else if (binding.switchLayout.isExpanded == false) {
                    binding.switchLayout.expand()
                }
                // This runs after updateCalendarList and overrides whatever calendar it chose,
                // using the first role-3 calendar. The result may be null.
                if (sharedVM.needHeight) {
                    sharedVM.setSpecificCalendar(calendarBeanList.find {
                        it.subscribeRole == 3
                    })
                }
            }, {
                loadError(it)
            })
        }

        //文件上传初始化
        requestFileUploadViewModel.chunkRequestUploadFileResult.observe(this) { result ->
            parseState(result, {
                val mUploadTaskId = it.uploadTaskId
                mBigFileUploadTaskQueue[it.filePath]?.uploadTaskId = mUploadTaskId
                // The slice count reported by the server is stored on the queued entry for this
                // file.
                mBigFileUploadTaskQueue[it.filePath]?.sliceFileCount = it.sliceFileCount!!
                //循环上传切片信息
                mBigFileUploadTaskQueue[it.filePath]?.let { it1 ->
                    for (i in it1.sliceFileList) {
                        // Each slice goes out in its own async block, so slices upload
                        // concurrently with no guaranteed order.
                        doAsync {
                            //进行文件切片
                            val sliceFile =
                                File(it1.cutFileDir + "${BusinessConstants.chunks_suffix}${i}")
                            requestFileUploadViewModel.chunkUploadFile(
                                it.uploadTaskId!!,
                                i,
                                sliceFile,
                                it.filePath
                            )
                        }
                    }
                }

            }, {
                loadError(it)
            })
        }

        //文件切片上传
        requestFileUploadViewModel.chunkUploadFileResult.observe(this) { result ->
            parseState(result, {
                //判断是否切片上传完成
                if (it.isFinish) {
                    //组装合并大文件请求数据
                    it.uploadTaskId?.let { it1 ->
                        requestFileUploadViewModel.chunkFileMerge(
                            it1, it.filePath
                        )
                    }

                }
            }, {
                // Any failed slice ends the loading state. The file's entry stays in
                // mBigFileUploadTaskQueue.
                dismissLoading()
                showToast(TxtUtil.string(R.string.chunks_upload_failed))
            })
        }

        //文件切片合并
        requestFileUploadViewModel.chunkFileMergeResult.observe(this) { state ->
            parseState(state, {
                // Missing fields in the merge result become empty strings.
                val uploadFileResp = UploadFileResp(
                    it.filePath ?: "",
                    it.fileSize ?: "",
                    it.fileName ?: "",
                    it.fileUrl ?: "",
                    it.objectName ?: ""
                )
                uploadFileList.add(uploadFileResp)
                //文件上传完成
                mBigFileUploadTaskQueue.remove(it.filePath)
                // The next big file starts only here, after a successful merge, so at most one
                // chunked upload runs at a time.
                if (mBigFileUploadTaskQueue.isNotEmpty()) {
                    //继续上传下一个文件
                    val firstFile = mBigFileUploadTaskQueue.keys.first()
                    val fileType = mBigFileUploadTaskQueue[firstFile]!!
                    uploadBigFile(firstFile, fileType.fileType)
                } else {
                    dismissLoading()
                    // Merged results are published only once the whole big-file queue is empty.
                    sharedVM.uploadFileList2.value = uploadFileList
                }
            }, {
                dismissLoading()
                // Error code 406 gets its own merge-failure message. Every other code shares the
                // generic one.
                when (it.errorCode) {
                    //服务器错误
                    406 -> {
                        showToast(TxtUtil.string(R.string.on_line_merge_failed))
                    }

                    else -> {
                        showToast(TxtUtil.string(R.string.merge_failed))
                    }
                }
            })
        }

        //获取日程配置
        requestScheduleViewModel.scheduleTypeResult.observe(this) {
            parseState(it, {
                //获取当前日程类型的配置信息
                for (type in it) {
                    // Only the configuration for the current schedule type is applied. If several
                    // entries match, the last one wins.
                    if (type.calendarFestivalTypeId == sharedVM.scheduleTypeId.value && type.calendarFestivalType == sharedVM.scheduleType.value) {
                        // A missing editBusyFree or editInviteType is treated as 0.
                        binding.switchLayout.setSwitchClickEnable(type.editBusyFree ?: 0)
                        binding.switchLayout.setInvitedType(type.editInviteType ?: 0)
                    }
                }
            }, {
                loadError(it)
            })
        }

        //文件归属端侧上传
        requestFileUploadViewModel.uploadFileResult.observe(this) { state ->
            parseState(state, {
                it.ifNotNull {
                    MainThreadRunner.runOnMainThread {
                        //判断是新建还是修改
                        if (sharedVM.editData.value != null) {
                            // When scheduleId is null, the schedule instance number is used as the
                            // id instead.
                            val scheduleId =
                                if (sharedVM.editData.value?.scheduleId.isNull()) sharedVM.editData.value?.scheduleInstanceNo else sharedVM.editData.value?.scheduleId
                            // A non-null editData means an existing schedule is edited, otherwise
                            // a new one is created. Start and end times are converted from seconds
                            // to milliseconds, e.g. 1700000000 s becomes 1700000000000 ms.
                            // meetingLength is in minutes, e.g. roomMinutesHour 1 and
                            // userMinutesMin 30 give 90.
                            requestScheduleViewModel.editSchedule(
                                sharedVM.editData.value?.schedulePrivate,
                                packageCalendarId(
                                    isMeeting = sharedVM.isMeeting.value,
                                    scheduleRange = 4
                                ),
                                scheduleId as Long,
                                sharedVM.editData.value?.tenantId.ifNotNullReturnThis(sharedVM.tenantId.get())
                                    .toString(),
                                sharedVM.editData.value?.schedulePrivate,
                                sharedVM.subject.get(),
                                sharedVM.startTime.get()!!
                                    .toTimeStampS() * 1000,
                                sharedVM.endTime.get()!!.toTimeStampS() * 1000,
                                sharedVM.inviteWebId.get(),
                                sharedVM.inviteMobileId.get(),
                                sharedVM.needReminder.get(),
                                sharedVM.createSchedule.attendee,
                                sharedVM.createSchedule.description,
                                sharedVM.watermarkId.value.toString(),
                                sharedVM.isMeeting.value,
                                sharedVM.isOnlineConf.value,
                                sharedVM.selectedRoomList,
                                sharedVM.remindType,
                                sharedVM.createSchedule.attachments,
                                sharedVM.createSchedule.schedule_location,
                                scheduleTypeId = sharedVM.scheduleTypeId.value!!,
                                scheduleType = sharedVM.scheduleType.value!!,
                                tenantId = sharedVM.tenantId.get()!!,
                                organizerId = sharedVM.organizerId.get()!!,
                                organizerTenantId = sharedVM.organizerTenantId.get()!!,
                                organizerName = sharedVM.organizerName.get()!!,
                                creatorAvatar = sharedVM.creatorAvatar.get()!!,
                                newCreatorAvatar = sharedVM.newCreatorAvatar.get(),
                                sharedVM.repeatFrequencyInt,
                                sharedVM.repeatTypeId,
                                sharedVM.customEndTime.toTimeStampS() * 1000,
                                sharedVM.resetRepeat,
                                sharedVM.customJsonRule,
                                sharedVM.customJsonRuleCopy,
                                scheduleRange = sharedVM.editData.value?.changeType,
                                userBusyList = sharedVM.userBusyList,
                                meetingLength = sharedVM.roomMinutesHour * 60 + sharedVM.userMinutesMin
                            )

                        } else {
                            //创建日程
                            requestScheduleViewModel.createSchedule(
                                sharedVM.createSchedule.schedule_private,
                                packageCalendarId(isMeeting = sharedVM.isMeeting.value),
                                subject = sharedVM.subject.get().toString(),
                                startTime = sharedVM.startTime.get()!!.toTimeStampS() * 1000,
                                endTime = sharedVM.endTime.get()!!.toTimeStampS() * 1000,
                                canReschedule = sharedVM.inviteWebId.get(),
                                needApprove = sharedVM.needApprove(),
                                allDay = sharedVM.isAllDay,
                                needReminder = sharedVM.needReminder.get(),
                                attendee = sharedVM.createSchedule.attendee,
                                description = sharedVM.createSchedule.description,
                                watermarkId = sharedVM.watermarkId.value.toString(),
                                isMeeting = sharedVM.isMeeting.value,
                                isOnlineConf = sharedVM.isOnlineConf.value,
                                getRoomIdList(sharedVM.selectedRoomList),
                                remindType = sharedVM.remindType,
                                attachments = sharedVM.createSchedule.attachments,
                                sharedVM.createSchedule.schedule_location,
                                schedule_type_id = sharedVM.scheduleTypeId.value!!,
                                schedule_type = sharedVM.scheduleType.value!!,
                                steadyWorkUserId = sharedVM.steadyWorkUserId.get()!!,
                                organizerId = sharedVM.organizerId.get()!!,
                                nickName = sharedVM.organizerName.get()!!,
                                tenantId = sharedVM.tenantId.get()!!,
                                organizerTenantId = sharedVM.organizerTenantId.get()!!,
                                creatorAvatar = sharedVM.creatorAvatar.get()!!,
                                newCreatorAvatar = sharedVM.newCreatorAvatar.get(),
                                repeatFrequencyInt = sharedVM.repeatFrequencyInt,
                                customRepeatTypeId = sharedVM.repeatTypeId,
                                customEndTime = sharedVM.customEndTime.toTimeStampS() * 1000,
                                sharedVM.repeatFrequencyStr,
                                customJsonRule = sharedVM.customJsonRule,
                                userBusyList = sharedVM.userBusyList,
                                meetingLength = sharedVM.roomMinutesHour * 60 + sharedVM.userMinutesMin
                            )
                        }
                    }
                }
            }, {
                dismissLoading()
                loadError(it)
            })

        }
    }

}
