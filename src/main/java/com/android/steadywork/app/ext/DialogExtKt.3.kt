package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import customview.customView
import customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.data.model.bean.voicecall.AudioRouteBean
import com.android.steadywork.ui.adapter.voicecall.SelectAudioRouteAdapter
import com.dalralia.adapter.MeetingResolutionAdapter
import com.dalralia.data.enum_.ResolutionType
import com.dalralia.data.model.MeetingDialogConfiguration
import com.dalralia.data.model.ResolutionData
import com.dalralia.manager.ConferenceController
import com.dalralia.util.MeetingTimeUtils
import com.yz.fastimage.FastImageView
import dialogsize.Sizes
import lifecycle.lifecycleOwner
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Does nothing when the fragment has no activity. The listener runs only on confirm, with the
 * resolution type picked last; cancel closes the sheet without calling it.
 */
fun Fragment.showMeetingResolution(currentResolution: Int, listener: (Int) -> Unit) {
    activity?.let { activity ->
        val bottomSheet = BottomSheet(Sizes.WRAP_CONTENT)
        val dialog = MaterialDialog(activity, bottomSheet)
        dialog.f(true)
        dialog.e(true)
        dialog.customView(R.layout.dialog_meeting_resolution, null, false, true)
        // transparent sheet background without corner radius
        bottomSheet.e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

        val customView = dialog.getCustomView()
        val adapter = MeetingResolutionAdapter()
        val resolutionList: MutableList<ResolutionData> = mutableListOf()
        resolutionList.add(ResolutionData("720", ResolutionType.LD.type, false))
        resolutionList.add(ResolutionData("1080", ResolutionType.HD.type, false))
        // If currentResolution matches neither entry, no row starts selected, and confirming
        // without a tap hands back currentResolution unchanged.
        resolutionList.firstOrNull { currentResolution == it.resolutionType }?.select = true
        var selectedResolution = currentResolution
        // Single choice: every row's flag is rewritten so only the tapped row stays selected, then
        // the whole list is redrawn.
        adapter.setOnItemClickListener { _, _, position ->
            selectedResolution = resolutionList[position].resolutionType
            resolutionList.forEachIndexed { index, resolutionBean ->
                resolutionBean.select = index == position
            }
            adapter.notifyDataSetChanged()
        }
        customView.apply {
            findViewById<RecyclerView>(R.id.recycler).apply {
                init(LinearLayoutManager(activity), adapter)
                adapter.setList(resolutionList)
            }
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                listener(selectedResolution)
                dialog.dismiss()
            }
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }
}

