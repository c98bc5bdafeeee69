package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c4.customView
import c4.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.ui.adapter.calendar.RemindTimeDialogAdapter
import com.android.steadywork.ui.adapter.calendar.RepeatScheduleDialogAdapter
import h4.lifecycleOwner
import java.util.Calendar
import u3.LayoutMode

@SuppressLint("CutPasteId", "SetTextI18n")
fun Fragment.showCallPhoneDialog(
    phone: String,
    confirmListener: (phone: String) -> Unit
) {
    // A detached fragment has no activity, so no dialog is shown and the listener never runs.
    val activity = activity ?: return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT, false)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        f(true)
        e(true)
        maxWidth(res = R.dimen.dialog_width)
        customView(R.layout.dialog_call_phone, noVerticalPadding = true)
        behavior.setBackgroundColor(dialog.C(), ContextCompat.getColor(context, R.color.transparent), 0F)
        // Binds the dialog to this fragment's lifecycle.
        lifecycleOwner(this@showCallPhoneDialog)
    }
    val layout = dialog.getCustomView()
    if (!TextUtils.isEmpty(phone)) {
        // The content text is replaced only for a non-empty phone; otherwise the layout's own text
        // stays.
        layout.findViewById<TextView>(R.id.tv_content).text = layout.context.getString(R.string.call) + phone
    }
    layout.findViewById<LinearLayout>(R.id.ll_content).setOnClickListener {
        // The listener runs before the dialog is dismissed.
        confirmListener(phone)
        dialog.dismiss()
    }
    layout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

@SuppressLint("CutPasteId", "SetTextI18n")
fun Fragment.showCancelAccountDialog(username: String,listener: () -> Unit) {
    val activity = activity ?: return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        f(true)
        e(false)
        customView(R.layout.dialog_cancel_account_layout, noVerticalPadding = true)
        behavior.setBackgroundColor(dialog.C(), ContextCompat.getColor(context, R.color.transparent), 0F)
        lifecycleOwner(this@showCancelAccountDialog)
    }
    // The account view is looked up with a safe call, so a layout without it is tolerated; the
    // buttons below are not.
    dialog.findViewById<TextView>(R.id.account)?.text = "Account : $username"
    dialog.findViewById<TextView>(R.id.btn_dismiss).setOnClickListener { dialog.dismiss() }
    dialog.apply {
        findViewById<TextView>(R.id.btn_confirm)
            .setOnClickListener {
                listener()
                dismiss()
            }
    }
    dialog.show()
}

fun Fragment.showCancelDisbandDialog(
    showDisband : Boolean,
    disbandText :String,
    listener1 : (dialog: MaterialDialog?) -> Unit,
    listener2 : (dialog: MaterialDialog?) -> Unit
) {
    val activity = activity ?: return
    // Nothing is shown on an activity that is already finishing.
    if (activity.isFinishing) return
    // Without the disband option, listener1 runs at once with a null dialog, so callers must
    // handle null.
    if(!showDisband) {
        listener1(null)
        return
    }
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        f(true)
        e(true)
        customView(R.layout.dialog_disband_group, noVerticalPadding = true)
        behavior.setBackgroundColor(
            dialog.C(),
            ContextCompat.getColor(context, R.color.transparent),
            0F
        )
        lifecycleOwner(this@showCancelDisbandDialog)
    }
    val layout = dialog.getCustomView()
    // This listener does not dismiss; the dialog is passed so the caller can decide.
    layout.findViewById<TextView>(R.id.reselectDate).setOnClickListener {
        listener1(dialog)
    }
    layout.findViewById<TextView>(R.id.tvCancelAutoDisband).apply {
        setOnClickListener {
            listener2(dialog)
            dialog.dismiss()
        }
        text = disbandText
    }
    layout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 选择提醒日程时间
 */
fun Fragment.showChooseRemindTimeDialog(
    list: List<Int>,
    listener: (selectList: MutableList<RemindTimeBean>) -> Unit
) {
    val activity = activity ?: return
    if (activity.isFinishing) return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT, false)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        f(true)
        e(true)
        customView(R.layout.dialog_choose_remind_time, noVerticalPadding = true)
        behavior.setBackgroundColor(dialog.C(), ContextCompat.getColor(context, R.color.transparent), 0F)
    }
    val layout = dialog.getCustomView()
    // 提醒时间
    val remindTimeList = arrayListOf(
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_none), RemindEnum.None.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_begin), RemindEnum.Begins.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_five_minutes), RemindEnum.FiveMinutes.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_fifteen_minutes), RemindEnum.FifteenMinutes.type, true),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_an_hour), RemindEnum.AnHour.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_one_day), RemindEnum.OneDay.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_two_day), RemindEnum.TwoDay.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_three_day), RemindEnum.ThreeDay.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_one_week), RemindEnum.OneWeek.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_one_month), RemindEnum.OneMonth.type)
    )
    val chooseRemindTimeAdapter = RemindTimeDialogAdapter()
    // 标记已选的时间
    remindTimeList.forEach {
        // Every option's isSelect is overwritten here, so only types found in list end up
        // selected, and types in list matching no option are ignored.
        it.isSelect = list.contains(it.type)
    }
    chooseRemindTimeAdapter.setList(remindTimeList)
    // 时间选择
    layout.findViewById<RecyclerView>(R.id.rv_remind_time).init(LinearLayoutManager(requireContext()), chooseRemindTimeAdapter)
    // 确认
    layout.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
        //如果没有选中任何的提醒，默认选中第一项
        val isNoHave = chooseRemindTimeAdapter.selectTime.none { it.isSelect }
        if (isNoHave) {
            // With nothing chosen, the first entry of selectTime is marked before it is returned.
            chooseRemindTimeAdapter.selectTime[0].isSelect = true
        }
        listener(chooseRemindTimeAdapter.selectTime)
        dialog.dismiss()
    }
    layout.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 选择重复日程类型
 */
