package com.android.steadywork.app.ext

import android.text.InputFilter
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.widget.floatView.CompanyManagerAdapter
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuBean
import customview.CustomViewHelper
import java.util.Calendar
import layoutmode.DialogSize
import lifecycle.LifecycleHelper
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import timebuilder.TimeWheelPickerBuilder
import timelistener.TimeSelectCallback

fun FragmentActivity.multipleBtnDialogWithTitle(
    title: String?, text1: String?, text2: String?, text3: String?,
    isText3Red: Boolean = false,
    listener1: ((MaterialDialog) -> Unit), listener2: ((MaterialDialog) -> Unit), listener3: ((MaterialDialog) -> Unit),
    isVisibleCancel: Boolean = true
) {
    if (!this.isFinishing) {
        val bottomSheet = BottomSheet(DialogSize.WRAP_CONTENT)
        val dialog = MaterialDialog(this, bottomSheet).apply {
            f(true)
            e(true)
            CustomViewHelper.customView(this, R.layout.dialog_two_btn_with_title, null, false, true)
            bottomSheet.e(C(), ContextCompat.getColor(context, R.color.transparent), 0.0f)

            LifecycleHelper.bindLifecycle(this, this@multipleBtnDialogWithTitle)

            val view = CustomViewHelper.getCustomView(this)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvText1 = view.findViewById<TextView>(R.id.tvText1)
            val tvText2 = view.findViewById<TextView>(R.id.tvText2)
            val tvText3 = view.findViewById<TextView>(R.id.tvText3)
            val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)
            val line0 = view.findViewById<View>(R.id.line0)
            val line1 = view.findViewById<View>(R.id.line1)
            val line2 = view.findViewById<View>(R.id.line2)
            val line3 = view.findViewById<View>(R.id.line3)
            // Cancel and its divider line3 are hidden together so no stray separator is left.
            if (!isVisibleCancel) {
                btnCancel.visibility = View.GONE
                line3.visibility = View.GONE
            }
            // Only non-empty texts are made visible and get a click listener. Null or empty ones
            // keep whatever the layout sets.
            if (!text1.isNullOrEmpty()) {
                tvText1.visibility = View.VISIBLE
                line0.visibility = View.VISIBLE
                // An option click does not dismiss the dialog. The listener gets the dialog and
                // must dismiss it itself if needed.
                tvText1.setOnClickListener {
                    listener1.invoke(this@apply)
                }
                tvText1.text = text1
            }

            if (!text2.isNullOrEmpty()) {
                tvText2.visibility = View.VISIBLE
                line1.visibility = View.VISIBLE
                tvText2.setOnClickListener {
                    listener2.invoke(this@apply)
                }
                tvText2.text = text2
            }
            if (!text3.isNullOrEmpty()) {
                tvText3.visibility = View.VISIBLE
                line2.visibility = View.VISIBLE
                tvText3.setOnClickListener {
                    listener3.invoke(this@apply)
                }
                tvText3.text = text3
                if (isText3Red) {
                    tvText3.setTextColor(tvText3.resources.getColor(R.color.color_EE3F3F))
                }
            }

            if (!title.isNullOrEmpty()) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            } else {
                // With no title, the first non-empty option becomes the top row. Its divider is
                // hidden and it takes the rounded-top background. If text1 and text2 are both
                // empty, text3 gets this styling.
                if (!text1.isNullOrEmpty()) {
                    line0.visibility = View.GONE
                    tvText1.background =
                        ContextCompat.getDrawable(view.context, R.drawable.dialog_top_fillet_shape)
                } else if (!text2.isNullOrEmpty()) {
                    line1.visibility = View.GONE
                    tvText2.background =
                        ContextCompat.getDrawable(view.context, R.drawable.dialog_top_fillet_shape)
                } else {
                    line2.visibility = View.GONE
                    tvText3.background =
                        ContextCompat.getDrawable(view.context, R.drawable.dialog_top_fillet_shape)
                }
            }

            view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dismiss()
            }
        }

        dialog.show()
    }
}
fun FragmentActivity.showAppUpdateDialog(
    title: String?, content: String?,
    forceUpdate: Int = 0,
    confirmListener: () -> Unit, cancelListener: () -> Unit
): MaterialDialog? {
    if (!this.isFinishing) {
        val dialog = MaterialDialog(this).apply {
            f(false)
            e(false)
            J(R.dimen.dialog_width, null)
            CustomViewHelper.customView(this, R.layout.dialog_app_update)
            x().e(C(), ContextCompat.getColor(context, R.color.transparent), 0.0f)
        }
        val view = CustomViewHelper.getCustomView(dialog)
        // Only the value 2 forces the update. It clears the stored ignored version and hides
        // cancel with its divider, so confirm is the only way out. Any other value keeps cancel.
        if (forceUpdate == 2) {
            CacheUtil.setIgnoreNewAppVersion("")
            //强制更新
            view.findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
            view.findViewById<View>(R.id.view_line_2).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(content)) {
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            // The null check lets a layout without tv_content still show the dialog.
            if (tvContent != null) {
                tvContent.text = content
                // This lets long update notes scroll inside the TextView.
                tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            }
        }
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.tv_title).text = title
        }

        // The listener runs before dismiss, so it can still use the dialog's state.
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            confirmListener.invoke()
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            cancelListener.invoke() //忽略本次更新
            dialog.dismiss()
        }

        dialog.show()
        return dialog
    }
    // Callers get null when the activity is finishing, and no dialog is shown.
    return null
}
fun Fragment.showCancelAccountDialog(listener: (() -> Unit)) {
    activity?.let {
        // This delegates to the FragmentActivity overload. Nothing is shown when the fragment is
        // detached or its activity is finishing.
        if (!it.isFinishing) it.showCancelAccountDialog(listener)
    }
}
fun Fragment.showChooseTimeDialog(
    startDate: Calendar,
    endDate: Calendar,
    defaultDate: Calendar,
    listener: TimeSelectCallback
) {
    // These are assigned inside the setLayoutRes callback during build(), so listeners can only be
    // attached after build(). They stay null if the layout lacks the ids.
    var btnConfirm: TextView? = null
    var btnCancel: TextView? = null
    var tvTitle: TextView? = null
    val timePickerView = TimeWheelPickerBuilder(context, listener)
        // 选择器项高度 dp
        .setItemHeight(30)
        .setVisibleFields(booleanArrayOf(true, true, true, false, false, false))
        .setDialogMode(true)
        .setVisibleItemCount(7)
        .setLineSpacingMultiplier(1.5f)
        .setContentTextSize(23)
        //选择器中字体颜色
        .setTextColor(resources.getColor(R.color.text_color_2D2D2D))
        /**
         * true 时启用循环滚动
         */
        .setCyclic(true)
        /**
         * true 时滚轮显示的项目为实际数量
         */
        .setShowActualItemCount(false)
        /**
         * 选择器条目背景
         */
        .setItemBackgroundColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
        .setLabels("", "", "", "", "", "")
        /* 是否只显示中间选中项的Label文字 */
        .setCenterLabel(true)
        .setLayoutRes(R.layout.pickerview_time_common) { view, _ ->
            btnConfirm = view.findViewById<TextView>(R.id.tv_confirm)
            btnCancel = view.findViewById<TextView>(R.id.tv_cancel)
            tvTitle = view.findViewById<TextView>(R.id.tv_title)
        }
        /**
         * 时间选择范围设置
         */
        .setRangeDate(startDate, endDate)/*开始时间    结束时间*/
        .setDefaultDate(defaultDate)/*默认选中项*/
        .setOnTimeChangeListener { date ->
            val calendar = Calendar.getInstance().apply { time = date }
            // Calendar.MONTH is zero-based. Index 2 gives 3, shown as ".03", and index 11 gives
            // 12, shown as ".12", so the title is always year plus two-digit month.
            val month = calendar.get(Calendar.MONTH) + 1
            if (month > 9) {
                tvTitle?.text = buildString {
                    append(calendar.get(Calendar.YEAR))
                    append(".")
                    append(month)
                }
            } else {
                tvTitle?.text = buildString {
                    append(calendar.get(Calendar.YEAR))
                    append(".0")
                    append(month)
                }
            }
        }
        .build()

    btnConfirm?.setOnClickListener {
        // confirm() runs before dismiss so the chosen date reaches the TimeSelectCallback.
        timePickerView?.confirm()
        timePickerView?.dismiss()
    }
    btnCancel?.setOnClickListener { timePickerView?.dismiss() }

    val d = timePickerView?.getDialog()
    if (d != null) {
        // The picker content is stretched full width and pinned to the bottom with no side
        // margins, matching the window width set below.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        timePickerView?.getDialogContent()?.layoutParams = params
        val dialogWindow = d.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom
            dialogWindow.setDimAmount(0.3F)
            val lp = dialogWindow.attributes
            // With no context the window keeps its existing width.
            context?.let {
                lp.width = it.getScreenWidth()
            } // 宽度
            dialogWindow.attributes = lp
        }
    }
    timePickerView?.show()
}

