package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.a_2
import com.android.steadywork.R
import com.android.steadywork.app.util.DatetimeUtil
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import customview.customView
import customview.getCustomView
import dialogsize.DialogSize
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import pickeradapter.WheelAdapter
import pickerbuilder.PickerViewBuilder
import pickerlistener.DateSelectListener
import java.util.Calendar

/**
 * 通用的底部弹起弹窗(内容区域为绑定的布局文件)+DataBinding
 * 使用方法：　showCommonSheetDialogVB<布局名VB>(R.layout.布局文件名,cancelable = false, bindView = { vb, dialog ->}
 * @param layoutRes Int
 * @param cancelable Boolean
 * @param bindView Function2<VB, BottomSheetDialog, Unit>
 */
inline fun <reified VB : ViewBinding> Fragment.showCommonSheetDialogVB(
    @LayoutRes layoutRes: Int, cancelable: Boolean = true,
    noinline bindView: (VB, BottomSheetDialog) -> Unit
) {
    BottomSheetDialog(
        requireContext(), R.style.BaseSheetDialog
    ).run {
        // The sheet starts fully expanded. Together with skipCollapsed, dragging it down hides it
        // instead of stopping at a collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        setCancelable(cancelable)
        // The generated binding class must have a static bind(View); reflection calls it with a
        // null receiver, so any other VB type throws NoSuchMethodException at runtime.
        val binding = VB::class.java.getMethod("bind", View::class.java)
            .invoke(null, LayoutInflater.from(context).inflate(layoutRes, null)) as VB
        setContentView(binding.root)
        bindView.invoke(binding, this)
        show()
    }
}



/*为底部弹窗的内容区域设置布局文件*/
fun BottomSheetDialog.run(
    @LayoutRes layoutRes: Int,
    bindView: (view: View, dialog: BottomSheetDialog) -> Unit
) {
    // Inflated with no parent, so the root's layout params are not applied. bindView runs after
    // setContentView, so the views are already in the dialog.
    val view = LayoutInflater.from(context).inflate(layoutRes, null)
    setContentView(view)
    bindView.invoke(view, this)
}



/**
 * 从底部弹起的日期时间选择对话框
 */
fun Fragment.showChooseRepeatEndTimeDialog(
    startDate: Calendar,
    endDate: Calendar,
    defaultDate: Calendar,
    cancelListener: () -> Unit,
    listener: DateSelectListener
) {
    // These are filled only inside the setLayoutRes callback. If they are still null after
    // build(), the safe casts below skip the wiring and the buttons do nothing.
    var tvCancel: View? = null
    var tvOk: View? = null
    var tvDay: View? = null

    @SuppressLint("ResourceType") val timePicker = PickerViewBuilder(
        context, listener
    ).setTitleSize(30).setType(
        booleanArrayOf(
            true,
            true,
            true,
            false,
            false,
            false
        )
    ).setOutSideCancelable(true).setItemVisibleCount(7).setLineSpacingMultiplier(1.5f).setContentTextSize(23).setTextColorCenter(
        resources.getColor(
            R.color.text_color_2D2D2D
        )
    ).isAlphaGradient(true).isCyclic(false).setBgColor(
        resources.getColor(R.color.dialog_item_color_FFFFFF)
    ).setLabel(
        "", "", "", "", "", ""
    ).isDialog(true).setLayoutRes(R.layout.pickerview_time_custom_repeat_end) { view, dateTimePicker ->
        //自定义时间选择器布局
        tvCancel = view.findViewById(R.id.tvCancel)
        tvOk = view.findViewById(R.id.tvOk)
        tvDay = view.findViewById(R.id.tvDay)

        //设置百天百次的显示
        val calendarToDo = Calendar.getInstance()
        (tvDay as TextView?)?.text =
            DatetimeUtil.formatCalendarToDo(calendarToDo, true)

    }.setRangeDate(
        startDate,
        endDate
    ).setDate(defaultDate).setTimeSelectChangeListener {//时间改变回调
        // A fresh Calendar is built from the changed value on every scroll, so tvDay always
        // reflects the current wheel position.
        val calendarToDo = Calendar.getInstance()
        calendarToDo.time = it
        (tvDay as TextView?)?.text =
            DatetimeUtil.formatCalendarToDo(calendarToDo, true)

    }.build()

    (tvCancel as TextView?)?.setOnClickListener {
        cancelListener.invoke()
        // The cancel callback runs before dismiss.
        timePicker?.dismiss()
    }

    (tvOk as TextView?)?.setOnClickListener {
        // returnData is called before dismiss.
        timePicker?.returnData()
        timePicker?.dismiss()
    }

    timePicker?.getDialog()?.run {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        // The container spans the full width and is anchored to the bottom, so the picker sits
        // flush at the screen edge.
        timePicker.getDialogContainerLayout()?.layoutParams = params

        //修改动画样式，设置全屏
        window?.attributes = window?.attributes?.apply {
            // When the fragment is detached, context is null and the window keeps its previous
            // width.
            this@showChooseRepeatEndTimeDialog.context?.let { this.width = it.getScreenWidth() }
        }
        //改成Bottom，达到底部弹出的效果
        window?.setWindowAnimations(R.style.picker_view_slide_anim)
        window?.setGravity(Gravity.BOTTOM)
        // The background behind the sheet is dimmed to 30%.
        window?.setDimAmount(0.3f)
    }

    timePicker?.show()
}


