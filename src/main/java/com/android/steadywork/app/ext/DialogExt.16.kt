package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import adapter.NumericAdapter
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.android.steadywork.R
import com.contrarywind.view.WheelView
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.PeopleMeetingBean
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.ext.util.copyToClipboard

/**
 *  描述：单个按钮的通用弹窗
 **/
fun Activity.showSingleButtonDialog(listener: () -> Unit) {
    // Showing a dialog on a finishing activity can fail with a bad window token, so nothing is
    // built in that case.
    if (!isFinishing) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_single_button,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        // A transparent sheet background with 0 corner radius lets the custom layout draw its own
        // shape.
        dialog.dialogBehavior
            .setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            // The listener runs while the dialog is still showing, and dismiss follows it.
            listener()
            dialog.dismiss()
        }
        dialog.window?.setWindowAnimations(R.style.MaterialDialogAnim)
        dialog.show()
    }
}

fun Fragment.showSingleButtonDialog2(listener: () -> Unit) {
    // If the fragment is not attached to an activity, this does nothing.
    activity?.showSingleButtonDialog2(listener)
}

fun Activity.showSingleButtonDialog2(listener: () -> Unit) {
    if (!isFinishing) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_single_button,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        dialog.dialogBehavior
            .setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }
        dialog.window?.setWindowAnimations(R.style.MaterialDialogAnim)
        dialog.show()
    }
}

fun Activity.showSingleButtonDialog(listener: () -> Unit, listener2: (dialog: MaterialDialog) -> Unit) {
    if (!isFinishing) {
        val sheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(this, sheet).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_single_button,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        sheet.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }

        // A tap on the title hands the dialog to the caller without dismissing it, so the caller
        // decides whether it closes.
        dialog.view.findViewById<TextView>(R.id.tv_title).setOnClickListener {
            listener2(dialog)
        }

        dialog.show()
    }
}
/**
 *  系统权限弹窗
 **/
fun Activity.showSystemPermissionsDialog( listener: () -> Unit) {
    // Nothing is shown when the activity is finishing. Cancel only closes the dialog.
    if (!isFinishing) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_system_permissions,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        dialog.dialogBehavior
            .setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }

        dialog.view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setWindowAnimations(R.style.MaterialDialogAnim)
        dialog.show()
    }
}

/**
 * 时间选择
 */
fun Fragment.showTimeDialog(
    activity: Activity,
    startTime: String,
    endTime: String,
    listener: (String, String) -> Unit
) {
    var mStartTime = 0
    var mEndTime = 0
    // The hour is whatever precedes the first ':' in each string, so "09:30" gives 9. The minutes
    // are dropped, and text that is not a number throws before the finishing check runs.
    mStartTime = startTime.split(":")[0].toInt()
    mEndTime = endTime.split(":")[0].toInt()
    if (!activity.isFinishing) {
        val sheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(activity, sheet)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(
            viewRes = R.layout.wheelview_time,
            view = null,
            scrollable = false,
            noVerticalPadding = true
        )
        sheet.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.context, R.color.transparent),
            0f
        )
        val view = dialog.getCustomView()
        (view.findViewById<TextView>(R.id.tvTitle)).text =
            view.context.resources.getString(R.string.period)
        (view.findViewById<TextView>(R.id.btnSubmit)).setOnClickListener {
            // The hours are padded to two digits and minutes are always ":00". For example, 7 and
            // 13 give "07:00" and "13:00".
            listener(
                if (mStartTime < 10) {
                    "0$mStartTime:00"
                } else {
                    "$mStartTime:00"
                }, if (mEndTime < 10) {
                    "0$mEndTime:00"
                } else {
                    "$mEndTime:00"
                }
            )
            dialog.dismiss()
        }
        (view.findViewById<TextView>(R.id.btnCancel)).setOnClickListener { dialog.dismiss() }
        val wheelViewTimeStart = view.findViewById<WheelView>(R.id.start_time)
        val wheelViewTimeEnd = view.findViewById<WheelView>(R.id.end_time)
        wheelViewTimeStart.setTextColorCenter(view.resources.getColor(R.color.text_color_2D2D2D))
        wheelViewTimeEnd.setTextColorCenter(view.resources.getColor(R.color.text_color_2D2D2D))
        wheelViewTimeStart.setDividerColor(ContextCompat.getColor(wheelViewTimeStart.context, R.color.color_00000000))
        wheelViewTimeStart.setTextSize(22f)
        wheelViewTimeStart.setCyclic(false)
        // Both wheels open on the parsed hours. A range of 0..23 means valid input stays within
        // the wheel.
        wheelViewTimeStart.setCurrentItem(mStartTime)
        // The adapter starts at 0, so a wheel index equals the hour. The selection listeners below
        // rely on this when they store the index directly as the hour.
        wheelViewTimeStart.adapter = NumericAdapter(0, 23)
        wheelViewTimeStart.setOnItemSelectedListener { index ->
            mStartTime = index
        }
        wheelViewTimeEnd.setDividerColor(ContextCompat.getColor(wheelViewTimeEnd.context, R.color.color_00000000))
        wheelViewTimeEnd.setTextSize(22f)
        wheelViewTimeEnd.setCyclic(false)
        wheelViewTimeEnd.setCurrentItem(mEndTime)
        wheelViewTimeEnd.adapter = NumericAdapter(0, 23)
        wheelViewTimeEnd.setOnItemSelectedListener { index ->
            mEndTime = index
        }
        dialog.show()
    }
}

