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
import c4.customView
import c4.getCustomView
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
import u3.LayoutParamsConsts

fun showConfirmDialogWithoutCloseIcon(
    context: Context,
    title: String = "",
    content: String = "",
    listener: () -> Unit
) {
    val dialog =
        MaterialDialog(context).cancelable(true)
            .cancelOnTouchOutside(true)
            .maxWidth(R.dimen.dialog_width, null)
            .customView(R.layout.dialog_common_alert)

    // A transparent background with zero corner radius lets the custom layout's own background
    // show through.
    dialog.dialogBehavior.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(context, R.color.transparent),
        0f
    )

    val customView = dialog.getCustomView()
    // An empty title or content leaves the layout's default text in place.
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
        // The listener runs before dismiss, while the dialog is still showing.
        listener.invoke()
        dialog.dismiss()
    }
    val btn_cancel = customView.findViewById<TextView>(R.id.btn_cancel)
    btn_cancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

fun Fragment.showDeleteFriend(
    activity: Activity,
    tips: Int,
    op: Int,
    listener: () -> Unit
) {
    // Nothing is shown for a finishing activity. Both tips and op are string resource ids.
    if (!activity.isFinishing) {
        val dialog = BottomSheet(LayoutParamsConsts.WRAP_CONTENT).run {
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
    val dialog: MaterialDialog
    if (!activity.isFinishing) {
        dialog = BottomSheet(LayoutParamsConsts.WRAP_CONTENT).run {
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
        val adapter = NotDisTrubDateAdapter()
        customView.findViewById<RecyclerView>(R.id.recycler).init(LinearLayoutManager(activity), adapter)

        // Toggling writes straight into the caller's beans, so submit hands back the same list
        // instance that was edited here.
        adapter.setOnItemClickListener { _, _, position ->
            itemList[position].isSelect = !itemList[position].isSelect
            adapter.notifyItemChanged(position)
        }
        adapter.setList(itemList)
        customView.findViewById<TextView>(R.id.tvTitle).text =
            customView.context.resources.getString(R.string.do_not_disturb_date)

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

    // Does nothing when the fragment has no activity or that activity is finishing.
    activity?.run host@{
        if (!this.isFinishing) {

            val dialog = BottomSheet(LayoutParamsConsts.WRAP_CONTENT, false).run {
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


            adapter.setList(
                arrayListOf(
                    DurationTimeBean(DurationTime.MINUTES_30),
                    DurationTimeBean(DurationTime.HOUR_1),
                    DurationTimeBean(DurationTime.HOUR_2),
                    DurationTimeBean(DurationTime.HOUR_3),
                    DurationTimeBean(DurationTime.CUSTOM),
                )
            )
            // Set before any click, so the adapter starts with the caller's current choice.
            adapter.selectBean = selectBean

            adapter.setOnItemClickListener { _, _, position ->

                adapter.data.forEach {
                    it.isSelect = false
                }
                adapter.data[position].isSelect = true
                adapter.selectBean = adapter.data[position]
                adapter.notifyDataSetChanged()
                // The callback receives adapter.selectTime, read after selectBean was updated,
                // rather than the clicked bean itself.
                listener.invoke(adapter.selectTime)
                // Picking an item closes the dialog at once, so there is no separate confirm step.
                dialog.dismiss()
            }

            // The non-null assertion throws if the layout has no rv_duration_time.
            customView.findViewById<RecyclerView>(R.id.rv_duration_time)!!.init(
                LinearLayoutManager(this@showDurationDialog.requireContext()),
                adapter
            )

            dialog.show()
        }
    }


}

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
    GroupVoiceCallManger.getInstance().destroy()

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
            // The company name may be empty when neither lookup finds an enterprise.
            content = resources.getString(R.string.E148, companyName)
        }
    }

    // 重置被强制下线公司
    eventViewModel.forceLogoutTenantId.postValue(null)
    // Only an explicit false lets the dialog through. A null value (never set) blocks it just like
    // true, so a repeated force-logout signal cannot stack a second dialog.
    if (isFinishing || appViewModel.forceLogoutDialogIsShowing.value != false) return

    // The flag is raised before show(), so a call that arrives before the show listener fires
    // still returns early. Cancel and dismiss both clear it again.
    appViewModel.forceLogoutDialogIsShowing.value = true

    if (CallManager.checkIsCalling(false)) {
        GroupVoiceCallManger.getInstance().handlerExceptionLogout()
    }

    // Push is turned off only when this call will actually show the dialog.
    PushUtil.setPushEnabled(false)
    val dialog = MaterialDialog(this)
    // The dialog cannot be cancelled by back or an outside touch, so the confirm button is the
    // only way out.
    dialog.cancelable(false)
    dialog.setOnShowListener {
        appViewModel.forceLogoutDialogIsShowing.value = true
    }
    dialog.setOnCancelListener {
        appViewModel.forceLogoutDialogIsShowing.value = false
    }
    dialog.setOnDismissListener {
        appViewModel.forceLogoutDialogIsShowing.value = false
    }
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
        // A logged-in session goes through logout(). Otherwise the cached and live tokens are
        // cleared before jumping to login.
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
