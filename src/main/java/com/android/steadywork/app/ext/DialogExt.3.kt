package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.db.ScheduleRemindDbController
import com.android.steadywork.app.db.TodoRemindDbController
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.widget.scrollView.MaxHeightScrollView
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuBean
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.ui.adapter.workspace.H5FilePreviewMenuAdapter
import com.lxj.xpopup.widget.VerticalRecyclerView
import customview.CustomViewExt
import lifecycle.DialogLifecycleExt
import app.util.NightModeManager
import popup.Popup
import sheet.SheetLayoutMode

/**
 * 显示日程提醒弹窗
 */
@SuppressLint("CutPasteId")
fun FragmentActivity.showScheduleRemindDialog(list: List<ScheduleRemindBean>, confirmListener: () -> Unit) {
    // A null window also fails this check, so the dialog returns silently and nothing is written
    // to the database.
    if (this.window?.decorView?.visibility != View.VISIBLE) {
        return
    }
    // The empty check comes before the database write, so an empty list stores nothing and shows
    // nothing.
    if (list.isEmpty()) {
        return
    }
    // 日程本地化
    ScheduleRemindDbController.get().insertOrReplace(list)
    val dialog =  MaterialDialog(this)
    dialog.apply {
        f(false)
        e(false)
        maxWidth(R.dimen.dialog_width)
        CustomViewExt.customView(this, R.layout.dialog_schedule_remind)
        x().e(C(), ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
    }
    CustomViewExt.getCustomView(dialog).run {
        // One reminder uses the ll_single block. Two or more reminders go into a scroll list whose
        // height is capped.
        if (list.size == 1) {
            findViewById<MaxHeightScrollView>(R.id.scroll_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_single).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(list[0].title)) {
                findViewById<TextView>(R.id.tv_content).text = list[0].title
                findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
            }
            (RemindEnum.entries.firstOrNull { it.type == list[0].remind.toIntOrNull() ?: 0 } ?: RemindEnum.None)
                .run {
                    // A non-numeric remind value parses as null and is treated as type 0. If no
                    // entry matches, RemindEnum.None is used. For example, "abc" becomes 0.
                    val time = context.getString(laterStringResId)
                    if (!TextUtils.isEmpty(time)) {
                        findViewById<TextView>(R.id.tv_time).text = time
                        findViewById<TextView>(R.id.tv_time).movementMethod = LinkMovementMethod.getInstance()
                    }
                }
        } else {
            findViewById<MaxHeightScrollView>(R.id.scroll_view).run {
                visibility = View.VISIBLE
                // The cap is 200dp converted to pixels, so the list scrolls instead of stretching
                // the dialog.
                setMaxHeight(DensityUtil.dp2px(context, 200))
            }
            findViewById<LinearLayout>(R.id.ll_single).visibility = View.GONE
            list.forEach { item ->
                val v = dialog.layoutInflater.inflate(R.layout.item_schedule_reminder, null)
                v.findViewById<TextView>(R.id.tv_title).movementMethod = LinkMovementMethod.getInstance()
                // A non-empty name takes precedence and is wrapped in schedule_reminder_title. The
                // raw title is used only when name is empty. If both are empty, the layout's own
                // text stays.
                if (!TextUtils.isEmpty(item.name)) {
                    v.findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.schedule_reminder_title, item.name)
                } else if (!TextUtils.isEmpty(item.title)) {
                    v.findViewById<TextView>(R.id.tv_title).text = item.title
                }
                // This uses the same fallback as the single-item branch: an unparseable or unknown
                // remind value maps to RemindEnum.None.
                val remindEnum = RemindEnum.entries.firstOrNull { it.type == item.remind.toIntOrNull() ?: 0 } ?: RemindEnum.None
                context.getString(remindEnum.laterStringResId).run {
                    if (!TextUtils.isEmpty(this)) {
                        v.findViewById<TextView>(R.id.tv_time).text = this
                        v.findViewById<TextView>(R.id.tv_time).movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                findViewById<LinearLayout>(R.id.ll_content).addView(v)
            }
        }
        // The listener runs before dismiss. The confirm button only dismisses.
        findViewById<TextView>(R.id.btn_detail).setOnClickListener {
            confirmListener()
            dialog.dismiss()
        }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
        }
    }
    dialog.show()
}

/**
 * 显示待办提醒弹窗
 */
@SuppressLint("CutPasteId")
fun FragmentActivity.showTodoRemindDialog(list: MutableList<TodoRemindBean>, confirmListener: () -> Unit) {
    if (this.window?.decorView?.visibility != View.VISIBLE) {
        return
    }
    // 过滤本地已存在的提醒信息
    val iterator = list.iterator()
    // The caller's list is filtered in place through the iterator, which avoids
    // ConcurrentModificationException. Afterwards the caller only sees reminders that were not
    // already stored.
    while (iterator.hasNext()) {
        val item = iterator.next()
        TodoRemindDbController.get().isExist(item).run {
            if (this) {
                iterator.remove()
            }
        }
    }
    // If every reminder was already stored, nothing is shown. The remaining ones are saved next,
    // so showing the same items again later is filtered out.
    if (list.isEmpty()) {
        return
    }
    // 待办本地化
    TodoRemindDbController.get().insertOrReplace(list)
    val dialog = MaterialDialog(this)
    dialog.apply {
        f(false)
        e(false)
        maxWidth(R.dimen.dialog_width)
        CustomViewExt.customView(this, R.layout.dialog_todo_remind)
        x().e(C(), ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
    }
    CustomViewExt.getCustomView(dialog).run {
        // Two or more items switch to the second button group, and btn_detail is wired only in
        // this branch. Zero items cannot reach here because of the earlier return.
        if (list.size > 1) {
            findViewById<MaxHeightScrollView>(R.id.scroll_view).run {
                visibility = View.VISIBLE
                setMaxHeight(DensityUtil.dp2px(context, 200))
            }
            findViewById<TextView>(R.id.btn_confirm).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_button_2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_content).let { llContent ->
                list.forEach { item ->
                    dialog.layoutInflater.inflate(R.layout.item_todo_reminder, null).run {
                        findViewById<TextView>(R.id.tv_title).text = item.description
                        llContent.addView(this)
                    }
                }
            }
            findViewById<TextView>(R.id.btn_detail).setOnClickListener {
                confirmListener()
                dialog.dismiss()
            }
            findViewById<TextView>(R.id.btn_confirm_2).setOnClickListener {
                dialog.dismiss()
            }
        } else if (list.size == 1) {
            findViewById<MaxHeightScrollView>(R.id.scroll_view).visibility = View.GONE
            findViewById<TextView>(R.id.btn_confirm).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_button_2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(list[0].description)) {
                findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()
                findViewById<TextView>(R.id.tv_content).text = list[0].description
                findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
            }
            findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                dialog.dismiss()
            }
        }
    }
    dialog.show()
}

