package com.android.steadywork.app.ext

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import c4.c_2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.MeetingCallNoticeBean
import com.android.steadywork.ui.adapter.meet.MeetingCallNoticeDialogAdapter
import com.android.steadywork.ui.fragment.chat.ForwardSelectUserFragment
import com.dalralia.adapter.MeetingViewPagerAdapter
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.PeopleMeetingBean
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.fragment.PeopleInMeetingFragment
import com.dalralia.ui.fragment.PeopleOutMeetingFragment
import com.tencent.qcloud.tuicore.util.PinyinUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

import u3.b_2

/**
 * The listener is called before the dialog closes, with 0 for the first action.
 */
private fun collectActionDialogFirst(listener: (Int) -> Unit, dialog: MaterialDialog, view: View) {
    listener(0)
    dialog.dismiss()
}

/**
 * The listener is called before the dialog closes, with 1 for the second action.
 */
private fun collectActionDialogSecond(listener: (Int) -> Unit, dialog: MaterialDialog, view: View) {
    listener(1)
    dialog.dismiss()
}

private fun collectActionDialogCancel(dialog: MaterialDialog, view: View) {
    dialog.dismiss()
}

/**
 * 转发前检查消息是否过期失效
 */
fun Fragment.forwardCheckMessageList(
    messageInfoList: ArrayList<TUIMessageBean>,
    leaveMessage: String,
    groupName: String,
    listener: (messageList: List<TUIMessageBean>, leaveMessage: String, groupName: String) -> Unit
) {
    val filteredMessage = ArrayList<TUIMessageBean>()
    messageInfoList.forEach {
        if (!it.isExpiryAndResourceNotExist()) {
            filteredMessage.add(it)
        }
    }
    // If every message has expired, nothing is forwarded: the user gets a toast, and the listener
    // is never called. A ForwardSelectUserFragment also closes itself.
    if (filteredMessage.isEmpty()) {
        ToastUtil.showToast(R.string.message_forward_resource_has_expired)
        if (this is ForwardSelectUserFragment) {
            finish()
        }
        return
    }
    // When only some messages were dropped, the user must confirm the alert before the listener
    // runs, and it receives only the surviving messages.
    if (filteredMessage.size != messageInfoList.size) {
        showCommonAlertDialog(
            "",
            getString(R.string.chat_forward_cant_send1),
            "",
            ""
        ) {
            listener.invoke(filteredMessage, leaveMessage, groupName)
        }
    } else {
        // With nothing removed, the caller's own list is passed through, not the filtered copy.
        listener.invoke(messageInfoList, leaveMessage, groupName)
    }
}

/**
 * 过滤参会人员数据并刷新列表
 */
private fun filterAndRefreshData(
    query: String,
    attendeeList: List<Attendee>,
    viewPager: ViewPager2, isHost: Boolean
) {
    // Does nothing unless the pager holds a MeetingViewPagerAdapter.
    val adapter = viewPager.adapter as? MeetingViewPagerAdapter ?: return

    // 分组参会人员
    val (peopleInMeeting, peopleOutMeeting) = attendeeList.partition { it.status == 1 }
    // The current user id must be set, because both `!!` below throw on null. Attendees with
    // status 1 count as in the meeting, and all others go to the out-of-meeting list.
    val currentUserId =
        ConferenceController.getInstance().getUserState().myUserId.get()

    // 过滤会议中人员
    val filteredMeetingAttendees = if (query.isEmpty()) {
        PeopleMeetingBean.sortedByName(
            peopleInMeeting.map { PeopleMeetingBean.fromAttendee(it) },
            true,
            currentUserId!!
        )
    } else {
        PeopleMeetingBean.sortedByName(
            peopleInMeeting.map { PeopleMeetingBean.fromAttendee(it) }
                .filter {
                    // A person matches when the query appears in the name, ignoring case, or when
                    // PinyinUtil matches it. For example, an ASCII query can match a Chinese name.
                    // An empty query keeps everyone.
                    it.name.contains(query, ignoreCase = true) ||
                            PinyinUtil.match(query, it.name)
                },
            true,
            currentUserId!!
        )
    }
    // 过滤未来会议人员
    val filteredNonMeetingAttendees = if (query.isEmpty()) {
        // The out-of-meeting list is sorted without the current user id.
        PeopleMeetingBean.sortedByName(
            peopleOutMeeting.map { PeopleMeetingBean.fromAttendee(it) },
            false
        )
    } else {
        PeopleMeetingBean.sortedByName(
            peopleOutMeeting.map { PeopleMeetingBean.fromAttendee(it) }
                .filter {
                    it.name.contains(query, ignoreCase = true) ||
                            PinyinUtil.match(query, it.name)
                },
            false
        )
    }

    // 更新各个 Fragment 的数据
    for (i in 0 until adapter.itemCount) {
        // Pages that are neither fragment type are left untouched. Each page gets the same full
        // filtered list on every call.
        when (val fragment = adapter.getFragment(i)) {
            is PeopleInMeetingFragment -> {
                fragment.updateData(filteredMeetingAttendees, isHost)
            }

            is PeopleOutMeetingFragment -> {
                fragment.updateData(filteredNonMeetingAttendees)
            }
        }
    }
}

