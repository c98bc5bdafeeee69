/*
 * Drives the form for creating or editing an anniversary-style schedule entry. initView binds the
 * layout to sharedVM, sets yearly-repeat, all-day and not-busy defaults, wires the text fields and
 * the UI observers, and then requests the calendar list and festival types. createObserver routes
 * results into sharedVM from the schedule, calendar and file-upload request models, and the
 * observers in initView then redraw the views. Text fields and sharedVM update each other, and
 * equality checks stop the echo. ProxyClick holds the layout's click handlers, including photo or
 * multi-file picking and a date picker that refuses future dates.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import me.hgj.jetpackmvvm.ext.observe
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Uses EmptyViewModel as its own model; the form state it reads and writes lives in sharedVM.
 */
class BirthdayTypeFragment : BaseFragment<EmptyViewModel, FragmentNewBirthdayTypeBinding>(),
    View.OnClickListener {


    companion object {
        /**
         * 方便传递参数
         */
        fun newInstance(scheduleDetailResp: ScheduleDetailResp? = null): BirthdayTypeFragment {
            val fragment = BirthdayTypeFragment()
            val bundle = Bundle()
            // The bundle is attached even when no detail is given, so fragments built here always
            // have non-null arguments; a detail, when present, is stored under the key data.
            if (scheduleDetailResp != null) {
                bundle.putSerializable("data", scheduleDetailResp)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var selectUserListObserver: Observer<SelectedUserBean>? = null

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()

        // Every watermark event reapplies the same setView call that initView makes.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(3, mDatabind.waterView)
        }

        // Splits picked contacts by the route command that opened the picker. Entries that are
        // system labels or carry a non-empty label go to the category list, and the rest go to the
        // member list. The two filters are exact complements, so each entry lands in exactly one
        // list. For example, [label A, person B] gives categories [A] and members [B]. Other route
        // commands are ignored.
        eventViewModel.selectUserList.observe(this) {
            if (it.routCmd == Constants.RouteCmd.NEW_SCHEDULE_ALL_MEMBER) {
                STLogUtil.e("--FEEL--", "${it.selectedUsers}")
                sharedVM.updateAllCategoryMemberList(
                    it.selectedUsers.filter { itemVo ->
                        itemVo.isSystemLabel || !TextUtils.isEmpty(itemVo.label)
                    }
                )
                sharedVM.updateAllMemberList(it.selectedUsers.filter { itemVo ->
                    !itemVo.isSystemLabel && TextUtils.isEmpty(itemVo.label)
                })
            } else if (it.routCmd == Constants.RouteCmd.NEW_SCHEDULE_PEOPLE_KNOWN) {
                sharedVM.updateKnownCategoryMemberList(it.selectedUsers.filter { itemVo ->
                    itemVo.isSystemLabel || !TextUtils.isEmpty(itemVo.label)
                })
                sharedVM.updateKnownMemberList(it.selectedUsers.filter { itemVo ->
                    !itemVo.isSystemLabel && TextUtils.isEmpty(itemVo.label)
                })
            }
        }

        // On success the toast text depends on whether the returned oid is empty, and the form
        // collapses. The error lambda does nothing. The third lambda refreshes the create-events
        // adapter for the organizer tenant and collapses, but only for a non-repeating entry.
        requestScheduleViewModel.createScheduleReqResult.observe(this) {
            parseState(it, {
                ToastUtil.showSuccessTip(
                    if (it.oid.isNotEmpty()) R.string.calendar_tips else R.string.send_successful
                )
                ProxyClick().collapse()
            }, {}, {
                val repeatEnum = sharedVM.selectRepeatBean.value?.getRepeatEnum()
                if (repeatEnum == RepeatEnum.NoneRepeat) {
                    sharedVM.updateCreateEventsAdapterData(sharedVM.organizerTenantId.value)
                    ProxyClick().collapse()
                }
            })
        }


        // The busy flag is copied only when both the response and its isBusy are non-null; errors
        // are ignored.
        requestCalendarViewModel.getUserBusyResult.observe(this) {
            parseState(it, {
                it?.isBusy?.let { isBusy ->
                    sharedVM.updateIsBusy(isBusy)
                }
            }, {

            })
        }

        // Parses the JSON list and keeps only Anniversary-category calendars, which become the
        // view data. The first one whose name contains "conversion" (any case) becomes the
        // anniversary calendar; if none matches, the current choice stays.
        requestCalendarViewModel.getMyCalendarResult.observe(this) {
            parseState(it, {
                val list = Gson().fromJson<MutableList<CalendarBean>>(
                    it, object : TypeToken<List<CalendarBean>>() {}.type
                )
                list.removeIf { item -> item.calendarCategoryEnum != CalendarCategoryEnum.Anniversary }
                sharedVM.updateCalendarViewData(list)

                val bean = list.find { it.name.contains("conversion", ignoreCase = true) }
                bean?.let {
                    sharedVM.updateAnniversaryCalendar(it)
                }
            }, {

            })
        }

        // Chunked upload reports in three steps: the request step stores upload data, each chunk
        // stores its path, and the merge stores the final fileOid. Only a failed merge marks the
        // upload as failed.
        requestFileUploadViewModel.chunkRequestUploadFileResult.observe(this) {
            parseState(it, {
                sharedVM.uploadComponent.updateUploadData(it)
            })
        }

        requestFileUploadViewModel.chunkUploadFileResult.observe(this) {
            parseState(it, {
                sharedVM.uploadComponent.updateUploadUrl(it.path)
            })
        }

        requestFileUploadViewModel.chunkFileMergeResult.observe(this) {
            parseState(it, {
                sharedVM.uploadComponent.updateUploadComponentFileOid(it.fileOid)
            }, {
                sharedVM.uploadComponent.updateFileUploadFailure()
            })
        }

        // A parse failure is caught and printed, so the year list keeps its previous value.
        requestScheduleViewModel.scheduleTypeResult.observe(this) {
            parseState(it, {
                try {
                    val list = Gson().fromJson<MutableList<AnniversaryTypeBean>>(
                        it, object : TypeToken<List<AnniversaryTypeBean>>() {}.type
                    )
                    sharedVM.updateYearList(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {

            })
        }

        // A single-file upload passes its oid and both file names to imageUploadSuccess; errors
        // are ignored.
        requestFileUploadViewModel.uploadFileResult.observe(this) {
            parseState(it, {
                imageUploadSuccess(it.fileOid, it.originalFilename, it.fileName)
            }, {})
        }

    }

    /**
     * Bindings and defaults are written before the observers below are attached, and the network
     * requests at the end go out only after every observer and text listener is in place.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(3, mDatabind.waterView)
        mDatabind.viewModel = sharedVM
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        // Like every other call site in this file, this builds a fresh ProxyClick instead of
        // reusing the one bound to click.
        ProxyClick().collapse()

        // New entries and copies default to a yearly repeat; a plain edit keeps the repeat rule it
        // loaded.
        if (!sharedVM.isEditMode.value || sharedVM.isCopyMode.value) {
            //设置默认参数
            sharedVM.setRepeatBean(
                RepeatScheduleBean(
                    RepeatEnum.EveryYear, true
                )
            )
        }

        // All-day is forced on, and busy is forced off below, for every mode, edits included.
        sharedVM.setAllDay(true)

        sharedVM.setIsBusy(false)

        //监听数据变化
        observe(sharedVM.selectAnniversaryCalendar) {
            mDatabind.tvStartDate.text = DateUtil.formatDateTime(it.time)
        }
        //被邀请成员数量
        observe(sharedVM.knownMemberList) {
            // Shows the label followed by the invited count, for example "(3)" for three known
            // members.
            mDatabind.tvMemberCount.text =
                "${mDatabind.root.context.getString(R.string.CN_17489_1679987312)}(${it.size})"
        }
        observe(sharedVM.isSolarCalendar) {
            mDatabind.tvScheduleDesc.text =
                if (it) mDatabind.root.context.getString(R.string.solar_calendar) else mDatabind.root.context.getString(
                    R.string.lunar_calendar
                )
        }
        // The avatar depends on whether the calendar id equals ANNIVERSARY_NAME_ID. The chosen
        // calendar is also copied into the anniversary calendar slot.
        observe(sharedVM.specificCalendar) {
            mDatabind.tvScheduleAvatar.setImageResource(
                if (it.id == CalendarConstants.ANNIVERSARY_NAME_ID) {
                    R.drawable.icon_user_color
                } else R.drawable.icon_calendar_generic_color
            )
            sharedVM.updateAnniversaryCalendar(it)
        }

        observe(sharedVM.scheduleTypeImageName) {
            mDatabind.tvScheduleAvatar.bindUrl(ImageConstants.getIcon(it))
        }
        observe(sharedVM.organizerName) {
            //创建者
            if (it.isNotEmpty()) {
                //重复性周期则显示重复描述
                val repeatBean = sharedVM.selectRepeatBean.value
                // Runs only once the organizer name is non-empty. The repeat tip wins if present.
                // Otherwise a start and end in the same year show only the start date, and dates
                // in different years show "start to end".
                mDatabind.tvTime.text =
                    if (!TextUtils.isEmpty(repeatBean?.getRepeatTip())) {
                        repeatBean?.getRepeatTip()
                    } else if (CalendarHelper.isSameYear(
                            sharedVM.getSelectStartCalendar(),
                            sharedVM.getSelectEndCalendar()
                        )
                    ) {
                        DateUtil.formatDateTime(sharedVM.getSelectStartCalendar().time)
                    } else {
                        "${DateUtil.formatDateTime(sharedVM.getSelectStartCalendar().time)} ${
                            mDatabind.root.context.getString(
                                R.string.to
                            )
                        } " +
                                DateUtil.formatDateTime(sharedVM.getSelectEndCalendar().time)
                    }
            }
        }
        observe(sharedVM.memberList) {
            // When the current tenant is the organizer, the icon is checked and the arrow shown
            // only while the list is empty. For any other organizer the icon is always checked and
            // the arrow hidden.
            if (sharedVM.organizerTenantId.value == MmkvStorageUtils.getTenantId()) {
                //创建者是自己而非分享给他人创建
                mDatabind.memberIcon.isChecked = it.isEmpty()
                //创建者是自己并且没有成员时展示向右箭头
                mDatabind.rightArrow.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            } else {
                mDatabind.memberIcon.isChecked = true
                mDatabind.rightArrow.visibility = View.GONE
            }
            // The first member, if any, fills the setter name, and its avatar is drawn from the
            // name alone with a null URL.
            meetingMemberAdapter.data = it
            //更新第一个成员的头像
            it.firstOrNull()?.let { first ->
                mDatabind.scheduleSetterName.text = first.name
                mDatabind.scheduleSetterAvatar.bindUrl(null, first.name)
            }
        }

        observe(sharedVM.organizerTenantId) {
            // Only a current-tenant organizer sets the manager name and avatar; otherwise the
            // views keep whatever they held.
            if (it == MmkvStorageUtils.getTenantId()) {
                mDatabind.scheduleManagerName.text = getString(R.string.CN_15551_1679987312)
                mDatabind.scheduleManagerAvatar.bindUrl(MmkvStorageUtils.getAvatar())
            }
        }
        observe(sharedVM.scope) {
        }

        observe(sharedVM.selectRepeatBean) {
            // Null rules are skipped. For the organizer, only repeating rules are written back. If
            // the arguments carry INTERNET_DATA, the form collapses once and the key is removed,
            // so later rule changes do not collapse it again. Non-organizers call updateList for
            // any rule.
            if (it != null) {
                //判断是创建人
                if (sharedVM.organizerTenantId.value == MmkvStorageUtils.getTenantId()) {
                    if (it.getRepeatEnum() != RepeatEnum.NoneRepeat) {
                        sharedVM.updateRepeatBean(it)
                        if (getArguments()?.containsKey(Constants.INTERNET_DATA) == true) {
                            ProxyClick().collapse()
                            getArguments()?.remove(Constants.INTERNET_DATA)
                        }
                    }
                } else {
                    sharedVM.updateList()
                }
            }
        }
        //繁忙已选择
        observe(sharedVM.isBusy) {
            // The time icon's checked state mirrors the busy flag.
            mDatabind.timeIcon.isChecked = it
        }
        observe(sharedVM.showTypeArrow) {
            mDatabind.typeRightArrow.visibility = if (it) View.VISIBLE else View.GONE
        }
        observe(sharedVM.creatorAvatar) {
            mDatabind.organizerIcon.bindUrl(it, sharedVM.organizerName.value)
        }
        observe(sharedVM.noticeText) {
            mDatabind.tvRemindStatus.text = it
        }
        observe(sharedVM.isEmailNotice) {
            //邮件通知已选择
            mDatabind.emailIcon.isChecked = it
        }
        observe(sharedVM.theme) {
            // setText fires afterTextChanged, which writes back only on a difference, so this
            // check ends the round trip after one pass.
            if (mDatabind.etTheme.text.toString() != it) {
                mDatabind.etTheme.setText(it)
            }
        }
        observe(sharedVM.place) {
            // The same guard as for the theme; the place listener writes without its own check, so
            // this one stops the echo.
            if (mDatabind.etSelectPlace.text.toString() != it) {
                mDatabind.etSelectPlace.setText(it)
            }
        }
        observe(sharedVM.description) {
            // The same guard for the description, whose listener also writes on every change.
            if (mDatabind.etDescription.text.toString() != it) {
                mDatabind.etDescription.setText(it)
            }
        }
        observe(sharedVM.calendarDotColor) {
            mDatabind.calenderIconColor.setImageResource(it)
        }

        observe(sharedVM.netFileList) {
            //清除列表
            scheduleFileAdapter.data.clear()
            if (it.isNotEmpty()) {
                scheduleFileAdapter.addData(it)
            }
        }

        observe(sharedVM.shouldCheckState) {
            // Any emission, whatever its value, restores the calendar view data from
            // beforeSetAnniversaryData.
            sharedVM.updateCalendarViewData(sharedVM.beforeSetAnniversaryData)
        }

        observe(sharedVM.localFileList) {
            // Adding to localFileList happens in place elsewhere, so this observer only redraws
            // the adapter.
            scheduleFileAdapter.notifyDataSetChanged()
        }
        initPicAdapter()

        //被邀请成员列表点击
        meetingMemberAdapter.setOnItemClickListener { adapter, _, position ->
            SoulFlowRouter.with(ContactListFragment::class)
                .setValue(Constants.SCHEDULE_DETAIL, sharedVM.getMemberList())
                .setValue(Constants.COMING, true)
                .navigation()
            // After navigating, the tapped member's extra is rewritten. New or copied entries get
            // the invite text.
            if (!sharedVM.isEditMode.value || sharedVM.isCopyMode.value) {
                (adapter.data[position] as MemberBean).extra =
                    getString(R.string.invites_to_join_conference) //"邀请加入会议"
            }

            // This check runs second, so for inviteStatus -1 its label overrides the invite text.
            if ((adapter.data[position] as MemberBean).inviteStatus == -1) {
                (adapter.data[position] as MemberBean).extra = "取消会议"
            }

            // Pushes the whole adapter list back, including the edited item.
            sharedVM.updateMemberList(adapter.data)
        }

        //赋值主题
        mDatabind.etTheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so the theme is never set to null.
                val text = s?.toString() ?: ""
                if (sharedVM.theme.value != text) {
                    sharedVM.updateTheme(text) // 关键：通过ViewModel更新主题
                }
            }

        })


        //赋值地点
        mDatabind.etSelectPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Writes on every change without comparing; the place observer's check stops the
                // loop.
                sharedVM.updatePlace(s?.toString() ?: "")
            }

        })

        //赋值描述
        mDatabind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Also writes on every change; the description observer guards the reverse
                // direction.
                sharedVM.updateDescription(s?.toString() ?: "")
            }

        })

        getData()

        // Falls back to tenant 0 when no tenant id is set.
        requestCalendarViewModel.getMyCalendar(sharedVM.tenantId.get() ?: 0)

        requestScheduleViewModel.calendarfestivaltype()

        // Pixel sizes come from the system display density, so the result matches dp and ignores
        // font scaling. For example, at density 3 the theme is 54px and the other fields are 48px.
        mDatabind.etTheme.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 18
        )
        mDatabind.etDescription.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 16
        )
        mDatabind.etSelectPlace.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().displayMetrics.density * 16
        )
    }

    /**
     * Click handlers bound to the layout through mDatabind.click; each instance reaches the
     * fragment's sharedVM and adapters.
     */
    inner class ProxyClick {

        private fun selectFileByChoice(choiceType: Int) {

            // Choice 1 takes and crops a photo, and choice 2 picks several items; any other value
            // does nothing.
            when (choiceType) {
                1 -> {
                    // The result is added to localFileList and to the adapter. The compressed path
                    // is preferred, and realPath is used when it is empty.
                    SelectPicUtil.photographCropResultLocalMedia(requireActivity()) { result ->
                        sharedVM.localFileList.value.add(result)
                        if (!TextUtils.isEmpty(result.compressPath)) {
                            scheduleFileAdapter.data.add(
                                SelectScheduleFileBean(
                                    result.fileName,
                                    result.compressPath,
                                    result.mimeType
                                )
                            )
                        } else {
                            scheduleFileAdapter.data.add(
                                SelectScheduleFileBean(
                                    result.fileName,
                                    result.realPath,
                                    result.mimeType
                                )
                            )
                        }
                        scheduleFileAdapter.notifyDataSetChanged()
                    }
                }

                2 -> {
                    // The limit is 5 minus the network pictures and network unit files already
                    // chosen. For example, 2 pictures and 1 file leave 2 slots.
                    SelectPicUtil.selectPostMultiple(
                        requireActivity(),
                        sharedVM.localFileList.value,
                        5 - sharedVM.selectNetPicList.size - sharedVM.netUnitFileList.size
                    ) { result ->
                        //添加一条为空的数据，进度条效果
                        SelectPicUtil.setPostData(
                            result, sharedVM, scheduleFileAdapter
                        )
                        // After setPostData has added the rows to the adapter, the same results
                        // are queued in the upload component.
                        sharedVM.uploadComponent.setUploadList(
                            result, false
                        )
                    }
                }
            }
        }

        /**
         * 选择时间
         */
        private fun selectBirthdayTime(date: Date) {
            // Compares against the moment of the call. after is strict, so the current instant
            // itself is accepted, and only later dates show the toast and stop.
            if (date.after(Date())) {
                ToastUtil.showToast("选择时间不可大于当前时间")
                return
            }
            sharedVM.updateAnniversaryCalendarTime(date)
        }
    }
}
