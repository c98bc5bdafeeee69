package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.voicecall.AudioRouteBean
import com.android.steadywork.ui.adapter.voicecall.SelectAudioRouteAdapter
import com.yz.fastimage.FastImageView

fun Fragment.showPublishGuideDialog() {
    // A detached fragment (null activity) or a finishing activity shows nothing, because a dialog
    // cannot attach to a window that is going away.
    if (activity?.isFinishing == true) {
        return
    }
    activity?.let { activity ->
        val dialog = MaterialDialog(activity)
        // Neither back nor an outside tap closes it; only the close image dismisses it.
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.maxWidth(res = R.dimen.dialog_width)
        dialog.customView(R.layout.dialog_publish_guide)
        // Transparent with zero corner radius so the custom layout draws its own background and
        // shape.
        dialog.dialogBehavior.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.context, R.color.transparent),
            0f
        )
        dialog.getCustomView()
            .findViewById<FastImageView>(R.id.img_close)
            .setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}

/**
 * The same view ids are looked up more than once below, which lint would otherwise flag.
 */
@SuppressLint("CutPasteId")
fun Fragment.showPunchNotInRangeAlertDialog(
    title: String = getString(R.string.out_of_clock_in_range),
    content: CharSequence = "",
    confirmListener: () -> Unit,
    cancelListener: () -> Unit,
    titleColorResId: Int = R.color.text_color_327edc
) {
    activity?.let { activity ->
        if (activity.isFinishing) {
            return
        }
        val dialog = MaterialDialog(activity)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.maxWidth(res = R.dimen.dialog_width)
        dialog.customView(R.layout.dialog_punch_not_in_range_alert)
        dialog.dialogBehavior.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.context, R.color.transparent),
            0f
        )
        // Dismisses the dialog when the fragment is destroyed.
        dialog.lifecycleOwner(this)

        val view = dialog.getCustomView()
        // Empty content keeps the layout's default text. LinkMovementMethod makes clickable spans
        // in the content respond to taps.
        if (!TextUtils.isEmpty(content)) {
            view.findViewById<TextView>(R.id.tv_content).text = content
            view.findViewById<TextView>(R.id.tv_content).movementMethod =
                LinkMovementMethod.getInstance()
        }
        // An empty title hides the title view instead of leaving a blank gap.
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.tv_title).text = title
        } else {
            view.findViewById<View>(R.id.tv_title).visibility = View.GONE
        }

        // titleColorResId colours the confirm button's text, not the title.
        view.findViewById<TextView>(R.id.btn_confirm)
            .setTextColor(view.resources.getColor(titleColorResId))
        // The listener runs before dismiss, so if it throws, the dialog stays open.
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            confirmListener.invoke()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.btn_cancel).text = activity.getString(R.string.steady_cancel)
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            cancelListener.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * This takes a plain Context with no finishing check, so the caller must pass one that can still
 * host a dialog.
 */
fun showResetQrCodeConfirmDialog(
    context: Context,
    title: String = "",
    content: String = "",
    listener: () -> Unit
) {
    val dialog = MaterialDialog(context)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(res = R.dimen.dialog_width)
    dialog.customView(R.layout.dialog_reset_qr_code_confirm)
    dialog.dialogBehavior.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(context, R.color.transparent),
        0f
    )
    val view = dialog.getCustomView()
    if (!TextUtils.isEmpty(content)) {
        view.findViewById<TextView>(R.id.tv_content).text = content
    }
    // Unlike the other dialogs, an empty title keeps the layout's default title visible.
    if (!TextUtils.isEmpty(title)) {
        view.findViewById<TextView>(R.id.tv_title).text = title
    }
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        listener.invoke()
        dialog.dismiss()
    }
    view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

fun Fragment.showScheduleRemindDialog(title: String = "", content: String = "", confirmListener: () -> Unit) {
    activity?.let {
        if (it.isFinishing) {
            return
        }
        val dialog = MaterialDialog(it)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.maxWidth(res = R.dimen.dialog_width)
        dialog.customView(R.layout.dialog_schedule_remind)
        dialog.dialogBehavior.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.context, R.color.transparent),
            0f
        )
        dialog.lifecycleOwner(this)
        val view = dialog.getCustomView()
        if (!TextUtils.isEmpty(content)) {
            view.findViewById<TextView>(R.id.tv_content).text = content
        }
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.tv_title).text = title
        } else {
            view.findViewById<View>(R.id.tv_title).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            confirmListener.invoke()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * 选择耳机对话框
 */
@SuppressLint("CutPasteId")
fun FragmentActivity.showSelectAudioRouteDialog(defaultSelectValue: Int = 0, onSelectedListener: (AudioRouteBean) -> Unit) {
    if (this.isFinishing) {
        return
    }
    val deviceList = mutableListOf<AudioRouteBean>()
    val audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // API 31 and up lists only devices usable as the communication device; older releases fall
    // back to every output device. Types not matched below are dropped, so the list can be empty
    // and the dialog then shows no rows.
    val audioDeviceList: List<AudioDeviceInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        audioManager.availableCommunicationDevices
    } else {
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
    }
    // Rows keep the order the audio manager returns the devices in.
    for (deviceInfo in audioDeviceList) {
        when (deviceInfo.type) {
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> {
                // Wired headsets and wired headphones both get a row, but either row starts
                // selected only when defaultSelectValue equals TYPE_WIRED_HEADPHONES.
                deviceList.add(AudioRouteBean(deviceInfo.type, getString(R.string.headphone),
                    defaultSelectValue == AudioDeviceInfo.TYPE_WIRED_HEADPHONES))
            }

            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                deviceList.add(AudioRouteBean(deviceInfo.type, getString(R.string.speaker),
                    defaultSelectValue == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER))
            }

            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> {
                // The bluetooth route is selected by the route value 3, not by its device type
                deviceList.add(
                    AudioRouteBean(
                        deviceInfo.type, deviceInfo.productName.toString(),
                        defaultSelectValue == 3
                    )
                )
            }

            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                deviceList.add(AudioRouteBean(deviceInfo.type, getString(R.string.earpiece),
                    defaultSelectValue == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE))
            }
        }
    }
    
    val dialog = MaterialDialog(this)
    // No background dimming behind this dialog.
    dialog.window?.setDimAmount(0f)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(res = R.dimen.dialog_width)
    dialog.customView(R.layout.dialog_select_audio_route)
    dialog.dialogBehavior.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(dialog.context, R.color.transparent),
        0f
    )
    // Ties the dialog to this activity so it is dismissed when the activity is destroyed.
    dialog.lifecycleOwner(this)
    val view = dialog.getCustomView()
    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    val adapter = SelectAudioRouteAdapter()
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = adapter
    adapter.setNewInstance(deviceList)
    // The position indexes the same list passed to setNewInstance, so the callback receives the
    // AudioRouteBean built above.
    adapter.setOnItemClickListener { _, _, position ->
        onSelectedListener.invoke(adapter.data[position])
        dialog.dismiss()
    }
    dialog.show()
}