/**
 * Todo 倒计时提醒弹窗
 */
fun Activity.showTodoRemindDialog(listener: () -> Unit) {
    // Nothing is shown when the activity is finishing. Only the confirm button calls the listener.
    if (!isFinishing) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_todo_remind,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        dialog.dialogBehavior
            .setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }

        dialog.view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setWindowAnimations(R.style.MaterialDialogAnim)
        dialog.show()
    }
}

@SuppressLint("CutPasteId")
fun FragmentActivity.showWebUrlHandlerDialog(
    url: String?,
    onForwardClickListener: (url: String) -> Unit
) {
    if (!isFinishing) {
        val dialog: MaterialDialog
        val mBottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        dialog = MaterialDialog(this, mBottomSheet)
        dialog.cancelable(cancelable = true)
        dialog.cancelOnTouchOutside(cancelable = true)
        dialog.customView(
            viewRes = R.layout.dialog_web_url_handler,
            view = null,
            scrollable = false,
            noVerticalPadding = true
        )
        dialog.dialogBehavior.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.context, R.color.transparent),
            0f
        )
        // Binding to the activity lifecycle lets the dialog be dismissed when the activity is
        // destroyed.
        dialog.lifecycleOwner(this)

        val customView = dialog.getCustomView()
        customView.findViewById<LinearLayout>(R.id.ll_forward).setOnClickListener {
            // With a null url, each option only dismisses the dialog.
            url?.let { link -> onForwardClickListener(link) }
            dialog.dismiss()
        }
        customView.findViewById<LinearLayout>(R.id.ll_browser).setOnClickListener {
            url?.let { link -> openBrowser(link) }
            dialog.dismiss()
        }
        customView.findViewById<LinearLayout>(R.id.ll_copy).setOnClickListener {
            url?.let { link ->
                showToast(this, getString(R.string.copy_successful))
                this.copyToClipboard(link)
            }
            dialog.dismiss()
        }
        dialog.show()
    }
}