/**
 * 选择的图片预览弹窗
 */
fun FragmentActivity.imagePreviewDialog(
    isShowOtherApp: Boolean,
    isShowEdit: Boolean,
    isShowLocation: Boolean,
    listener: (index: Int) -> Unit
) {
    // No dialog is shown once the activity is finishing.
    if (!this.isFinishing) {
        val behavior = BottomSheet(b_2.WRAP_CONTENT)
        val dialog = MaterialDialog(this, behavior).apply {
            f(true)
            e(true)
            c_2.d(this, R.layout.dialog_image_preview, null, false, true, false, false, 48, null)
            behavior.e(
                C(),
                ContextCompat.getColor(context, R.color.transparent), 0f
            )
            h4.a_2.a(this, this@imagePreviewDialog)
        }
        val view = c_2.g(dialog)
        val llForward: LinearLayout = view.findViewById(R.id.llForward)
        val llEdit: LinearLayout = view.findViewById(R.id.llEdit)
        val llSave: LinearLayout = view.findViewById(R.id.llSave)
        val llLocation: LinearLayout = view.findViewById(R.id.llLocation)
        val llOtherApp: LinearLayout = view.findViewById(R.id.llOtherApp)
        if (isShowEdit) {
            llEdit.visibility = View.VISIBLE
        } else {
            llEdit.visibility = View.GONE
        }

        if (isShowOtherApp) {
            llOtherApp.visibility = View.VISIBLE
        } else {
            llOtherApp.visibility = View.GONE
        }

        if (isShowLocation) {
            llLocation.visibility = View.VISIBLE
        } else {
            llLocation.visibility = View.GONE
        }
        // Listener codes are 0 forward, 1 edit, 2 save, 3 location and 4 other app. Forward, edit
        // and other app leave the sheet open, so the caller has to dismiss it or replace it.
        llForward.setOnClickListener {
            listener.invoke(0)
        }

        llEdit.setOnClickListener {
            listener.invoke(1)
        }
        // Save and location close the sheet right after notifying the listener.
        llSave.setOnClickListener {
            listener.invoke(2)
            dialog.dismiss()
        }
        llLocation.setOnClickListener {
            listener.invoke(3)
            dialog.dismiss()
        }
        llOtherApp.setOnClickListener {
            listener.invoke(4)
        }
        val btnCancel: TextView = view.findViewById(R.id.btn_cancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}

// 判断字符是否为中文
fun isChinese(char: Char): Boolean {
    val ub = Character.UnicodeBlock.of(char)
    // This also returns true for general punctuation, CJK symbols and fullwidth or halfwidth
    // forms, so an em dash or a fullwidth Latin letter counts as well. A Char is a single UTF-16
    // unit, so a surrogate half of a character outside the BMP returns false.
    return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
            ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
            ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
            ub === Character.UnicodeBlock.GENERAL_PUNCTUATION ||
            ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
            ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
}

fun meIsHost(list: List<Attendee>): Boolean {
    val currentUserId =
        ConferenceController.getInstance().getUserState().myUserId.get()
    // The result is false for an empty list and when no entry is both the current user and host.
    if (list.isEmpty()) {
        return false
    }
    list.forEach {
        if (it.userId == currentUserId && it.isHost) {
            return true
        }
    }
    return false
}

fun Fragment.meetingCallNoticeDialog(type: Int, listener: (type: Int) -> Unit) {
    // A detached fragment or a finishing activity shows nothing.
    val activity = this.activity ?: return
    if (!activity.isFinishing) {
        val behavior = BottomSheet(b_2.WRAP_CONTENT, false)
        val dialog = MaterialDialog(activity, behavior).apply {
            f(true)
            e(true)
            c_2.d(this, R.layout.dialog_meeting_remind_call, null, false, true, false, false, 48, null)
            behavior.e(
                C(),
                ContextCompat.getColor(context, R.color.transparent), 0f
            )
        }
        val view = c_2.g(dialog)

        val mList: ArrayList<MeetingCallNoticeBean> = arrayListOf(
            MeetingCallNoticeBean(
                activity.getString(R.string.meeting_remind_all_member),
                4
            ),
            MeetingCallNoticeBean(
                activity.getString(R.string.remind_designated_member),
                3
            ),
            MeetingCallNoticeBean(
                activity.getString(R.string.meeting_remind_host_only),
                2
            ),
            MeetingCallNoticeBean(
                activity.getString(R.string.meeting_remind_not_remind),
                1
            )
        )
        val meetingCallNoticeDialogAdapter = MeetingCallNoticeDialogAdapter()
        // A type outside 1 to 4 leaves no row preselected.
        mList.find { it.type == type }?.let { it.select = true }
        meetingCallNoticeDialogAdapter.setList(mList)
        val rvRemindTime = view.findViewById<RecyclerView>(R.id.rv_remind_time)
        rvRemindTime.init(
            LinearLayoutManager(requireContext()),
            meetingCallNoticeDialogAdapter
        )
        // Selection is exclusive: every row is cleared before the tapped one is marked. The
        // listener gets the row's type, not its position, and the dialog then closes.
        meetingCallNoticeDialogAdapter.setOnItemClickListener { _, _, position ->
            for (bean in meetingCallNoticeDialogAdapter.data) {
                bean.select = false
            }
            meetingCallNoticeDialogAdapter.data[position].select = true
            listener.invoke(meetingCallNoticeDialogAdapter.data[position].type)
            dialog.dismiss()
        }
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * All three button handlers pass the callback dialog to the listener first, then dismiss the
 * displayed dialog.
 */
private fun multipleBtnDialogWithTitleFirst(
    listener: (MaterialDialog) -> Unit,
    callbackDialog: MaterialDialog,
    dialog: MaterialDialog,
    view: View
) {
    listener(callbackDialog)
    dialog.dismiss()
}

private fun multipleBtnDialogWithTitleSecond(
    listener: (MaterialDialog) -> Unit,
    callbackDialog: MaterialDialog,
    dialog: MaterialDialog,
    view: View
) {
    listener(callbackDialog)
    dialog.dismiss()
}

private fun multipleBtnDialogWithTitleThird(
    listener: (MaterialDialog) -> Unit,
    callbackDialog: MaterialDialog,
    dialog: MaterialDialog,
    view: View
) {
    listener(callbackDialog)
    dialog.dismiss()
}

private fun multipleBtnDialogWithTitleCancel(dialog: MaterialDialog, view: View) {
    dialog.dismiss()
}

/**
 * 置顶删除弹窗
 */
fun Fragment.multipleBtnDialogWithTodoList(
    isTopped: Boolean,
    topListener: (MaterialDialog) -> Unit,
    delListener: (MaterialDialog) -> Unit,

    ) {
    val activity = this.activity ?: return
    val behavior = BottomSheet(b_2.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior).apply {
        f(true)
        e(true)
        c_2.d(this, R.layout.dialog_two_btn_with_todolist, null, false, true, false, false, 48, null)
        behavior.e(C(), ContextCompat.getColor(context, R.color.transparent), 0f)
        h4.a_2.a(this, this@multipleBtnDialogWithTodoList)
    }
    val view = c_2.g(dialog)
    val topTv: TextView = view.findViewById(R.id.topTv)
    val delTv: TextView = view.findViewById(R.id.delTv)
    val cancelBtn: TextView = view.findViewById(R.id.btn_cancel)
    // 设置菜单项的文本
    if (isTopped) {
        topTv.text = view.context.getString(R.string.home_todo_untop)
    } else {
        topTv.text = view.context.getString(R.string.home_todo_top)
    }
    // Each action listener receives the dialog before it is dismissed. The top label reads untop
    // when the item is already topped.
    topTv.setOnClickListener {
        topListener.invoke(dialog)
        dialog.dismiss()
    }
    delTv.setOnClickListener {
        delListener.invoke(dialog)
        dialog.dismiss()
    }
    cancelBtn.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
