package com.android.steadywork.app.ext

import android.app.Activity
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.android.steadywork.R
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.MeetingMuteBean
import com.android.steadywork.ui.adapter.meet.MeetingMuteDialogAdapter
import com.dalralia.adapter.MeetingBigItemAdapter
import com.dalralia.adapter.MeetingInManagerAdapter
import com.dalralia.adapter.MeetingMoreDialogAdapter
import com.dalralia.data.enum_.BigItemType
import com.dalralia.data.model.BigItemTypeData
import com.dalralia.data.model.MeetingMoreDialogBean
import com.dalralia.manager.ConferenceController
import me.hgj.jetpackmvvm.ext.util.getScreenHeight

fun Fragment.showMeetingBigItemType(
    type: Int,
    listener: (type: Int) -> Unit
) {
    // With no attached activity, nothing is shown and the listener is never called.
    activity?.let { context ->
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(context, bottomSheet)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(
            viewRes = R.layout.dialog_meeting_bigitemtype,
            view = null,
            scrollable = false,
            noVerticalPadding = true
        )
        // A transparent sheet with 0 corner radius leaves only the custom layout's own background
        // visible.
        bottomSheet.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.getContext(), R.color.transparent),
            0f
        )
        val rootView = dialog.getCustomView()
        val data = mutableListOf<BigItemTypeData>()
        data.add(
            BigItemTypeData(
                rootView.context.getString(R.string.meeting_setting_big_type_share),
                BigItemType.Share.type,
                false
            )
        )
        data.add(
            BigItemTypeData(
                rootView.context.getString(R.string.meeting_setting_big_type_user),
                BigItemType.User.type,
                false
            )
        )
        // If type matches neither entry, nothing is preselected and selectType keeps the incoming
        // value. Confirming then reports that value unchanged.
        val bigItemTypeData = data.find {
            type == it.type
        }
        bigItemTypeData?.isSelect = true
        var selectType = type
        val adapter = MeetingBigItemAdapter()
        rootView.findViewById<RecyclerView>(R.id.recycler).init(
            LinearLayoutManager(context),
            adapter
        )
        adapter.setOnItemClickListener { _, _, position ->
            selectType = data[position].type
            // Single selection: after this, exactly the tapped row is selected.
            data.forEachIndexed { selPosition, type ->
                type.isSelect = selPosition == position
            }
            // A full refresh is needed because the previously selected row may be anywhere in the
            // list.
            adapter.notifyDataSetChanged()
        }
        adapter.setList(data)
        rootView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The listener runs only from confirm. Cancel, back and an outside touch close without
            // calling it.
            listener.invoke(selectType)
            dialog.dismiss()
        }
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}

private fun Fragment.showMeetingEditNickNameDialog(
    initValue: String,
    resStringId: Int,
    listener: (meetingNickName: String) -> Unit
) {
    activity?.let {
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(it, bottomSheet)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(
            viewRes = R.layout.dialog_meeting_member_edit_nick_name,
            view = null,
            scrollable = false,
            noVerticalPadding = true
        )
        bottomSheet.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.getContext(), R.color.transparent),
            0f
        )
        val rootView = dialog.getCustomView()
        rootView.findViewById<TextView>(R.id.nickNameDialogTitle).setText(resStringId)
        val editNickName = rootView.findViewById<EditText>(R.id.et_meeting_nick_name).apply {
            setText(initValue)
            // These filters apply only to later edits, so initValue set just above is never
            // filtered or truncated. Returning "" drops the whole inserted chunk if any character
            // fails, so pasting "ab!" inserts nothing. Returning null keeps the input as typed.
            filters = arrayOf(
                // only Chinese characters, letters, digits and spaces may be typed
                InputFilter { source, start, end, _, _, _ ->
                    for (i in start until end) {
                        val c = source[i]
                        if (!isChinese(c) && !Character.isLetter(c) && !Character.isDigit(c) && !Character.isSpaceChar(c)) {
                            return@InputFilter ""
                        }
                    }
                    null
                },
                InputFilter.LengthFilter(ROOM_USER_MAX_CHAR)
            )
        }
        rootView.findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener {
                when {
                    // Only empty text is refused. A name made only of spaces passes.
                    editNickName.text.isNotEmpty() -> {
                        // An unchanged name keeps the dialog open and does not call the listener.
                        if (editNickName.text.toString() == initValue) {
                            //不可以是存在的
                            ToastUtil.showToast(R.string.not_modified)
                        } else {
                            listener.invoke(editNickName.text.toString())
                            dialog.dismiss()
                        }
                    }

                    else -> {
                        ToastUtil.showToast(R.string.meeting_nick_name_hint)
                    }
                }
            }
        rootView.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener {
                dialog.dismiss()
            }
        dialog.show()
    }
}

