package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import customview.CustomViewDialogs

import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.widget.button.CommonButton
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import com.android.steadywork.ui.activity.WebActivity
import com.android.steadywork.ui.adapter.calendar.CreateCalendarScheduleTabAdapter
import com.yz.fastimage.FastImageView

import sheet.SheetLayoutMode

import util.ColorResources

import callback.DialogCallbacks

/**
 * 隐私权限对话框
 * @param confirmListener 确认回调
 */

@SuppressLint("CutPasteId")
fun FragmentActivity.showPrivacyAgreementDialog(confirmListener: () -> Unit) {
    // A dialog cannot be attached to the window of an activity that is finishing, so nothing is
    // shown in that case.
    if (isFinishing) {
        return
    }
    val dialog = MaterialDialog(this)
    dialog.f(false)
    dialog.e(false)
    dialog.J(R.dimen.dialog_width, null)
    CustomViewDialogs.setCustomView(dialog, R.layout.dialog_privacy_agreement, null, false, false, false, false, 62, null)
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val view: View = CustomViewDialogs.getCustomView(dialog)
    val start: Int
    val end: Int
    val first: Int
    val sencondend: Int
    val spanableText = view.context.getString(R.string.user_agreement_notice)
    val userAgreementText = view.context.getString(R.string.user_agreement_2)
    // Both link texts must occur inside the notice string; if one is missing, indexOf returns -1
    // and setSpan throws for a negative start.
    start = spanableText.indexOf(userAgreementText)
    end = start + userAgreementText.length
    val privacyPolicyText = view.context.getString(R.string.privacy_policy_2)
    first = spanableText.indexOf(privacyPolicyText)
    sencondend = first + privacyPolicyText.length
    // Each link range gets two spans: a ClickableSpan that opens the page and a
    // ForegroundColorSpan that paints the range in the theme colour.
    val ss = SpannableString(spanableText)
    ss.setSpan(object : ClickableSpan() {
        override fun onClick(p0: View) {
            view.context?.let { context ->
                WebActivity.openActivity(
                    context,
                    view.context.getString(R.string.terms_of_service),
                    AppConfig.termsofserviceUrl,
                    isUserPage = false
                )
            }
        }

        // Draws the link without an underline and over a white background instead of the default
        // link styling.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false //去掉下划线
            ds.bgColor = view.resources.getColor(R.color.bg_color_FFFFFF)
        }
    }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    ss.setSpan(
        ForegroundColorSpan(ColorResources.getColor(R.color.theme_color)),
        start,
        end,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    ss.setSpan(object : ClickableSpan() {
        override fun onClick(p0: View) {
            view.context?.let { context ->
                WebActivity.openActivity(
                    context,
                    view.context.getString(R.string.privacy_policy),
                    AppConfig.privacypolicyUrl,
                    isUserPage = false
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false //去掉下划线
            ds.bgColor = view.resources.getColor(R.color.bg_color_FFFFFF)
        }
    }, first, sencondend, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(
        ForegroundColorSpan(ColorResources.getColor(R.color.theme_color)),
        first,
        sencondend,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    val tv = view.findViewById<TextView>(R.id.tv_content)
    tv?.let {
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the links render but do nothing.
        it.movementMethod = LinkMovementMethod.getInstance()
        it.setText(ss)
    }
    view.findViewById<TextView>(R.id.btn_confirm)
        .setOnClickListener {
            // The caller's callback runs before the dialog is dismissed.
            confirmListener()
            dialog.dismiss()

        }
    view.findViewById<TextView>(R.id.btn_cancel)
        .setOnClickListener {
            // Declining the agreement ends the whole process rather than only closing the dialog.
            System.exit(0)
            dialog.dismiss()
        }
    dialog.show()
}
/**
 * 处理主角的公开权限
 */
fun Fragment.showPublicPermissionDialog(
    list: List<CreateableScheduleTypes>? = null,
    bean: CalendarDetail.User,
    listener1: (mode: Int, typeList: List<CreateableScheduleTypes>) -> Unit,
    listener2: () -> Unit
) {
    var switchOn = false
    // mode is the value passed to listener1: 1 when the switch is on, 2 for the first row or the
    // switch off, 4 for the second row, 3 for the third row.
    var mode = 2

    var rootView: View? = null
    var ivCheckFully: View? = null
    var ivCheckHiddenSchedule: View? = null   // 隐藏日程
    var ivCheckHiddenTime: View? = null       // 隐藏时间
    var ivSwitch: FastImageView? = null
    var clCard2: View? = null
    var clCrateTypeRoot: View? = null
    var tvNotice: View? = null
    var selectALl: View? = null
    var isSelect = false
    val tabAdapter by lazy {
        CreateCalendarScheduleTabAdapter()
    }



    val sheetBehavior = SheetLayoutMode.WRAP_CONTENT
    val activity = activity
    // With no host activity nothing is shown and no listener is called.
    if (activity != null) {
        if (activity.isFinishing) {
            return
        }
        val behaviorConfig = com.afollestad.materialdialogs.bottomsheets.a_2(
            sheetBehavior, false
        )
        val dialog = MaterialDialog(activity, behaviorConfig)
        dialog.f(true)
        dialog.e(true)
        CustomViewDialogs.setCustomView(
            dialog,
            R.layout.dialog_calendar_permission,
            null,
            false,
            true,
            false,
            false,
            48,
            null
        )
        val root = CustomViewDialogs.getCustomView(dialog)
        //订阅权限最外层
        rootView = root.findViewById(R.id.root)
        val ivAvatar = root.findViewById<FastImageView>(R.id.ivAvatar)
        val rvScheduleType = root.findViewById<RecyclerView>(R.id.rvScheduleType)
        ivCheckFully = root.findViewById(R.id.ivCheck1)
        ivCheckHiddenSchedule = root.findViewById(R.id.ivCheck2)
        ivCheckHiddenTime = root.findViewById(R.id.ivCheck3)
        ivSwitch = root.findViewById(R.id.ivSwitch)

        val ivCancel = root.findViewById<FastImageView>(R.id.ivCancel)
        selectALl = root.findViewById(R.id.selectALl)
        val cl1 = root.findViewById<ConstraintLayout>(R.id.cl1)
        val cl2 = root.findViewById<ConstraintLayout>(R.id.cl2)
        val cl3 = root.findViewById<ConstraintLayout>(R.id.cl3)
        clCard2 = root.findViewById(R.id.clCard2)
        //创建日程根的节点
        clCrateTypeRoot = root.findViewById(R.id.cl_create_type_root)
        // Stays visible only when subscribeRole is not 1 or 2; other roles outside 1 to 4 keep
        // this default layout.
        clCrateTypeRoot!!.isVisible = true
        tvNotice = root.findViewById(R.id.tvNotice)
        val tvName = root.findViewById<TextView>(R.id.tvName)
        val btnDelete = root.findViewById<CommonButton>(R.id.btnDelete)
        (tvNotice as TextView).text = activity!!.getString(R.string.create_calendar_view_state_notice)
        tvName.text = bean.nickName
        ivAvatar.setImageHeaderUrl(bean.avatar)

        rvScheduleType.layoutManager = GridLayoutManager(requireContext(), 3)
        rvScheduleType.adapter = tabAdapter
        //处理数据
        val calendarFestivalTypeSet =
            bean!!.createableScheduleTypes?.map { Pair(it.calendarFestivalType, it.calendarFestivalTypeId) }?.toSet()
                ?: mutableSetOf()

        // An item starts selected only when both its type and its type id match one of the user's
        // createable types; with no types on the user, nothing starts selected.
        if (list != null) {
            for (l in list) {
                l.isFilterSelect =
                    calendarFestivalTypeSet.contains(Pair(l.calendarFestivalType, l.calendarFestivalTypeId))
            }
        }

        // A null list gives an empty grid.
        tabAdapter.setTabList(list ?: arrayListOf())
        val selectArray =
            tabAdapter.getData().filter { it.isFilterSelect }//选中的
        // With an empty list, 0 == 0, so isSelect starts true and the button reads "unselect all".
        isSelect = selectArray.size == tabAdapter.getData().size

        if (isSelect) {
            (selectALl as TextView).setText(R.string.unselect_all)
        } else {
            (selectALl as TextView).setText(R.string.select_all)
        }
        // Keeps the select-all label in step with the items after a single tap: all selected shows
        // "unselect all", otherwise "select all".
        tabAdapter.setOnItemClick { item, position ->
            val selectArray =
                tabAdapter.getData().filter { it.isFilterSelect }//选中的
            if (selectArray.size != tabAdapter.getData().size) {
                isSelect = false
                (selectALl as TextView).setText(R.string.select_all)
            } else {
                (selectALl as TextView).setText(R.string.unselect_all)
                isSelect = true
            }
        }

        // 初始化状态
        mode = bean.subscribeRole
        // Restores the visible state from the user's current role before any row is tapped.
        when (bean.subscribeRole) {
            1 -> {
                clCrateTypeRoot!!.isVisible = false
                ivCheckHiddenTime!!.isVisible = true
                ivSwitch!!.setImageName("switch_on.png")
                switchOn = true
            }

            2 -> {
                clCrateTypeRoot!!.isVisible = false
                ivCheckHiddenTime!!.isVisible = true
            }

            3 -> {
                clCrateTypeRoot!!.isVisible = true
                clCard2!!.isVisible = false
                tvNotice!!.isVisible = false
                ivCheckHiddenSchedule!!.isVisible = true
            }

            4 -> {
                clCrateTypeRoot!!.isVisible = true
                clCard2!!.isVisible = false
                tvNotice!!.isVisible = false
                ivCheckFully!!.isVisible = true
            }
        }

        // Flips every item to the same state and redraws the whole grid, so a partly selected list
        // becomes fully selected first.
        selectALl!!.setOnClickListener {
            isSelect = !isSelect
            if (isSelect) {
                (selectALl as TextView).setText(R.string.unselect_all)
            } else {
                (selectALl as TextView).setText(R.string.select_all)
            }
            tabAdapter.getData().forEach {
                it.isFilterSelect = isSelect
            }
            tabAdapter.notifyDataSetChanged()
        }

        ivAvatar.setOnClickListener {
            WebActivity.openActivity(
                activity, bean.nickName, bean.targetSiteUrl, bean.userId.toLong(), true
            )
        }

        // Every row tap reports at once; the list passed is the adapter's own data, whose
        // isFilterSelect flags change in place.
        cl1.setOnClickListener {
            clCrateTypeRoot!!.isVisible = false
            clCard2!!.isVisible = false
            tvNotice!!.isVisible = true
            ivCheckFully!!.isVisible = false
            ivCheckHiddenSchedule!!.isVisible = true
            ivCheckHiddenTime!!.isVisible = false
            mode = 2
            listener1.invoke(mode, tabAdapter.getData())
        }
        cl2.setOnClickListener {
            clCrateTypeRoot!!.isVisible = true
            clCard2!!.isVisible = false
            tvNotice!!.isVisible = false
            ivCheckFully!!.isVisible = true
            ivCheckHiddenSchedule!!.isVisible = false
            ivCheckHiddenTime!!.isVisible = false
            mode = 4
            listener1.invoke(mode, tabAdapter.getData())
        }
        cl3.setOnClickListener {
            clCrateTypeRoot!!.isVisible = true
            clCard2!!.isVisible = false
            tvNotice!!.isVisible = false
            ivCheckFully!!.isVisible = false
            ivCheckHiddenSchedule!!.isVisible = true
            ivCheckHiddenTime!!.isVisible = false
            mode = 3
            listener1.invoke(mode, tabAdapter.getData())
        }
        ivCancel.setOnClickListener {
            dialog.dismiss()
        }
        // switchOn tracks the drawn image; it is flipped only after listener1 has received the new
        // mode.
        ivSwitch!!.setOnClickListener {
            if (switchOn) {
                ivSwitch!!.setImageName("switch_off.png")
                mode = 2
                listener1.invoke(mode, tabAdapter.getData())
            } else {
                ivSwitch!!.setImageName("switch_on.png")
                mode = 1
                listener1.invoke(mode, tabAdapter.getData())
            }
            switchOn = !switchOn
        }
        behaviorConfig.e(dialog.C(), ContextCompat.getColor(root.context, R.color.transparent), 0f)

        // listener2 runs before the dialog is dismissed.
        btnDelete.setOnClickListener {
            listener2.invoke()
            dialog.dismiss()
        }

        // Reports the last chosen mode and the current selection once more when this callback
        // fires, so changes to the selection reach the caller even without a row tap.
        DialogCallbacks.addCallback(dialog) {
            listener1.invoke(mode, tabAdapter.getData())
        }
        dialog.show()
    }
}
