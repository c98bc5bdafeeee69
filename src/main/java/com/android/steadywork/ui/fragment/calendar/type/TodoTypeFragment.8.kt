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

class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(), View.OnClickListener {

    /**
     * Collects one entry per merged large file and is published as a whole to
     * sharedVM.uploadFileList2 only when the upload queue becomes empty.
     */
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()
    private var organizerBeanList: List<CalendarBean> = mutableListOf()
    /**
     * Filtered calendar list. It is searched for the organizer's calendar with subscribeRole 3 or
     * 4 and, when needHeight is set, for the first calendar with role 3.
     */
    private var calendarBeanList: List<CalendarBean> = mutableListOf()
    /**
     * Raw calendar list, replaced wholesale by each successful getMyCalendarResult. It is also
     * used to check whether the edited schedule's calendar allows copying.
     */
    private var originCalendarBeanList: List<CalendarBean> = mutableListOf()
    private var distinctList: ArrayList<ContactUserBean> = ArrayList()
    /**
     * Read here only in the organizer branch to match calendarId. The save path reads
     * sharedVM.editData instead.
     */
    private var editData: ScheduleDetailResp? = null

    /**
     * 大文件上传队列，避免重复上传(Key为文件路径)
     */
    private val mBigFileUploadTaskQueue: HashMap<String, BigFileUploadBean> = HashMap()

