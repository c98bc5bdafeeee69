package com.android.steadywork.app.ext

import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean

/**
 * 显示会议密码对话框
 *
 * @receiver Fragment
 * @param listener Function1<[@kotlin.ParameterName] String, Unit> 点击确认按钮的回调事件，参数为密码
 */
fun Fragment.showMeetingPasswordDialog(
    listener: (password: String) -> Unit
): MaterialDialog? {
    // 判断是否在前台
    if (activity?.isFinishing == true) return null
    // Null when the fragment has no activity or the activity is finishing.
    return activity?.showMeetingPasswordDialog {
        listener.invoke(it)
    }
}

/**
 * 显示时间提醒对话框
 *
 * @receiver Fragment
 * @param list List<ScheduleRemindBean> 日程任务提醒列表
 * @param confirmListener Function0<Unit> 点击确认按钮的回调事件
 */
fun Fragment.showScheduleRemindDialog(
    list: List<ScheduleRemindBean>,
    confirmListener: () -> Unit
) {
    // Does nothing when the fragment has no activity.
    activity?.showScheduleRemindDialog(list, confirmListener)
}

public fun FragmentActivity.showSingleButtonDialog(
    title: String,
    content: String,
    confirmText: String,
    listener: () -> Unit
) {
    // 判断是否在前台
    if (this.isFinishing) return
    val dialog = MaterialDialog(this)
    // Back press and outside taps are ignored, so the confirm button is the only way out.
    dialog.cancelable(false)
    dialog.cancelOnTouchOutside(false)
    dialog.maxWidth(R.dimen.dialog_width)
    dialog.customView(R.layout.dialog_login_another_alert)
    // Makes the dialog background transparent with a 0f corner radius.
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val view = dialog.getCustomView()
    // Empty strings leave the layout's default text in place.
    if (!TextUtils.isEmpty(title)) {
        view.findViewById<TextView>(R.id.tv_title).text = title
    }
    if (!TextUtils.isEmpty(content)) {
        view.findViewById<TextView>(R.id.tv_content).text = content
    }
    if (!TextUtils.isEmpty(confirmText)) {
        view.findViewById<TextView>(R.id.btn_confirm).text = confirmText
    }
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        // Dismissed before the callback runs, so the listener executes with the dialog already
        // closing.
        dialog.dismiss()
        listener.invoke()
    }
    dialog.show()
}

/**
 * 显示系统权限对话框
 *
 * @receiver FragmentActivity 页面活动对象
 * @param title String 标题
 * @param content String 显示内容
 * @param showCancelButton Boolean 是否显示关闭按钮
 * @param confirmListener Function0<Unit> 点击确认按钮的回调事件
 */
