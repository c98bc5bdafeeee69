package com.android.steadywork.ui.fragment.calendar.type

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectCalendarFragment
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.android.steadywork.viewmodel.state.EmptyViewModel
import java.util.ArrayList
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.util.toJson

class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {
    companion object {
        /**
         * The "data" key is present only when a schedule is passed. Without it, editData stays
         * null, which marks the fragment as a new schedule.
         */
        fun newInstance(resp: ScheduleDetailResp? = null): BirthdayTypeFragment {
            val fragment = BirthdayTypeFragment()
            val bundle = Bundle()
            if (resp != null) {
                bundle.putSerializable("data", resp)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var editData: ScheduleDetailResp? = null
    private var isCollapse: Boolean = false
    private var organizerBeanList: List<CalendarBean> = ArrayList()
    private var distinctList: ArrayList<ContactUserBean> = ArrayList()
    private val selectCalendarResultLauncher: ActivityResultLauncher<Intent>
    private val setMeetingResultLauncher: ActivityResultLauncher<Intent>

    inner class ProxyClick {
        // Only a new schedule or a copied one may toggle the e-mail notice
        fun emailNotify() {
            if (editData == null || sharedVM.isCopyMode.value) {
                sharedVM.setEmailNotice(!sharedVM.isEmailNotice.value)
            }
        }

        //清空主题
        fun clear() {
            // Only the theme text is cleared; other fields stay as they are.
            mDatabind.etTheme.setText("")
        }

        /**
         * 点击折叠箭头
         */
        fun collapse() {
            // When collapsed, the arrow points down and the first group is hidden; expanding
            // reverses both.
            isCollapse = !isCollapse
            mDatabind.tvAllCollapse.visibility = View.VISIBLE
            mDatabind.ivAllCollapseArrow.setImageName(if (isCollapse) "arrow_down_calendar.png" else "arrow_up_calendar.png")
            setGroup1CollapseHideVisible(!isCollapse)
        }

        fun meetingSet() {
            Bundle().apply {
                // A missing organizer id is sent as host 0.
                putLong("hostId", sharedVM.organizerId.get()?.toLong() ?: 0)
                putString("meetingPsw", sharedVM.meetingPsw)
                putInt("meetingMute", sharedVM.currentMuteType)
                putInt("meetingRemind", sharedVM.currentRemind)
                putSerializable(
                    "contactList",
                    ArrayList(meetingMemberAdapter.data)
                )
                Log.e(
                    TAG,
                    "meetingSet: ${meetingMemberAdapter.data.filter { it.isMeetingRemindSelect }.size}",
                )
                setMeetingResultLauncher.launch(
                    ContainerActivity.buildIntent(
                        requireContext(),
                        ScheduleMeetingSettingFragment::class.java,
                        this
                    )
                )

            }
        }

        //选择生日时间
        fun selectBirthday() {
            val minDate = Calendar.getInstance().apply {
                set(Calendar.YEAR, 1900)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DATE, 1)
            }
            val maxDate = Calendar.getInstance()
            // The latest date is today for the solar calendar and one year ahead otherwise. The
            // earliest date is 1 January 1900, keeping the current time of day.
            if (!sharedVM.isSolarCalendar.value) {
                maxDate.add(Calendar.YEAR, 1)
            }
            Log.e(TAG, "selectBirthday:${maxDate[Calendar.YEAR]}")
            showBirthdayDialog(
                minDate,
                maxDate,
                sharedVM.selectAnniversaryCalendar.value
            ) { date, view ->
                // 当选择日期时回调
                sharedVM.updateAnniversaryCalendar(Calendar.getInstance().apply { time = date })
            }
        }

        fun selectBusyState() {
            // Each tap flips the busy flag.
            sharedVM.setIsBusy(!sharedVM.isBusy.value)
        }

        fun selectCalendar() {
            // Without a specific calendar, tapping does nothing.
            sharedVM.specificCalendar.value?.let { selectedCalendar ->
                val bundle = Bundle().apply {
                    putParcelable("calendar", selectedCalendar)
                    // A missing tenant id is sent as 0.
                    putInt("tenantId", sharedVM.tenantId.get()?: 0)
                    Log.e(TAG, "selectCalendar: ${organizerBeanList.toJson()}")
                    putParcelableArrayList("calendarBeanList", ArrayList(organizerBeanList))
                }
                selectCalendarResultLauncher.launch(
                    ContainerActivity.buildIntent(
                        requireContext(),
                        ScheduleSelectCalendarFragment::class.java,
                        bundle
                    )
                )
            }
        }

        fun selectFile() {
            // Local files and already uploaded pictures share one limit of 5. For example, 3 local
            // plus 2 network pictures is 5, so a new pick is refused with a toast.
            if (sharedVM.localFileList.value.size + sharedVM.selectNetPicList.size >= 5) {
                showToast(getString(R.string.upload_limit_5))
                return
            }

            requireActivity().showSelectPicture { type ->
                selectPicture(type) { list ->
                    run {
                        // A new pick replaces the local list instead of adding to it, so the
                        // adapter below always matches localFileList.
                        sharedVM.localFileList.value.clear()
                        sharedVM.localFileList.value.addAll(list)
                        scheduleFileAdapter.setList(ArrayList<SelectScheduleFileBean>().apply {
                            list.forEach {
                                // The compressed path is shown when one exists; an empty
                                // compressPath falls back to realPath.
                                if (TextUtils.isEmpty(it.compressPath)) {
                                    add(SelectScheduleFileBean(it.fileName, it.realPath, it.mimeType))
                                } else {
                                    add(
                                        SelectScheduleFileBean(
                                            it.fileName,
                                            it.compressPath,
                                            it.mimeType
                                        )
                                    )
                                }
                            }
                        })
                    }
                }
            }
        }

        fun selectContacts() {
            Bundle().apply {
                // 1. 拆分成内部用户和外部用户
                val partitionDetailTriple = SelectUserUtils.partitionContactRowsForScheduleSelect(meetingMemberAdapter.data)

                putSerializable("SelectedContactsList", partitionDetailTriple.first)
                putSerializable("notInContactAndExternalList", partitionDetailTriple.second)

                val organizerId = appViewModel.getContactUserInfo(sharedVM.organizerTenantId.value, sharedVM.organizerId.get()?.toLong())

                // The organizer must stay selected
                val mustSelect = distinctList.
                filter {
                    it.steadyWorkUserId == organizerId?.steadyWorkUserId
                }
                val mustList = mustSelect.map {
                    // The map also marks each matching entry of distinctList as selected.
                    it.isSelected = true
                    // Each key is imUserId and tenantId joined by an underscore, e.g. "u1" with
                    // tenant 3 gives "u1_3".
                    return@map  it.imUserId  + "_"+ it.tenantId
                }.toTypedArray()
                putSerializable("MustSelectedContactsList", mustList)

                // The current user may deselect themself; only the organizer entries are fixed.
                putBoolean("isCanCancelMyself", true)
                putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
                putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
                putIntArray(
                    "intersectionTenantIds",
                    SelectUserUtils.getMyAllTenantId()
                )
                // The option to add e-mail addresses is offered only when BuildConfig.isWorkIM is
                // false.
                putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
                startContainerActivity(
                    ScheduleSelectUserFragment::class.java.canonicalName,
                    this
                )
            }
        }

        // Keeps the selected reminders and shows their times as the notice text
        private fun onRemindTimesSelected(it: List<RemindTimeBean>) {
            sharedVM.remind.clear()
            var arrayList = ArrayList<RemindTimeBean>()
            it.forEach{
                if (it.isSelect){
                    arrayList.add(it)
                }
            }
            sharedVM.remind.addAll(arrayList.map { it.type as Int })
            // With no reminder selected, remind is emptied but the notice text keeps its old
            // value. Selected times are joined with commas, e.g. "A" and "B" give "A,B".
            if (arrayList.isNotEmpty()) {
                sharedVM.updateNoticeText(
                    arrayList.joinToString(",") {
                        it.remindTime as String
                    })
            }
        }

        //选择周期
        private fun onRepeatSelected(bean: RepeatScheduleBean) {
            Log.e(TAG, "selectRepeat002 ${bean.toJson()}")
            Log.e(
                TAG,
                "selectRepeat0099 ${bean == sharedVM.selectRepeatBean.value}, ${bean === sharedVM.selectRepeatBean.value}"
            )
            sharedVM.setRepeatBean(bean)
        }

        // 切换类型
        private fun onScheduleTypeSelected(type: Int, typeId: Int, tenantId: Int) {
            // Nothing is updated when both type and typeId are unchanged.
            if (type == sharedVM.scheduleType.value && typeId == sharedVM.scheduleTypeId.value) {
                return // 无变化直接返回
            }
            // Type 6 is refused unless meetings are enabled for some enterprise, and the shared
            // state stays as it was.
            if (type == 6 && !CacheUtil.isMeetingEnabledForAnyEnterprise()) {
                return
            }
            // The previous type is saved before it is overwritten, so it must come first.
            sharedVM.updateLastScheduleType(sharedVM.scheduleType.value)
            sharedVM.updateScheduleType(type)
            sharedVM.updateScheduleTypeId(typeId)
            sharedVM.updateScheduleTypeTenantId(tenantId)
            when (type) {
                1 -> {
                    switchScheduleType(type, editData)
                }

                // Types 2, 3, 6 and 99 reset the repeat rule to none before switching, while 1, 4
                // and 7 keep the current rule. Any other type updates the shared state but never
                // calls switchScheduleType.
                2 -> {
                    sharedVM.setRepeatBean(
                        RepeatScheduleBean(
                            RepeatEnum.None,
                            true
                        )
                    )
                    switchScheduleType(type, editData)
                }

                3 -> {
                    sharedVM.setRepeatBean(
                        RepeatScheduleBean(
                            RepeatEnum.None,
                            true
                        )
                    )
                    switchScheduleType(type, editData)
                }

                4 -> {
                    switchScheduleType(type, editData)
                }

                6 -> {
                    sharedVM.setRepeatBean(
                        RepeatScheduleBean(
                            RepeatEnum.None,
                            true
                        )
                    )
                    switchScheduleType(type, editData)

                }

                7 -> {
                    switchScheduleType(type, editData)
                }

                99 -> {
                    sharedVM.setRepeatBean(
                        RepeatScheduleBean(
                            RepeatEnum.None,
                            true
                        )
                    )
                    switchScheduleType(type, editData)
                }
            }

        }

        private fun filePathEquals(path: String, it: SelectScheduleFileBean) = it.filePath == path

        private fun filePathMatches(path: String, it: SelectScheduleFileBean) = it.filePath == path
    }
}