fun Fragment.showMeetingInManagerDialog(
    isHost: Boolean,
    isOfferMute: Boolean,
    isCameraOn: Boolean,
    isAuthor: Boolean,
    isOldHost: Boolean,
    isSharing: Boolean,
    isNickName: Boolean,
    listener: (type: String) -> Unit
) {
    activity?.run {
        showMeetingInManagerDialogInternal(
            this,
            isHost,
            isOfferMute,
            isCameraOn,
            isAuthor,
            isOldHost,
            isSharing,
            isNickName,
            listener
        )
    }
}

private fun showMeetingInManagerDialogInternal(
    activity: FragmentActivity,
    isHost: Boolean,
    isOfferMute: Boolean,
    isCameraOn: Boolean,
    isAuthor: Boolean,
    isOldHost: Boolean,
    isSharing: Boolean,
    isNickName: Boolean,
    listener: (type: String) -> Unit
) {
    // Showing a dialog on a finishing activity can fail with a bad window token, so nothing is
    // shown then.
    val containFinishing = activity.isFinishing
    if (containFinishing) {
        return
    }
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, bottomSheet)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.customView(
        viewRes = R.layout.dialog_meeting_in_manager,
        view = null,
        scrollable = false,
        noVerticalPadding = true
    )
    bottomSheet.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(dialog.getContext(), R.color.transparent),
        0f
    )
    val rootView = dialog.getCustomView()
    val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
    val dialogLayout = rootView.findViewById<ConstraintLayout>(R.id.dialogLayout)
    val adapter = MeetingInManagerAdapter()
    // Left padding equals getScreenHeight(). If that returns 1080, content starts 1080 px from the
    // left edge.
    if (activity.isLandscape()) {
        dialogLayout.setPadding(activity.getScreenHeight(), 0, 0, 0)
    }
    val list = mutableListOf<String>()
    // Item order here is the on-screen order. A non-host who is an old host but not the author
    // gets only the "back" entry.
    if (isHost.not()) {
        if (isOldHost && isAuthor.not()) {
            list.add(activity.getString(R.string.meeting_old_host_back))
        } else {
            list.add(
                activity.getString(
                    when {
                        isOfferMute -> R.string.meeting_bt_mute_state
                        else -> R.string.join_meet_mute_cancel
                    }
                )
            )
            // 视频开启状态
            list.add(
                activity.getString(
                    when {
                        isCameraOn -> R.string.meeting_bt_close_video
                        else -> R.string.meeting_bt_open_video
                    }
                )
            )
            if (isNickName) {
                list.add(activity.getString(R.string.meeting_manager_select_name))
            }
        }
    } else {
        // For the host, the mute entry is always first.
        list.add(
            activity.getString(
                when {
                    isOfferMute -> R.string.meeting_bt_mute_state
                    else -> R.string.join_meet_mute_cancel
                }
            )
        )
        if (isAuthor) {
            list.add(
                activity.getString(
                    when {
                        isCameraOn -> R.string.meeting_bt_close_video
                        else -> R.string.meeting_bt_open_video
                    }
                )
            )
        } else {
            // When not the author, only the close-video entry appears, and only while the camera
            // is on. There is no open-video entry.
            if (isCameraOn)
                list.add(activity.getString(R.string.meeting_bt_close_video))
        }
        if (isNickName) {
            list.add(activity.getString(R.string.meeting_manager_select_name))
        }
        // The author and remove entries appear only when isAuthor is false.
        if (isAuthor.not()) {
            list.add(activity.getString(R.string.meeting_manager_select_author))
        }
        if (isAuthor.not()) {
            list.add(activity.getString(R.string.meeting_manager_del_room))
        }
        if (isSharing) {
            list.add(activity.getString(R.string.meeting_bt_close_share_screen))
        }
    }
    recyclerView.layoutManager = LinearLayoutManager(rootView.context)
    recyclerView.adapter = adapter
    adapter.setList(list)
    // The listener receives the visible label, not an index or key. Callers must compare it with
    // the same getString resources, so rewording or translating a label changes what they match.
    adapter.setOnItemClickListener { _, _, position ->
        listener.invoke(
            adapter.data[position]
        )
        dialog.dismiss()
    }
    dialog.show()
}

