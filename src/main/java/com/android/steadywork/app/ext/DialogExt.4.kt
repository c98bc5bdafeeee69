package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import c4.c_2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo
import java.util.Calendar
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.util.getScreenWidth

import s7.h

import u3.b_2

fun FragmentActivity.showSingleButtonDialog(
    content: String,
    listener: () -> Unit
) {
    val title = resources.getString(R.string.alert)
    // A finishing activity can no longer host a new dialog window, so nothing is shown once it is
    // closing.
    if (isFinishing) {
        return
    }
    val dialog = MaterialDialog(this)
    dialog.f(false)
    dialog.e(false)
    dialog.J(R.dimen.dialog_width, null)
    // The title is filled from R.string.alert; an empty title or content leaves the layout's own
    // text in place.
    c_2.d(dialog, R.layout.dialog_login_another_alert, null, false, false, false, false, 62, null)
    // transparent background behind the custom layout
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

    val customLayout = c_2.g(dialog)

    if (!TextUtils.isEmpty(title)) {
        customLayout.findViewById<TextView>(R.id.tv_title).text = title
    }
    if (!TextUtils.isEmpty(content)) {
        customLayout.findViewById<TextView>(R.id.tv_content).text = content
    }
    // The listener runs before dismiss, so it sees the dialog still showing.
    customLayout.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        listener.invoke()
        dialog.dismiss()
    }
    dialog.show()
}

fun Fragment.showMeetingEditNickNameDialog(
    nickname: String,
    listener: (String) -> Unit
) {
    // A detached fragment has no activity; both this check and the safe call then make this a
    // no-op.
    if (activity?.isFinishing == true) {
        return
    }
    activity?.showMeetingEditNickNameDialog(nickname, listener)
}

fun Fragment.showSystemPermissionsDialog(
    title: String,
    content: String,
    cancelable: Boolean,
    confirmListener: () -> Unit
) {
    activity?.showSystemPermissionsDialog(title, content, cancelable, confirmListener)
}

fun Fragment.showAppUpdateDialog(
    versionName: String?,
    updateContent: String?,
    updateType: Int,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit
) {
    // Nothing is shown when the fragment is detached or its activity is finishing.
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        activity.showAppUpdateDialog(versionName, updateContent, updateType, confirmListener, cancelListener)
    }
}

fun Fragment.showCompanyManagerDialog(
    list: List<EnterpriseInfo>,
    selectedPosition: Int,
    btnManager: () -> Unit,
    listener: (EnterpriseInfo) -> Unit,
    countMap: Map<Int, Long>?,
    showManagerButton: Boolean
) {
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        activity.showCompanyManagerDialog(list, selectedPosition, btnManager, listener, countMap, showManagerButton)
    }
}

fun Fragment.showSingleButtonDialog(
    content: String,
    listener: () -> Unit
) {
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        val dialog = MaterialDialog(activity)
        dialog.f(false)
        dialog.e(false)
        dialog.J(R.dimen.dialog_width, null)
        c_2.d(dialog, R.layout.dialog_login_another_alert, null, false, false, false, false, 62, null)
        dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

        val customLayout = c_2.g(dialog)
        // The heading here is the host activity's title, not R.string.alert; when that title is
        // empty the layout's own title text stays.
        if (!TextUtils.isEmpty(activity.title)) {
            customLayout.findViewById<TextView>(R.id.tv_title).text = activity.title
        }
        if (!TextUtils.isEmpty(content)) {
            customLayout.findViewById<TextView>(R.id.tv_content).text =
                content
        }
        customLayout.findViewById<TextView>(R.id.btn_confirm)
            .setOnClickListener {
                listener.invoke()
                dialog.dismiss()
            }
        dialog.show()
    }
}

