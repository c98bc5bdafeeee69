package com.android.steadywork.ui.fragment.calendar.type

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showDurationDialog
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectCalendarFragment
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.github.dhaval2404.imagepicker.ImagePicker
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.ext.util.toJson

class TodoTypeFragment : BaseFragment<EmptyViewModel, FragmentNewTodoTypeBinding>(),
    View.OnClickListener {

    private var editData: ScheduleDetailResp? = null

    private var organizerBeanList: List<CalendarBean> = ArrayList()

    private var distinctList: ArrayList<ContactUserBean> = ArrayList()

    // Registered in init.
    private val selectCalendarResultLauncher: ActivityResultLauncher<Intent>

    private val setMeetingResultLauncher: ActivityResultLauncher<Intent>

    companion object {
        fun newInstance(resp: ScheduleDetailResp? = null): TodoTypeFragment {
            val fragment = TodoTypeFragment()
            val bundle = Bundle()
            if (resp != null) {
                // Without a response the bundle is left empty and the fragment starts with no edit
                // data.
                bundle.putSerializable("data", resp)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    inner class ProxyClick {

        fun chooseDuration() {
            showDurationDialog(sharedVM.chooseDurationBean) { bean ->
                sharedVM.updateDurationBean(bean)
            }
        }

        fun clear() {
            mDatabind.etTheme.setText("")
        }

        fun collapse() {
            // Flips the current expand state.
            sharedVM.setTodoExpandState(!sharedVM.isTodoExpand.value)
        }

        fun emailNotify() {
            // An existing schedule may only toggle the e-mail notice while it is being copied
            if (editData != null && !sharedVM.isCopyMode.value) {
                return
            }
            sharedVM.setEmailNotice(!sharedVM.isEmailNotice.value)
        }

        fun meetingSet() {
            val bundle = Bundle()
            // A missing organizer id is sent as 0.
            bundle.putLong("hostId", sharedVM.organizerId.get() ?: 0L)
            bundle.putString("meetingPsw", sharedVM.meetingPsw)
            bundle.putInt("meetingMute", sharedVM.currentMuteType)
            bundle.putInt("meetingRemind", sharedVM.currentRemind)
            // The member list is copied into a new ArrayList before it goes into the bundle.
            bundle.putSerializable("contactList", ArrayList(meetingMemberAdapter.data))
            setMeetingResultLauncher.launch(
                ContainerActivity.buildIntent(requireContext(), ScheduleMeetingSettingFragment::class.java, bundle)
            )
        }

        fun selectBusyState() {
            sharedVM.setIsBusy(!sharedVM.isBusy.value)
        }

        fun selectCalendar() {
            val value = sharedVM.specificCalendar.value
            // When no calendar is chosen, nothing is launched.
            if (value != null) {
                val bundle = Bundle()
                bundle.putParcelable("calendar", value)
                // A missing tenant id is sent as 0.
                bundle.putInt("tenantId", sharedVM.tenantId.get() ?: 0)
                Log.e(TAG, "selectCalendar: " + organizerBeanList.toJson())
                bundle.putParcelableArrayList("calendarBeanList", ArrayList(organizerBeanList))
                selectCalendarResultLauncher.launch(
                    ContainerActivity.buildIntent(requireContext(), ScheduleSelectCalendarFragment::class.java, bundle)
                )
            }
        }

        fun selectContacts() {
            val bundle = Bundle()
            val (selectedContactsList, notInContactList) =
                SelectUserUtils.partitionContactRowsForScheduleSelect(meetingMemberAdapter.data)
            bundle.putSerializable("SelectedContactsList", selectedContactsList)
            bundle.putSerializable("notInContactAndExternalList", notInContactList)
            val mustSelectedIds = ArrayList<String>()
            val organizer = appViewModel.getContactUserInfo(
                sharedVM.organizerTenantId.value, sharedVM.organizerId.get()
            )
            // The organizer's own rows are preselected and cannot be removed
            val organizerRows = ArrayList<ContactUserBean>()
            for (item in distinctList) {
                // If the organizer is not found, this compares against null, so rows whose
                // steadyWorkUserId is null are treated as organizer rows.
                if (item.steadyWorkUserId == organizer?.steadyWorkUserId) {
                    organizerRows.add(item)
                }
            }
            for (item in organizerRows) {
                // This marks the shared beans in distinctList as selected, not copies of them.
                item.isSelected = true
                // Ids take the form imUserId_tenantId. For example, user 42 in tenant 7 becomes
                // "42_7".
                mustSelectedIds.add("${item.imUserId}_${item.tenantId}")
            }
            bundle.putSerializable("MustSelectedContactsList", mustSelectedIds.toTypedArray())
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            // An e-mail entry is requested only when the isWorkIM build flag is off.
            bundle.putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
            startContainerActivity(ScheduleSelectUserFragment::class.java.canonicalName, bundle)
        }

        fun selectFile() {
            // At most 5 attachments, local and already uploaded together
            if (sharedVM.localFileList.value.size + sharedVM.selectNetPicList.size >= 5) {
                showToast(getString(R.string.upload_limit_5))
                return
            }
            // Choice 0 opens the camera, 1 opens the gallery limited to images, and 2 opens any
            // openable file of any type.
            requireActivity().showSelectPicture { which ->
                when (which) {
                    0 -> pickImage.launch(
                        ImagePicker.with(requireActivity()).cameraOnly().createIntent()
                    )

                    1 -> pickImage.launch(
                        ImagePicker.with(requireActivity()).galleryOnly().galleryMimeTypes(arrayOf("image/*")).createIntent()
                    )

                    2 -> pickFile.launch(Intent(Intent.ACTION_GET_CONTENT).also {
                        it.type = "*/*"
                        it.addCategory(Intent.CATEGORY_OPENABLE)
                    })
                }
            }
        }

        fun selectKnownContacts() {
            val bundle = Bundle()
            val (selectedContactsList, notInContactList) =
                SelectUserUtils.partitionContactRowsForScheduleSelect(knownMemberAdapter.data)
            bundle.putSerializable("SelectedContactsList", selectedContactsList)
            bundle.putSerializable("notInContactAndExternalList", notInContactList)
            val mustSelectedIds = ArrayList<String>()
            val organizer = appViewModel.getContactUserInfo(
                sharedVM.organizerTenantId.value, sharedVM.organizerId.get()
            )
            val organizerRows = ArrayList<ContactUserBean>()
            // Organizer rows are looked up across every cached contact rather than distinctList,
            // and their isSelected flag is left untouched.
            for (item in appViewModel.contactKeyIMUserIdMap.values) {
                if (item.steadyWorkUserId == organizer?.steadyWorkUserId) {
                    organizerRows.add(item)
                }
            }
            for (item in organizerRows) {
                mustSelectedIds.add("${item.imUserId}_${item.tenantId}")
            }
            bundle.putSerializable("MustSelectedContactsList", mustSelectedIds.toTypedArray())
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
            bundle.putInt("source", 4)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            // The must-select rows are passed on but not shown at the bottom of the picker.
            bundle.putBoolean("mIsBottomShowMust", false)
            bundle.putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
            startContainerActivity(ScheduleSelectUserFragment::class.java.canonicalName, bundle)
        }

        /** Switches to the picked schedule type unless it is already active or meetings are disabled. */
        private fun onScheduleTypeSelected(type: Int, typeId: Int, tenantId: Int) {
            // Picking the type and id that are already active is a no-op, so the last schedule
            // type is not overwritten with the current one.
            if (type == sharedVM.scheduleType.value && typeId == sharedVM.scheduleTypeId.value) {
                return
            }
            // Type 6 is refused unless at least one enterprise has meetings enabled. In that case
            // none of the type state changes.
            if (type == 6 && !CacheUtil.isMeetingEnabledForAnyEnterprise()) {
                return
            }
            // The previous type must be recorded before the type, id and tenant are overwritten.
            sharedVM.updateLastScheduleType(sharedVM.scheduleType.value)
            sharedVM.updateScheduleType(type)
            sharedVM.updateScheduleTypeId(typeId)
            sharedVM.updateScheduleTypeTenantId(tenantId)
            // A type outside this list still updates the stored type, id and tenant, but triggers
            // no switch.
            when (type) {
                1 -> switchScheduleType(type, editData)
                2 -> switchScheduleType(type, editData)
                3 -> switchScheduleType(type, editData)
                4 -> switchScheduleType(type, editData)
                6 -> switchScheduleType(type, editData)
                7 -> switchScheduleType(type, editData)
                99 -> switchScheduleType(type, editData)
            }
        }

        /** Stores the selected reminder types and their joined labels as the notice text. */
        private fun onRemindTimeSelected(beans: List<RemindTimeBean>) {
            // Clearing first means a new pick replaces the old reminders instead of adding to
            // them.
            sharedVM.remind.clear()
            val selected = beans.filter { it.isSelect }
            sharedVM.remind.addAll(selected.map { it.type })
            // When nothing is selected the reminder list ends up empty, but the notice text keeps
            // its previous value.
            if (selected.isNotEmpty()) {
                // Labels "A" and "B" become "A,B".
                sharedVM.updateNoticeText(selected.joinToString(",") { it.remindTime })
            }
        }

        /** Applies a picked start date; the end follows the chosen duration, or is pushed an hour past the start. */
        private fun onTodoDateSelected(date: Date?) {
            // A null date throws here, before any state changes.
            sharedVM.updateSelectStartCalendarTime(date!!)
            // For a fixed duration the end is always recomputed from the new start, whatever the
            // old end was.
            if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {
                // Work on a clone so that adding the duration does not shift the stored start
                // calendar.
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                // A 30-minute duration with a start of 10:00 gives an end of 10:30.
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                    endCalendar.add(Calendar.MINUTE, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(endCalendar)
                    return
                }
                // Units other than minutes or hours leave the end unchanged.
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                    endCalendar.add(Calendar.HOUR, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(endCalendar)
                }
                return
            }
            // With a custom duration the end moves only when the start has reached or passed it,
            // and then lands one hour after the start. For example, start 10:00 with end 09:30
            // gives end 11:00, while start 10:00 with end 12:00 is left alone.
            if (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                endCalendar.add(Calendar.HOUR, 1)
                sharedVM.setSelectEndCalendar(endCalendar)
            }
            checkSelectMeetingRoomState()
        }

        /** Applies a picked start date and keeps the end at least 30 minutes after it. */
        private fun onTodoDateSelectedWithHalfHourEnd(date: Date?) {
            sharedVM.updateSelectStartCalendarTime(date!!)
            // Start 14:45 with end 14:30 moves the end to 15:15. An end already after the start is
            // kept.
            if (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                endCalendar.add(Calendar.MINUTE, 30)
                sharedVM.setSelectEndCalendar(endCalendar)
            }
            checkSelectMeetingRoomState()
        }

        /** Applies a picked start time; the end follows the chosen duration, or is pushed an hour past the start. */
        private fun onTodoTimeSelected(date: Date?) {
            sharedVM.updateSelectStartCalendarTime(date!!)
            if (sharedVM.chooseDurationBean.durationEnum != DurationTime.CUSTOM) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.MINUTES) {
                    endCalendar.add(Calendar.MINUTE, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(endCalendar)
                    return
                }
                if (sharedVM.chooseDurationBean.durationEnum.unit == TimeUnit.HOURS) {
                    endCalendar.add(Calendar.HOUR, sharedVM.chooseDurationBean.durationEnum.duration)
                    sharedVM.setSelectEndCalendar(endCalendar)
                }
                return
            }
            if (sharedVM.selectStartCalendar.value.compareTo(sharedVM.selectEndCalendar.value) >= 0) {
                val endCalendar = sharedVM.selectStartCalendar.value.clone() as Calendar
                endCalendar.add(Calendar.HOUR, 1)
                sharedVM.setSelectEndCalendar(endCalendar)
            }
            checkSelectMeetingRoomState()
        }

        /** Whether the file entry points at the given path. */
        private fun hasFilePath(bean: SelectScheduleFileBean, path: String?): Boolean {
            return bean.filePath == path
        }
    }
}