/**
 * 选择时间
 */
fun Fragment.showChooseTimeDialog(
    startDate: Calendar,
    endDate: Calendar,
    date: Calendar,
    callback: DateSelectListener
) {
    var tvCancel: View? = null
    var tvOk: View? = null
    var tvDay: View? = null

    @SuppressLint("ResourceType") val timePicker = PickerViewBuilder(
        context, callback
    ).setTitleSize(30).setType(
        booleanArrayOf(
            true,
            true,
            true,
            false,
            false,
            false
        )
    ).setOutSideCancelable(true).setItemVisibleCount(7).setLineSpacingMultiplier(1.5f).setContentTextSize(23).setTextColorCenter(
        resources.getColor(
            R.color.text_color_2D2D2D
        )
    ).isAlphaGradient(true).isCyclic(false).setBgColor(
        resources.getColor(R.color.dialog_item_color_FFFFFF)
    ).setLabel(
        "", "", "", "", "", ""
    ).isDialog(true).setLayoutRes(R.layout.pickerview_time_custom) { view, dateTimePicker ->
        //自定义时间选择器布局
        tvCancel = view.findViewById(R.id.tvCancel)
        tvOk = view.findViewById(R.id.tvOk)
        tvDay = view.findViewById(R.id.tvDay)

        //设置百天百次的显示
        val calendarToDo = Calendar.getInstance()
        (tvDay as TextView?)?.text =
            DatetimeUtil.formatCalendarToDo(calendarToDo, true)

    }.setRangeDate(
        startDate,
        endDate
    ).setDate(date).setTimeSelectChangeListener {//时间改变回调
        val calendarToDo = Calendar.getInstance()
        calendarToDo.time = it
        (tvDay as TextView?)?.text =
            DatetimeUtil.formatCalendarToDo(calendarToDo, true)

    }.build()

    (tvCancel as TextView?)?.setOnClickListener {
        // Unlike the repeat-end variant, cancelling here only dismisses. No callback tells the
        // caller.
        timePicker?.dismiss()
    }

    (tvOk as TextView?)?.setOnClickListener {
        timePicker?.returnData()
        timePicker?.dismiss()
    }

    timePicker?.getDialog()?.run {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        timePicker.getDialogContainerLayout()?.layoutParams = params

        //修改动画样式，设置全屏
        window?.attributes = window?.attributes?.apply {
            this@showChooseTimeDialog.context?.let { this.width = it.getScreenWidth() }
        }
        //改成Bottom，达到底部弹出的效果
        window?.setWindowAnimations(R.style.picker_view_slide_anim)
        window?.setGravity(Gravity.BOTTOM)
        window?.setDimAmount(0.3f)
    }

    timePicker?.show()
}


