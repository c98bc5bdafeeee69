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
import com.android.steadywork.app.ext.showChooseRemindTimeDialog
import com.android.steadywork.app.ext.showChooseRepeatDialog
import com.android.steadywork.app.ext.selectScheduleTypeDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.FileUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.DragFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectOrganizerFragment
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.luck.picture.lib.config.PictureMimeType
import me.hgj.jetpackmvvm.ext.util.toJson
import java.io.File

class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {

    private var editData: ScheduleDetailResp? = null

    private var calendarTypeBeanList: List<CalendarFestivalTypeModelListBaseResp> = mutableListOf()

    private var distinctList = ArrayList<ContactUserBean>()

    private val busyPeopleResultLauncher: ActivityResultLauncher<Intent>

    private val selectOrganizerLauncher: ActivityResultLauncher<Intent>

    companion object {
        fun newInstance(resp: ScheduleDetailResp? = null): BirthdayTypeFragment {
            val fragment = BirthdayTypeFragment()
            val bundle = Bundle()
            // With no resp the bundle stays empty, but arguments are always set, so the fragment
            // never gets null arguments.
            if (resp != null) {
                bundle.putSerializable("data", resp)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    inner class ProxyClick {
        /**
         * 选择联系人
         */
        fun selectKnownContacts() {
            val bundle = Bundle()
            // Splits the participant rows currently shown into contacts and non-contacts, which
            // the selector receives as two separate lists.
            val (contacts, nonContacts) = SelectUserUtils.partitionContactRowsForScheduleSelect(knownMemberAdapter.data)
            bundle.putSerializable("SelectedContactsList", contacts)
            bundle.putSerializable("notInContactAndExternalList", nonContacts)
            val mustSelectedKeys = ArrayList<String>()
            val organizerTenantId = getSharedVM().organizerTenantId.value
            val organizerId = getSharedVM().organizerId.get()
            // Throws if organizerTenantId has no value yet.
            var organizerContactInfo = appViewModel.getContactUserInfo(organizerTenantId!!, organizerId)
            val contactKeyIMUserIdMap = appViewModel.contactKeyIMUserIdMap.values
            // Every IM account that maps to the organizer's steadyWorkUserId is made mandatory.
            // The key is imUserId and tenantId joined by "_", so imUserId 123 in tenant 5 gives
            // "123_5".
            val filteredList = contactKeyIMUserIdMap.filter {
                it.steadyWorkUserId == organizerContactInfo?.steadyWorkUserId
            }
            filteredList.forEach {
                mustSelectedKeys.add("${it.imUserId}_${it.tenantId}")
            }
            bundle.putSerializable("MustSelectedContactsList", mustSelectedKeys.toTypedArray())
            // 机构者可以取消自己
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
            bundle.putInt("myTenantId", getSharedVM().tenantId.get() ?: 0)
            bundle.putInt("source", 4)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())
            bundle.putBoolean("mIsBottomShowMust", false)
            // The email-adding option is offered only when the build is not WorkIM.
            bundle.putBoolean("isNeedAddEmail", BuildConfig.isWorkIM==false)

            startContainerActivity(
                ScheduleSelectUserFragment::class.java.canonicalName,
                bundle
            )
        }

        /**
         * 选择机构者
         */
        fun selectOrganizer() {
            val bundle = Bundle()
            // Clears every flag first so that at most the current organizer is marked. The flags
            // are set on the shared list entries themselves.
            distinctList.forEach {
                it.selected = false
            }
            val organizerContact = distinctList.find { it.userId == getSharedVM().organizerId.get() }
            organizerContact?.selected = true
            bundle.putSerializable("contactList", distinctList)
            selectOrganizerLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(), ScheduleSelectOrganizerFragment::class.java, bundle

                )
            )
        }

        /**
         * 选择重复规则
         */
        fun selectRepeat() {
            Log.e(
                TAG,
                "selectRepeat004: ${getSharedVM().selectRepeatBean.value.toJson()}"
            )
            showChooseRepeatDialog(this@BirthdayTypeFragment, getSharedVM().selectRepeatBean.value){
                bean->
                if (bean == null) return@showChooseRepeatDialog
                getSharedVM().selectRepeatBean.value = bean
            }
        }

        /**
         * 选择日程类型
         */
        fun selectScheduleType() {
            //日程类型是否支持选择
            if (!getSharedVM().showTypeArrow.value) {
                return
            }
            calendarTypeBeanList.forEach {
                if (it.calendarFestivalType == getSharedVM().scheduleType.value && it.calendarFestivalTypeId == getSharedVM().scheduleTypeId.value) {
                    it.newScheduleSelect = true
                }
            }
            Log.e(TAG, "selectScheduleType: ${calendarTypeBeanList.toJson()}")
            selectScheduleTypeDialog(this@BirthdayTypeFragment, CacheUtil.filterNewScheduleTypeList(calendarTypeBeanList.toMutableList()),) { type, typeId, festivalTypeId ->
                if (getSharedVM().scheduleType.value == type && getSharedVM().scheduleTypeId.value == typeId) {
                    return@selectScheduleTypeDialog
                }
                getSharedVM().scheduleType.value = type
                getSharedVM().scheduleTypeId.value = typeId
                // typeId takes festivalTypeId, which is a separate value from scheduleTypeId.
                getSharedVM().typeId.value = festivalTypeId
            }
        }

        /**
         * 设置提醒时间
         */
        fun selectTime() {
            showChooseRemindTimeDialog(this@BirthdayTypeFragment, getSharedVM().remind){
                // Clear then addAll replaces the contents but keeps the same list instance, which
                // the dialog also received.
                getSharedVM().remind.clear()
                getSharedVM().remind.addAll(it)
            }

        }


        /**
         * 提交
         */
        fun submit() {
            // 获取本地文件列表
            val localFiles = getSharedVM().localFileList.value

            // 存储图片和视频列表
            val imageList = ArrayList<String>()
            val videoList = ArrayList<String>()

            // One oversize file cancels the whole submit. The oversize files are dropped and the
            // user has to submit again. Files that are neither image nor video go into neither
            // list.
            var isExceedMax = false

            // 遍历本地文件列表
            val iterator = localFiles.iterator()
            // An explicit iterator lets oversize entries be removed from localFiles while it is
            // being walked; removing through the list itself here would throw
            // ConcurrentModificationException.
            while (iterator.hasNext()) {
                val filePath = iterator.next()
                // 获取真实文件路径（优先使用压缩路径，如果为空则使用原路径）
                val realPath = if (!filePath.compressPath.isNullOrEmpty()) filePath.compressPath!! else filePath.realPath!!

                // 根据文件类型进行校验和分类
                if (PictureMimeType.isHasImage(filePath.mimeType)) {
                    val file = File(realPath)
                    // 检查图片是否超过限制大小
                    if (FileUtil.isOverUploadLimit(file, 1)) {
                        // Adapter rows are matched on the same path chosen above, so a row holding
                        // the uncompressed path of a compressed image stays in the adapter.
                        val fileAdapter = scheduleFileAdapter.data
                        // 从适配器中删除超限的图片
                        fileAdapter.removeIf { filePath ->
                            realPath == filePath.filePath
                        }
                        // 从本地文件列表中移除该图片
                        iterator.remove()
                        // 标记由于超限导致的删除
                        isExceedMax = true
                    } else {
                        // 未超限，将图片路径添加到列表
                        imageList.add(realPath)
                    }
                } else if (PictureMimeType.isHasVideo(filePath.mimeType)) {
                    val file = File(realPath)
                    // 检查视频是否超过限制大小
                    if (FileUtil.isOverUploadLimit(file, 2)) {
                        val fileRemoveAdapter = scheduleFileAdapter.data
                        // 从适配器中删除超限的视频
                        fileRemoveAdapter.removeIf { filePath ->
                            realPath == filePath.filePath
                        }

                        // 从本地文件列表中移除该视频
                        iterator.remove()
                        // 标记由于超限导致的删除
                        isExceedMax = true
                    } else {
                        // 未超限，将视频路径添加到列表
                        videoList.add(realPath)
                    }
                }
            }

            // 如果有文件因为超限被删除，则更新UI并显示提示
            if (isExceedMax) {
                // 通知适配器数据已更改
                scheduleFileAdapter.notifyDataSetChanged()
                // 显示超限提示
                showToast(getString(R.string.file_size_limit_exceeded))
            } else {
                // 所有文件均未超限，继续提交
                this@BirthdayTypeFragment.submit(imageList, videoList)
            }
        }

        /**
         * 是否是公历
         */
        fun switchSolar(isChecked: Boolean) {
           getSharedVM().setIsSolarCalendar(isChecked)
        }

        /**
         * 跳转忙目列表页面
         */
        fun toBusyList() {
            val bundle = Bundle()
            bundle.putSerializable(
                "timeRangePair",
                Pair(
                    getSharedVM().selectAnniversaryCalendar.value,
                    getSharedVM().selectAnniversaryEndCalendar.value
                )
            )
            // 只传日程邮箱为空的成员
            val users = meetingMemberAdapter.data.filter { it.scheduleEmail.isEmpty() }
            bundle.putSerializable("users", ArrayList(users))
            Log.e(TAG, "toBusyList:人数 ${meetingMemberAdapter.data.size}")
            bundle.putSerializable("scheduleId", editData?.scheduleId)
            bundle.putBoolean("isCopyMode", getSharedVM().isCopyMode.value)
            bundle.putInt("myTenantId", getSharedVM().tenantId.get() ?: 0)
            // A missing tenant or organizer id is sent as 0.
            bundle.putLong("organizerId", getSharedVM().organizerId.get() ?: 0L)
            bundle.putInt("organizerTenantId", getSharedVM().organizerTenantId.value)
            bundle.putIntArray("intersectionTenantIds", SelectUserUtils.getMyAllTenantId())

            busyPeopleResultLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    DragFragment::class.java,
                    bundle
                )
            )
        }

    }
}