fun Fragment.showChooseRepeatDialog(
    selectBean: RepeatScheduleBean,
    listener: (selectBean: RepeatScheduleBean) -> Unit
) {
    val activity = activity ?: return
    if (activity.isFinishing) return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT, false)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        f(true)
        e(true)
        customView(R.layout.dialog_choose_schedule_repeat, noVerticalPadding = true)
        behavior.setBackgroundColor(dialog.C(), ContextCompat.getColor(context, R.color.transparent), 0F)
    }
    val layout = dialog.getCustomView()
    val chooseScheduleRepeatAdapter = RepeatScheduleDialogAdapter()
    // 重复选项
    val repeatList = arrayListOf(
        RepeatScheduleBean(RepeatEnum.None),
        RepeatScheduleBean(RepeatEnum.EveryDay),
        RepeatScheduleBean(RepeatEnum.WorkDay),
        RepeatScheduleBean(RepeatEnum.Weekly),
        RepeatScheduleBean(RepeatEnum.EveryTwoWeeks),
        RepeatScheduleBean(RepeatEnum.Monthly),
        RepeatScheduleBean(RepeatEnum.EveryYear)
    )
    chooseScheduleRepeatAdapter.setList(repeatList)
    // The adapter starts from a copy, so edits in the dialog do not touch the caller's bean before
    // confirm.
    chooseScheduleRepeatAdapter.selectBean = selectBean.copy()
    // 重复样式选择
    chooseScheduleRepeatAdapter.setOnItemClickListener { adapter, view, position ->
        chooseScheduleRepeatAdapter.data.forEach { it.select = false }
        // Only one row is selected at a time, and selectBean is that row's own object, not a copy.
        chooseScheduleRepeatAdapter.data[position].select = true
        chooseScheduleRepeatAdapter.selectBean = chooseScheduleRepeatAdapter.data[position]
        // Every row's flag may change, so the whole list is refreshed.
        chooseScheduleRepeatAdapter.notifyDataSetChanged()
    }

    val rvRemindTime = layout.findViewById<RecyclerView>(R.id.rv_remind_time)
    val clEndTime = layout.findViewById<ConstraintLayout>(R.id.cl_end_time)
    val tvStopRemind = layout.findViewById<TextView>(R.id.tvStopRemind)
    //保存结束时间
    var remindEndTime: Calendar? = null
    if (selectBean.endTime != null) {
        // Parsed with the same pattern that confirm uses to write endTime back, so the value
        // round-trips.
        val endCalendar = stringToCalendar(selectBean.endTime!!, activity.getString(R.string.yyyy_mm_dd))
        remindEndTime = endCalendar
        tvStopRemind.text = DatetimeUtil.formatCalendarToDo(endCalendar, true)
    }

    // 结束日期
    clEndTime.setOnClickListener {
        // 设置日期选择范围（起始日期-结束日期）
        val selectDate = Calendar.getInstance()// 当前日期，同时作为最小日期
        val maxDate = Calendar.getInstance()
        // The picker allows dates from now up to ten years ahead.
        maxDate.add(Calendar.YEAR, 10)

        this.showChooseRepeatEndTimeDialog(
            selectDate,
            maxDate,
            initCalendar = selectDate, {
                // never
                remindEndTime = null
                // Clearing remindEndTime as well keeps confirm from writing an end time back.
                chooseScheduleRepeatAdapter.selectTime.endTime = null
                tvStopRemind.text = activity.getString(R.string.never)
            }) { date, v ->

                val cal=Calendar.getInstance()
                // Each pick builds a new Calendar from the chosen Date.
                cal.time=date
                remindEndTime=cal
                // 注意是同一个对象
                tvStopRemind.text = DatetimeUtil.formatCalendarToDo(cal, true)

            }
    }

    // 重复选项列表
    rvRemindTime.init(LinearLayoutManager(requireContext()), chooseScheduleRepeatAdapter)
    // 确认
    layout.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
        // A var, because it may be replaced by a copy carrying the end time.
        var result = chooseScheduleRepeatAdapter.selectTime
        if (result.repeatEnum.type == 0) {
            // 类型为 0 时结束时间需要置空
            result.endTime = null
        } else {
            // With no end time picked, the selected bean keeps whatever endTime it already had.
            remindEndTime?.let {
                val selected = result
                result =
                    selected.copy(endTime = toTimeStampString(remindEndTime!!.time,
                        activity.getString(R.string.yyyy_mm_dd)))
                // The adapter's own bean gets the same end time as the copy passed to the
                // listener.
                selected.endTime = toTimeStampString(remindEndTime!!.time,
                    activity.getString(R.string.yyyy_mm_dd))
            }
        }
        // The listener receives either the adapter's bean or its copy, not the caller's original
        // selectBean.
        listener(result)
        dialog.dismiss()
    }
    layout.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