/**
 * Mutates this Calendar and returns the same instance. Minutes with remainder 1 or 2 round down
 * and 3 or 4 round up: 14:57 becomes 14:55, and 14:58 sets minute 60, which a lenient Calendar
 * rolls to 15:00. Seconds are left as they were.
 */
fun Calendar.roundToNearestFiveMinutes(): Calendar {
    val minute = get(Calendar.MINUTE)
    val remainder = minute % 5 // 计算模 5 的余数

    if (remainder != 0) { // 如果分钟数不能整除 5
        val roundedMinute = if (remainder >= 3) {
            minute + (5 - remainder) // 向上取整
        } else {
            minute - remainder // 向下取整
        }

        set(Calendar.MINUTE, roundedMinute)
    }

    return this
}

/**
 * 选择时间
 */
fun Fragment.showChooseTimeDialog(
    isChooseDate: Boolean,
    startDate: Calendar,
    endDate: Calendar,
    date: Calendar,
    showBtn: Boolean = false,
    callback: DateSelectListener,
    cancelClick: View.OnClickListener? = null   //删除按钮
) {
    var hasDateChoosed = false
    var dayView: View? = null
    var timeView: View? = null
    var okView: View? = null
    var delBtn: View? = null
    var btn_ok: View? = null
    // The year is read once, before the picker is built. If the picker stays open across midnight
    // on New Year's Eve, the year check still compares against this value.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    @SuppressLint("ResourceType") val timePicker = PickerViewBuilder(
        context, callback
    ).setTitleSize(30).setType(
        booleanArrayOf(
            true,
            true,
            true,
            false,
            false,
            false
        )
    ).setOutSideCancelable(true).setItemVisibleCount(7).setLineSpacingMultiplier(1.5f).setContentTextSize(23).setTextColorCenter(
        resources.getColor(
            R.color.text_color_2D2D2D
        )
    ).isAlphaGradient(true).isCyclic(false).setBgColor(
        resources.getColor(R.color.dialog_item_color_FFFFFF)
    ).setLabel(
        "", "", "", "", "", ""
    ).isDialog(true).setLayoutRes(R.layout.pickerview_time_custom) { view, dateTimePicker ->
        //自定义时间选择器布局
        dayView = view.findViewById(R.id.tvDay)
        timeView = view.findViewById(R.id.tvTime)
        okView = view.findViewById(R.id.tvOk)
        val rl_btn = view.findViewById<LinearLayout>(R.id.rl_btn)
        delBtn = view.findViewById(R.id.btn_del)
        val lineView = view.findViewById<View>(R.id.line)
        btn_ok = view.findViewById(R.id.btn_ok)
        // The button row and divider are made visible only when showBtn is true. Otherwise they
        // keep the layout's own visibility.
        if (showBtn) {
            rl_btn.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
        }

        //设置百天百次的显示
        val calendar2 = date.roundToNearestFiveMinutes()
        // calendar2 is the same object as date, because roundToNearestFiveMinutes returns its
        // receiver. The rounding above has therefore already changed the caller's Calendar.
        val sCurrentDay = DatetimeUtil.transformDateToWeekString1(calendar2)
        // 当年的日期不显示年份
        if (currentYear == date.get(Calendar.YEAR)) {
            (dayView as TextView?)?.text =
                calendar2.time.toTimeStampString(
                    getString(R.string.mm_dd)
                ) + " " + sCurrentDay
        } else {
            (dayView as TextView?)?.text =
                calendar2.time.toTimeStampString(
                    getString(R.string.yyyy_mm_dd)
                ) + " " + sCurrentDay
        }

        (timeView as TextView?)?.text =
            calendar2.time.toTimeStampString(
                "HH:mm"
            )

        (dayView as TextView?)?.setOnClickListener {
            hasDateChoosed = true
            dateTimePicker.setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            (dayView as TextView?)?.setBackgroundResource(R.drawable.bg_ffffff_4)
            (dayView as TextView?)?.elevation = 4f

            (timeView as TextView?)?.background = null
            (timeView as TextView?)?.elevation = 0f
        }

        (timeView as TextView?)?.setOnClickListener {
            hasDateChoosed = false
            dateTimePicker.setType(
                booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
            )

            (timeView as TextView?)?.setBackgroundResource(R.drawable.bg_ffffff_4)
            (timeView as TextView?)?.elevation = 4f

            (dayView as TextView?)?.background = null
            (dayView as TextView?)?.elevation = 0f
        }

        // The initial tab is applied after both click listeners exist. Date mode shows the first
        // three wheels and time mode shows the fourth and fifth. Either way the other label loses
        // its highlight and elevation.
        if (isChooseDate) {
            hasDateChoosed = true
            dateTimePicker.setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            (dayView as TextView?)?.setBackgroundResource(R.drawable.bg_ffffff_4)
            (dayView as TextView?)?.elevation = 4f

            (timeView as TextView?)?.background = null
            (timeView as TextView?)?.elevation = 0f
        } else {
            hasDateChoosed = false
            dateTimePicker.setType(
                booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
            )

            (timeView as TextView?)?.setBackgroundResource(R.drawable.bg_ffffff_4)
            (timeView as TextView?)?.elevation = 4f

            (dayView as TextView?)?.background = null
            (dayView as TextView?)?.elevation = 0f
        }

    }.setRangeDate(
        startDate,
        endDate
    ).setDate(date).setTimeSelectChangeListener {//时间改变回调
        // hasDateChoosed follows whichever tab was tapped last, so only that label is rewritten.
        // The date label here always uses the mm_dd format, whatever the year.
        if (hasDateChoosed) {
            val calendarToDo = Calendar.getInstance()
            calendarToDo.time = it
            val sCurrentDay = DatetimeUtil.transformDateToWeekString1(calendarToDo)
            (dayView as TextView?)?.text =
                it.toTimeStampString(
                    getString(R.string.mm_dd)
                ) + " " + sCurrentDay
        } else {
            (timeView as TextView?)?.text =
                it.toTimeStampString(
                    "HH:mm"
                )
        }
    }.build()

    (delBtn as TextView?)?.setOnClickListener {
        // The delete callback receives the clicked view. A null cancelClick just closes the
        // picker.
        cancelClick?.onClick(it)
        timePicker?.dismiss()
    }

    (btn_ok as TextView?)?.setOnClickListener {
        // Both confirm controls do the same thing: deliver the selection, then dismiss.
        timePicker?.returnData()
        timePicker?.dismiss()
    }

    (okView as TextView?)?.setOnClickListener {
        timePicker?.returnData()
        timePicker?.dismiss()
    }

    timePicker?.getDialog()?.run {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        timePicker.getDialogContainerLayout()?.layoutParams = params

        //修改动画样式，设置全屏
        window?.attributes = window?.attributes?.apply {
            this@showChooseTimeDialog.context?.let { this.width = it.getScreenWidth() }
        }
        //改成Bottom，达到底部弹出的效果
        window?.setWindowAnimations(R.style.picker_view_slide_anim)
        window?.setGravity(Gravity.BOTTOM)
        window?.setDimAmount(0.3f)
    }

    timePicker?.show()
}


