package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ExoPlayerEngine
import com.android.steadywork.app.util.GlideEngine
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedMeetingRoomAdapter
import com.android.steadywork.ui.adapter.me.CommonDivider
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.ScheduleFormCalendarOrganizerCoordinator
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import me.hgj.jetpackmvvm.ext.parseState

class MeetingTypeFragment : BaseFragment<NewScheduleShareViewModel, FragmentNewMeetingTypeBinding>(),
    View.OnClickListener {

    private var editData: ScheduleDetailResp? = null

    /**
     * Scoped to the activity, so schedule state is shared with the other fragments hosted by the
     * same activity. The request view models below are scoped to this fragment.
     */
    private val sharedVM: NewScheduleShareViewModel by lazy { ViewModelProvider(requireActivity())[NewScheduleShareViewModel::class.java] }
    private val calendarOrganizerCoordinator: ScheduleFormCalendarOrganizerCoordinator by lazy { ScheduleFormCalendarOrganizerCoordinator(this) }
    private val requestCalendarViewModel: RequestCalendarViewModel by lazy { ViewModelProvider(this)[RequestCalendarViewModel::class.java] }
    private val requestScheduleViewModel: RequestScheduleViewModel by lazy { ViewModelProvider(this)[RequestScheduleViewModel::class.java] }
    private val requestFileUploadViewModel: RequestFileUploadViewModel by lazy { ViewModelProvider(this)[RequestFileUploadViewModel::class.java] }
    private val scheduleFileAdapter: ScheduleFileAdapter by lazy { ScheduleFileAdapter() }
    private val scheduleNetFileAdapter: ScheduleNetFileAdapter by lazy { ScheduleNetFileAdapter() }
    private val meetingMemberAdapter: MeetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val knownMemberAdapter: MeetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val selectedMeetingRoomAdapter: SelectedMeetingRoomAdapter by lazy { SelectedMeetingRoomAdapter() }

    //会议类型列表
    private var calendarTypeBeanList: MutableList<CalendarFestivalTypeModelListBaseResp> = mutableListOf()

    // 统一日程上传成功的文件列表
    private var uploadFileList: MutableList<UploadFileResp> = mutableListOf()
    /**
     * Big files still waiting to upload, keyed by local path. Only one is uploaded at a time; each
     * success starts the next one.
     */
    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()
    /**
     * Upload result per local path, filled as each big file finishes.
     */
    private val mBigFilePathToUrl = HashMap<String, UploadFileResp>()

    override fun layoutId(): Int = R.layout.fragment_new_meeting_type

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init()
        mDatabind.vm = sharedVM
        mDatabind.click = this
        // Cleared so that getData() alone decides create or edit mode from the arguments.
        editData = null
        uploadFileList = mutableListOf()
        initPicAdapter()
        getData()
        getFestivalTypes()
    }

    override fun lazyLoadData() {
        editData = null
    }

    companion object {
        @JvmStatic
        fun newInstance(data: ScheduleDetailResp? = null): MeetingTypeFragment {
            return MeetingTypeFragment().apply {
                arguments = Bundle().apply {
                    // A null data is left out of the bundle, so getData() finds no "data" key and
                    // the fragment stays in create mode.
                    data?.let { putSerializable("data", it) }
                }
            }
        }
    }

    override fun createObserver() {
        requestCalendarViewModel.festivalTypesRes.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { data ->
                    if (data.isNotEmpty()) {
                        //经过过滤后的日程类型列表
                        calendarTypeBeanList = CacheUtil.filterNewScheduleTypeList(
                            data.filter {
                                // Keeps only types marked new whose status is neither 2 nor 3.
                                it.isNew &&
                                        it.status != 2 &&
                                        it.status != 3
                            }.toMutableList()
                        )
                        // Preselection happens only when creating (no editData) with scheduleType
                        // 2. The list entry is marked from the filtered list, while the id and
                        // type come from the unfiltered data.
                        if (editData == null && sharedVM.scheduleType.value == 2) {
                            calendarTypeBeanList[0].run {
                                this.isNewScheduleSelect = true
                            }
                            data[0].run {
                                sharedVM.updateScheduleTypeId(this.calendarFestivalTypeId)
                                sharedVM.updateScheduleType(this.calendarFestivalType)
                            }
                        }
                    }
                },
                { error ->
                    dismissLoading()
                    showToast(error)
                }
            )
        }
        sharedVM.selectedMeetingRooms.observe(viewLifecycleOwner) {
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }
        sharedVM.meetingRoomExpanded.observe(viewLifecycleOwner) {
            renderMeetingRoomList()
        }
        requestScheduleViewModel.uploadRoomRes.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { data ->
                    editData = null
                    dismissLoading()
                    data.toString().logd()
                    // Remind and draft task ids are reset only for scheduleType 2. Saved prefs are
                    // always cleared before the activity closes.
                    if (sharedVM.scheduleType.value == 2) {
                        sharedVM.remind.clear()
                        sharedVM.setDraftScheduleTypeTaskIds(null)
                    }
                    CacheUtil.clearNewSchedulePrefs()
                    "日程创建成功".showToast()
                    requireActivity().finish()
                },
                { error ->
                    dismissLoading()
                    error.showToast()
                }
            )
        }
        requestScheduleViewModel.updateRoomRes.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { data ->
                    editData = null
                    dismissLoading()
                    data.toString().logd()
                    "日程编辑成功".showToast()
                    requireActivity().finish()
                },
                { error ->
                    dismissLoading()
                    error.showToast()
                }
            )
        }
        requestFileUploadViewModel.bigFile.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { resp, filePath ->
                    mBigFilePathToUrl[filePath as String] = resp
                    mBigFileUploadTaskQueue.remove(filePath)
                    uploadFileList.add(resp)
                    if (mBigFileUploadTaskQueue.isNotEmpty()) {
                        // HashMap keys have no insertion order, so queued files may upload in any
                        // order.
                        val nextPath = mBigFileUploadTaskQueue.keys.first()
                        // Cannot be null because nextPath was just taken from this map's keys.
                        val nextTask = mBigFileUploadTaskQueue[nextPath]!!
                        uploadBigFile(nextPath, nextTask.fileType)
                    }
                    // Big and normal uploads both add to uploadFileList. Submission happens once
                    // its size reaches the number of local files. For example, with 3 local files,
                    // submit2() runs after the third result of either kind.
                    if (uploadFileList.size == sharedVM.localFileList.value.size) {
                        submit2()
                    }
                },
                { error, _ ->
                    dismissLoading()
                    showToast(error)
                }
            )
        }
        requestFileUploadViewModel.uploadFileRes.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { data ->
                    uploadFileList.add(data)
                    if (uploadFileList.size == sharedVM.localFileList.value.size) {
                        submit2()
                    }
                },
                { error ->
                    dismissLoading()
                    showToast(error)
                }
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getData() {
        // Default remind is applied only when arguments exist and carry no usable
        // ScheduleDetailResp. newInstance always sets arguments, even when data is null.
        if (arguments != null) {
            if (requireArguments().containsKey("data")) {
                // A value of another type yields null through as?, which leaves the fragment in
                // create mode.
                editData = requireArguments().getSerializable("data") as? ScheduleDetailResp
            }
            if (editData == null) {
                sharedVM.remind.clear()
                sharedVM.remind.add(RemindEnum.FifteenMinutes.type)
                sharedVM.updateNoticeText(requireContext().getString(R.string.schedule_remind_fifteen_minutes))
            }
        }
    }

    private fun initPicAdapter() {
        mDatabind.rvFile.init(LinearLayoutManager(context), scheduleFileAdapter)
        mDatabind.rvNetFile.init(LinearLayoutManager(context), scheduleNetFileAdapter)
        mDatabind.rvMeetingRoomList.init(LinearLayoutManager(context), selectedMeetingRoomAdapter)
        // reverseLayout is true, so the horizontal list fills from the end side.
        mDatabind.rvMeetingMember.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true), meetingMemberAdapter)
        mDatabind.rvFile.addItemDecoration(CommonDivider(context, LinearLayoutManager.VERTICAL))
        mDatabind.rvNetFile.addItemDecoration(CommonDivider(context, LinearLayoutManager.VERTICAL))
        // Child click listeners fire only for view ids registered here.
        scheduleFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        scheduleNetFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        selectedMeetingRoomAdapter.addChildClickViewIds(R.id.btnClear)
        selectedMeetingRoomAdapter.setOnItemChildClickListener { _, _, position ->
            val removed = selectedMeetingRoomAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            sharedVM.removeSelectedMeetingRoom(removed.roomId, removed.roomTenantId)
            // Once at most one room remains, the list collapses. Primary room sync and
            // re-rendering then follow the removal, as in the selectedMeetingRooms observer.
            if (sharedVM.selectedMeetingRooms.value.size <= 1) {
                sharedVM.setMeetingRoomExpanded(false)
            }
            syncPrimaryMeetingRoomFromList()
            renderMeetingRoomList()
        }
        //视频点击预览
        scheduleFileAdapter.setOnItemClickListener { _, _, position ->
            if (editData == null) {//新建日程
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
            } else {
                // In an edit without attachments, only local files are previewed. Otherwise net
                // pictures come first in the preview list, ahead of local files.
                if (editData?.attachment.isNullOrBlank()) {
                    SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
                } else {//编辑的日程
                    val list = mutableListOf<LocalMedia>()
                    list.addAll(sharedVM.selectNetPicList)
                    list.addAll(sharedVM.localFileList.value)
                    PictureSelector.create(this)
                        .openPreview()
                        .setVideoPlayerEngine(ExoPlayerEngine())
                        .setImageEngine(GlideEngine.getInstance())
                        .startActivityPreview(position + scheduleNetFileAdapter.data.size, false, ArrayList(list))
                }
            }
        }
        //文件点击打开，图片视频点击预览
        scheduleNetFileAdapter.setOnItemClickListener { _, _, position ->
            val fileBean = scheduleNetFileAdapter.data[position] as ScheduleDetailFileBean
            // Plain files are opened. Images and videos open the media preview instead.
            if (fileBean.type == FileType.FILE) {
                clickFile(fileBean)
            } else {
                val list = mutableListOf<LocalMedia>()
                list.addAll(sharedVM.selectNetPicList)
                list.addAll(sharedVM.localFileList.value)
                PictureSelector.create(this)
                    .openPreview()
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .setImageEngine(GlideEngine.getInstance())
                    .startActivityPreview(position, false, ArrayList(list))
            }
        }
        scheduleFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    // The adapter and localFileList are removed at the same position, so both must
                    // stay index-aligned.
                    scheduleFileAdapter.remove(scheduleFileAdapter.data[position])
                    sharedVM.localFileList.value.removeAt(position)
                    mDatabind.rvFile.requestLayout()
                }
            }
        }
        scheduleNetFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    val fileBean = scheduleNetFileAdapter.data[position] as ScheduleDetailFileBean
                    sharedVM.removeNetFile(fileBean)
                    if (fileBean.type != FileType.FILE) {
                        // Removes the entry at the same adapter position from selectNetPicList.
                        sharedVM.selectNetPicList.removeAt(position)
                    } else {
                        // Iterates over a copy so that removing from netUnitFileList during the
                        // loop does not throw ConcurrentModificationException. Every entry with a
                        // matching fileUrl is removed.
                        val list = arrayListOf<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.netUnitFileList)
                        list.forEach {
                            if (fileBean.fileUrl == it.fileUrl) {
                                sharedVM.netUnitFileList.remove(it)
                            }
                        }
                    }
                    if (fileBean.type == FileType.IMAGE) {
                        // Copy-then-remove for the same reason. All images sharing the deleted
                        // fileUrl are dropped.
                        val list = arrayListOf<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.imageList)
                        list.forEach {
                            if (fileBean.fileUrl == it.fileUrl) {
                                sharedVM.imageList.remove(it)
                            }
                        }
                    } else if (fileBean.type == FileType.VIDEO) {
                        // Copy-then-remove as above, applied to videos.
                        val list = arrayListOf<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.videoList)
                        list.forEach {
                            if (fileBean.fileUrl == it.fileUrl) {
                                sharedVM.videoList.remove(it)
                            }
                        }
                    }
                    mDatabind.rvNetFile.requestLayout()
                }
            }
        }
        //已知成员
        mDatabind.rvKnownMember.init(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                true
            ), knownMemberAdapter
        )
    }
}