@SuppressLint("SetTextI18n")
fun Fragment.showChooseTimeDialog(
    isDoubleSame: Boolean,
    startDate: Calendar,
    endDate: Calendar,
    defaultDate: Calendar,
    isPublicComment: Boolean,
    listener: h,
    extraListener: View.OnClickListener?
) {
    // These refs let the layout callback hand its views and state out of the builder chain, to be
    // read after it returns. The start-time flag begins true and is shared by the layout and
    // date-selected callbacks.
    val mIsFirstStartTime = Ref.BooleanRef()
    mIsFirstStartTime.element = true
    val tvExtra = Ref.ObjectRef<TextView>()
    val date_select_text = Ref.ObjectRef<TextView>()
    val start_time_menu = Ref.ObjectRef<LinearLayout>()
    val end_time_menu = Ref.ObjectRef<LinearLayout>()
    val extra_menu = Ref.ObjectRef<LinearLayout>()
    // Read once, when the dialog is built.
    val currentYear = Calendar.getInstance()[Calendar.YEAR]

    val pvTime: u7.c_2 =
        q7.b_2(context, listener).y(5)
            .K(booleanArrayOf(true, true, true, false, false, false))
            .f(true).q(7).t(1.5f).k(23).C(
                resources.getColor(R.color.text_color_2D2D2D)
            )
            .v(true)
            .e(false)
            .h(resources.getColor(R.color.dialog_item_color_FFFFFF))
            .r("", "", "", "", "", "")
            .c(true).s(R.layout.pickerview_time_custom
            ) { v, extra ->
                onChooseTimeViewCreated(
                    date_select_text,
                    start_time_menu,
                    tvExtra,
                    extra_menu,
                    end_time_menu,
                    isPublicComment,
                    defaultDate,
                    currentYear,
                    this@showChooseTimeDialog,
                    isDoubleSame,
                    mIsFirstStartTime,
                    v,
                    extra
                )
            }.x(startDate, endDate).l(defaultDate)
            .F { data ->
                onChooseTimeDateSelected(
                    mIsFirstStartTime,
                    date_select_text,
                    this@showChooseTimeDialog,
                    start_time_menu,
                    data
                )
            }.b()

    (tvExtra.element)?.setOnClickListener {
        // The refs are filled only by the layout callback. If it has not run by this point, the
        // safe call leaves the view without a click handler.
        onChooseTimeStartClick(pvTime, it)
    }

    (end_time_menu.element)?.setOnClickListener {
        onChooseTimeEndClick(pvTime, it)
    }

    (extra_menu.element)?.setOnClickListener {
        onChooseTimeExtraClick(extraListener, pvTime, it)
    }

    val mDialog = pvTime.j()
    // Window styling is applied only when a dialog is returned. Otherwise these steps are skipped
    // and the final call still runs.
    if (mDialog != null) {
        // Pins the content to the bottom at full width with no side margins.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        (pvTime.k())?.layoutParams = params
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.3f)
            val lp = dialogWindow.attributes
            // With no context the window keeps its current width.
            context?.let {
                lp.width = it.getScreenWidth()
            }
            dialogWindow.attributes = lp
        }
    }
    pvTime.x()
}

fun Fragment.showCommonAlertDialog(
    title: String,
    content: CharSequence,
    confirmText: String,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit,
    @ColorRes colorResId: Int
) {
    activity?.showCommonAlertDialog(
        title = title,
        content = content,
        confirmText = confirmText,
        confirmListener = confirmListener,
        cancelListener = cancelListener,
        colorResId = colorResId
    )
}

@SuppressLint("CutPasteId")
fun FragmentActivity.showCommonAlertDialog(
    title: String,
    content: CharSequence,
    confirmText: String,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit,
    @ColorRes colorResId: Int
) {
    if (isFinishing) {
        return
    }
    val dialog = MaterialDialog(this)
    dialog.f(true)
    dialog.e(true)
    dialog.J(R.dimen.dialog_width, null)
    c_2.d(dialog, R.layout.dialog_common_alert, null, false, false, false, false, 62, null)
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    // The common dialog variants pass the activity here, while the single-button ones do not.
    h4.a_2.a(dialog, this)
    val customLayout = c_2.g(dialog)
    // LinkMovementMethod makes clickable spans in the content react to taps. It is set only when
    // there is content to show.
    if (!TextUtils.isEmpty(content)) {
        customLayout.findViewById<TextView>(R.id.tv_content).text = content
        customLayout.findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
    }
    if (!TextUtils.isEmpty(title)) {
        customLayout.findViewById<TextView>(R.id.tv_title).text = title
    } else {
        // GONE removes the title's space, so the content moves up. The confirm-only variants use
        // INVISIBLE instead.
        customLayout.findViewById<View>(R.id.tv_title).visibility = View.GONE
    }

    customLayout.findViewById<TextView>(R.id.btn_confirm).text = confirmText
    customLayout.findViewById<TextView>(R.id.btn_confirm)
        .setTextColor(customLayout.resources.getColor(colorResId))
    customLayout.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        confirmListener.invoke()
        dialog.dismiss()
    }

    // The cancel label always comes from R.string.steady_cancel; only the confirm label and colour
    // come from the caller.
    customLayout.findViewById<TextView>(R.id.btn_cancel).text =
        getString(R.string.steady_cancel)
    customLayout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        cancelListener.invoke()
        dialog.dismiss()
    }
    dialog.show()
}

fun Fragment.showCreateGroupAlertDialog(content: String, onConfirm: () -> Unit) {
    // There is no isFinishing check here. Nothing is shown only when the fragment has no context.
    val title = resources.getString(R.string.alert)
    context?.also {
        val dialog = MaterialDialog(it)
        dialog.f(false)
        dialog.e(false)
        dialog.J(R.dimen.dialog_width, null)
        c_2.d(dialog, R.layout.dialog_login_another_alert, null, false, false, false, false, 62, null)
        dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
        val customLayout = c_2.g(dialog)
        if (!TextUtils.isEmpty(title)) {
            customLayout.findViewById<TextView>(R.id.tv_title).text = title
        }
        if (!TextUtils.isEmpty(content)) {
            customLayout.findViewById<TextView>(R.id.tv_content).text = content
        }
        customLayout.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            onConfirm.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }
}

