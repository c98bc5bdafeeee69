package com.android.steadywork.ui.fragment.calendar.type

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ExoPlayerEngine
import com.android.steadywork.app.util.GlideEngine
import com.android.steadywork.app.util.LunarCalendar
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.ui.adapter.calendar.MeetingMemberAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleFileAdapter
import com.android.steadywork.ui.adapter.calendar.ScheduleNetFileAdapter
import com.android.steadywork.ui.adapter.me.CommonDivider
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.util.Calendar

/**
 * This fragment is the birthday form of a new or edited schedule. Its selections and attachments
 * live in the activity-scoped NewScheduleShareViewModel.
 */
class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {

    private var editData: ScheduleDetailResp? = null

    //共享的viewModel()
    private val sharedVM: NewScheduleShareViewModel by activityViewModels()

    private val scheduleFileAdapter by lazy { ScheduleFileAdapter() }
    private val scheduleNetFileAdapter by lazy { ScheduleNetFileAdapter() }
    private val meetingMemberAdapter by lazy { MeetingMemberAdapter() }
    private val knownMemberAdapter by lazy { MeetingMemberAdapter() }


    companion object {
        fun newInstance(editData: ScheduleDetailResp? = null): BirthdayTypeFragment {
            val fragment = BirthdayTypeFragment()
            val bundle = Bundle()
            editData?.let {
                // The "data" key is only written in edit mode. When it is absent, the fragment is
                // creating a new birthday schedule.
                bundle.putSerializable("data", editData)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()

    private val requestScheduleViewModel: RequestScheduleViewModel by viewModels()

    /**
     * 文件相关
     */
    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()

    private fun initPicAdapter() {
        (mDatabind.rvFile).init(LinearLayoutManager(context), scheduleFileAdapter)
        (mDatabind.rvNetFile).init(LinearLayoutManager(context), scheduleNetFileAdapter)
        (mDatabind.rvMeetingMember).init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, true),
            meetingMemberAdapter
        )

        mDatabind.rvFile.addItemDecoration(CommonDivider(context, 1))
        mDatabind.rvNetFile.addItemDecoration(CommonDivider(context, 1))

        // Child clicks only reach setOnItemChildClickListener for view ids registered here.
        scheduleFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)
        scheduleNetFileAdapter.addChildClickViewIds(R.id.img_pic, R.id.img_delete)

        scheduleFileAdapter.setOnItemClickListener { adapter, view, position ->
            if (editData == null) {
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
            } else {
                //判断是否有网络图片，如果有则调用网络图片预览
                if (!editData?.attachment.isNullOrBlank()) {
                    val selectList = ArrayList<LocalMedia>()
                    selectList.addAll(sharedVM.selectNetPicList)
                    selectList.addAll(sharedVM.localFileList.value)

                    PictureSelector.create(this)
                        .openPreview()
                        .setVideoPlayerEngine(ExoPlayerEngine())
                        .setImageEngine(GlideEngine.getInstance())
                        .startActivityPreview(
                            position + scheduleNetFileAdapter.data.size,
                            false,
                            ArrayList<LocalMedia>(selectList)
                        )

                    return@setOnItemClickListener
                }
                SelectPicUtil.preview(activity, position, sharedVM.localFileList.value)
            }


        }
        scheduleNetFileAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = scheduleNetFileAdapter.data[position]
            if (bean.type == FileType.FILE) {
                clickFile(bean)
            } else {
                val selectList = ArrayList<LocalMedia>()
                selectList.addAll(sharedVM.selectNetPicList)
                selectList.addAll(sharedVM.localFileList.value)
                // The position is passed through unshifted, because network pictures head the
                // combined preview list.
                PictureSelector.create(this)
                    .openPreview()
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .setImageEngine(GlideEngine.getInstance())
                    .startActivityPreview(
                        position,
                        false,
                        ArrayList<LocalMedia>(selectList)
                    )
            }
        }
        scheduleFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    // The adapter row and localFileList must stay aligned by index. The row is
                    // looked up before removal, and then the same position is removed from the
                    // shared list.
                    scheduleFileAdapter.remove(scheduleFileAdapter.data[position])
                    sharedVM.localFileList.value.removeAt(position)
                    mDatabind.rvFile.requestLayout()
                }
            }
        }
        scheduleNetFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    val bean = scheduleNetFileAdapter.data[position]
                    sharedVM.removeNetFile(bean)
                    if (bean.type != FileType.FILE) {
                        // This assumes selectNetPicList holds its entries at the same indices as
                        // the network adapter's rows.
                        sharedVM.selectNetPicList.removeAt(position)
                    } else {
                        // The loop walks a copy so that removing from netUnitFileList while
                        // iterating does not throw ConcurrentModificationException. Every entry
                        // with a matching fileUrl is removed, not just the first one.
                        val list = ArrayList<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.netUnitFileList)
                        list.forEach {
                            if (bean.fileUrl == it.fileUrl) {
                                sharedVM.netUnitFileList.remove(it)
                            }
                        }
                    }
                    if (bean.type == FileType.IMAGE) {
                        // The same copy-then-remove approach is used for the image list. Matching
                        // is by fileUrl, so duplicate URLs are all dropped.
                        val list = ArrayList<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.imageList)
                        list.forEach {
                            if (bean.fileUrl == it.fileUrl) {
                                sharedVM.imageList.remove(it)
                            }
                        }
                    } else if (bean.type == FileType.VIDEO) {
                        val list = ArrayList<ScheduleUnitDetailFileBean>()
                        list.addAll(sharedVM.videoList)
                        list.forEach {
                            if (bean.fileUrl == it.fileUrl) {
                                sharedVM.videoList.remove(it)
                            }
                        }
                    }
                    mDatabind.rvNetFile.requestLayout()
                }
            }
        }

        (mDatabind.rvKnownMember).init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, true),
            knownMemberAdapter
        )
    }

    // Shows the picked birthday as a solar or lunar date, depending on the selected calendar type
    private fun showBirthday(calendar: Calendar) {
        if (sharedVM.isSolarCalendar.value) {
            mDatabind.tvBirthday.text = DatetimeUtil.formatCalendarYMD(calendar)
        } else {
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 for the lunar
            // conversion.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            mDatabind.tvBirthday.text = LunarCalendar.solarToLunarChineseWithYear(year, month, day)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showKnownMembers(list: List<*>) {
        // The element type is erased at runtime, so this cast only satisfies the compiler. The
        // adapter gets the list as it is.
        knownMemberAdapter.setList(list as Collection<Nothing>)
        if (list.isNotEmpty()) {
            // An empty list clears the count text instead of showing zero.
            mDatabind.tvKnownMemberCount.text = getString(R.string.total_member_count, list.size)
        } else {
            mDatabind.tvKnownMemberCount.text = ""
        }
    }

    private fun onCalendarTypeChanged(isSolar: Boolean) {
        // Exactly one of the two radio dots shows as selected at any time.
        mDatabind.ivSolarCalendar.setImageName(if (isSolar) "radio_dot_selected.png" else "radio_dot_normal.png")
        mDatabind.ivLunarCalendar.setImageName(if (!isSolar) "radio_dot_selected.png" else "radio_dot_normal.png")
        if (isSolar) {
            mDatabind.tvBirthday.text =
                DatetimeUtil.formatCalendarYMD(sharedVM.selectAnniversaryCalendar.value)
        } else {
            val year = sharedVM.selectAnniversaryCalendar.value.get(Calendar.YEAR)
            val month = sharedVM.selectAnniversaryCalendar.value.get(Calendar.MONTH) + 1
            val day = sharedVM.selectAnniversaryCalendar.value.get(Calendar.DAY_OF_MONTH)
            mDatabind.tvBirthday.text = LunarCalendar.solarToLunarChineseWithYear(year, month, day)
        }
    }

    private fun showSelectCalendar(bean: CalendarBean?) {
        if (bean != null) {
            // A tenantId of 0 that is not another user's default calendar gets no tenant tag.
            if (bean.tenantId == 0 && !bean.isOtherDefaultCalendar) {
                mDatabind.tagSelectCalendar.visibility = View.GONE
            } else if (bean.isOtherDefaultCalendar) {
                mDatabind.tagSelectCalendar.setTagText(
                    TenantUtil.getTenantNameById(bean.subscribeTenantId, true)
                )
                mDatabind.tagSelectCalendar.setTagColor(TenantUtil.getColorByTenantId(bean.subscribeTenantId))
            } else {
                mDatabind.tagSelectCalendar.setTagText(
                    TenantUtil.getTenantNameById(bean.tenantId, true)
                )
                mDatabind.tagSelectCalendar.setTagColor(TenantUtil.getColorByTenantId(bean.tenantId))
            }
            // Tenant 0 with subscribeType 1 shows the localized "my calendar" name instead of
            // calendarName.
            if (bean.tenantId == 0 && bean.subscribeType == 1) {
                mDatabind.tvCalendarName.text = requireContext().getString(R.string.my_calendar)
            } else if (bean.tenantId == 0 && bean.isOtherDefaultCalendar) {
                mDatabind.tvCalendarName.text =
                    bean.calendarName + requireContext().getString(R.string.name_calendar)
            } else {
                mDatabind.tvCalendarName.text = bean.calendarName
            }
            // Color.parseColor throws on a malformed string. A null or empty color falls back to
            // the fixed default.
            if (!bean.color.isNullOrEmpty()) {
                mDatabind.dotView.setDotColor(Color.parseColor(bean.color))
            } else {
                mDatabind.dotView.setDotColor(Color.parseColor("#327edc"))
            }
            // The tenant is written to the activity-scoped view model so other fragments sharing
            // it see the selected calendar's tenant.
            sharedVM.tenantId.set(bean.tenantId)
        }
    }

    private fun showScheduleTypeImage(typeImageName: String) {
        mDatabind.ivTitleScheduleType.setImageName(typeImageName)
    }

    private fun showOrganizerName(text: String) {
        mDatabind.tvOrganizerName.text = text
    }

    @Suppress("UNCHECKED_CAST")
    private fun showMeetingMembers(list: List<*>) {
        meetingMemberAdapter.setList(list as Collection<Nothing>)
        if (list.isNotEmpty()) {
            mDatabind.tvMemberCount.text = getString(R.string.total_member_count, list.size)
        } else {
            mDatabind.tvMemberCount.text = ""
        }
    }
}