fun Fragment.singleChoiceDialog(
    isPositive: Boolean,
    listener1: (dialog: MaterialDialog) -> Unit,
    listener2: (dialog: MaterialDialog) -> Unit
) {
    // If the fragment has no activity, or the activity is finishing, nothing is shown.
    activity?.let { activity ->
        if (!activity.isFinishing) {
            val dialog: MaterialDialog
            val mBottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
            dialog = MaterialDialog(activity, mBottomSheet)
            dialog.cancelable(cancelable = true)
            dialog.cancelOnTouchOutside(cancelable = true)
            dialog.customView(
                viewRes = R.layout.dialog_sing_choice,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
            mBottomSheet.setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )
            // This binds to the fragment's lifecycle, not the activity's, so the dialog follows
            // the fragment.
            dialog.lifecycleOwner(this)
            val customView = dialog.getCustomView()
            //打卡、拒绝按钮
            val btnOpen = customView.findViewById<RelativeLayout>(R.id.btnOpen)
            val btnClose = customView.findViewById<RelativeLayout>(R.id.btnClose)
            //打卡、拒绝状态图片
            val imgOpen = customView.findViewById<FastImageView>(R.id.imgOpen)
            val imgClose = customView.findViewById<FastImageView>(R.id.imgClose)
            //打卡默认选中人，拒绝
            if (isPositive) {
                imgOpen.visibility = View.VISIBLE
                imgClose.visibility = View.INVISIBLE
            } else {
                imgClose.visibility = View.VISIBLE
                imgOpen.visibility = View.INVISIBLE
            }
            //选择打卡
            btnOpen.setOnClickListener {
                imgOpen.visibility = View.VISIBLE
                imgClose.visibility = View.INVISIBLE
                // The listener runs before dismiss, so it can still use the dialog it receives.
                listener1(dialog)
                dialog.dismiss()
            }
            //选择拒绝
            btnClose.setOnClickListener {
                imgClose.visibility = View.VISIBLE
                imgOpen.visibility = View.INVISIBLE
                listener2(dialog)
                dialog.dismiss()
            }
            //取消
            customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}

/**
 * 考勤统计 部门筛选
 */
fun Fragment.teamPunchStatisticsFilter(
    index: Int = 0,
    data: List<Int>,
    listener: (index: Int) -> Unit,
) {
    // If the fragment has no activity, or the activity is finishing, nothing is shown.
    activity?.let { activity ->
        if (!activity.isFinishing) {
            val sheet = BottomSheet(LayoutMode.WRAP_CONTENT,false)
            val dialog = MaterialDialog(activity, sheet).apply {
                cancelable(true)
                cancelOnTouchOutside(true)
                customView(
                    viewRes = R.layout.layout_punch_range_filter,
                    view = null,
                    scrollable = false,
                    noVerticalPadding = true
                )
            }
            sheet.setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )
            val customView = dialog.getCustomView()
            val clAll: ConstraintLayout = customView.findViewById(R.id.cl_all)
            val clDepartment: ConstraintLayout = customView.findViewById(R.id.cl_department)
            val clPunchRule: ConstraintLayout = customView.findViewById(R.id.cl_punch_rule)
            clAll.setOnClickListener {
                // Codes passed back are 0 for all, 1 for department and 2 for punch rule. A tap
                // reports its choice at once.
                listener(0)
                dialog.dismiss()
            }
            clDepartment.setOnClickListener {
                listener(1)
                dialog.dismiss()
            }
            clPunchRule.setOnClickListener {
                listener(2)
                dialog.dismiss()
            }
            // Confirm and cancel both close without calling the listener, because choices are
            // already reported on tap.
            customView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                dialog.dismiss()
            }
            customView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}

/**
 * 更新会议成员数据显示
 */
fun MaterialDialog.updateMeetingPeopleData(list: List<Attendee>) {
    val customView = getCustomView()
    val titleText = customView.findViewById<TextView>(R.id.titleText)
    val viewPager = customView.findViewById<ViewPager2>(R.id.viewPager)
    val editText = customView.findViewById<EditText>(R.id.ediText)
    val isHost = meIsHost(list)

    // These lookups search the whole dialog view rather than only the custom view.
    val inMeeting = findViewById<TextView>(R.id.inMeeting)
    val outMeeting = findViewById<TextView>(R.id.outMeeting)

    // 更新标题
    titleText.text = customView.context.getString(
        if (isHost) R.string.meeting_host_member_num else R.string.meeting_member_num,
        list.size
    )

    // 在数据初始化之前进行一次性分组
    val (inMeetingList, outMeetingList) = list.partition { it.status == 1 }

    // 更新数据类型为 PeopleMeetingBean
    val inMeetingBeans = inMeetingList.map { PeopleMeetingBean.fromAttendee(it) }
    val outMeetingBeans = outMeetingList.map { PeopleMeetingBean.fromAttendee(it) }

    // 更新会议成员数量
    inMeeting.text =
        context.getString(R.string.meeting_in_meeting, inMeetingBeans.size)
    outMeeting.text =
        context.getString(R.string.meeting_out_meeting, outMeetingBeans.size)

    // 更新适配器数据
    val keyword = editText.text?.toString()?.trim() ?: ""
    val currentPage = viewPager.currentItem

    // Only pages 0 and 1 are styled and refreshed. Any other page index leaves the tabs and data
    // as they were.
    when (currentPage) {
        0 -> {
            // 切换背景
            inMeeting.setBackgroundResource(R.drawable.meeting_pager_select)
            outMeeting.setBackgroundResource(R.drawable.meeting_pager_unselect)
            // 切换文字颜色
            inMeeting.setTextColor(customView.resources.getColor(R.color.bg_color_FFFFFF))
            outMeeting.setTextColor(customView.resources.getColor(R.color.color_A4A4A4))
            filterAndRefreshData(keyword, list, viewPager, isHost)
        }

        1 -> {
            // 切换背景
            inMeeting.setBackgroundResource(R.drawable.meeting_pager_unselect)
            outMeeting.setBackgroundResource(R.drawable.meeting_pager_select)
            // 切换文字颜色
            inMeeting.setTextColor(customView.resources.getColor(R.color.color_A4A4A4))
            outMeeting.setTextColor(customView.resources.getColor(R.color.bg_color_FFFFFF))
            filterAndRefreshData(keyword, list, viewPager, isHost)
        }
    }
}
