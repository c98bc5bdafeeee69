/*
 * Builds the app's dialogs and bottom sheets as top-level functions, mostly extensions on Fragment
 * or FragmentActivity. Each function creates a fresh MaterialDialog, either centred or backed by a
 * BottomSheet, and inflates a custom layout. It paints the dialog background transparent with a 0f
 * corner radius, wires the views to caller-supplied callbacks, then calls show(). No state
 * survives between calls: selection lives in local lists, adapters or vars captured by the click
 * lambdas. Meeting dialogs read room and user fields from ConferenceController.instance when they
 * are built. The forced-logout dialog also tears down meeting and call managers and uses
 * appViewModel.forceLogoutDialogIsShowing to stop a second copy from opening.
 */
package com.android.steadywork.app.ext

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.InAppCallFloatManager
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.DurationTimeBean
import com.android.steadywork.data.model.bean.me.NotDistrubDateBean
import com.android.steadywork.data.model.enums.DurationTime
import com.android.steadywork.data.model.enums.ForceLogoutType
import com.android.steadywork.databinding.DialogLoginAnotherAlertBinding
import com.android.steadywork.ui.adapter.calendar.DurationChooseDialogAdapter
import com.android.steadywork.ui.adapter.me.NotDisTrubDateAdapter
import com.dalralia.manager.ConferenceController
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.MeetingMuteBean
import com.android.steadywork.ui.adapter.meet.MeetingMuteDialogAdapter
import com.dalralia.adapter.MeetingBigItemAdapter
import com.dalralia.adapter.MeetingInManagerAdapter
import com.dalralia.adapter.MeetingMoreDialogAdapter
import com.dalralia.data.enum_.BigItemType
import com.dalralia.data.model.BigItemTypeData
import com.dalralia.data.model.MeetingMoreDialogBean
import me.hgj.jetpackmvvm.ext.util.getScreenHeight
import android.annotation.SuppressLint
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.widget.LinearLayout
import com.android.steadywork.app.App
import com.android.steadywork.data.model.bean.voicecall.AudioRouteBean
import com.android.steadywork.ui.adapter.voicecall.SelectAudioRouteAdapter
import com.dalralia.adapter.MeetingResolutionAdapter
import com.dalralia.data.enum_.ResolutionType
import com.dalralia.data.model.MeetingDialogConfiguration
import com.dalralia.data.model.ResolutionData
import com.dalralia.util.MeetingTimeUtils
import com.yz.fastimage.FastImageView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** 会议中昵称的最大长度（与加入会议页的昵称输入一致） */
private const val ROOM_USER_MAX_CHAR = 20

/**
 * Centred confirm/cancel dialog. Title and content replace the layout's text only when they are
 * non-empty, so the "" defaults keep whatever dialog_common_alert already shows. Confirm runs
 * listener first and then dismisses; cancel only dismisses.
 */
fun showConfirmDialogWithoutCloseIcon(
    context: Context,
    title: String = "",
    content: String = "",
    listener: () -> Unit
) {
    // Back press and touching outside both close the dialog without calling listener. maxWidth
    // caps the dialog at R.dimen.dialog_width.
    val dialog =
        MaterialDialog(context).cancelable(true)
            .cancelOnTouchOutside(true)
            .maxWidth(R.dimen.dialog_width, null)
            .customView(R.layout.dialog_common_alert)

    // A transparent colour with a 0f radius replaces the default dialog surface, so only the
    // custom layout's own background is drawn.
    dialog.dialogBehavior.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(context, R.color.transparent),
        0f
    )

    // getCustomView returns the view inflated from dialog_common_alert, and every findViewById
    // below searches inside it.
    val customView = dialog.getCustomView()
    if (!TextUtils.isEmpty(content)) {
        val tv_content = customView.findViewById<TextView>(R.id.tv_content)
        tv_content.text = content
    }
    if (!TextUtils.isEmpty(title)) {
        val tv_title = customView.findViewById<TextView>(R.id.tv_title)
        tv_title.text = title
    }
    val btn_confirm = customView.findViewById<TextView>(R.id.btn_confirm)
    btn_confirm.setOnClickListener {
        listener.invoke()
        dialog.dismiss()
    }
    val btn_cancel = customView.findViewById<TextView>(R.id.btn_cancel)
    btn_cancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * tips and op are string resource ids, used for the message and the confirm button label. When the
 * activity is finishing, nothing is shown and listener is never called.
 */