fun Fragment.showClearChatHistory(activity: Activity, listener: () -> Unit) {
    // Showing a dialog on a finishing activity's window can fail, so the whole dialog is skipped.
    if (!activity.isFinishing) {
        val settings = a_2(DialogSize.WRAP_CONTENT)
        val materialDialog = MaterialDialog(activity, settings)
        materialDialog.f(true)
        materialDialog.e(true)
        materialDialog.customView(R.layout.dialog_clear_chat_history, null, false, true)

        settings.e(
            materialDialog.C(), ContextCompat.getColor(
                materialDialog.context,
                R.color.transparent
            ), 0f
        )
        val contentView = materialDialog.getCustomView()
        contentView.findViewById<TextView>(R.id.btn_confirm)
            .setOnClickListener {
                // The listener runs before dismiss.
                listener.invoke()
                materialDialog.dismiss()
            }

        contentView.findViewById<TextView>(R.id.btn_cancel)
            .setOnClickListener {
                materialDialog.dismiss()
            }
        materialDialog.show()
    }
}


//没有标题
fun Fragment.showCommonAlertDialog(
    msgText: String,
    btnText1: String,
    btnText2: String? = null,
    listener1: () -> Unit,
    listener2: (() -> Unit)? = null
) {
    // Requires the fragment to be attached. With no activity, the !! throws a
    // NullPointerException.
    if (!activity?.isFinishing!!) {
        // 设置底部弹窗的尺寸
        val settings = a_2(DialogSize.WRAP_CONTENT, false)
        // 创建底部弹窗并设置尺寸
        val materialDialog = MaterialDialog(activity!!, settings)
        materialDialog.f(true)
        materialDialog.e(true)
        // 设置布局
        materialDialog.customView(R.layout.dialog_common_alert_2, null, false, true)
        // 透明背景
        settings.e(
            materialDialog.C(), ContextCompat.getColor(
                materialDialog.context,
                R.color.transparent
            ), 0f
        )
        //填充UI
        val contentView = materialDialog.getCustomView()

        contentView.findViewById<TextView>(R.id.dialog_msg)
            .text = msgText

        contentView.findViewById<TextView>(R.id.btn1)
            .text = btnText1

        // A null btnText2 clears the text. The button still shows and still dismisses when tapped.
        contentView.findViewById<TextView>(R.id.btn2)
            .text = btnText2

        contentView.findViewById<TextView>(R.id.btn1)
            .setOnClickListener {
                listener1.invoke()
                materialDialog.dismiss()
            }

        contentView.findViewById<TextView>(R.id.btn2)
            .setOnClickListener {

                // Here the dialog is dismissed before listener2 runs, the reverse of the btn1
                // handler.
                materialDialog.dismiss()
                listener2?.invoke()

            }
        // 显示弹窗
        materialDialog.show()
    }
}