fun FragmentActivity.showMeetingLeaveDialog(
    listenerLeave: () -> Unit,
    listenerEnd: () -> Unit
) {
    val containFinishing = isFinishing
    if (containFinishing) {
        return
    }
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(this, bottomSheet)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.customView(
        viewRes = R.layout.dialog_meeting_leave,
        view = null,
        scrollable = false,
        noVerticalPadding = true
    )
    bottomSheet.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(dialog.getContext(), R.color.transparent),
        0f
    )
    val rootView = dialog.getCustomView()
    val tipText = rootView.findViewById<TextView>(R.id.tipText)
    val leaveMeeting = rootView.findViewById<TextView>(R.id.leaveMeeting)
    val endMeeting = rootView.findViewById<TextView>(R.id.endMeeting)
    val cancelBtn = rootView.findViewById<TextView>(R.id.cancelBtn)
    val tipLine = rootView.findViewById<View>(R.id.tipLine)

    // The end-meeting button shows only when hostSub equals this user's id. Everyone else sees the
    // tip and divider instead.
    if (ConferenceController.instance.roomState.hostSub.get() == ConferenceController.instance.userState.myUserId.get()) {
        tipText.visibility = View.GONE
        endMeeting.visibility = View.VISIBLE
        tipLine.visibility = View.GONE
    } else {
        tipText.visibility = View.VISIBLE
        endMeeting.visibility = View.GONE
        tipLine.visibility = View.VISIBLE
    }
    leaveMeeting.setOnClickListener {
        listenerLeave.invoke()
        dialog.dismiss()
    }
    // Unlike leave, this does not dismiss the dialog.
    endMeeting.setOnClickListener {
        listenerEnd.invoke()
    }
    cancelBtn.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

fun FragmentActivity.showMeetingMoreDialog(
    activity: Activity,
    listener: (type: String) -> Unit
) {
    val containFinishing = isFinishing
    if (containFinishing) {
        return
    }
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(this, bottomSheet)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.customView(
        viewRes = R.layout.dialog_meeting_more,
        view = null,
        scrollable = false,
        noVerticalPadding = true
    )
    bottomSheet.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(dialog.getContext(), R.color.transparent),
        0f
    )
    val rootView = dialog.getCustomView()
    val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
    val dialogLayout = rootView.findViewById<ConstraintLayout>(R.id.dialogLayout)
    // Orientation comes from the activity parameter, while padding uses the receiver's
    // getScreenHeight(). There is also 30 px of right padding.
    if (activity.isLandscape()) {
        dialogLayout.setPadding(getScreenHeight(), 0, 30, 0)
    }
    val adapter = MeetingMoreDialogAdapter()
    val list = mutableListOf<MeetingMoreDialogBean>()
    // The icon is given as a file name string, not a resource id.
    list.add(
        MeetingMoreDialogBean(
            getString(R.string.meeting_more_dialog_add_people_short),
            "meeting_more_add_people.png"
        )
    )
    list.add(
        MeetingMoreDialogBean(
            getString(R.string.meeting_more_dialog_share_short),
            "meeting_more_share.png"
        )
    )
    list.add(
        MeetingMoreDialogBean(
            getString(R.string.create_url),
            "meeting_copy_channal.png"
        )
    )
    list.add(
        MeetingMoreDialogBean(
            getString(R.string.meeting_more_dialog_setting),
            "meeting_more_setting.png"
        )
    )
    // Four columns fit the four entries in one row.
    recyclerView.layoutManager = GridLayoutManager(rootView.context, 4)
    recyclerView.adapter = adapter
    adapter.setList(list)
    adapter.setOnItemClickListener { _, _, position ->
        listener.invoke(adapter.data[position].name)
    }
    dialog.show()
}

fun Fragment.showMeetingMuteDialog(selectType: Int, listener: (selectType: Int) -> Unit) {
    activity?.let { context ->
        val containFinishing = context.isFinishing
        if (containFinishing) {
            // let is inline, so this return leaves showMeetingMuteDialog itself.
            return
        }
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT, false)
        val dialog = MaterialDialog(context, bottomSheet)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(
            viewRes = R.layout.dialog_meeting_mute,
            view = null,
            scrollable = false,
            noVerticalPadding = true
        )
        bottomSheet.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.getContext(), R.color.transparent),
            0f
        )
        val rootView = dialog.getCustomView()
        val muteList = arrayListOf(
            MeetingMuteBean(context.getString(R.string.enable), 1),
            MeetingMuteBean(context.getString(R.string.disable), 2),
            MeetingMuteBean(context.getString(R.string.mute_over_6), 3),
        )
        val adapter = MeetingMuteDialogAdapter()
        // If selectType is not 1, 2 or 3, no row starts selected.
        muteList.find { it.type == selectType }?.isSelect = true
        adapter.setList(muteList)
        val rv = rootView.findViewById<RecyclerView>(R.id.rv_remind_time)
        rv.init(
            LinearLayoutManager(requireContext()),
            adapter
        )
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectTime[position].isSelect =
                !adapter.selectTime[position].run { isSelect }
        }
        // This listener replaces the one set just above, so only this one handles clicks.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].isSelect = true
            adapter.notifyDataSetChanged()
            // Passes the clicked row's type (1, 2 or 3) and closes at once.
            listener.invoke(adapter.data[position].type)
            dialog.dismiss()
        }
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
