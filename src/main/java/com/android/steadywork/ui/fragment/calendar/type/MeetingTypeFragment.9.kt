package com.android.steadywork.ui.fragment.calendar.type

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showDurationDialog
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectCalendarFragment
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.ext.util.toJson

/**
 * 新建日程 - 会议
 */
class MeetingTypeFragment : BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(),
    View.OnClickListener {

    private var selectUserListObserver: Observer<SelectedUserBean>? = null

    private var editData: ScheduleDetailResp? = null
    private lateinit var selectCalendarResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var setMeetingResultLauncher: ActivityResultLauncher<Intent>

    companion object {
        fun newInstance(data: ScheduleDetailResp? = null): MeetingTypeFragment {
            val fragment = MeetingTypeFragment()
            val bundle = Bundle()
            if (data != null) {
                bundle.putSerializable("data", data)
            }
            // Arguments are always set. The "data" key is present only when existing schedule data
            // is passed.
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isCollapse = false


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the observer this fragment registered, so it is not called after the fragment
        // is destroyed.
        selectUserListObserver?.let { eventViewModel.selectUserList.removeObserver(it) }
        //清除可能的图片裁剪缓存
        FileCutUtil.cleanCutCacheFiles()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so a timezone change made while the fragment was paused shows
        // up.
        bindDeviceTimezoneLabel()
    }

    inner class ProxyClick {
        fun clear() {
            mDatabind.etTheme.setText("")
        }

        fun chooseDuration() {
            showDurationDialog(sharedVM.chooseDurationBean) {
                sharedVM.chooseDurationBean = it
                mDatabind.tvDuration.text = getString(it.durationEnum.stringResId, it.durationEnum.duration)
                if (it.durationEnum.duration > 0) {
                    // Works on a clone so the start calendar itself is not moved. If the start
                    // calendar has no value, the cast to Calendar throws.
                    val tempEndCalendar = sharedVM.selectStartCalendar.value?.clone() as Calendar
                    //分钟
                    if (it.durationEnum.unit == TimeUnit.MINUTES) {
                        // For example, a 09:30 start plus 45 minutes gives an end of 10:15. Units
                        // other than minutes and hours leave the end time unchanged.
                        tempEndCalendar.apply { add(Calendar.MINUTE, it.durationEnum.duration) }
                        sharedVM.selectEndCalendar = tempEndCalendar
                    } else if (it.durationEnum.unit == TimeUnit.HOURS) {//小时
                        // Calendar.add carries past midnight, so a 23:00 start plus 2 hours ends
                        // at 01:00 the next day.
                        tempEndCalendar.apply { add(Calendar.HOUR, it.durationEnum.duration) }
                        sharedVM.selectEndCalendar = tempEndCalendar
                    }
                } else {
                    //自定义时长
                    if (sharedVM.shouldUseDurationMatchUi()) {
                        // A duration of zero or less means a custom length. The explicit end-time
                        // row is swapped in only when the view model asks for it.
                        mDatabind.clEndTime.visibility = View.VISIBLE
                        mDatabind.clDuration.visibility = View.GONE
                    }

                }
            }
        }

        //ExpandOrCollapse 某些必填-群组 全部折叠
        fun collapse() {
            isCollapse = !isCollapse
            mDatabind.tvAllCollapse.visibility = View.VISIBLE
            mDatabind.ivAllCollapseArrow.setImageName(if (isCollapse) "arrow_down_calendar.png" else "arrow_up_calendar.png")
            // The first group is shown only while not collapsed.
            setGroup1CollapseHideVisible(!isCollapse)
        }

        //邮件通知
        fun emailNotify() {
            //编辑模式不允许修改
            if (editData != null && !sharedVM.isCopyMode.value!!) {
                return
            }
            sharedVM.setEmailNotice(!sharedVM.isEmailNotice.value!!)
        }

        fun meetingSet() {
            val bundle = Bundle()
            // Falls back to 0 when no organizer id is set.
            bundle.putLong("hostId", sharedVM.organizerId.get()?.toLong() ?: 0L)
            bundle.putString("meetingPsw", sharedVM.meetingPsw)
            bundle.putInt("meetingMute", sharedVM.currentMuteType)
            bundle.putInt("meetingRemind", sharedVM.currentRemind)
            // Passes a copy, so the settings screen does not share the adapter's list.
            bundle.putSerializable("contactList", ArrayList(meetingMemberAdapter.data))
            Log.e(TAG, "meetingSet: ${meetingMemberAdapter.data.filter { it.isMeetingRemindSelect }.size}")
            setMeetingResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    ScheduleMeetingSettingFragment::class.java,
                    bundle
                )
            )
        }

        //选择日历
        fun selectCalendar() {
            calendarOrganizerCoordinator.syncDisplayedCalendarWithOrganizer()
            val currentCalendar = sharedVM.specificCalendar.value ?: return
            // If the coordinator offers no calendars, the picker still lists the current one.
            val calendars = calendarOrganizerCoordinator.organizerPickerCalendars.let { filtered ->
                if (filtered.isEmpty()) {
                    mutableListOf(currentCalendar)
                } else {
                    filtered
                }
            }
            val bundle = Bundle()
            bundle.putParcelable("calendar", currentCalendar)
            val resolvedTenantId = calendarOrganizerCoordinator.resolveCalendarTenantId(currentCalendar)
            // A positive tenant resolved from the calendar wins; otherwise the organizer's tenant
            // is used.
            val tenantId = if (resolvedTenantId > 0) resolvedTenantId else sharedVM.organizerTenantId.value
            bundle.putInt("tenantId", tenantId)
            Log.e(TAG, "selectCalendar: ${calendars.toJson()}")
            bundle.putParcelableArrayList("calendarBeanList", ArrayList(calendars))
            selectCalendarResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    ScheduleSelectCalendarFragment::class.java,
                    bundle
                )
            )
        }

        fun selectBusyState() {
            sharedVM.setIsBusy(!sharedVM.isBusy.value!!)
        }

        //选择参与者
        fun selectContacts() {
            val bundle = Bundle()
            //联系人
            val pair = SelectUserUtils.partitionContactRowsForScheduleSelect(meetingMemberAdapter.data)
            val contactSelected: ArrayList<SelectedContactsBean> = pair.first
            val notInContactAndExternal = pair.second
            bundle.putSerializable("SelectedContactsList", contactSelected)
            bundle.putSerializable("notInContactAndExternalList", notInContactAndExternal)
            val list = mutableListOf<String>()
            val userBean = appViewModel.getContactUserInfo(sharedVM.organizerTenantId.value!!, sharedVM.organizerId.get())
            // Organizer entries that share the organizer's user id are marked selected and sent as
            // required, keyed "imUserId_tenantId". This changes the coordinator's own objects. If
            // no user info is found, only entries with a null id match.
            calendarOrganizerCoordinator.selectableOrganizers.filter { contactBean ->
                contactBean.steadyWorkUserId == userBean?.steadyWorkUserId
            }.forEach {
                it.isSelected = true
                list.add("${it.imUserId}_${it.tenantId}")
            }
            bundle.putSerializable("MustSelectedContactsList", list.toTypedArray())
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            // Adding by email is offered only when the build is not the isWorkIM variant.
            bundle.putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
            startContainerActivity(ScheduleSelectUserFragment::class.java.canonicalName, bundle)
        }

        //选择文件来源：1 拍照，2 相册多选
        private fun onSelectFileType(type: Int) {
            if (type == 1) {
                SelectPicUtil.photographCropResultLocalMedia(requireActivity()) { result ->
                    onPhotographResult(result)
                }
            } else if (type == 2) {
                // Caps the album picker at 5 attachments in total, minus network pictures and unit
                // files already attached. For example, 2 network pictures and 1 unit file leave
                // room for 3. The current local list is passed so those files show as already
                // picked.
                SelectPicUtil.selectPostMultiple(
                    requireActivity(),
                    sharedVM.localFileList.value,
                    5 - sharedVM.selectNetPicList.size - sharedVM.netUnitFileList.size
                ) { mediaList ->
                    onFilesSelected(mediaList)
                }
            }
        }

        //拍照结果，优先使用压缩后的路径
        private fun onPhotographResult(result: LocalMedia) {
            // A photo is appended. Album results replace the whole list instead.
            sharedVM.localFileList.value!!.add(result)
            if (!TextUtils.isEmpty(result.compressPath)) {
                scheduleFileAdapter.data.add(SelectScheduleFileBean(result.fileName, result.compressPath, result.mimeType))
            } else {
                scheduleFileAdapter.data.add(SelectScheduleFileBean(result.fileName, result.realPath, result.mimeType))
            }
            scheduleFileAdapter.notifyDataSetChanged()
        }

        //相册多选结果，替换本地文件列表
        private fun onFilesSelected(mediaList: List<LocalMedia>) {
            // The picker returns the full selection, including files already picked, so the list
            // is replaced rather than appended to.
            sharedVM.localFileList.value!!.clear()
            sharedVM.localFileList.value!!.addAll(mediaList)
            val files = ArrayList<SelectScheduleFileBean>()
            for (media in mediaList) {
                if (!TextUtils.isEmpty(media.compressPath)) {
                    files.add(SelectScheduleFileBean(media.fileName, media.compressPath, media.mimeType))
                } else {
                    files.add(SelectScheduleFileBean(media.fileName, media.realPath, media.mimeType))
                }
            }
            scheduleFileAdapter.setList(files)
        }

        //选择重复规则
        private fun onRepeatSelected(bean: RepeatScheduleBean) {
            Log.e(TAG, "selectRepeat002 ${bean.toJson()}")
            Log.e(
                TAG,
                "selectRepeat0099 ${bean == sharedVM.selectRepeatBean.value}, ${bean === sharedVM.selectRepeatBean.value}"
            )
            sharedVM.setRepeatBean(bean)
        }

        //切换日程类型
        private fun onScheduleTypeSelected(type: Int, typeId: Int, tenantId: Int) {
            // Picking the current type and type id again does nothing.
            if (type == sharedVM.scheduleType.value && typeId == sharedVM.scheduleTypeId.value) {
                return
            }
            //会议类型需要有开通会议的企业
            if (type == 6 && !CacheUtil.isMeetingEnabledForAnyEnterprise()) {
                return
            }
            // The outgoing type must be recorded before it is overwritten below.
            sharedVM.updateLastScheduleType(sharedVM.scheduleType.value!!)
            sharedVM.updateScheduleType(type)
            sharedVM.updateScheduleTypeId(typeId)
            sharedVM.updateScheduleTypeTenantId(tenantId)
            when (type) {
                // Other type values still update the view model but do not switch the layout.
                1, 2, 3, 4, 6, 7, 99 -> switchScheduleType(type, editData)
            }
        }

        //选择提醒时间
        private fun onRemindTimesSelected(remindTimes: List<RemindTimeBean>) {
            // Rebuilt from scratch on every pick. When nothing is selected, the notice text keeps
            // its previous value.
            sharedVM.remind.clear()
            val selected = remindTimes.filter { it.isSelect }
            sharedVM.remind.addAll(selected.map { it.type })
            if (selected.isNotEmpty()) {
                sharedVM.updateNoticeText(selected.joinToString(",") { it.remindTime })
            }
        }

    }

}