@SuppressLint("CutPasteId")
fun FragmentActivity.showMeetingSelectAudioRouteDialog(
    checkId: Int = 0,
    onSelectedListener: ((AudioRouteBean) -> Unit)
) {
    // Returns without showing anything once the activity is finishing.
    if (isFinishing) return
    val list = mutableListOf<AudioRouteBean>()

    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // From API 31 only devices usable for communication are listed; older versions list every
    // output. Device types not matched below are left out, so the list can be empty and the dialog
    // then offers only cancel.
    val devices =
        if (Build.VERSION.SDK_INT >= 31) audioManager.availableCommunicationDevices else {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
        }
    devices.forEach {
        when (it.type) {
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_WIRED_HEADSET -> {
                list.add(
                    AudioRouteBean(
                        it.type,
                        getString(R.string.headphone),
                        checkId == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    )
                )
            }

            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                list.add(
                    AudioRouteBean(
                        it.type,
                        getString(R.string.earpiece),
                        checkId == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                    )
                )
            }

            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                list.add(
                    AudioRouteBean(
                        it.type,
                        getString(R.string.speaker),
                        checkId == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                    )
                )
            }

            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> {
                list.add(
                    AudioRouteBean(
                        it.type,
                        it.productName.toString(),
                        checkId == 3
                    )
                )
            }
        }
    }

    val dialog = MaterialDialog(this)
    // No dimming behind this dialog.
    dialog.window?.setDimAmount(0f)
    dialog.f(true)
    dialog.e(true)
    dialog.J(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_select_audio_route)
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    // Ties the dialog to this activity's lifecycle.
    dialog.lifecycleOwner(this)
    val customView = dialog.getCustomView()
    customView.findViewById<TextView>(R.id.tv_cancel).apply {
        setOnClickListener {
            dialog.dismiss()
        }
    }
    val adapter = SelectAudioRouteAdapter()
    customView.findViewById<RecyclerView>(R.id.recycler_view).apply {
        layoutManager = LinearLayoutManager(this@showMeetingSelectAudioRouteDialog)
        setAdapter(adapter)
    }
    adapter.setNewInstance(list)
    // The chosen route is passed to the caller before the dialog closes.
    adapter.setOnItemClickListener { _, _, position ->
        onSelectedListener.invoke(adapter.data[position])
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Does nothing once the activity is finishing. The listener receives the meeting number as
 * displayed, spaces included.
 */
fun FragmentActivity.showMeetingShareDialog(listener: (String) -> Unit) {
    if (isFinishing) return
    val meetingTimeUtils = MeetingTimeUtils()
    val bottomSheet = BottomSheet(Sizes.WRAP_CONTENT)
    val dialog = MaterialDialog(this, bottomSheet)
    dialog.f(true)
    dialog.e(true)
    // Stops the tracking started below however the sheet closes, so the time listeners no longer
    // update its views.
    dialog.setOnDismissListener {
        meetingTimeUtils.cleanup()
    }
    dialog.customView(R.layout.dialog_meeting_share, null, false, true)
    bottomSheet.e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val customView = dialog.getCustomView()
    val meetingNumber = customView.findViewById<TextView>(R.id.meetingNumber)
    val meetingPassWord = customView.findViewById<TextView>(R.id.meetingPassWord)
    val meetingAuthorName = customView.findViewById<TextView>(R.id.meetingAuthorName)
    val meetingTime = customView.findViewById<TextView>(R.id.meetingTime)
    val meetingAllTime = customView.findViewById<TextView>(R.id.meetingAllTime)
    val copyIcon = customView.findViewById<FastImageView>(R.id.copyIcon)
    val layoutPwd = customView.findViewById<LinearLayout>(R.id.layoutPwd)
    val meetingName = customView.findViewById<TextView>(R.id.meetingName)

    meetingName.text = ConferenceController.instance.roomState.title.get()
    meetingNumber.text =
        addSpaceEvery3Chars(ConferenceController.instance.roomState.roomId.get())
    meetingPassWord.text = ConferenceController.instance.roomState.psw.get()
    // TextUtils.isEmpty treats null like an empty string, so the password row is hidden in both
    // cases.
    layoutPwd.visibility =
        if (TextUtils.isEmpty(ConferenceController.instance.roomState.psw.get()))
            View.GONE else View.VISIBLE

    meetingAuthorName.text = ConferenceController.instance.roomState.hostName.get()

    //时长
    val startTime = App.enterRoomTime.get()!!
    // This value must be an ISO-8601 date-time with an offset; otherwise parse throws before the
    // dialog is shown. It is passed on as epoch milliseconds.
    val endTime = ConferenceController.instance.roomState.startTime.get()
    meetingTimeUtils.startTracking(
        startTime,
        OffsetDateTime.parse(endTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            .toInstant()
            .toEpochMilli()
    )
    // The switchBoolean argument is ignored in both time listeners.
    meetingTimeUtils.setOnTimeUpdateListener { meetingTimes, switchBoolean ->
        meetingTime.text = meetingTimes
    }
    meetingTimeUtils.setSecondTimeUpdateListener { meetingTimes, switchBoolean ->
        meetingAllTime.text = meetingTimes
    }
    // The copy icon and the number itself do the same thing: hand the displayed text to the
    // listener and close.
    copyIcon.setOnClickListener {
        listener.invoke(meetingNumber.text.toString())
        dialog.dismiss()
    }
    meetingNumber.setOnClickListener {
        listener.invoke(meetingNumber.text.toString())
        dialog.dismiss()
    }

    dialog.show()
}

/**
 * Does nothing once the activity is finishing. Both listeners get dialogType back, so one pair of
 * callbacks can serve every type.
 */
@SuppressLint("CutPasteId")
fun FragmentActivity.showMeetingTips(
    dialogType: Int = 0,
    contentTextStr: String = "",
    cancelListener: ((Int) -> Unit),
    confirmListener: ((Int) -> Unit)
) {
    if (isFinishing) return
    val dialog = MaterialDialog(this)
    dialog.f(true)
    dialog.e(true)
    dialog.J(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_meeting_audio_tips)
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    dialog.lifecycleOwner(this)

    val customView = dialog.getCustomView()
    customView.run {
        val tvTitle = this.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = this.findViewById<TextView>(R.id.btnCancel)
        val btnConfirm = this.findViewById<TextView>(R.id.btnConfirm)
        val hostName = ConferenceController.instance.roomState.hostName.get()
        // Only the two mute types show a cancel button; the other known types hide it and label
        // confirm accordingly. Any other type leaves the title empty and the buttons as the layout
        // defines them.
        val content = when (dialogType) {
            MeetingDialogConfiguration.dialogType.AllVoice.value -> {
                btnCancel.visibility = View.VISIBLE
                btnConfirm.text = getString(R.string.join_meet_mute_cancel)
                getString(R.string.meeting_hostname_cancel_all_voice, hostName)
            }
            MeetingDialogConfiguration.dialogType.OneYour.value -> {
                btnCancel.visibility = View.VISIBLE
                btnConfirm.text = getString(R.string.join_meet_mute_cancel)
                getString(R.string.meeting_hostname_cancel_your_voice, hostName)
            }
            // The message names the previous host, read from oldHostName.
            MeetingDialogConfiguration.dialogType.selectHost.value -> {
                btnCancel.visibility = View.GONE
                btnConfirm.text = getString(R.string.meeting_tips_dialog_sure)
                getString(
                    R.string.meeting_select_host,
                    ConferenceController.instance.roomState.oldHostName.get()
                )
            }
            MeetingDialogConfiguration.dialogType.selectOldHost.value -> {
                btnCancel.visibility = View.GONE
                btnConfirm.text = getString(R.string.meeting_tips_dialog_sure)
                // If no user in the list has the original host's id, null is passed as the format
                // argument.
                val findFirst =
                    ConferenceController.instance.userState.allUsers.list.find {
                        it.userId == ConferenceController.instance.roomState.originalHost.get()
                    }
                getString(R.string.meeting_canceled_host, findFirst?.name)
            }
            MeetingDialogConfiguration.dialogType.refuseMicToHost.value -> {
                btnCancel.visibility = View.GONE
                btnConfirm.text = getString(R.string.meeting_tips_dialog_sure)
                // contentTextStr is used only by this type.
                getString(R.string.meeting_refuse_cancel_mute, contentTextStr)
            }
            MeetingDialogConfiguration.dialogType.hostStetingRoomCloseVideo.value -> {
                btnCancel.visibility = View.GONE
                btnConfirm.text = getString(R.string.meeting_tips_dialog_sure)
                getString(R.string.meeting_manager_mute_self_tip1)
            }
            MeetingDialogConfiguration.dialogType.hostStetingRoomCloseShare.value -> {
                btnCancel.visibility = View.GONE
                btnConfirm.text = getString(R.string.meeting_tips_dialog_sure)
                getString(R.string.host_take_up_share)
            }

            MeetingDialogConfiguration.dialogType.yourAreHost.value -> {
                btnCancel.visibility = View.GONE
                btnConfirm.text = getString(R.string.meeting_tips_dialog_sure)
                getString(R.string.your_are_host)
            }

            else -> ""
        }
        tvTitle.text = content
        btnCancel.setOnClickListener {
            cancelListener.invoke(dialogType)
            dialog.dismiss()
        }
        btnConfirm.setOnClickListener {
            confirmListener.invoke(dialogType)
            dialog.dismiss()
        }
    }
    dialog.show()
}