fun Fragment.showDeleteFriend(
    activity: Activity,
    tips: Int,
    op: Int,
    listener: () -> Unit
) {
    if (!activity.isFinishing) {
        // WRAP_CONTENT sizes the sheet to its content. run hands back the configured dialog, so
        // the background is set on this BottomSheet behaviour object. The customView arguments
        // turn off scrolling and turn on noVerticalPadding, so the layout sits flush.
        val dialog = BottomSheet(LayoutMode.WRAP_CONTENT).run {
            val dialog = MaterialDialog(activity, this)
            dialog.cancelable(true).cancelOnTouchOutside(true)
            dialog.customView(R.layout.dialog_delete_friend, null, false, true)
            this.setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )
            dialog
        }
        val customView = dialog.getCustomView()
        val tv_tips = customView.findViewById<TextView>(R.id.tv_tips)
        tv_tips.text = activity.resources.getString(tips)

        // The confirm button takes its label from op. Its click runs listener and then closes the
        // sheet.
        customView.findViewById<TextView>(R.id.btn_confirm).text = activity.resources.getString(op)
        customView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            listener.invoke()
            dialog.dismiss()
        }
        customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * 显示勿扰日期选择 dialog
 */
fun Fragment.showDoNotDisturbDateDialog(
    activity: Activity,
    itemList: List<NotDistrubDateBean>,
    listener: (List<NotDistrubDateBean>) -> Unit
) {
    // Declared before the finishing check but assigned only inside it. When the activity is
    // finishing, the function shows nothing.
    val dialog: MaterialDialog
    if (!activity.isFinishing) {
        dialog = BottomSheet(LayoutMode.WRAP_CONTENT).run {
            val dialog = MaterialDialog(activity, this)
            dialog.cancelable(true).cancelOnTouchOutside(true)
            dialog.customView(R.layout.dialog_notdisturb_date, null, false, true)
            this.setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )
            dialog
        }
        val customView = dialog.getCustomView()
        // The adapter shows the caller's NotDistrubDateBean objects themselves, not copies made
        // here.
        val adapter = NotDisTrubDateAdapter()
        customView.findViewById<RecyclerView>(R.id.recycler).init(LinearLayoutManager(activity), adapter)

        // Each tap flips isSelect on the caller's bean in place and redraws only that row. Cancel
        // does not undo these flips, so they stay on the caller's objects after the sheet closes.
        adapter.setOnItemClickListener { _, _, position ->
            itemList[position].isSelect = !itemList[position].isSelect
            adapter.notifyItemChanged(position)
        }
        // The data is set after the click listener, so the listener exists before any row can be
        // tapped.
        adapter.setList(itemList)
        customView.findViewById<TextView>(R.id.tvTitle).text =
            customView.context.resources.getString(R.string.do_not_disturb_date)

        // Submit passes back the whole list, selected and unselected entries alike; isSelect on
        // each entry carries the user's choice.
        customView.findViewById<TextView>(R.id.btnSubmit).setOnClickListener {

            listener.invoke(itemList)
            dialog.dismiss()
        }
        customView.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}

/**
 * 时长选择dialog
 */