//有标题
fun Fragment.showCommonAlertDialog(
    titleText: String,
    msgText: String,
    btnText1: String,
    btnText2: String,
    listener1: () -> Unit,
    listener2: () -> Unit
) {
    // Requires the fragment to be attached. With no activity, the !! throws a
    // NullPointerException.
    if (!activity?.isFinishing!!) {
        // 设置底部弹窗的尺寸
        val settings = a_2(DialogSize.WRAP_CONTENT, false)
        // 创建底部弹窗并设置尺寸
        val materialDialog = MaterialDialog(activity!!, settings)
        materialDialog.f(true)
        materialDialog.e(true)
        // 设置布局
        materialDialog.customView(R.layout.dialog_common_alert, null, false, true)
        // 透明背景
        settings.e(
            materialDialog.C(), ContextCompat.getColor(
                materialDialog.context,
                R.color.transparent
            ), 0f
        )
        //填充UI
        val contentView = materialDialog.getCustomView()
        contentView.findViewById<TextView>(R.id.dialog_title)
            .text = titleText

        contentView.findViewById<TextView>(R.id.dialog_msg)
            .text = msgText

        contentView.findViewById<TextView>(R.id.btn1)
            .text = btnText1

        contentView.findViewById<TextView>(R.id.btn2)
            .text = btnText2

        contentView.findViewById<TextView>(R.id.btn1)
            .setOnClickListener {
                listener1.invoke()
                materialDialog.dismiss()
            }

        contentView.findViewById<TextView>(R.id.btn2)
            .setOnClickListener {
                // Both buttons invoke their listener first, then dismiss.
                listener2.invoke()
                materialDialog.dismiss()
            }
        // 显示弹窗
        materialDialog.show()
    }
}

/**
 * 底部选择框
 *
 * @param s 标题
 * @param s2 选项名称
 */