/**
 * 显示注销账号弹窗
 */
fun FragmentActivity.showCancelAccountDialog(listener: () -> Unit) {
    // Nothing is shown while the activity is finishing.
    if (!this.isFinishing) {
        val dialog =  MaterialDialog(this)
        dialog.apply {
            f(true)
            e(true)
            maxWidth(R.dimen.dialog_width)
            CustomViewExt.customView(this, R.layout.dialog_cancel_account)
            x().e(C(), ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
        }
        DialogLifecycleExt.lifecycleOwner(dialog, this)
        CustomViewExt.getCustomView(dialog).run {
            findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
            }
            findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                listener()
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}

/**
 * 显示通用提示弹窗
 */
fun FragmentActivity.showCommonAlertDialog(title: String = "",
                                           content: String = "",
                                           confirmText: String = "",
                                           cancelText: String = "",
                                           confirmListener: () -> Unit,
                                           function: (() -> Unit)? = null) {
    if (!this.isFinishing) {
        val dialog =  MaterialDialog(this)
        dialog.apply {
            f(true)
            e(true)
            maxWidth(R.dimen.dialog_width)
            CustomViewExt.customView(this, R.layout.dialog_common_alert)
            x().e(C(), ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
        }
        DialogLifecycleExt.lifecycleOwner(dialog, this)
        CustomViewExt.getCustomView(dialog).run {
            // Empty content keeps whatever text the layout defines. The same applies to empty
            // button texts below.
            if (!TextUtils.isEmpty(content)) {
                findViewById<TextView>(R.id.tv_content).text = content
            }
            if (!TextUtils.isEmpty(title)) {
                findViewById<TextView>(R.id.tv_title).text = title
            } else {
                // INVISIBLE keeps the title's space in the layout, unlike GONE.
                findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE
            }
            // An empty confirmText leaves the layout's default label on the button.
            if (confirmText.isNotEmpty()) {
                findViewById<TextView>(R.id.btn_confirm).text = confirmText
            }
            findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                confirmListener()
                dialog.dismiss()
            }
            if (cancelText.isNotEmpty()) {
                findViewById<TextView>(R.id.btn_cancel).text = cancelText
            }
            // The order here is the reverse of confirm: the dialog is dismissed first, then the
            // optional callback runs.
            findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
                function?.invoke()
            }
        }
        dialog.show()
    }
}

/**
 * 显示删除弹窗
 */
fun FragmentActivity.showDeleteDialog(title: String, actions: Array<String>, action: (position: Int) -> Unit, titleSize: Int, layoutId: Int, itemLayoutId: Int) {
    val dialog = Popup.PopupBuilder(this)
        .isDarkTheme(NightModeManager.isNightModeSupported(this))
        .dismissOnTouchOutside(true)
        .enableDrag(false)
        .isDestroyOnDismiss(true)
        .asBottomList(title, actions, null, -1, { position, _ ->
            action(position)
        }, layoutId, itemLayoutId)
    val recyclerView = dialog.findViewById<VerticalRecyclerView>(R.id.recyclerView)
    recyclerView.setupDivider(NightModeManager.isNightModeSupported(this))
    // TextView.setTextSize(float) reads the value as sp, so 16 means 16sp.
    dialog.findViewById<TextView>(R.id.tv_title).textSize = titleSize.toFloat()
    dialog.show()
}

/**
 * 显示H5文件预览操作弹窗
 */
fun FragmentActivity.showH5FilePreviewMenuDialog(list: List<H5FilePreviewMenuBean>, listener: (H5FilePreviewMenuBean) -> Unit) {
    if (!this.isFinishing) {
        // The bottom sheet wraps its content height rather than filling the screen.
        val behavior = BottomSheet(SheetLayoutMode.WRAP_CONTENT)
        val dialog =  MaterialDialog(this, behavior)
        dialog.apply {
            f(true)
            e(true)
            CustomViewExt.customView(this, R.layout.dialog_h5_file_preview_menu, null, false, true)
            behavior.e(C(), ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
        }
        DialogLifecycleExt.lifecycleOwner(dialog, this)
        CustomViewExt.getCustomView(dialog).run {
            findViewById<RecyclerView>(R.id.recycler_view).run {
                // Four columns per row, so six actions fill two rows.
                layoutManager = GridLayoutManager(this@showH5FilePreviewMenuDialog, 4)
                val adapter = H5FilePreviewMenuAdapter()
                this.adapter = adapter
                adapter.setList(list)
                adapter.setOnItemClickListener { _, _, position ->
                    listener(adapter.getItem(position))
                    dialog.dismiss()
                }
            }
            findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}