fun Fragment.showDurationDialog(
    selectBean: DurationTimeBean,
    listener: (DurationTimeBean) -> Unit
) {

    // A fragment with no activity shows nothing. The host label lets the inner BottomSheet.run
    // block reach the activity as this@host.
    activity?.run host@{
        if (!this.isFinishing) {

            val dialog = BottomSheet(LayoutMode.WRAP_CONTENT).run {
                val dialog = MaterialDialog(this@host, this)
                dialog.cancelable(true).cancelOnTouchOutside(true)
                dialog.customView(R.layout.dialog_choose_duration, null, false, true)
                this.setBackgroundColor(
                    dialog.view,
                    ContextCompat.getColor(dialog.context, R.color.transparent),
                    0f
                )
                dialog
            }
            val customView = dialog.getCustomView()
            val adapter = DurationChooseDialogAdapter()


            // The adapter always offers the same five choices, with CUSTOM last; the caller's bean
            // is not one of these objects.
            adapter.setList(
                arrayListOf(
                    DurationTimeBean(DurationTime.MINUTES_30),
                    DurationTimeBean(DurationTime.HOUR_1),
                    DurationTimeBean(DurationTime.HOUR_2),
                    DurationTimeBean(DurationTime.HOUR_3),
                    DurationTimeBean(DurationTime.CUSTOM),
                )
            )
            // selectBean is given the caller's current choice before any tap, so the adapter can
            // show it as selected.
            adapter.selectBean = selectBean

            // A single tap picks and closes; there is no confirm button. The tap clears isSelect
            // on every row, marks the tapped row and stores it as selectBean. The value passed to
            // listener comes from adapter.getSelectTime(), which is read after that update.
            adapter.setOnItemClickListener { _, _, position ->

                adapter.data.forEach {
                    it.isSelect = false
                }
                adapter.data[position].isSelect = true
                adapter.selectBean = adapter.data[position]
                adapter.notifyDataSetChanged()
                listener.invoke(adapter.getSelectTime())
                dialog.dismiss()
            }

            // !! turns a missing rv_duration_time view into an immediate exception here. The
            // layout manager uses the fragment's requireContext().
            customView.findViewById<RecyclerView>(R.id.rv_duration_time)!!.init(
                LinearLayoutManager(this@showDurationDialog.requireContext()),
                adapter
            )

            dialog.show()
        }
    }


}

/**
 * Clears the active meeting and call state, then picks a title and message for the
 * ForceLogoutType. It then shows a dialog that cannot be cancelled. Confirming either logs out
 * through logout() or clears the token and goes to login.
 */
