package com.android.steadywork.app.ext

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c4.c_2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.ui.adapter.calendar.ScheduleTypeSelectDialogAdapter
import com.hjq.permissions.XXPermissions
import com.dalralia.manager.ConferenceController
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import s7.h
import u3.b_2
import java.util.Calendar

/**
 * 时间向上取整到5分钟
 * 例如：10:01-10:05，时间均取10:05
 */
fun roundToNearestFiveMinutes(calendar: Calendar): Calendar {
    val minute = calendar.get(Calendar.MINUTE)
    // Rounds up, never down: minute 1 gives 5, minute 5 stays 5, minute 0 stays 0. Minute 58 gives
    // 60, which a lenient Calendar rolls over to minute 0 of the next hour. Seconds and
    // milliseconds are left as they are.
    val roundedMinute = ((minute + 4) / 5) * 5 // 向上取整到最近的5的倍数
    calendar.set(Calendar.MINUTE, roundedMinute)
    // The Calendar passed in is changed in place and returned as the same instance.
    return calendar
}


/**
 * 选择日程类型dialog
 */
fun Fragment.selectScheduleTypeDialog(
    list: List<CalendarFestivalTypeModelListBaseResp>,
    listener: (calendarFestivalType: Int, calendarFestivalTypeId: Int, tenantId: Int) -> Unit,
) {
    activity?.apply {
        // A dialog is never shown on an activity that is already finishing.
        if (isFinishing) return
        val bottomSheet = BottomSheet(b_2.WRAP_CONTENT, false)
        val buildDialog = MaterialDialog(this, bottomSheet).apply {
            f(true)
            e(true)
            c_2.d(this, R.layout.dialog_schedule_type_select, null, false, true, false, false, 48, null)
            bottomSheet.e(
                C(),
                ContextCompat.getColor(context, R.color.transparent),
                0.0f
            )
        }
        val dialog = buildDialog
        c_2.g(dialog).run {
            val scheduleTypeSelectDialogAdapter = ScheduleTypeSelectDialogAdapter()
            scheduleTypeSelectDialogAdapter.setList(list)
            val recyclerView = this.findViewById<RecyclerView>(R.id.rv_schedule_type)
            // 列表高度固定为屏幕高度的60%
            val screenHeight = resources.displayMetrics.heightPixels
            // For example, a 2000 px tall screen gives a 1200 px list, whatever the number of
            // items.
            val newHeight = (screenHeight * 0.6).toInt()
            recyclerView.layoutParams.height = newHeight

            recyclerView.init(
                LinearLayoutManager(
                    requireContext()
                ), scheduleTypeSelectDialogAdapter
            )
            scheduleTypeSelectDialogAdapter.setOnItemClickListener { adapter, view, position ->
                list.forEach {
                    it.newScheduleSelect = false
                }
                // Keeps a single selection: every item is cleared first, then only the tapped one
                // is flagged. The position indexes straight into list, so the adapter must show
                // list in the same order.
                list[position].newScheduleSelect = true
                scheduleTypeSelectDialogAdapter.notifyDataSetChanged()
                val calendarFestivalType = list[position].calendarFestivalType
                val calendarFestivalTypeId = list[position].calendarFestivalTypeId
                val tenantId = list[position].tenantId
                // The listener runs before dismiss, so it sees the dialog still showing.
                listener(calendarFestivalType, calendarFestivalTypeId, tenantId)
                dialog.dismiss()
            }

            this.findViewById<TextView>(R.id.tv_cancel).run {
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            // Shown only after the click listeners are attached, so no tap can arrive before they
            // are in place.
            dialog.show()
        }
    }
}

fun Fragment.selectVideoOrAudioChatDialog(
    videoListener: (MaterialDialog) -> Unit,
    audioListener: (MaterialDialog) -> Unit
) {
    activity?.run {

        val bottomSheet = BottomSheet(b_2.WRAP_CONTENT)
        val buildDialog = MaterialDialog(this, bottomSheet).apply {
            f(true)
            e(true)
            c_2.d(this, R.layout.dialog_select_video_audio_chat, null, false, true, false, false, 48, null)
            bottomSheet.e(
                C(),
                ContextCompat.getColor(context, R.color.transparent),
                0.0f
            )
        }
        val dialog = buildDialog
        h4.a_2.a(dialog, this@selectVideoOrAudioChatDialog)
        c_2.g(dialog).run {
            val videoLayout = this.findViewById<LinearLayout>(R.id.videoLayout)
            val audioLayout = this.findViewById<LinearLayout>(R.id.audioLayout)
            val btnCancel = this.findViewById<TextView>(R.id.btn_cancel)
            videoLayout.setOnClickListener {
                videoListener(dialog)
                dialog.dismiss()
            }
            audioLayout.setOnClickListener {
                audioListener(dialog)
                dialog.dismiss()
            }
            this.findViewById<TextView>(R.id.btn_cancel).run {
                this.setOnClickListener {
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }
}


private fun setIsSpeakerOrEarpiece(
    isSpeaker: Boolean,
    context: Context,
    ivIsSpeaker: FastImageView
) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // On a pad the call returns before any audio routing or icon change, so the previous state
    // stays shown.
    if (isPadDevice(App.instance)) {
        ToastUtil.showToast(context.getString(R.string.meeting_pad_no_eir))
        return
    }
    if (isSpeaker) {
        // Speakerphone on with MODE_NORMAL sends audio to the speaker. Speakerphone off with
        // MODE_IN_CALL sends it to the earpiece.
        audioManager.isSpeakerphoneOn = true
        audioManager.mode = AudioManager.MODE_NORMAL
    } else {
        audioManager?. let {
            audioManager.isSpeakerphoneOn = false
            audioManager.mode = AudioManager.MODE_IN_CALL
        }
    }
    ivIsSpeaker.setImageName(if (isSpeaker) "meeting_horn.png" else "meeting_earpiece.png")
}

private fun setMicOpenStates(isMicOpen: Boolean, context: Context, ivMic: FastImageView, tvMic: TextView) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    audioManager.isMicrophoneMute = isMicOpen
    // 设置麦克风状态图片
    ivMic.setImageName(if (isMicOpen) "meeting_mic_on.png" else "meeting_mic_off.png")
    // 设置麦克风状态文字
    tvMic.text = if (isMicOpen) context.getString(R.string.meeting_bt_mute_state) else context.getString(
        R.string.join_meet_mute_cancel)
}

private fun setOpenVideoStates(
    isVideoOpen: Boolean,
    context: Context,
    ivVideo: FastImageView,
    tvVideo: TextView,
    tvLocalVideoView: TextureView
) {
    if (isVideoOpen) {
        tvLocalVideoView.visibility = View.VISIBLE
        // If the camera permission is already granted, the preview starts at once. Otherwise it
        // starts only in the async callback after the user grants it. The view is made visible and
        // the icon and text below are updated at once, before that result arrives.
        if (XXPermissions.isGranted(appContext,Manifest.permission.CAMERA)) {
            ConferenceController.instance.mediaController.run {
                enableLocalVideo(isVideoOpen)
                startPreview()
            }
        } else {
            XXPermissions.with(context).permission(Manifest.permission.CAMERA)
                .request { permissions, allGranted ->
                    if (allGranted){
                        ConferenceController.instance.mediaController.run {
                            enableLocalVideo(isVideoOpen)
                            startPreview()
                        }
                    }else{
                        ToastUtil.showToast(R.string.meeting_camera_permission_denied)
                    }
                }
        }

    } else {
        // Local video is disabled and the preview stopped before the view is hidden.
        ConferenceController.instance.mediaController.run {
            enableLocalVideo(isVideoOpen)
            stopPreview()
        }
        tvLocalVideoView.visibility = View.GONE
    }
    // 设置视频状态图片
    ivVideo.setImageName(if (isVideoOpen) "meeting_video_on.png" else "meeting_video_off.png")
    // 设置视频状态文字
    tvVideo.text =
        if (isVideoOpen) context.getString(R.string.meeting_bt_close_video) else context.getString(
            R.string.meeting_bt_open_video
        )
}

private fun setTextView(context: Context, textView: TextView, selected: Boolean) {
    if (selected) {
        // The selected flag is set together with the colour and weight, so state-based drawables
        // stay in step with the text style.
        textView.isSelected = true
        textView.setTextColor(context.resources.getColor(R.color.text_color_f8b94d))
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    } else {
        textView.isSelected = false
        textView.setTextColor(context.resources.getColor(R.color.text_color_2D2D2D))
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}


@SuppressLint("CutPasteId", "SetTextI18n")
fun Fragment.showAddCalendarDialog(item1Listener: () -> Unit, item2Listener: () -> Unit) {
    activity?.run {

        val bottomSheet = BottomSheet(b_2.WRAP_CONTENT, false)
        val buildDialog = MaterialDialog(this, bottomSheet).apply {
            f(true)
            e(true)
            J(R.dimen.dialog_width, null)
            c_2.d(this, R.layout.dialog_add_calendar, null, false, true, false, false, 48, null)
        }
        val dialog = buildDialog.apply {
            x().e(
                C(),
                ContextCompat.getColor(context, R.color.transparent),
                0.0f
            )
        }
        h4.a_2.a(dialog, this@showAddCalendarDialog)
        c_2.g(dialog).run {

            val clItem1 = findViewById<ConstraintLayout>(R.id.clItem1)
            clItem1.setOnClickListener {
                item1Listener()
                dialog.dismiss()
            }
            val clItem2 = this.findViewById<ConstraintLayout>(R.id.clItem2)
            clItem2.setOnClickListener {
                item2Listener()
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
fun FragmentActivity.showApkDownloadingDialog(
    title: String?,
    message: String?,
    progress: Int = 0,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit
): MaterialDialog? {
    // Returns null when the activity is finishing, so callers must handle a missing dialog.
    if (isFinishing) return null
    val dialog = MaterialDialog(this).apply {
        f(false)
        e(false)
        J(R.dimen.dialog_width, null)
        c_2.d(this, R.layout.dialog_apk_downloading, null, false, false, false, false, 62, null)
        x().e(
            C(),
            ContextCompat.getColor(context, R.color.transparent),
            0.0f
        )
    }
    with(dialog) {
        // The cancel button is always hidden, so this dialog offers no cancel action.
        c_2.g(this).findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
        show()
    }
    return dialog
}
private fun appUpdateConfirmClick(confirmListener: () -> Unit, dialog: MaterialDialog, view: View?) {
    confirmListener()
    // Only MY and CN builds close the dialog after confirm. Other builds keep it open after
    // confirmListener has run.
    if (!BuildConfig.isMY && !BuildConfig.isCN) return
    dialog.dismiss()
}
private fun appUpdateCancelClick(cancelListener: () -> Unit, dialog: MaterialDialog, view: View?) {
    // Cancel always dismisses, after cancelListener has run.
    cancelListener()
    dialog.dismiss()
}
/**
 * 生日设置弹框
 */
fun Fragment.showBirthdayDialog(title: String, startDate: Calendar, endDate: Calendar, defaultDate: Calendar, listener: h) {

    val pvTime = q7.b_2(context, listener)
        .K(booleanArrayOf(true, true, true, false, false, false))
        .f(true)
        .q(7)
        .t(1.5f)
        .k(23)
        .J(title)
        .j(getString(R.string.steady_cancel))
        .B(getString(R.string.ok))
        .C(resources.getColor(R.color.text_color_2D2D2D))
        .v(false)
        .e(false)
        .H(resources.getColor(R.color.text_color_2D2D2D))
        .A(resources.getColor(R.color.theme_color))
        .i(resources.getColor(R.color.text_color_8d8f99))
        .h(resources.getColor(R.color.dialog_item_color_FFFFFF))
        .r("", "", "", "", "", "")
        .c(true)
        .x(startDate, endDate)
        .l(defaultDate)
        .b()
    pvTime.j()?. run {
        val dialogWindow = this.window
        // The picker content is stretched to full width with zero side margins and pinned to the
        // bottom.
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        lp.leftMargin = 0
        lp.rightMargin = 0
        pvTime.k().layoutParams = lp
        dialogWindow?. apply {
            val lpWindow = attributes
            this@showBirthdayDialog.context?.let {
                // The window width is set to the screen width only while the fragment still has a
                // context. Otherwise the window keeps its existing width.
                lpWindow.width = it.getScreenWidth()
            }
            attributes = lpWindow
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            // The area behind the picker is dimmed to 30%.
            setDimAmount(0.3f)
        }
    }
    pvTime.x()
}




fun Fragment.showCalendarExitOrUnsubscribeConfirmDialog(isUnsubscribe: Boolean, onConfirm: () -> Unit) {
    // true shows the unsubscribe texts and false the exit texts. onConfirm runs only on confirm,
    // and cancel does nothing extra.
    if (isUnsubscribe) {
        //订阅
        val title = getString(R.string.confirm_unsubscribe_calendar_title)
        val content = getString(R.string.confirm_unsubscribe_calendar_content)
        val confirmButtonText = getString(R.string.confirm)
        val cancelButtonText = getString(R.string.steady_cancel)
        showCommonAlertDialog(this, title, content, confirmButtonText, cancelButtonText, onConfirm) {
        }
    } else {
        //退出
        val title = getString(R.string.confirm_exit_calendar_title)
        val content = getString(R.string.confirm_exit_calendar_content)
        val confirmButtonText = getString(R.string.confirm)
        val cancelButtonText = getString(R.string.steady_cancel)
        showCommonAlertDialog(this, title, content, confirmButtonText, cancelButtonText, onConfirm) {
        }
    }
}