fun Fragment.showCommonAlertDialog(
    title: String,
    content: CharSequence,
    cancelable: Boolean,
    confirmListener: () -> Unit
) {
    activity?.showCommonAlertDialog(
        title = title,
        content = content,
        cancelable = cancelable,
        confirmListener = confirmListener
    )
}

@SuppressLint("CutPasteId")
fun FragmentActivity.showCommonAlertDialog(
    title: String,
    content: CharSequence,
    cancelable: Boolean,
    confirmListener: () -> Unit
) {
    if (isFinishing) {
        return
    }
    val dialog = MaterialDialog(this)
    dialog.f(cancelable)
    dialog.e(cancelable)
    dialog.J(R.dimen.dialog_width, null)
    c_2.d(dialog, R.layout.dialog_common_alert_only_confirm, null, false, false, false, false, 62, null)
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    h4.a_2.a(dialog, this)
    val customLayout = c_2.g(dialog)
    if (!TextUtils.isEmpty(content)) {
        customLayout.findViewById<TextView>(R.id.tv_content).text = content
        customLayout.findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
    }
    if (!TextUtils.isEmpty(title)) {
        customLayout.findViewById<TextView>(R.id.tv_title).text = title
    } else {
        // INVISIBLE keeps the title's space, so the layout height is the same with or without a
        // title.
        customLayout.findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE
    }

    customLayout.findViewById<TextView>(R.id.btn_confirm).text =
        getString(R.string.ok)
    customLayout.findViewById<TextView>(R.id.btn_confirm)
        .setOnClickListener {
            confirmListener.invoke()
            dialog.dismiss()
        }
    dialog.show()
}

fun Fragment.multipleBtnDialogWithTitle(
    title: String?,
    content: String?,
    btn1Str: String?,
    btn2Str: String?,
    cancelable: Boolean,
    listener1: (MaterialDialog) -> Unit,
    listener2: (MaterialDialog) -> Unit,
    listener3: (MaterialDialog) -> Unit,
    canceledOnTouchOutside: Boolean
) {
    // Does nothing when the fragment is detached.
    activity?.let { activity ->
        activity.multipleBtnDialogWithTitle(
            title,
            content,
            btn1Str,
            btn2Str,
            cancelable,
            listener1,
            listener2,
            listener3,
            canceledOnTouchOutside
        )
    }
}

/**
 * The context must be able to host a dialog window, since there is no finishing check. The
 * listener receives the confirm button view.
 */
@SuppressLint("CutPasteId")
fun showCommonAlertDialog(
    context: Context,
    title: String,
    content: CharSequence,
    listener: View.OnClickListener
) {
    val dialog = MaterialDialog(context)
    dialog.f(true)
    dialog.e(true)
    dialog.J(R.dimen.dialog_width, null)
    c_2.d(dialog, R.layout.dialog_common_alert_only_confirm, null, false, false, false, false, 62, null)
    dialog.x().e(dialog.C(), ContextCompat.getColor(context, R.color.transparent), 0f)
    val customLayout = c_2.g(dialog)
    if (!TextUtils.isEmpty(content)) {
        customLayout.findViewById<TextView>(R.id.tv_content).text = content
        customLayout.findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
    }
    if (!TextUtils.isEmpty(title)) {
        customLayout.findViewById<TextView>(R.id.tv_title).text = title
    } else {
        customLayout.findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE
    }

    customLayout.findViewById<TextView>(R.id.btn_confirm).text = context.getString(R.string.ok)
    customLayout.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        listener.onClick(it)
        dialog.dismiss()
    }
    dialog.show()
}

fun FragmentActivity.collectActionDialog(
    listener: (Int) -> Unit
) {
    if (isFinishing) {
        return
    }
    // This opens as a bottom sheet rather than a centred dialog; no dialog_width is set.
    val bottomSheet = BottomSheet(b_2.WRAP_CONTENT)
    val dialog = MaterialDialog(this, bottomSheet)
    dialog.f(true)
    dialog.e(true)
    c_2.d(dialog, R.layout.dialog_collect_action, null, false, true, false, false, 48, null)
    bottomSheet.e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

    h4.a_2.a(dialog, this)
    val customLayout = c_2.g(dialog)
    val llForward = customLayout.findViewById<LinearLayout>(R.id.llForward)
    val llCollect = customLayout.findViewById<LinearLayout>(R.id.llCollect)
    // Listener codes: 1 for forward, 2 for collect. The cancel button dismisses without calling
    // the listener.
    llForward.setOnClickListener {
        listener.invoke(1)
        dialog.dismiss()
    }
    llCollect.setOnClickListener {
        listener.invoke(2)
        dialog.dismiss()
    }
    customLayout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