fun FragmentActivity.showForceLogoutDialog(
    type: ForceLogoutType,
    localClassName: String,
    tenantId: Int? = null
) {
    val title: String
    val content: String

    val forceLogout = resources.getString(R.string.splash_kickoff_content)

    // 发布退出登录会议销毁
    InAppMeetingFloatManager.destroy()
    ConferenceController.getInstance().release()

    InAppCallFloatManager.destroy()
    GroupVoiceCallManger.instance.destroy()

    // The when must cover every ForceLogoutType, because title and content are vals that each
    // branch has to assign.
    when (type) {
        ForceLogoutType.KICK_OFFLINE -> {
            title = resources.getString(R.string.alert)
            content = forceLogout
        }
        ForceLogoutType.LOGIN_BY_ANOTHER -> {
            title = resources.getString(R.string.alert)
            content = resources.getString(R.string.splash_login_another_content)
        }
        ForceLogoutType.ACCOUNT_BANNED -> {
            title = resources.getString(R.string.hint)
            content = resources.getString(R.string.splash_ban_content)
        }
        ForceLogoutType.LOGIN_INFO_INVALID -> {
            title = resources.getString(R.string.alert)
            content = resources.getString(R.string.splash_info_invalid_content)
        }
        ForceLogoutType.COMPANY_LEAVED -> {
            title = resources.getString(R.string.alert)
            // 先按 tenantId 查找企业名称，找不到时使用当前企业名称
            val companyName = (if (tenantId != null) {
                val enterpriseTemp =
                    CacheUtil.getEnterpriseList().find { it.tenantId == tenantId }
                enterpriseTemp?.name
            } else {
                null
            }) ?: CacheUtil.getCurrentEnterprise()?.name ?: ""
            content = resources.getString(R.string.E148, companyName)
        }
    }

    // 重置被强制下线公司
    eventViewModel.forceLogoutTenantId.postValue(null)
    // The != false test blocks on null as well as true. Only an explicit false lets the dialog
    // open, so a flag that was never set also suppresses it.
    if (isFinishing || appViewModel.forceLogoutDialogIsShowing.value != false) return

    // The flag is set synchronously before show(). A second call arriving before the dialog
    // appears then returns at the check above.
    appViewModel.forceLogoutDialogIsShowing.value = true

    // Only runs when CallManager reports a call in progress; the false argument is passed through
    // to that check unchanged.
    if (CallManager.checkIsCalling(false)) {
        GroupVoiceCallManger.instance.handlerExceptionLogout()
    }

    // Push is switched off before the user confirms, and nothing in this function switches it back
    // on.
    PushUtil.setPushEnabled(false)
    val dialog = MaterialDialog(this)
    dialog.cancelable(false)
    // These three listeners keep the flag in step with the dialog. Both cancel and dismiss reset
    // it to false, so a later forced logout can show a new dialog.
    dialog.setOnShowListener {
        appViewModel.forceLogoutDialogIsShowing.value = true
    }
    dialog.setOnCancelListener {
        appViewModel.forceLogoutDialogIsShowing.value = false
    }
    dialog.setOnDismissListener {
        appViewModel.forceLogoutDialogIsShowing.value = false
    }
    // Neither back press nor an outside touch closes this dialog, so the confirm button is the
    // only way out. The view comes from view binding, using the dialog's own layoutInflater.
    dialog.cancelOnTouchOutside(false)
        .maxWidth(R.dimen.dialog_width, null)
        .customView(
            view = DialogLoginAnotherAlertBinding.inflate(dialog.layoutInflater).root
        )
    dialog.dialogBehavior.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(dialog.context, R.color.transparent),
        0f
    )
    val customView = dialog.getCustomView()
    if (!TextUtils.isEmpty(title)) {
        val tv_title = customView.findViewById<TextView>(R.id.tv_title)
        tv_title.text = title
    }
    if (!TextUtils.isEmpty(content)) {
        val tv_content = customView.findViewById<TextView>(R.id.tv_content)
        tv_content.text = content
    }
    val btn_confirm = customView.findViewById<TextView>(R.id.btn_confirm)
    btn_confirm.setOnClickListener {
        // Only a loginStatus of exactly true takes the logout() path. false or null clear the
        // cached and observed token and call jumpLogin() instead.
        if (appViewModel.loginStatus.value == true) {
            logout()
        } else {
            CacheUtil.setToken(null)
            appViewModel.token.value = null
            jumpLogin()
        }
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Two options are offered, Share and User, and the row whose type equals the incoming type starts
 * selected. When nothing matches, no row is marked, but selectType still holds the incoming value,
 * so confirming without a tap returns it unchanged.
 */
fun Fragment.showMeetingBigItemType(
    type: Int,
    listener: (type: Int) -> Unit
) {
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
        // find returns the first row with an equal type, or null, in which case the ?. assignment
        // is skipped.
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
        // Single-choice tap: only the tapped row keeps isSelect, and its type is remembered.
        // listener is called only when confirm is pressed.
        adapter.setOnItemClickListener { _, _, position ->
            selectType = data[position].type
            data.forEachIndexed { selPosition, item ->
                item.isSelect = selPosition == position
            }
            adapter.notifyDataSetChanged()
        }
        adapter.setList(data)
        rootView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            listener.invoke(selectType)
            dialog.dismiss()
        }
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * Nickname editor whose title comes from resStringId. The confirm handler decides whether the
 * edited text is passed to listener.
 */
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
            // The text is set before the filters are installed, so initValue is shown as given,
            // even beyond 20 characters or with other symbols. The filters apply only to later
            // edits.
            setText(initValue)
            // Filters run in array order. The character filter returns "" to drop the whole
            // inserted chunk when any character fails, or null to accept the chunk as typed. For
            // example, pasting "ab#1" inserts nothing, not "ab1". LengthFilter then caps the text
            // at ROOM_USER_MAX_CHAR, which is 20.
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
                // Empty text shows the hint toast. Text equal to initValue shows the not_modified
                // toast. In both cases the sheet stays open. Any other text, including spaces
                // only, goes to listener and then closes the sheet.
                when {
                    editNickName.text.isNotEmpty() -> {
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

/**
 * Passes everything on to the internal builder with the fragment's activity. A detached fragment
 * shows nothing.
 */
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

/**
 * Builds the participant-management sheet from the role and state flags. Each row is a localized
 * label, and listener receives the tapped row's text itself, so the chosen action is identified by
 * that string. The sheet closes after each pick.
 */
internal fun showMeetingInManagerDialogInternal(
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
    if (activity.isFinishing) {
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
    // In landscape the left padding is set to the screen height, which pushes the content toward
    // the right edge.
    if (activity.isLandscape()) {
        dialogLayout.setPadding(activity.getScreenHeight(), 0, 0, 0)
    }
    // Rows when not host: an old host who is not the author gets only the old-host-back row.
    // Otherwise the rows are a mute label, a video label and an optional nickname row. Example:
    // host, not author, camera off, isNickName true, not sharing gives four rows: mute label,
    // select name, select author, remove from room.
    val list = mutableListOf<String>()
    if (isHost.not()) {
        if (isOldHost && isAuthor.not()) {
            list.add(activity.getString(R.string.meeting_old_host_back))
        } else {
            list.add(
                activity.getString(
                    when {
                        // isOfferMute picks between two mute labels; the same mapping is used
                        // again in the host branch.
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
            // A host acting on someone other than the author only gets a close-video row, and only
            // while that camera is on. There is no open-video row for them.
            if (isCameraOn)
                list.add(activity.getString(R.string.meeting_bt_close_video))
        }
        if (isNickName) {
            list.add(activity.getString(R.string.meeting_manager_select_name))
        }
        // Both the transfer-host row and the remove row depend only on isAuthor being false, and
        // they are added in that order.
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
    adapter.setOnItemClickListener { _, _, position ->
        listener.invoke(
            adapter.data[position]
        )
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Leave/end sheet for the current meeting. The end button is shown only to the host, and the leave
 * tip only to other users.
 */
fun FragmentActivity.showMeetingLeaveDialog(
    listenerLeave: () -> Unit,
    listenerEnd: () -> Unit
) {
    if (isFinishing) {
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

    // Host check: hostSub is compared with the local user's id from ConferenceController. When
    // they are equal, the end-meeting button and no tip are shown.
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
    // Only listenerEnd is invoked here. Unlike the leave button, this handler does not dismiss the
    // dialog.
    endMeeting.setOnClickListener {
        listenerEnd.invoke()
    }
    cancelBtn.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Four-item action grid. isFinishing is checked on the receiver, while the landscape check reads
 * the activity parameter. listener receives the tapped item's name label.
 */
fun FragmentActivity.showMeetingMoreDialog(
    activity: Activity,
    listener: (type: String) -> Unit
) {
    if (isFinishing) {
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
    if (activity.isLandscape()) {
        // In landscape the padding is the screen height on the left and 30 px on the right.
        dialogLayout.setPadding(getScreenHeight(), 0, 30, 0)
    }
    val adapter = MeetingMoreDialogAdapter()
    val list = mutableListOf<MeetingMoreDialogBean>()
    // Each entry pairs a localized label with an image file name that MeetingMoreDialogAdapter
    // receives as-is.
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
    // Four columns and four entries put the whole grid in one row.
    recyclerView.layoutManager = GridLayoutManager(rootView.context, 4)
    recyclerView.adapter = adapter
    adapter.setList(list)
    // Tapping an item only calls listener; the grid stays open.
    adapter.setOnItemClickListener { _, _, position ->
        listener.invoke(adapter.data[position].name)
    }
    dialog.show()
}

/**
 * Mute-policy picker with types 1, 2 and 3. The row whose type equals selectType starts selected.
 * The return inside let is a non-local return from the whole function, because let is inline.
 */
fun Fragment.showMeetingMuteDialog(selectType: Int, listener: (selectType: Int) -> Unit) {
    activity?.let { context ->
        if (context.isFinishing) {
            return
        }
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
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
        muteList.find { it.type == selectType }?.isSelect = true
        adapter.setList(muteList)
        val rv = rootView.findViewById<RecyclerView>(R.id.rv_remind_time)
        rv.init(
            LinearLayoutManager(requireContext()),
            adapter
        )
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getSelectTime()[position].isSelect =
                !adapter.getSelectTime()[position].run { isSelect }
        }
        // The last listener set is the one in effect. A tap marks the tapped row selected, passes
        // its type to listener and closes the sheet; other rows are not cleared.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].isSelect = true
            adapter.notifyDataSetChanged()
            listener.invoke(adapter.data[position].type)
            dialog.dismiss()
        }
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * Resolution picker offering "720" (LD) and "1080" (HD). The row matching currentResolution starts
 * selected. If none matches, the incoming value is returned unchanged when confirm is pressed
 * without a tap.
 */
fun Fragment.showMeetingResolution(currentResolution: Int, listener: (Int) -> Unit) {
    activity?.let { activity ->
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(activity, bottomSheet)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(R.layout.dialog_meeting_resolution, null, false, true)
        // transparent sheet background without corner radius
        bottomSheet.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

        val customView = dialog.getCustomView()
        val adapter = MeetingResolutionAdapter()
        val resolutionList: MutableList<ResolutionData> = mutableListOf()
        resolutionList.add(ResolutionData("720", ResolutionType.LD.type, false))
        resolutionList.add(ResolutionData("1080", ResolutionType.HD.type, false))
        resolutionList.firstOrNull { currentResolution == it.resolutionType }?.isSelect = true
        var selectedResolution = currentResolution
        // Only the tapped row stays selected, and selectedResolution records its type. listener is
        // called only from confirm.
        adapter.setOnItemClickListener { _, _, position ->
            selectedResolution = resolutionList[position].resolutionType
            resolutionList.forEachIndexed { index, resolutionBean ->
                resolutionBean.isSelect = index == position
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

/**
 * Lists output routes as AudioRouteBean rows and hands the tapped one to onSelectedListener.
 * Devices of other types are left out, and each matching device adds its own row, so two devices
 * of one type give two rows. With none matching, the list is empty.
 */
@SuppressLint("CutPasteId")
fun FragmentActivity.showMeetingSelectAudioRouteDialog(
    checkId: Int = 0,
    onSelectedListener: ((AudioRouteBean) -> Unit)
) {
    if (isFinishing) return
    val list = mutableListOf<AudioRouteBean>()

    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // On API 31 and above the device list is the communication devices AudioManager allows; below
    // that it is every output device.
    val devices =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) audioManager.availableCommunicationDevices else {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
        }
    devices.forEach {
        when (it.type) {
            // Headphones and headsets share one label, but a row is marked selected only when
            // checkId equals TYPE_WIRED_HEADPHONES.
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

            // Bluetooth SCO rows use the device's productName as the label, and the selected flag
            // compares checkId with 3.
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
    // Dim amount 0 leaves the screen behind undarkened. lifecycleOwner(this) makes the dialog
    // dismiss when the activity is destroyed.
    dialog.window?.setDimAmount(0f)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_select_audio_route)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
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
    // setNewInstance makes the local list the adapter's data. The click handler reads
    // adapter.data[position] from it, calls the callback, then closes the dialog.
    adapter.setNewInstance(list)
    adapter.setOnItemClickListener { _, _, position ->
        onSelectedListener.invoke(adapter.data[position])
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Meeting-info sheet. Title, number, password and host are read from ConferenceController once,
 * when the sheet is built. Two elapsed-time labels keep updating through a MeetingTimeUtils that
 * lives only as long as this dialog.
 */
fun FragmentActivity.showMeetingShareDialog(listener: (String) -> Unit) {
    if (isFinishing) return
    val meetingTimeUtils = MeetingTimeUtils()
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(this, bottomSheet)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    // cleanup runs on dismiss, so the MeetingTimeUtils stops when the sheet closes, whichever way
    // it closes.
    dialog.setOnDismissListener {
        meetingTimeUtils.cleanup()
    }
    dialog.customView(R.layout.dialog_meeting_share, null, false, true)
    bottomSheet.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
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
    // The number is shown as reformatted by addSpaceEvery3Chars, and both copy handlers pass that
    // displayed text, not the raw roomId.
    meetingNumber.text =
        addSpaceEvery3Chars(ConferenceController.instance.roomState.roomId.get())
    meetingPassWord.text = ConferenceController.instance.roomState.psw.get()
    // TextUtils.isEmpty is true for both null and "", so the password row is hidden when there is
    // no password.
    layoutPwd.visibility =
        if (TextUtils.isEmpty(ConferenceController.instance.roomState.psw.get()))
            View.GONE else View.VISIBLE

    meetingAuthorName.text = ConferenceController.instance.roomState.hostName.get()

    //时长
    val startTime = App.enterRoomTime.get()!!
    val roomStartTime = ConferenceController.instance.roomState.startTime.get()
    // The room start time must be an ISO-8601 string with an offset; other formats make parse
    // throw DateTimeParseException. It is turned into epoch milliseconds alongside the local join
    // time.
    meetingTimeUtils.startTracking(
        startTime,
        OffsetDateTime.parse(roomStartTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            .toInstant()
            .toEpochMilli()
    )
    // The first update listener writes meetingTime and the second writes meetingAllTime; the
    // second lambda argument is ignored in both.
    meetingTimeUtils.setOnTimeUpdateListener { meetingTimes, switchBoolean ->
        meetingTime.text = meetingTimes
    }
    meetingTimeUtils.setSecondTimeUpdateListener { meetingTimes, switchBoolean ->
        meetingAllTime.text = meetingTimes
    }
    // The copy icon and the number text do the same thing: pass the displayed number and close the
    // sheet.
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
 * Notice dialog whose text and buttons depend on dialogType. Both buttons pass dialogType back
 * through their own callback and then dismiss. An unknown type gets an empty title and keeps the
 * layout's default button visibility and text.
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
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_meeting_audio_tips)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    dialog.lifecycleOwner(this)

    val customView = dialog.getCustomView()
    customView.run {
        val tvTitle = this.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = this.findViewById<TextView>(R.id.btnCancel)
        val btnConfirm = this.findViewById<TextView>(R.id.btnConfirm)
        val hostName = ConferenceController.instance.roomState.hostName.get()
        // The branch conditions are .value reads rather than constants, so when compares
        // dialogType against them one by one, top to bottom. The first equal value wins.
        val content = when (dialogType) {
            // Mute-related types show both buttons, with confirm relabelled to the unmute text.
            // All the other branches below hide cancel and show a plain OK.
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
                // Looks up the original host among all users by userId. If there is no match, null
                // is passed as the format argument, and the message shows "null" in place of the
                // name.
                val originalHostUser =
                    ConferenceController.instance.userState.allUsers.list.find {
                        it.userId == ConferenceController.instance.roomState.originalHost.get()
                    }
                getString(R.string.meeting_canceled_host, originalHostUser?.name)
            }
            MeetingDialogConfiguration.dialogType.refuseMicToHost.value -> {
                btnCancel.visibility = View.GONE
                btnConfirm.text = getString(R.string.meeting_tips_dialog_sure)
                // Only this branch uses contentTextStr; it fills the refusal message's
                // placeholder.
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
        // The chosen message goes into tvTitle; the layout has no separate content view here.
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