fun Fragment.showCommonAlertDialog(
    title: String = "",
    content: String = "",
    confirmText: String = "",
    cancelText: String = "",
    confirmListener: () -> Unit
) {
    val parentActivity = this.activity
    if (parentActivity != null) {
        // The cancel listener is passed as null, so cancelling only closes the dialog.
        parentActivity.showCommonAlertDialog(title, content, confirmText, cancelText, confirmListener, null)
    }
}
fun FragmentActivity.showCompanyManagerDialog(
    list: List<EnterpriseInfo>, adapterType: Int, btnManager: () -> Unit,
    listener: ((EnterpriseInfo) -> Unit), selectItem: MutableMap<Int, Long>? = mutableMapOf(), isShowSubmit: Boolean = false
) {
    if (!this.isFinishing) {
        val bottomSheet = BottomSheet(DialogSize.WRAP_CONTENT)
        val dialog = MaterialDialog(this, bottomSheet).apply {
            f(true)
            e(true)
            CustomViewHelper.customView(this, R.layout.dialog_company_manager, null, false, true)
            bottomSheet.e(C(), ContextCompat.getColor(context, R.color.transparent), 0.0f)
        }
        val view = CustomViewHelper.getCustomView(dialog)
        val frameLayout = view.findViewById<FrameLayout>(R.id.frameLayout)
        // The submit button, which runs btnManager, appears only when isShowSubmit is true.
        var btnSubmit = view.findViewById<TextView>(R.id.btnSubmit)
        if (isShowSubmit) {
            btnSubmit.visibility = View.VISIBLE
        } else {
            btnSubmit.visibility = View.GONE
        }

        val adapter = CompanyManagerAdapter(adapterType, selectItem)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        recyclerView.init(LinearLayoutManager(view.context), adapter)
        // Picking a company delivers that item and closes the dialog in the same tap.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            listener.invoke(item)
            dialog.dismiss()
        }
        adapter.setList(list)

        // Posting waits until the dialog view has been measured, so its height is non-zero. The
        // frame is set to 90% of it: a 1000 px view gives 900 px.
        frameLayout.post {
            frameLayout.layoutParams.height = view.height * 9 / 10
            view.requestLayout()
        }

        view.findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            btnManager.invoke()
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
fun Fragment.showCreateGroupAlertDialog(
    groupType: Boolean,
    blackSteadyIds: MutableList<Long>,
    singleSteadyIds: MutableList<Long>,
    confirmListener: (() -> Unit)? = null
) {
    // No-op.
}

fun Fragment.showDeleteDialog(
    title: String,
    actions: Array<String>,
    action: (out: Int) -> Unit,
    limit: Int = 13,
    deleteLayoutId: Int = R.layout.chat_delete_layout,
    revokeItemLayout: Int = R.layout.chat_revoke_item
) {
    val activity = activity
    // This skips when the fragment is detached or its activity is finishing or destroyed. limit
    // and the layout ids are passed through unchanged.
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        activity.showDeleteDialog(title, actions, action,limit,deleteLayoutId,revokeItemLayout)
    }
}
fun Fragment.showH5FilePreviewMenuDialog(list: List<H5FilePreviewMenuBean>, listener: (H5FilePreviewMenuBean) -> Unit) {
    val activity = activity
    if (activity != null && !activity.isFinishing) {
        activity.showH5FilePreviewMenuDialog(
            list = list,
            listener = listener
        )
    }
}
fun FragmentActivity.showMeetingEditNickNameDialog(nickname: String, listener: (String) -> Unit) {
    if (this.isFinishing) return

    val dialog = MaterialDialog(this).apply {
        f(true)
        e(true)
        J(R.dimen.dialog_width, null)
        CustomViewHelper.customView(this, R.layout.dialog_meet_edit_nick_name)
        x().e(C(), ContextCompat.getColor(context, R.color.transparent), 0.0f)

        LifecycleHelper.bindLifecycle(this, this@showMeetingEditNickNameDialog)
    }

    val view = CustomViewHelper.getCustomView(dialog)
    val etRemark = view.findViewById<EditText>(R.id.et_remark)
    // The first filter drops input that is exactly one space, such as a typed space. Pasted text
    // containing spaces passes through. The length filter caps the field at 20 characters.
    etRemark.filters = arrayOf<InputFilter>(
        InputFilter { source, start, end, dest, dstart, dend ->
            if (source == " ") {
                "";
            } else {
                source;
            }
        },
        InputFilter.LengthFilter(20)
    )
    // The filters are set first, so they also apply here. A nickname longer than 20 characters is
    // shown cut.
    etRemark.setText(nickname)
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        // The value is trimmed before comparing. The listener fires only when the text differs
        // from the original, and that includes an empty result.
        val remark = etRemark.text.toString().trim()
        if (remark != nickname) {
            listener.invoke(remark)
        }
        dialog.dismiss()
    }
    view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
fun FragmentActivity.showMeetingInManagerDialog(
    singleJoinAudio: Boolean = false,
    singleJoinVideo: Boolean = false,
    first: Boolean = false,
    mini: Boolean = false,
    raiseHand: Boolean = false,
    leftAfterEnd: Boolean = false,
    hostLeft: Boolean = false,
    listener: ((data: String) -> Unit),
) {
    // All flags are forwarded in declaration order. Reordering parameters here would silently swap
    // meanings.
    showMeetingInManagerDialogInternal(
        singleJoinAudio,
        singleJoinVideo,
        first,
        mini,
        raiseHand,
        leftAfterEnd,
        hostLeft,
        listener
    )
}