    /**
     * Registers every observer with this fragment as lifecycle owner, so each callback runs only
     * while the fragment is active.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) { bo ->
            if (bo) {
                // Only a true event opens the template picker, passing the current watermarkId as
                // a string.
                pushFragment(SelectWaterMarkTemplateFragment.newInstance(sharedVM.watermarkId.value.toString()))
            }
        }
        eventViewModel.selectUserList.observe(this) {
            // The requestKey tells participant picks from organizer picks. A result with any other
            // key is ignored.
            if (it.requestKey == TenantsConstants.calendarParticipantRequestKey) {
                sharedVM.setMemberList(it.list as MutableList<ContactUserBean>)
            } else if (it.requestKey == TenantsConstants.calendarOrganizerRequestKey) {
                // A null or empty organizer pick returns early, so the previous organizer name,
                // avatar and id stay in place.
                if (it.list == null || it.list.isEmpty()) {
                    return@observe
                }

                // 更新 organizerName、creatorAvatar 和 organizerId
                sharedVM.updateOrganizerTenantId(it.list[0].tenantId)
                sharedVM.updateOrganizerName(it.list[0].showName ?: "")
                sharedVM.updateCreatorAvatar(it.list[0].avatar ?: "")

                // Copying with this calendar is enabled only when the edited schedule's calendar
                // exists in the raw list with a role other than 3 or 4. This branch never switches
                // it back off.
                originCalendarBeanList.firstOrNull {
                    editData?.calendarId == it.calendarId && it.subscribeRole != 3 && it.subscribeRole != 4
                }?.apply {
                    sharedVM.setCanCopyNewWithThisCalendar(true)
                }

                // 取出第0个 userId，并赋值给 organizerId
                val firstUserId = it.list[0].userId
                sharedVM.organizerId.set(firstUserId)
                // Drops the current user and the new organizer from the members, so neither
                // appears as a participant. A null member list becomes an empty list.
                sharedVM.setMemberList(sharedVM.memberList.value?.toMutableList()?.apply {
                    removeIf {
                        it.steadyWorkUserId == sharedVM.steadyWorkUserId.get()
                                || it.userId == firstUserId
                    }
                } ?: mutableListOf())

                // Takes the first filtered calendar owned by the new organizer with role 3 or 4,
                // or null when none matches. For example, if the organizer owns calendars with
                // roles 1 and 4, the role-4 calendar is chosen.
                sharedVM.specificCalendar.value = calendarBeanList.find {
                    it.userId == firstUserId && it.subscribeRole in listOf(3, 4)
                }
            }
        }

        //发起请求返回
        requestScheduleViewModel.createScheduleReqResult.observe(this) { resultState ->
            parseState(resultState, {
                // Only a successful create or edit request leaves the screen; a failure is logged
                // and shown through loadError.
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

                // With no calendars the switch layout collapses and an empty CalendarJsonBean is
                // posted; otherwise the layout is expanded if collapsed. updateCalendarList runs
                // first because the needHeight lookup below reads the filtered list.
                if (originCalendarBeanList.size == 0) {
                    binding.switchLayout.collapse()
                    eventViewModel.selectedCalendarPairEvent.value = CalendarJsonBean()
                } else if (binding.switchLayout.isExpanded == false) {
                    binding.switchLayout.expand()
                }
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
                // Stores the server task id and slice count on the queue entry for this path. A
                // path not in the queue is skipped by the safe calls, while a null sliceFileCount
                // throws.
                val mUploadTaskId = it.uploadTaskId
                mBigFileUploadTaskQueue[it.filePath]?.uploadTaskId = mUploadTaskId
                mBigFileUploadTaskQueue[it.filePath]?.sliceFileCount = it.sliceFileCount!!
                //循环上传切片信息
                mBigFileUploadTaskQueue[it.filePath]?.let { it1 ->
                    for (i in it1.sliceFileList) {
                        // Each slice is uploaded in its own async block, so slices may finish in
                        // any order. The slice path is cutFileDir plus chunks_suffix plus the
                        // index, e.g. index 2 gives the directory, the suffix, then "2".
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
                // Success acts only on a result flagged isFinish, which triggers the merge with
                // its uploadTaskId; a null task id skips the merge. Any slice failure instead
                // hides loading and shows the chunk-failure toast.
                dismissLoading()
                showToast(TxtUtil.string(R.string.chunks_upload_failed))
            })
        }

        //文件切片合并
        requestFileUploadViewModel.chunkFileMergeResult.observe(this) { state ->
            parseState(state, {
                // Null fields from the merge result become empty strings, so the stored entry
                // never holds nulls.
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
                // The finished path is removed first, so the next upload starts from whatever key
                // the HashMap yields first, with that entry's fileType. When no entries remain,
                // loading ends and the full list is published.
                if (mBigFileUploadTaskQueue.isNotEmpty()) {
                    //继续上传下一个文件
                    val firstFile = mBigFileUploadTaskQueue.keys.first()
                    val fileType = mBigFileUploadTaskQueue[firstFile]!!
                    uploadBigFile(firstFile, fileType.fileType)
                } else {
                    dismissLoading()
                    sharedVM.uploadFileList2.value = uploadFileList
                }
            }, {
                dismissLoading()
                // Error code 406 gets the online-merge message; every other code gets the generic
                // merge message.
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
                    // A config applies only when both type id and type match the shared values. A
                    // later match overrides an earlier one, and null flags default to 0.
                    if (type.calendarFestivalTypeId == sharedVM.scheduleTypeId.value && type.calendarFestivalType == sharedVM.scheduleType.value) {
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
                // Non-null results are handled on the main thread before any save request is
                // built.
                it.ifNotNull {
                    MainThreadRunner.runOnMainThread {
                        //判断是新建还是修改
                        if (sharedVM.editData.value != null) {
                            // Uses scheduleInstanceNo when scheduleId is null.
                            val scheduleId =
                                if (sharedVM.editData.value?.scheduleId.isNull()) sharedVM.editData.value?.scheduleInstanceNo else sharedVM.editData.value?.scheduleId
                            // Passes scheduleRange 4 to packageCalendarId and converts times to
                            // milliseconds by multiplying seconds by 1000, e.g. 1700000000 becomes
                            // 1700000000000. meetingLength is roomMinutesHour times 60 plus
                            // userMinutesMin, so 1 and 30 give 90. Fields read with !! throw if
                            // unset. The tenant argument is the edited schedule's tenantId, or the
                            // shared tenantId when that is null.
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
                // On failure, loading is hidden before the error is shown, so the screen is not
                // left blocked.
                dismissLoading()
                loadError(it)
            })

        }
    }

}