fun Fragment.showCommonAlertSelectDialog(
    s: String,
    s2: String,
    s3: String? = null,
    s4: String? = null,
    s5: String? = null,
    function: () -> Unit, function2: (() -> Unit)? = null, function3: (() -> Unit)? = null, function4: (() -> Unit)? = null, function5: (() -> Unit)? = null
) {
    // 设置底部弹窗的尺寸
    val settings = a_2(DialogSize.WRAP_CONTENT)
    // 创建底部弹窗并设置尺寸
    val materialDialog = MaterialDialog(requireContext(), settings)
    materialDialog.f(true)
    materialDialog.e(true)
    // 设置布局
    materialDialog.customView(R.layout.layout_common_alert_select, null, false, true)
    // 透明背景
    settings.e(
        materialDialog.C(), ContextCompat.getColor(
            materialDialog.context,
            R.color.transparent
        ), 0f
    )
    //填充UI
    val contentView = materialDialog.getCustomView()
    contentView.findViewById<TextView>(R.id.dialog_title)
        .text = s

    // The first option is required as a String, so only an empty string hides it. The later
    // options are hidden when null or empty.
    if (s2.isEmpty()) {
        contentView.findViewById<TextView>(R.id.item1)
            .isGone = true
    } else {
        contentView.findViewById<TextView>(R.id.item1)
            .text = s2
    }

    if (s3.isNullOrEmpty()) {
        contentView.findViewById<TextView>(R.id.item2)
            .isGone = true
    } else {
        contentView.findViewById<TextView>(R.id.item2)
            .text = s3
    }

    if (s4.isNullOrEmpty()) {
        contentView.findViewById<TextView>(R.id.item3)
            .isGone = true
    } else {
        contentView.findViewById<TextView>(R.id.item3)
            .text = s4
    }

    if (s5.isNullOrEmpty()) {
        contentView.findViewById<TextView>(R.id.item4)
            .isGone = true
    } else {
        contentView.findViewById<TextView>(R.id.item4)
            .text = s5
    }

    // Hidden items keep their listeners but cannot be tapped while gone. Each tap runs its action
    // and then closes the dialog.
    contentView.findViewById<TextView>(R.id.item1)
        .setOnClickListener {
            function()
            materialDialog.dismiss()
        }

    contentView.findViewById<TextView>(R.id.item2)
        .setOnClickListener {
            function2?.invoke()
            materialDialog.dismiss()
        }

    contentView.findViewById<TextView>(R.id.item3)
        .setOnClickListener {
            function3?.invoke()
            materialDialog.dismiss()
        }

    contentView.findViewById<TextView>(R.id.item4)
        .setOnClickListener {
            function4?.invoke()
            materialDialog.dismiss()
        }

    contentView.findViewById<TextView>(R.id.item5)
        .setOnClickListener {
            function5?.invoke()
            materialDialog.dismiss()
        }
    // 显示弹窗
    materialDialog.show()
}

/**
 * 通用的选择器弹窗
 * @param data 要绑定的数据
 * @param title 标题
 * @param currentIndex 当前定位的索引
 * @param listener 被选中的回调
 */
fun <T> Fragment.showCommonOptionPicker(
    data: List<T>, title: String = "", currentIndex: Int = 0, listener: (Int, T) -> Unit
) {
    // Skips the dialog when the fragment is detached or its activity is finishing.
    if (activity != null && !activity!!.isFinishing) {
        // 设置底部弹窗的尺寸
        val settings = a_2(DialogSize.WRAP_CONTENT, false)
        // 创建底部弹窗并设置尺寸
        val materialDialog = MaterialDialog(requireActivity(), settings)
        materialDialog.f(true)
        materialDialog.e(true)
        // 设置布局
        materialDialog.customView(R.layout.layout_common_option_picker, null, false, true)
        // 透明背景
        settings.e(
            materialDialog.C(), ContextCompat.getColor(
                materialDialog.context,
                R.color.transparent
            ), 0f
        )
        //填充UI
        val contentView = materialDialog.getCustomView()
        val wheelView = contentView.findViewById<WheelView>(R.id.wheelView)
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Indexes data with the wheel position, so data must not be empty. Confirming on an
            // empty list throws IndexOutOfBoundsException.
            listener.invoke(wheelView.currentItem, data[wheelView.currentItem])
            materialDialog.dismiss()
        }

        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            materialDialog.dismiss()
        }

        // Scrolling stops at the first and last entries instead of wrapping.
        wheelView.setCyclic(false)

        //设置被选中的索引
        wheelView.currentItem = currentIndex
        wheelView.itemHeight
        // The adapter is set after currentItem. currentIndex must lie within 0 until data.size for
        // the confirm lookup to succeed.
        wheelView.adapter = WheelAdapter(data)
        // 显示弹窗
        materialDialog.show()
    }
}
