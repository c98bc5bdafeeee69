package com.android.steadywork.ui.fragment.calendar.type

import android.util.Log
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.viewmodel.state.EmptyViewModel
import me.hgj.jetpackmvvm.ext.util.toJson
import app.util.MainThreadRunner
import java.io.File

class BirthdayTypeFragment :
    BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(), View.OnClickListener {
    private var editData: ScheduleDetailResp? = null

    private val mBigFileUploadTaskQueue = hashMapOf<String, BigFileUploadBean>()

    private var uploadFileList = mutableListOf<UploadFileResp>()
    private var calendarBeanList = mutableListOf<CalendarBean>()
    private var originCalendarBeanList = mutableListOf<CalendarBean>()
    private var organizerBeanList = mutableListOf<CalendarBean>()
    private var distinctList = arrayListOf<ContactUserBean>()


    /**
     * This mutates baseList in place and returns the same instance. Base items survive if they are
     * in otherList or have a scheduleEmail, and new items from otherList are appended. For
     * example, base [A, B(email), D] with other [A, C] gives [A, B, C].
     */
    private fun syncListByAnother(
        baseList: MutableList<ContactUserBean>,
        otherList: List<ContactUserBean>
    ): MutableList<ContactUserBean> {
        val itemInOtherList = baseList.filter { item ->
            otherList.contains(item) || item.scheduleEmail.isNotEmpty()
        }
        val resultList = itemInOtherList.toMutableList()
        resultList.addAll(otherList.filterNot { baseList.contains(it) })
        baseList.clear()
        baseList.addAll(resultList)
        return baseList
    }

    private fun updateCalendarList() {
        val userIdList = appViewModel.userInfoMap.value?.values?.map { it.userId } ?: arrayListOf()

        //允许共享日历下面穿各类日程 比如创建活动 休假
        calendarBeanList = originCalendarBeanList.filter {
            it.subscribeType==1 //共享日历
                    ||((it.subscribeRole==3||it.subscribeRole==4)&&checkHaveThisScheduleType(it.myCreateableScheduleTypes))  //有这种日程类型权限的订阅日历
                    ||it.calendarType==1 //个人默认日历
        }.toMutableList()

        // This finds the calendar holding the edited schedule when its role is neither 3 nor 4.
        val haveTargetScheduleTypeSubscribeCalendar=calendarBeanList.find {
            it.calendarId==editData?.calendarId
                    &&it.subscribeRole!=3
                    &&it.subscribeRole!=4
        }
        haveTargetScheduleTypeSubscribeCalendar?.let {
            //编辑数据所在的日历订阅角色不是3或4时 不允许以该日历复制新建
            sharedVM.setCanCopyNewWithThisCalendar(false)
        }

        // 收集订阅角色为3或4的日历对应的联系人
        val constUserList = mutableListOf<ContactUserBean>()
        val userList = appViewModel.userInfoMap.value?.values ?: mutableListOf()
        calendarBeanList.forEach { calendarBean ->
            if (calendarBean.subscribeRole == 3 || calendarBean.subscribeRole == 4) {
                // A tenantId of 0 uses the current tenant, unless the calendar is another user's
                // default calendar, which uses subscribeTenantId. A contact that can't be found
                // skips that calendar.
                if (calendarBean.tenantId == 0 && !calendarBean.isOtherDefaultCalendar) {
                    constUserList.add(
                        appViewModel.getContactUserInfo(
                            appViewModel.currentTenantId.value ?: 0,
                            calendarBean.userId
                        ) ?: return@forEach
                    )
                } else if (calendarBean.tenantId == 0 && calendarBean.isOtherDefaultCalendar) {
                    constUserList.add(
                        appViewModel.getContactUserInfo(
                            calendarBean.subscribeTenantId ?: 0,
                            calendarBean.userId
                        ) ?: return@forEach
                    )
                } else {
                    constUserList.add(
                        appViewModel.getContactUserInfo(
                            calendarBean.tenantId,
                            calendarBean.userId
                        ) ?: return@forEach
                    )
                }
            }
        }
        // userList goes first, so constUserList[0] below is taken from userList whenever userList
        // is not empty.
        constUserList.addAll(0, userList)
        val set = mutableSetOf<Long>()
        // set.add returns true only for an unseen userId, so the first occurrence of each user is
        // kept. Because userList was inserted at the front, its entries win over calendar-derived
        // contacts with the same userId.
        distinctList = ArrayList(constUserList.filter { set.add(it.userId) })
        if (constUserList.isNotEmpty()) {
            // 当前组织者不在联系人列表中时 改用第一个联系人作为组织者
            if ((!sharedVM.isCopyMode.value!!||sharedVM.specificCalendar.value==null)
                && !constUserList.any { it.userId == sharedVM.organizerId.get() }) {
                sharedVM.updateOrganizerTenantId(constUserList[0].tenantId)
                sharedVM.updateOrganizerName(constUserList[0].showName?:"")
                sharedVM.updateCreatorAvatar(constUserList[0].avatar?:"")
                sharedVM.setSpecificCalendar(calendarBeanList[0])

                // The new organizer is put at the head of the members, with both it and the old
                // organizer removed from the rest so neither appears twice.
                sharedVM.memberList.value?.filter {
                        contactUser ->
                    contactUser.steadyWorkUserId!=constUserList[0].steadyWorkUserId
                            &&contactUser.userId!=sharedVM.organizerId.get()
                }?.toMutableList()?.apply {
                    add(0, constUserList[0])
                }?.let {
                    sharedVM.setMemberListExclusive(it)
                }
                // This runs after the member list is rebuilt on purpose. The filter above still
                // reads the old organizerId, so the previous organizer is dropped from the
                // members; setting the id earlier would keep them.
                sharedVM.organizerId.set(constUserList[0].userId)
            } else if(sharedVM.lastScheduleType.value==1) {
                // 将当前组织者放到成员列表首位
                val createScheduleUser= constUserList.find {
                        contactUser ->
                    contactUser.userId == sharedVM.organizerId.get()
                }
                createScheduleUser?.let {
                    sharedVM.memberList.value?.filter {
                            contactUser ->
                        contactUser.steadyWorkUserId!=it.steadyWorkUserId
                                &&contactUser.userId!=sharedVM.organizerId.get()
                    }?.toMutableList()?.apply {
                        Log.e(TAG," ${this.toJson()}")
                        add(0, it)
                    }?.let {
                        sharedVM.setMemberListExclusive(it)
                    }
                }
            }
        }

        // These are calendars owned by the organizer, plus shared calendars when the organizer is
        // one of the userInfoMap users.
        organizerBeanList = calendarBeanList.filter {
            it.userId == sharedVM.organizerId.get() || (it.subscribeType == 1 && userList.any { contactUser ->
                contactUser.userId == sharedVM.organizerId.get()
            })
        }.toMutableList()
        if (organizerBeanList.isNotEmpty()) {
            if (sharedVM.specificCalendar.value == null) {
                editData?.let {
                    sharedVM.setSpecificCalendar(calendarBeanList.find { calendarBean -> calendarBean.calendarId == it.calendarId })
                } ?: run {
                    sharedVM.setSpecificCalendar(organizerBeanList[0])
                }
            } else {
                // A chosen calendar that doesn't belong to the organizer is replaced by the
                // organizer's first calendar.
                if (organizerBeanList.find { calendarBean ->
                        calendarBean.calendarId == sharedVM.specificCalendar.value?.calendarId
                    } == null) {
                    sharedVM.setSpecificCalendar(organizerBeanList[0])
                }
            }
        }
    }

    // 上传大文件
    private fun uploadBigFile(filePath: String, fileType: Int) {
        val file = File(filePath)
        if (!file.exists()) {
            dismissLoading()
            showToast(getString(R.string.file_not_found))
            return
        }
        val fileCutUtil = FileCutUtil(file)
        fileCutUtil.cut(object : FileCutUtil.OnFileCutCallBack {
            override fun onFail() {
                MainThreadRunner.runOnBackgroundThread {
                    dismissLoading()
                    showToast(getString(R.string.slice_failed))
                }
            }

            override fun onSuccess(cutDir: String, fileNum: Int) {
                val chunkList = arrayListOf<String>()
                // Chunks are named by index, so fileNum = 3 gives "0", "1", "2".
                for (i in 0 until fileNum) {
                    chunkList.add(i.toString())
                }
                // This replaces the entry created in uploadFile for the same path with one that
                // also carries the slice directory and chunk names.
                mBigFileUploadTaskQueue[filePath] =
                BigFileUploadBean(filePath, file.length(), fileType, cutDir, chunkList)
                requestFileUploadViewModel.chunkRequestUploadFile(
                    file.name,
                    fileNum,
                    file.length(),
                    filePath,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }
        })
    }

    private fun uploadFile(photoList: List<String>, videoList: List<String>) {
        // Results from an earlier batch are discarded before new uploads start.
        uploadFileList.clear()
        photoList.forEach {
            // 5 * 1024 * 1024 = 5,242,880 bytes. Only files strictly larger go through the sliced
            // upload queue; a file of exactly that size is uploaded directly.
            if (File(it).length() > 5 * 1024 * 1024) {
                // The type is 1 for photos and 2 for videos, and uploadBigFile passes it on
                // unchanged.
                mBigFileUploadTaskQueue[it] = BigFileUploadBean(
                    it,
                    File(it).length(),
                    1
                )
            } else {
                requestFileUploadViewModel.uploadImage(
                    it,
                    true,
                    true,
                    UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }
        }
        videoList.forEach {
            if (File(it).length() > 5 * 1024 * 1024) {
                mBigFileUploadTaskQueue[it] = BigFileUploadBean(
                    it,
                    File(it).length(),
                    2
                )
            } else {
                requestFileUploadViewModel.uploadVideo(
                    it,
                    UploadResourceType.Schedule.type,
                    tenantId = sharedVM.tenantId.get() ?: 0
                )
            }
        }
        // Only one big file is started here, and the rest stay queued. keys.first() on a HashMap
        // follows hash order, not the order files were added.
        if (mBigFileUploadTaskQueue.isNotEmpty()) {
            showLoading()
            val firstKey = mBigFileUploadTaskQueue.keys.first()
            uploadBigFile(firstKey, mBigFileUploadTaskQueue[firstKey]!!.fileType)
        }
    }

    fun checkHaveThisScheduleType(myCreateableScheduleTypes:MutableList<CreateableScheduleTypes>?):Boolean{
        // Both the type id and the type must match the values currently selected in sharedVM.
        return myCreateableScheduleTypes?.find {
            it1 -> (it1.calendarFestivalTypeId==sharedVM.scheduleTypeId.value)&&(it1.calendarFestivalType==sharedVM.scheduleType.value)
        }!=null
    }
}