public fun FragmentActivity.showSystemPermissionsDialog(
        title:String = "",
        content: String = "",
        showCancelButton: Boolean = true,
        confirmListener: () -> Unit
) {
    // 判断是否在前台
    if (isFinishing) return
    val dialog = MaterialDialog(this)
    dialog.cancelable(false)
    dialog.cancelOnTouchOutside(false)
    dialog.maxWidth(R.dimen.dialog_width)
    dialog.customView(R.layout.dialog_system_permissions)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val view = dialog.getCustomView()
    // The divider is hidden together with the cancel button.
    if (!showCancelButton) {
        view.findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
        view.findViewById<View>(R.id.view_line_2).visibility = View.GONE
    }
    if (!TextUtils.isEmpty(content)) {
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        // The content view may be absent, in which case content is silently ignored.
        tvContent?.let {
            it.setText(content)
            // Lets content longer than the view scroll inside the TextView.
            it.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }
    if (!TextUtils.isEmpty(title)) {
        view.findViewById<TextView>(R.id.tv_title).text = title
    }
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        // Dismissed before the confirm callback runs.
        dialog.dismiss()
        confirmListener.invoke()
    }
    // Cancel only closes the dialog and never calls back.
    view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/**
 * 显示待办事项提醒对话框
 *
 * @receiver Fragment
 * @param list List<TodoRemindBean> 代办事项提醒列表
 * @param confirmListener Function0<Unit> 点击确认按钮事件
 */
fun Fragment.showTodoRemindDialog(
    list: List<TodoRemindBean>,
    confirmListener: () -> Unit
) {
    // Does nothing when the fragment has no activity.
    activity?.showTodoRemindDialog(list, confirmListener)
}

/**
 * 显示通用提醒对话框
 *
 * @receiver Fragment
 * @param title String 标题
 * @param content String 显示内容
 * @param confirmText String 确认按钮显示文字
 * @param cancelText String 关闭按钮显示文字
 * @param confirmListener Function0<Unit> 点击确认按钮的回调事件
 * @param cancelListener Function0<Unit> 点击取消按钮的回调事件
 */
fun Fragment.showCommonAlertDialog(
    title: String = "",
    content: String = "",
    confirmText: String = "",
    cancelText: String = "",
    confirmListener: () -> Unit,
    cancelListener: () -> Unit,
) {
    // Does nothing when the fragment has no activity.
    activity?.showCommonAlertDialog(title, content, confirmText, cancelText, confirmListener, cancelListener)
}

/**
 * 显示通用提醒对话框(无取消按钮回调)
 *
 * @receiver FragmentActivity 页面活动对象
 * @param title String 标题
 * @param content String 显示内容
 * @param confirmText String 确认按钮显示文字
 * @param cancelText String 关闭按钮显示文字
 * @param confirmListener Function0<Unit> 点击确认按钮的回调事件
 */
fun FragmentActivity.showCommonAlertDialog(
    title: String = "",
    content: String = "",
    confirmText: String = "",
    cancelText: String = "",
    confirmListener: () -> Unit
) {
    showCommonAlertDialog(title, content, confirmText, cancelText, confirmListener, null)
}

/**
 * 显示创建群聊时提醒对话框
 *
 * @receiver Fragment
 * @param deactivateList List<String>? 已注销用户列表
 * @param strangerList List<String>? 已删除用户列表
 * @param infoType Int 信息类型
 */
fun Fragment.showCreateGroupAlertDialog(
    deactivateList: List<String>? = null,
    strangerList: List<String>? = null,
    infoType: Int
) {
    val title = resources.getString(R.string.alert)
    val content: String
    // 已注销用户名
    var deactivateNameString = ""
    deactivateList?.forEachIndexed { _, userId ->
        val exampleInfo = appViewModel.getContactUserInfo(userId, infoType)
        exampleInfo?.let {
            // Users without contact info are skipped. The first name gets no comma but still a
            // leading space, so names A and B give " A, B".
            deactivateNameString += (if (deactivateNameString.isEmpty()) "" else ",") + " " + it.showName
        }
    }
    // 已删除用户名
    var strangerNameString = ""
    strangerList?.forEachIndexed { _, userId ->
        val exampleInfo = appViewModel.getContactUserInfo(userId, infoType)
        exampleInfo?.let {
            // Same joining rule as the deactivated names. If no user resolves, the string stays
            // empty.
            strangerNameString += (if (strangerNameString.isEmpty()) "" else ",") + " " + it.showName
        }
    }
    // Deactivated users take precedence, and stranger names are then not shown. If both strings
    // are empty, the stranger message is still formatted with an empty name.
    if (deactivateNameString.isNotEmpty()) {
        content = resources.getString(R.string.enterprise_deactivating, deactivateNameString)
    } else {
        content = resources.getString(R.string.is_stranger, strangerNameString)
    }
    // 此处显示上下文为当前Fragment的Context
    context?.let {
        // Runs only while the fragment has a context, so a detached fragment shows nothing.
        val dialog = MaterialDialog(it)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.maxWidth(R.dimen.dialog_width)
        dialog.customView(R.layout.dialog_login_another_alert)
        dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
        val view = dialog.getCustomView()
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.tv_title).text = title
        }
        if (!TextUtils.isEmpty(content)) {
            view.findViewById<TextView>(R.id.tv_content).text = content
        }
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * 显示会议管理对话框
 *
 * @receiver Fragment
 * @param listener Function1<String, Unit> 选择某一项的回调事件
 */
fun Fragment.showMeetingInManagerDialog(
    flag1: Boolean = false,
    flag2: Boolean = false,
    flag3: Boolean = false,
    flag4: Boolean = false,
    flag5: Boolean = false,
    flag6: Boolean = false,
    flag7: Boolean = false,
    listener: (password: String) -> Unit
) {
    // Flags are forwarded in order. Nothing is shown when the fragment has no activity.
    activity?.showMeetingInManagerDialogInternal(flag1, flag2, flag3,
        flag4, flag5, flag6, flag7, listener)
}

/**
 * 显示会议密码对话框
 *
 * @receiver FragmentActivity
 * @param listener Function1<[@kotlin.ParameterName] String, Unit> 点击确认按钮的回调事件，参数为密码
 * @return MaterialDialog 会议密码对话框实例对象
 */
fun FragmentActivity.showMeetingPasswordDialog(listener: (password: String) -> Unit): MaterialDialog? {
    // 判断是否在前台
    if (this.isFinishing) return null
    val dialog = MaterialDialog(this)
    // Unlike the other dialogs here, back press and an outside tap both close this one.
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width)
    dialog.customView(R.layout.dialog_meet_pass)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val view = dialog.getCustomView()
    val etRemark = view.findViewById<EditText>(R.id.et_remark)
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        // Confirm never dismisses the dialog. The raw text, even empty, goes to the listener, and
        // closing is left to whoever holds the returned instance.
        val password = etRemark.text.toString()
        listener.invoke(password)
    }
    view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
    // Null is returned instead when the activity is finishing.
    return dialog
}
