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
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.ext.selectScheduleTypeDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.FileUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.DragFragment
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleSelectOrganizerFragment
import com.android.steadywork.ui.fragment.friend.schedule.ScheduleSelectUserFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import me.hgj.jetpackmvvm.ext.util.toJson
import java.io.File
import java.util.Calendar

class MeetingTypeFragment :
    BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(),
    View.OnClickListener {
  
  companion object {
    fun newInstance(resp: ScheduleDetailResp? = null): MeetingTypeFragment {
      val fragment = MeetingTypeFragment()
      val bundle = Bundle()
      // The "data" key is set only when editing. The arguments bundle is always attached, even
      // when empty.
      if (resp != null) {
        bundle.putSerializable("data", resp)
      }
      fragment.arguments = bundle
      return fragment
    }
  }
  
  private var editData: ScheduleDetailResp? = null
  
  private var calendarTypeBeanList: List<CalendarFestivalTypeModelListBaseResp>
  
  private val selectMeetingResultLauncher: ActivityResultLauncher<Intent>
  
  private val busyPeopleResultLauncher: ActivityResultLauncher<Intent>
  
  private val selectOrganizerLauncher: ActivityResultLauncher<Intent>
  
  inner class ProxyClick {
    
    /**
     * 添加附件
     */
    fun selectFile() {
      // Local files and already uploaded pictures share one limit of 5, and the check runs before
      // the picker opens.
      if (sharedVM.localFileList.value.size + sharedVM.selectNetPicList.size >= 5) {
        showToast(getString(R.string.upload_limit_5))
        return
      }
      showSelectPicture(requireActivity()) { type ->
        when (type) {
          // Type 0 opens the camera and type 1 opens the gallery. Any other value does nothing.
          0 -> {
            PictureSelector.create(this@MeetingTypeFragment)
              .openCamera(SelectMimeType.ofAll())
              .forResultActivity(cameraResultLauncher)
          }
          
          1 -> {
            // This is the room left under the limit. For example, 2 local files and 1 uploaded
            // picture leave 2. It stays at least 1 while the lists are unchanged since the check
            // above.
            val maxCount = 5 - sharedVM.localFileList.value.size - sharedVM.selectNetPicList.size
            PictureSelector.create(this@MeetingTypeFragment)
              .openGallery(SelectMimeType.ofAll())
              .setMaxSelectNum(maxCount)
              .forResult(selectFileResultLauncher)
          }
        }
      }
    }
    
    /**
     * 选择已知联系人
     */
    fun selectKnownContacts() {
      val bundle = Bundle()
      val (selectedContactsBeanList, notInContactAndExternalList) =
        SelectUserUtils.partitionContactRowsForScheduleSelect(knownMemberAdapter.data)
      
      bundle.putSerializable("SelectedContactsList", selectedContactsBeanList)
      bundle.putSerializable("notInContactAndExternalList", notInContactAndExternalList)
      //添加强制被选人员
      val mustSelectContactList = ArrayList<String>()
      val curUserContactInfo =
        appViewModel.getContactUserInfo(sharedVM.organizerTenantId.value, sharedVM.organizerId.get())
      
      // Every contact entry sharing the organizer's steadyWorkUserId is forced, so the organizer
      // stays selected under each tenant. Keys take the form imUserId_tenantId.
      val allMustContactInfoList =
        appViewModel.getContactKeyIMUserIdMap().values.filter { it.steadyWorkUserId == curUserContactInfo?.steadyWorkUserId }
      allMustContactInfoList.forEach { contactUserBean ->
        mustSelectContactList.add(contactUserBean.imUserId + "_" + contactUserBean.tenantId)
      }
      
      bundle.putSerializable(
        "MustSelectedContactsList", mustSelectContactList.toTypedArray()
      )
      bundle.putBoolean("isCanCancelMyself", true)
      bundle.putInt("type", FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
      bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
      bundle.putInt("source", 4)
      bundle.putIntArray(
        "intersectionTenantIds", SelectUserUtils.getMyAllTenantId()
      )
      bundle.putBoolean("mIsBottomShowMust", false)
      
      // The email option is offered only when the build is not isWorkIM.
      bundle.putBoolean("isNeedAddEmail", !BuildConfig.isWorkIM)
      startContainerActivity(
        ScheduleSelectUserFragment::class.java.canonicalName, bundle
      )
    }
    
    /**
     * 会议室
     */
    fun selectMeetingRoom() {
      val bundle = Bundle()
      // For an all-day schedule, both ends are taken from the start day, running 00:00 to 23:59,
      // so the end calendar's date is ignored. Seconds and milliseconds are carried over from the
      // start calendar as they are.
      val (startCalendar, endCalendar) = if (sharedVM.isAllDay.value) {
        // Clones keep these hour and minute changes off the shared start calendar.
        val startCalendarTemp = sharedVM.selectStartCalendar.value.clone() as Calendar
        val endCalendarTemp = sharedVM.selectStartCalendar.value.clone() as Calendar
        startCalendarTemp.set(Calendar.HOUR_OF_DAY, 0)
        startCalendarTemp.set(Calendar.MINUTE, 0)
        endCalendarTemp.set(Calendar.HOUR_OF_DAY, 23)
        endCalendarTemp.set(Calendar.MINUTE, 59)
        Pair(startCalendarTemp, endCalendarTemp)
      } else {
        // Here the shared calendar objects themselves are passed, not clones.
        Pair(sharedVM.selectStartCalendar.value, sharedVM.selectEndCalendar.value)
      }
      bundle.putSerializable("timeRangePair", Pair(startCalendar, endCalendar))
      bundle.putSerializable("scheduleId", editData?.scheduleId)
      bundle.putBoolean("isCopyMode", sharedVM.isCopyMode.value)
      bundle.putInt("tenantId", sharedVM.tenantId.get() ?: 0)
      val selectedRoom = sharedVM.selectedMeetingRooms.value.firstOrNull()
      // The first selected room comes first. When no room is selected, the value falls back to
      // meetingRoomIdleResp.
      bundle.putSerializable(
        "selectMeetingRoom", selectedRoom?.let {
          MeetingRoomIdleResp(
            roomName = it.roomName, roomId = it.roomId, tenantId = it.roomTenantId
          )
        } ?: sharedVM.meetingRoomIdleResp.value
      )
      // The list key is added only when rooms are selected. Otherwise it is absent from the
      // bundle.
      if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
        val list = sharedVM.selectedMeetingRooms.value.map {
          MeetingRoomIdleResp(roomName = it.roomName, roomId = it.roomId, tenantId = it.roomTenantId)
        }
        bundle.putSerializable("selectMeetingRoomList", ArrayList(list))
      }
      selectMeetingResultLauncher.launch(
        ContainerActivity.buildIntent(
          requireContext(), QuickSelectMeetingFragment::class.java, bundle
        )
      )
    }
    
    /**
     * 选择组织者
     */
    fun selectOrganizer() {
      val bundle = Bundle()
      // The organizer list is reused across calls, so all flags are cleared before the current
      // organizer is marked.
      calendarOrganizerCoordinator.selectableOrganizers.forEach { it.isSelected = false }
      calendarOrganizerCoordinator.selectableOrganizers.find { it.userId == sharedVM.organizerId.get() }?.isSelected =
        true
      bundle.putSerializable(
        "contactList", calendarOrganizerCoordinator.selectableOrganizers
      )
      selectOrganizerLauncher.launch(
        ContainerActivity.buildIntent(
          requireContext(), ScheduleSelectOrganizerFragment::class.java, bundle
        )
      )
      
    }
    
    /**
     * 选择重复
     */
    fun selectRepeat() {
      Log.e(TAG, "selectRepeat004: ${sharedVM.selectRepeatBean.value.toJson()}")
      showChooseRepeatDialog(this@MeetingTypeFragment, sharedVM.selectRepeatBean.value) {
        sharedVM.setSelectRepeatBean(it)
      }
    }
    
    /**
     * 类型选择
     */
    fun selectScheduleType() {
      // When the arrow is hidden, the type cannot be changed.
      if (!sharedVM.showTypeArrow.value) {
        return
      }
      calendarTypeBeanList.forEach {
        // An entry is marked only when both the type and the type id match.
        if (it.calendarFestivalType == sharedVM.scheduleType.value && it.calendarFestivalTypeId == sharedVM.scheduleTypeId.value) {
          it.isNewScheduleSelect = true
        }
      }
      Log.e(TAG, "selectScheduleType: ${calendarTypeBeanList.toJson()}")
      val newScheduleTypeList = CacheUtil.filterNewScheduleTypeList(calendarTypeBeanList.toMutableList())
      selectScheduleTypeDialog(this@MeetingTypeFragment, newScheduleTypeList) { selectScheduleTypeId, scheduleTypeId, parentId ->
        selectSchedule(selectScheduleTypeId, scheduleTypeId, parentId)
      }
    }
    
    /** 显示提醒选择器对话框 */
    fun selectTime() {
      showChooseRemindTimeDialog(
        this@MeetingTypeFragment, sharedVM.remind
      ) {
        // 获取所有选中的提醒ID
        val selectRemind = it
        sharedVM.setRemindList(selectRemind)
      }
    }
    
    /**
     * 发送日程数据
     */
    fun submit() {
      var bigFileErrorFlag = false
      //文件分两类：图片和视频
      val pictureArray = ArrayList<String>()
      val mediaArray = ArrayList<String>()
      val localFileList = sharedVM.localFileList.value
      // The explicit iterator lets oversized files be removed from the shared list during the
      // loop.
      val andIterator = localFileList.iterator()
      while (andIterator.hasNext()) {
        val localMedia = andIterator.next()
        // The compressed file is preferred. When compressPath is empty, realPath must be non-null.
        val path = if (!localMedia.compressPath.isNullOrEmpty()) {
          localMedia.compressPath!!
        } else {
          localMedia.realPath!!
        }
        if (PictureMimeType.isHasImage(localMedia.mimeType)) {
          if (!FileUtil.isOverUploadLimit(
              File(path), 1
            )
          ) {
            pictureArray.add(path)
            continue
          } else {
            // An oversized file is dropped from both the adapter and the shared list, so a later
            // submit skips it.
            scheduleFileAdapter.data.removeIf {
              it.path == path
            }
            andIterator.remove()
            bigFileErrorFlag = true
            continue
          }
        } else if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
          if (!FileUtil.isOverUploadLimit(
              File(path), 2
            )
          ) {
            mediaArray.add(path)
            continue
          } else {
            scheduleFileAdapter.data.removeIf {
              it.path == path
            }
            andIterator.remove()
            bigFileErrorFlag = true
            continue
          }
        }
      }
      // Any oversized file aborts the whole submit with a single toast. The user has to submit
      // again. The whole adapter is refreshed because several rows may have gone.
      if (bigFileErrorFlag) {
        scheduleFileAdapter.notifyDataSetChanged()
        showToast(getString(R.string.file_size_limit_exceeded))
        return
      } else {
        //判断会议室是否可用
        if (sharedVM.selectedMeetingRooms.value.isNotEmpty()) {
          // Submission with a selected room goes ahead only while that room is reported available.
          // Otherwise an alert is shown and nothing is sent.
          if (sharedVM.isSelectRoomAvailable.get()) {
            submit(pictureArray, mediaArray)
          } else {
            showCommonAlertDialog(
              title = resources.getString(R.string.alert),
              message = getString(
                R.string.select_meeting_room_not_available, sharedVM.roomName.value
              ),
            ) {}
          }
        } else {
          submit(pictureArray, mediaArray)
        }
      }
    }
    
    
    fun switchAllDay() {
      sharedVM.setAllDay(!sharedVM.isAllDay.value)
    }
    
    fun toBusyList() {
      val bundle = Bundle()
      bundle.putSerializable(
        "timeRangePair", Pair(sharedVM.selectStartCalendar.value, sharedVM.selectEndCalendar.value)
      )
      // Only members without a schedule email are passed to the busy view, so email-only
      // participants are left out.
      val users = meetingMemberAdapter.data.filter {
        it.scheduleEmail.isEmpty()
      }
      bundle.putSerializable("users", ArrayList(users))
      Log.e(TAG, "toBusyList:人数 ${meetingMemberAdapter.data.size}")
      bundle.putSerializable("scheduleId", editData?.scheduleId)
      bundle.putBoolean("isCopyMode", sharedVM.isCopyMode.value)
      bundle.putInt("myTenantId", sharedVM.tenantId.get() ?: 0)
      // A missing organizer id is sent as 0.
      bundle.putLong("organizerId", sharedVM.organizerId.get() ?: 0)
      bundle.putInt("organizerTenantId", sharedVM.organizerTenantId.value)
      bundle.putIntArray(
        "intersectionTenantIds", SelectUserUtils.getMyAllTenantId()
      )
      busyPeopleResultLauncher.launch(
        ContainerActivity.buildIntent(
          requireContext(), DragFragment::class.java, bundle
        )
      )
    }
    
    fun toggleMeetingRoomExpand() {
      sharedVM.setMeetingRoomExpanded(!sharedVM.meetingRoomExpanded.value)
    }
    
    // 切换允许添加会议室状态
    fun toggleAllowAddMeetingRoom() {
      sharedVM.setAllowAddMeetingRoom(!sharedVM.allowAddMeetingRoom.value)
    }
    
  }
  
}
