package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.im.imsdk.utils.MD5Utils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import java.io.File

class BirthdayTypeFragment :
    BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {
    companion object {
        fun newInstance(
            data: ScheduleDetailResp? = null
        ): BirthdayTypeFragment {
            val fragment = BirthdayTypeFragment()
            // A bundle is always attached, even without data, so getData sees non-null arguments
            // and applies the new-schedule defaults.
            val bundle = Bundle().apply {
                if (data != null) {
                    putSerializable("data", data)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var editData: ScheduleDetailResp? = null

    private var isCollapse = false    // 是否折叠

    private var originCalendarBeanList: MutableList<CalendarBean> = mutableListOf()
    private var calendarTypeBeanList: MutableList<CalendarFestivalTypeModelListBaseResp> = mutableListOf()
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()

    /**
     * Keyed by local file path. An entry stays until its upload result arrives in
     * bigFileUploadObserver.
     */
    private val mBigFileUploadTaskQueue: HashMap<String, BigFileUploadBean> = HashMap()
    private val mBigFilePathToUrl: HashMap<String, UploadFileResp> = HashMap()

    /**
     * 查询是否忙碌人
     */
    @SuppressLint("SetTextI18n")
    private fun busyStateObserver(it: ResultState<MutableList<BusyListBean>>) {
        val onSuccess: (MutableList<BusyListBean>) -> Unit = { data ->
            if (data.isNotEmpty()) {
                // The busy panel stays hidden while collapsed. An empty result leaves the busy
                // views unchanged.
                mDatabind.clBusy.visibility = if (isCollapse) View.GONE else View.VISIBLE
                var busyCount = 0
                for (busy in data) {
                    if (busy.busy) busyCount++
                }
                if (busyCount == 0) {
                    mDatabind.tvBusyState.text = getString(R.string.all_available)
                    mDatabind.tvBusyState.setTextColor(resources.getColor(R.color.text_color_327edc))
                } else {
                    mDatabind.tvBusyState.text = getString(R.string.x_person_are_busy, busyCount)
                    mDatabind.tvBusyState.setTextColor(resources.getColor(R.color.text_color_FF8021))
                }
            }
        }
        val onError: (AppException) -> Unit = { e -> showToast(e) }
        parseState(it, onSuccess, onError)
    }

    /**
     * 查询所有日历列表
     */
    private fun calendarListObserver(it: ResultState<MutableList<CalendarBean>>) {
        val onSuccess: (MutableList<CalendarBean>) -> Unit = { data ->
            originCalendarBeanList = data
            updateCalendarList()
        }
        val onError: (AppException) -> Unit = { e -> showToast(e) }
        parseState(it, onSuccess, onError)
    }

    /**
     * 获取文件ID回调监听，随后开始上传文件分片（最多同时发起三个分片）
     */
    private fun chunkUploadObserver(result: ResultState<String>) {
        val onSuccess: (String, Any?) -> Unit = { it, o ->
            val taskEntity = mBigFileUploadTaskQueue[o as String]
            if (taskEntity != null) {
                taskEntity.fileId = it
                // len is capped at 2, but the loop below runs 0..len inclusive, so at most three
                // chunks start here. With 5 chunks, i runs 0, 1, 2 and three uploads begin. With 1
                // chunk, the second pass finds nothing left and breaks.
                val len = taskEntity.chunkList.size.coerceAtMost(2)
                for (i in 0..len) {
                    // This is recomputed on every pass so a chunk marked as uploading in the
                    // previous pass is not picked again.
                    val leftChunkList =
                        taskEntity.chunkList - taskEntity.chunkUploadingList.toSet()
                    if (leftChunkList.isNotEmpty()) {
                        val index = leftChunkList.first().toInt()
                        taskEntity.chunkUploadingList.add(index.toString())
                        val chunkFile = File(taskEntity.chunkDir, index.toString())
                        val mViewModel = getRequestFileUploadViewModel()
                        val fileId = taskEntity.fileId
                        val chunkPath = "${taskEntity.chunkDir}/$index"
                        val chunkMD5 = MD5Utils.getFileMD5String(chunkFile)
                        val type = taskEntity.fileType
                        // This attached parameter comes back in chunkMergeObserver, which splits
                        // it on "%%%" to recover the queue key and chunk index. The file path must
                        // therefore not contain "%%%" itself.
                        val mFilePath = "${taskEntity.filePath}%%%$index"
                        mViewModel.chunkUploadFile(
                            fileId,
                            index,
                            chunkPath,
                            chunkMD5,
                            type,
                            mFilePath,
                            tenantId = getSharedVM().tenantId.get() ?: 0
                        )
                    } else {
                        break
                    }
                }
            }
        }
        val onError: (AppException, Any?) -> Unit = { e, o ->
            dismissLoading()
            showToast(e)
        }
        parseStateAndRequestAttachedParameters(result, onSuccess, onError)
    }

    /**
     * 文件分片上传回调监听
     * 分片全部上传完成后合并文件，否则继续上传剩余分片
     */
    private fun chunkMergeObserver(result: ResultState<Any>) {
        // Per-chunk handling is done in onChunkResult, so the plain success callback does nothing.
        val onSuccess: (Any, Any?) -> Unit = { _, _ -> }
        // 附带参数格式为 "文件路径%%%分片序号"
        val onChunkResult: (Any?, Any?) -> Unit = { _, o ->
            val tempMFilePath = (o as String).split("%%%")
            val filePath = tempMFilePath[0]
            val chunkIndex = tempMFilePath[1]
            val taskEntity = mBigFileUploadTaskQueue[filePath]
            if (taskEntity != null) {
                // The chunk is removed from both lists by the same string that was added as
                // index.toString(). An empty chunkList means every chunk has been uploaded.
                taskEntity.chunkList.remove(chunkIndex)
                taskEntity.chunkUploadingList.remove(chunkIndex)
                if (taskEntity.chunkList.isEmpty()) {
                    val file = File(taskEntity.filePath)
                    val mViewModel = getRequestFileUploadViewModel()
                    // The merge request is sent once, when the last chunk result arrives. It uses
                    // the MD5 of the whole file and the Schedule resource type rather than
                    // taskEntity.fileType.
                    mViewModel.chunkFileMerge(
                        fileId = taskEntity.fileId,
                        fileName = file.name,
                        chunkMD5 = MD5Utils.getFileMD5String(file),
                        filePath = taskEntity.filePath,
                        type = UploadResourceType.Schedule.type,
                        tenantId = getSharedVM().tenantId.get() ?: 0
                    )
                } else {
                    // Each finished chunk starts at most one new chunk, so the number in flight
                    // never grows beyond what chunkUploadObserver started.
                    val leftChunkList =
                        taskEntity.chunkList - taskEntity.chunkUploadingList.toSet()
                    if (leftChunkList.isNotEmpty()) {
                        val index = leftChunkList.first().toInt()
                        taskEntity.chunkUploadingList.add(index.toString())
                        val chunkFile = File(taskEntity.chunkDir, index.toString())
                        val chunkPath = "${taskEntity.chunkDir}/$index"
                        val mViewModel = getRequestFileUploadViewModel()
                        mViewModel.chunkUploadFile(
                            taskEntity.fileId,
                            index,
                            chunkPath,
                            MD5Utils.getFileMD5String(chunkFile),
                            taskEntity.fileType,
                            "${taskEntity.filePath}%%%$index",
                            tenantId = getSharedVM().tenantId.get() ?: 0
                        )
                    }
                }
            }
        }
        val onError: (AppException, Any?) -> Unit = { e, o ->
            dismissLoading()
            showToast(e)
        }
        parseStateAndRequestAttachedParameters(result, onSuccess, onError, null, onChunkResult)
    }

    /**
     * 文件上传接口回调监听
     * 大文件上传完成
     */
    private fun bigFileUploadObserver(result: ResultState<UploadFileResp>) {
        // The attached parameter is the local file path used as the queue key. The finished file
        // leaves the queue before the next one is started.
        val onSuccess: (UploadFileResp, Any?) -> Unit = { it, o ->
            mBigFilePathToUrl[o as String] = it
            mBigFileUploadTaskQueue.remove(o)
            uploadFileList.add(it)

            if (mBigFileUploadTaskQueue.isNotEmpty()) {
                // HashMap keys have no insertion order, so the next big file to upload is
                // whichever key iterates first.
                val first = mBigFileUploadTaskQueue.keys.first()
                val firstEntity = mBigFileUploadTaskQueue[first]
                uploadBigFile(first, firstEntity!!.fileType)
            }

            if (uploadFileList.size == getSharedVM().localFileList.value!!.size) {
                submit2()
            }
        }
        val onError: (AppException, Any?) -> Unit = { e, o ->
            dismissLoading()
            showToast(e)
        }
        parseStateAndRequestAttachedParameters(result, onSuccess, onError)
    }

    /**
     * 查询日程类型列表接口回调监听
     */
    private fun festivalTypeObserver(result: ResultState<List<CalendarFestivalTypeModelListBaseResp>>) {
        val onSuccess: (List<CalendarFestivalTypeModelListBaseResp>) -> Unit = {
            if (it.isNotEmpty()) {
                // Only isNew types whose status is neither 2 nor 3 are kept before CacheUtil
                // filtering.
                calendarTypeBeanList =
                    CacheUtil.filterNewScheduleTypeList(it.filter { bean -> bean.isNew }
                        .filter { calendarFestivalType -> calendarFestivalType.status != 2 && calendarFestivalType.status != 3 }
                        .toMutableList())
                // The first type is preselected only for a new schedule (no editData) and only
                // when the shared schedule type is 2.
                if (editData == null && getSharedVM().scheduleType.value!! == 2) {
                    calendarTypeBeanList[0].isNewScheduleSelect = true
                    // 更新公共VM日程类型选择(内存共享)
                    getSharedVM().updateScheduleTypeId(it[0].calendarFestivalTypeId)
                    // 更新公共VM日程类型(内存共享)
                    getSharedVM().updateScheduleType(it[0].calendarFestivalType)
                }
            }
        }
        val onError: (AppException) -> Unit = { e ->
            dismissLoading()
            showToast(e)
        }
        parseState(result, onSuccess, onError)
    }

    /**
     * 上传文件接口回调监听
     */
    private fun fileUploadObserver(result: ResultState<UploadFileResp>) {
        val onSuccess: (UploadFileResp) -> Unit = {
            uploadFileList.add(it)
            if (uploadFileList.size == getSharedVM().localFileList.value!!.size) {
                submit2()
            }
        }
        val onError: (AppException) -> Unit = { e ->
            dismissLoading()
            showToast(e)
        }
        parseState(result, onSuccess, onError)
    }

    /**
     * 公共VM水印数据关联
     */
    private fun waterMarkObserver(it: Boolean?) {
        WaterMarkManager.getInstance()
            .setView(3, mDatabind.waterView)
    }

    /**
     * 获取参数
     */
    @SuppressLint("SetTextI18n")
    private fun getData() {
        val argData = arguments
        if (argData != null) {
            if (argData.containsKey("data")) {
                val tempData = argData.getSerializable("data")
                // A value that is not a ScheduleDetailResp becomes null, and the screen is then
                // treated as a new schedule.
                editData = tempData as? ScheduleDetailResp
            }
            // The reminder list is cleared before adding so that re-entering the screen leaves
            // exactly one default fifteen-minute reminder.
            if (editData == null) {
                getSharedVM().remind.clear()
                getSharedVM().remind.add(RemindEnum.FifteenMinutes.type)
                getSharedVM().updateNoticeText(requireContext().getString(R.string.schedule_remind_fifteen_minutes))
            }
        }
    }

}
