/*
 * Builds and shows the app's dialogs, bottom sheets and wheel pickers as extension functions. Most
 * follow one sequence: return if the activity is finishing or absent, create a MaterialDialog
 * (centred, or with a BottomSheet behaviour), set a custom layout, paint the dialog background
 * transparent, find views by id, wire clicks that call the caller's lambda and usually dismiss,
 * then show. Fragment overloads mostly forward to the FragmentActivity version. Date pickers use
 * TimePickerBuilder, capturing custom-layout views in setLayoutRes callbacks and attaching
 * listeners after build(). Meeting dialogs read ConferenceController's current user id and refresh
 * their ViewPager2 pages through filterAndRefreshData.
 */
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
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.app.db.ScheduleRemindDbController
import com.android.steadywork.app.db.TodoRemindDbController
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.widget.scrollView.MaxHeightScrollView
import com.android.steadywork.data.model.enums.RemindEnum
import com.android.steadywork.ui.adapter.workspace.H5FilePreviewMenuAdapter
import com.lxj.xpopup.widget.VerticalRecyclerView
import app.util.NightModeManager
import com.lxj.xpopup.XPopup
import android.content.Context
import androidx.annotation.ColorRes
import kotlin.jvm.internal.Ref
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.builder.TimePickerBuilder
import androidx.viewpager2.widget.ViewPager2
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
import android.Manifest
import android.graphics.Typeface
import android.media.AudioManager
import android.view.TextureView
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.App
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.ui.adapter.calendar.ScheduleTypeSelectDialogAdapter
import com.hjq.permissions.XXPermissions
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.base.appContext
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.RemindTimeBean
import com.android.steadywork.data.model.bean.RepeatScheduleBean
import com.android.steadywork.data.model.enums.RepeatEnum
import com.android.steadywork.ui.adapter.calendar.RemindTimeDialogAdapter
import com.android.steadywork.ui.adapter.calendar.RepeatScheduleDialogAdapter
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.LayoutMode
import android.app.Activity
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.EmojiUtil
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.chat.ForwardUserAdapter
import com.android.steadywork.ui.fragment.chat.ForwardChatPreviewFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.imsdk.message.CustomContentElement
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.ImageElement
import com.im.imsdk.message.MergerElement
import com.im.imsdk.message.ShareCloudElement
import com.im.imsdk.message.ShareEmailElement
import com.im.imsdk.message.ShareMeetingElement
import com.im.imsdk.message.VideoElement
import com.im.imsdk.v1.V2TIMMessage
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView
import com.yz.fastimage.FastImageUtils
import me.hgj.jetpackmvvm.ext.util.replaceBlank
import java.io.File
import org.json.JSONObject
import com.android.steadywork.data.model.bean.friend.Member
import com.android.steadywork.ui.adapter.chat.InviteGroupMemberAdapter
import com.dalralia.data.model.JoinMeetingBean
import io.agora.rtc2.Constants
import io.agora.rtc2.video.VideoCanvas
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.view.limitLengthInput
import me.jessyan.autosize.AutoSizeConfig
import android.graphics.Color
import android.text.TextWatcher
import com.android.steadywork.data.model.bean.MeetingMuteBean
import com.android.steadywork.ui.adapter.meet.MeetingMuteDialogAdapter
import me.hgj.jetpackmvvm.ext.util.getScreenHeight
import androidx.appcompat.app.AppCompatActivity
import com.android.steadywork.app.widget.button.CommonButton
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.me.PushShowContentBean
import com.android.steadywork.ui.adapter.me.PushContentAdapter
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.afollestad.materialdialogs.callbacks.onDismiss
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.data.model.bean.calendar.CreateableScheduleTypes
import com.android.steadywork.ui.activity.WebActivity
import com.android.steadywork.ui.adapter.calendar.CreateCalendarScheduleTabAdapter
import com.blankj.utilcode.util.ColorUtils
import android.media.AudioDeviceInfo
import android.os.Build
import com.android.steadywork.data.model.bean.voicecall.AudioRouteBean
import com.android.steadywork.ui.adapter.voicecall.SelectAudioRouteAdapter
import com.android.steadywork.ui.adapter.calendar.SelectColorDialogAdapter
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import me.hgj.jetpackmvvm.ext.util.copyToClipboard

/**
 * Bottom sheet with an optional title, up to three option rows and a cancel row. A row appears
 * only when its text is non-empty. A row click passes the dialog to its listener and does not
 * dismiss it, so the listener decides whether the sheet closes. Only the cancel row dismisses on
 * its own.
 */
fun FragmentActivity.multipleBtnDialogWithTitle(
    title: String?, text1: String?, text2: String?, text3: String?,
    isText3Red: Boolean = false,
    listener1: ((MaterialDialog) -> Unit), listener2: ((MaterialDialog) -> Unit), listener3: ((MaterialDialog) -> Unit),
    isVisibleCancel: Boolean = true
) {
    // A finishing activity cannot host a new window, so nothing is built or shown in that case.
    if (!this.isFinishing) {
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(this, bottomSheet).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            // The arguments are the layout, no pre-built view, not scrollable, and no vertical
            // padding, so the layout fills the sheet from edge to edge.
            this.customView(R.layout.dialog_two_btn_with_title, null, false, true)
            // Transparent sheet background with a corner radius of 0, so the rounded shapes drawn
            // by the layout itself are what the user sees.
            bottomSheet.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0.0f)

            // Binds the dialog to the activity's lifecycle, so it is dismissed when the activity
            // is destroyed and does not leak its window.
            this.lifecycleOwner(this@multipleBtnDialogWithTitle)

            val view = this.getCustomView()
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvText1 = view.findViewById<TextView>(R.id.tvText1)
            val tvText2 = view.findViewById<TextView>(R.id.tvText2)
            val tvText3 = view.findViewById<TextView>(R.id.tvText3)
            val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)
            val line0 = view.findViewById<View>(R.id.line0)
            val line1 = view.findViewById<View>(R.id.line1)
            val line2 = view.findViewById<View>(R.id.line2)
            val line3 = view.findViewById<View>(R.id.line3)
            // Hiding the cancel button also hides the divider above it, so no stray line is left
            // at the bottom of the sheet.
            if (!isVisibleCancel) {
                btnCancel.visibility = View.GONE
                line3.visibility = View.GONE
            }
            // Rows and their dividers are made visible only here. A null or empty text leaves that
            // row in whatever state the layout declares.
            if (!text1.isNullOrEmpty()) {
                tvText1.visibility = View.VISIBLE
                line0.visibility = View.VISIBLE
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
                // Applies only when the third row is shown. It colours that row red to mark it as
                // a destructive choice.
                if (isText3Red) {
                    tvText3.setTextColor(tvText3.resources.getColor(R.color.color_EE3F3F))
                }
            }

            // With a title, the title sits on top and every shown row keeps its divider. Without
            // one, the first non-empty row takes the top-rounded background and loses the divider
            // above it. For example, with text1 empty and text2 set, line1 is hidden and tvText2
            // gets the rounded top. The final else applies even when text3 is empty too.
            if (!title.isNullOrEmpty()) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            } else {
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

            // Looked up again by id. It is the same view as btnCancel, so hiding it above has no
            // effect on this listener.
            view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dismiss()
            }
        }

        dialog.show()
    }
}

/**
 * Centred dialog for the update prompt that cannot be closed by back or an outside tap. It returns
 * the dialog so the caller can keep a handle on it, or null when the activity is finishing.
 */
fun FragmentActivity.showAppUpdateDialog(
    title: String?, content: String?,
    forceUpdate: Int = 0,
    confirmListener: () -> Unit, cancelListener: () -> Unit
): MaterialDialog? {
    if (!this.isFinishing) {
        val dialog = MaterialDialog(this).apply {
            cancelable(false)
            cancelOnTouchOutside(false)
            maxWidth(R.dimen.dialog_width, null)
            this.customView(R.layout.dialog_app_update)
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0.0f)
        }
        val view = dialog.getCustomView()
        // Mode 2 is the forced update. The ignored-version cache is written first, then cancel and
        // its divider are hidden, so confirm is the only way out. Other values keep both buttons.
        if (forceUpdate == 2) {
            CacheUtil.setIgnoreNewAppVersion("")
            //强制更新
            view.findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
            view.findViewById<View>(R.id.view_line_2).visibility = View.GONE
        }
        // A long release note scrolls inside the TextView because of ScrollingMovementMethod. The
        // null check allows a layout variant that has no tv_content.
        if (!TextUtils.isEmpty(content)) {
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            if (tvContent != null) {
                tvContent.text = content
                tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            }
        }
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.tv_title).text = title
        }

        // Confirm runs the caller's action before dismissing, so the listener sees the dialog
        // still showing.
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            confirmListener.invoke()
            dialog.dismiss()
        }

        // Cancel does the same with cancelListener. Together with the non-cancelable settings,
        // these two buttons are the only ways to close the dialog.
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            cancelListener.invoke() //忽略本次更新
            dialog.dismiss()
        }

        dialog.show()
        // Returned after show() so the caller holds a dialog that is already on screen.
        return dialog
    }
    return null
}

/**
 * Fragment entry point. It does nothing when the fragment is detached or its activity is
 * finishing, and otherwise opens the activity version.
 */
fun Fragment.showCancelAccountDialog(listener: (() -> Unit)) {
    activity?.let {
        if (!it.isFinishing) it.showCancelAccountDialog(listener)
    }
}

/**
 * Bottom-anchored year/month/day wheel picker on a custom layout whose title shows the scrolled
 * year and month. The chosen date reaches listener only through the confirm button's returnData()
 * call.
 */
fun Fragment.showChooseTimeDialog(
    startDate: Calendar,
    endDate: Calendar,
    defaultDate: Calendar,
    listener: OnTimeSelectListener
) {
    var btnConfirm: TextView? = null
    var btnCancel: TextView? = null
    var tvTitle: TextView? = null
    // The six booleans of setType are year, month, day, hour, minute and second, so only the three
    // date wheels appear. The wheels show seven visible items, wrap around, and draw empty unit
    // labels. The view lookups in the setLayoutRes callback fill the vars declared above; the
    // listeners attached after build() need them to be set by then, and if they are still null the
    // null-safe calls skip the wiring.
    val timePickerView = TimePickerBuilder(context, listener)
        // 选择器项高度 dp
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isDialog(true)
        .setItemVisibleCount(7)
        .setLineSpacingMultiplier(1.5f)
        .setContentTextSize(23)
        //选择器中字体颜色
        .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
        /**
         * true 时启用循环滚动
         */
        .isCyclic(true)
        /**
         * true 时滚轮显示的项目为实际数量
         */
        /**
         * 选择器条目背景
         */
        .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
        .setLabel("", "", "", "", "", "")
        /* 是否只显示中间选中项的Label文字 */
        .isCenterLabel(true)
        .setLayoutRes(R.layout.pickerview_time_common) { view, _ ->
            btnConfirm = view.findViewById<TextView>(R.id.tv_confirm)
            btnCancel = view.findViewById<TextView>(R.id.tv_cancel)
            tvTitle = view.findViewById<TextView>(R.id.tv_title)
        }
        /**
         * 时间选择范围设置
         */
        .setRangeDate(startDate, endDate)/*开始时间    结束时间*/
        .setDate(defaultDate)/*默认选中项*/
        .setTimeSelectChangeListener { date ->
            val calendar = Calendar.getInstance().apply { time = date }
            // Calendar.MONTH counts from 0, so 1 is added to get the calendar month number.
            val month = calendar.get(Calendar.MONTH) + 1
            // Zero-pads the month for the title. A month of 3 is written as the year followed by
            // ".03"; a month of 11 is written as the year followed by ".11".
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

    // Attached only after build(), because the button references exist only once the layout
    // callback has run.
    btnConfirm?.setOnClickListener {
        // returnData() runs before dismiss so the chosen date reaches the OnTimeSelectListener.
        timePickerView?.returnData()
        timePickerView?.dismiss()
    }
    // Cancel closes the picker without calling returnData, so the listener is not told about the
    // date on screen.
    btnCancel?.setOnClickListener { timePickerView?.dismiss() }

    // getDialog() is non-null here because the builder set isDialog(true). Everything below only
    // restyles that dialog.
    val pickerDialog = timePickerView?.getDialog()
    if (pickerDialog != null) {
        // Makes the picker content full width and pinned to the bottom of the dialog container,
        // with no side margins.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        timePickerView?.getDialogContainerLayout()?.layoutParams = params
        val dialogWindow = pickerDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            // Bottom gravity, a slide animation and a 30% dim make the window behave like a bottom
            // sheet.
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom
            dialogWindow.setDimAmount(0.3F)
            val lp = dialogWindow.attributes
            context?.let {
                // The width is set in pixels from the screen width, because the default dialog
                // width would leave gaps at the sides.
                lp.width = it.getScreenWidth()
            } // 宽度
            dialogWindow.attributes = lp
        }
    }
    // Uses the null-safe form like the calls above and shows the configured picker.
    timePickerView?.show()
}

/**
 * Four-string variant with no cancel callback. It forwards null as cancelListener, so cancel only
 * dismisses.
 */
fun Fragment.showCommonAlertDialog(
    title: String = "",
    content: String = "",
    confirmText: String = "",
    cancelText: String = "",
    confirmListener: () -> Unit
) {
    val parentActivity = this.activity
    if (parentActivity != null) {
        parentActivity.showCommonAlertDialog(title, content, confirmText, cancelText, confirmListener, null)
    }
}

/**
 * Bottom sheet listing enterprises. Tapping one hands it to listener and closes the sheet; the
 * optional submit button runs btnManager instead. selectItem goes straight to
 * CompanyManagerAdapter along with adapterType.
 */
fun FragmentActivity.showCompanyManagerDialog(
    list: List<EnterpriseInfo>, adapterType: Int, btnManager: () -> Unit,
    listener: ((EnterpriseInfo) -> Unit), selectItem: MutableMap<Int, Long>? = mutableMapOf(), isShowSubmit: Boolean = false
) {
    if (!this.isFinishing) {
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(this, bottomSheet).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            this.customView(R.layout.dialog_company_manager, null, false, true)
            bottomSheet.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0.0f)
        }
        val view = dialog.getCustomView()
        val frameLayout = view.findViewById<FrameLayout>(R.id.frameLayout)
        var btnSubmit = view.findViewById<TextView>(R.id.btnSubmit)
        // The submit button exists in the layout either way and is only shown or hidden here.
        if (isShowSubmit) {
            btnSubmit.visibility = View.VISIBLE
        } else {
            btnSubmit.visibility = View.GONE
        }

        val adapter = CompanyManagerAdapter(adapterType, selectItem)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        recyclerView.init(LinearLayoutManager(view.context), adapter)
        // The item is read from the adapter at the tapped position, so it is the entry from list
        // at the same index.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            listener.invoke(item)
            dialog.dismiss()
        }
        adapter.setList(list)

        // post() delays the resize until after the first layout pass, when view.height has a
        // measured value. A 1000 px sheet gives the frame 1000 * 9 / 10 = 900 px. Integer
        // arithmetic rounds down.
        frameLayout.post {
            frameLayout.layoutParams.height = view.height * 9 / 10
            view.requestLayout()
        }

        // Same view as btnSubmit. Its click runs the management action and closes the sheet.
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

/**
 * Overload with group flags and id lists. Its body is empty, so calling it shows nothing and never
 * invokes confirmListener.
 */
fun Fragment.showCreateGroupAlertDialog(
    groupType: Boolean,
    blackSteadyIds: MutableList<Long>,
    singleSteadyIds: MutableList<Long>,
    confirmListener: (() -> Unit)? = null
) {
    // No-op.
}

/**
 * Fragment wrapper for the bottom list of actions. The parameter named limit is passed on as the
 * title text size, so the default 13 gives a 13 sp title.
 */
fun Fragment.showDeleteDialog(
    title: String,
    actions: Array<String>,
    action: (out: Int) -> Unit,
    limit: Int = 13,
    deleteLayoutId: Int = R.layout.chat_delete_layout,
    revokeItemLayout: Int = R.layout.chat_revoke_item
) {
    // Checks isDestroyed as well as isFinishing before building the popup, because a destroyed
    // activity cannot attach a window.
    val activity = activity
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        activity.showDeleteDialog(title, actions, action,limit,deleteLayoutId,revokeItemLayout)
    }
}

/**
 * Guards on the activity and forwards by name to the activity version.
 */
fun Fragment.showH5FilePreviewMenuDialog(list: List<H5FilePreviewMenuBean>, listener: (H5FilePreviewMenuBean) -> Unit) {
    val activity = activity
    if (activity != null && !activity.isFinishing) {
        activity.showH5FilePreviewMenuDialog(
            list = list,
            listener = listener
        )
    }
}

/**
 * Centred dialog for editing a meeting nickname, prefilled with the current value. The listener
 * fires only when the trimmed input differs from what was passed in.
 */
fun FragmentActivity.showMeetingEditNickNameDialog(nickname: String, listener: (String) -> Unit) {
    if (this.isFinishing) return

    val dialog = MaterialDialog(this).apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        maxWidth(R.dimen.dialog_width, null)
        this.customView(R.layout.dialog_meet_edit_nick_name)
        dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0.0f)

        this.lifecycleOwner(this@showMeetingEditNickNameDialog)
    }

    val view = dialog.getCustomView()
    val etRemark = view.findViewById<EditText>(R.id.et_remark)
    // The first filter drops an inserted chunk only when it is exactly one space, so single typed
    // spaces are blocked while pasted text containing spaces passes through. The second filter
    // caps the text at 20 characters.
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
    // setText runs through the filters just installed, so a prefilled nickname longer than 20
    // characters shows only its first 20.
    etRemark.setText(nickname)
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        // Trimming happens before the comparison, so an input of "Ann " against a nickname of
        // "Ann" counts as unchanged and no callback is made.
        val remark = etRemark.text.toString().trim()
        if (remark != nickname) {
            listener.invoke(remark)
        }
        // The dialog closes whether or not the name changed.
        dialog.dismiss()
    }
    view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Passes every flag and the listener, in the same order, to showMeetingInManagerDialogInternal
 * together with this activity.
 */
fun FragmentActivity.showMeetingInManagerDialog(
    isHost: Boolean = false,
    isOfferMute: Boolean = false,
    isCameraOn: Boolean = false,
    isAuthor: Boolean = false,
    isOldHost: Boolean = false,
    isSharing: Boolean = false,
    isNickName: Boolean = false,
    listener: ((data: String) -> Unit),
) {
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
    // Returns the activity's dialog, or null when there is no activity. Confirm does not close
    // that dialog, so the caller uses the returned reference to dismiss it once the password is
    // accepted.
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
    // Passes the list on without its own checks. The activity version returns early when the
    // window is not visible or the list is empty.
    activity?.showScheduleRemindDialog(list, confirmListener)
}

/**
 * Centred alert that cannot be closed by back or an outside tap. Confirm is the only exit, and it
 * dismisses before running listener.
 */
public fun FragmentActivity.showSingleButtonDialog(
    title: String,
    content: String,
    confirmText: String,
    listener: () -> Unit
) {
    // 判断是否在前台
    if (this.isFinishing) return
    val dialog = MaterialDialog(this)
    dialog.cancelable(false)
    dialog.cancelOnTouchOutside(false)
    dialog.maxWidth(R.dimen.dialog_width)
    dialog.customView(R.layout.dialog_login_another_alert)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val view = dialog.getCustomView()
    // An empty argument leaves the text defined in the layout in place, so a caller can override
    // only the parts it needs.
    if (!TextUtils.isEmpty(title)) {
        view.findViewById<TextView>(R.id.tv_title).text = title
    }
    if (!TextUtils.isEmpty(content)) {
        view.findViewById<TextView>(R.id.tv_content).text = content
    }
    if (!TextUtils.isEmpty(confirmText)) {
        view.findViewById<TextView>(R.id.btn_confirm).text = confirmText
    }
    // Dismisses first, so a listener that opens another dialog does not stack it over this one.
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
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
    // Centred permission explanation that ignores back and outside taps. It can hide its cancel
    // button; confirm dismisses first and then calls confirmListener.
    val dialog = MaterialDialog(this)
    dialog.cancelable(false)
    dialog.cancelOnTouchOutside(false)
    dialog.maxWidth(R.dimen.dialog_width)
    dialog.customView(R.layout.dialog_system_permissions)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val view = dialog.getCustomView()
    // With no cancel button, the divider between the two buttons is hidden too, so confirm spans
    // the row alone.
    if (!showCancelButton) {
        view.findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
        view.findViewById<View>(R.id.view_line_2).visibility = View.GONE
    }
    // A long explanation scrolls inside the text view. The safe call allows a layout without
    // tv_content.
    if (!TextUtils.isEmpty(content)) {
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent?.let {
            it.setText(content)
            it.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }
    if (!TextUtils.isEmpty(title)) {
        view.findViewById<TextView>(R.id.tv_title).text = title
    }
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        dialog.dismiss()
        confirmListener.invoke()
    }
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
    // Hands the activity version a mutable copy, because that version removes already-stored
    // reminders from the list it gets, and the caller's list must stay untouched.
    activity?.showTodoRemindDialog(list.toMutableList(), confirmListener)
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
    // Forwards all six arguments; the call is skipped when the fragment has no activity.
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
    // Routes to the six-argument version with a null cancelListener, which makes cancel a plain
    // dismiss.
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
    // Builds the warning shown before creating a group, from the names of deactivated or stranger
    // users. Each id is resolved through appViewModel.getContactUserInfo with infoType; ids with
    // no contact record add nothing.
    val title = resources.getString(R.string.alert)
    val content: String
    // 已注销用户名
    var deactivateNameString = ""
    deactivateList?.forEachIndexed { _, userId ->
        val contactInfo = appViewModel.getContactUserInfo(userId, infoType)
        contactInfo?.let {
            // Names join as a comma and a space after a leading space. For ids A then B the text
            // goes "" → " A" → " A, B".
            deactivateNameString += (if (deactivateNameString.isEmpty()) "" else ",") + " " + it.showName
        }
    }
    // 已删除用户名
    var strangerNameString = ""
    strangerList?.forEachIndexed { _, userId ->
        val contactInfo = appViewModel.getContactUserInfo(userId, infoType)
        contactInfo?.let {
            strangerNameString += (if (strangerNameString.isEmpty()) "" else ",") + " " + it.showName
        }
    }
    // Deactivated users take priority. The stranger message is used only when no deactivated name
    // was found, even if its own list is empty.
    if (deactivateNameString.isNotEmpty()) {
        content = resources.getString(R.string.enterprise_deactivating, deactivateNameString)
    } else {
        content = resources.getString(R.string.is_stranger, strangerNameString)
    }
    // 此处显示上下文为当前Fragment的Context
    context?.let {
        // Uses the fragment's context and skips the dialog when the fragment is detached. Confirm
        // only dismisses; no callback is made.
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
 * 显示会议密码对话框
 *
 * @receiver FragmentActivity
 * @param listener Function1<[@kotlin.ParameterName] String, Unit> 点击确认按钮的回调事件，参数为密码
 * @return MaterialDialog 会议密码对话框实例对象
 */
fun FragmentActivity.showMeetingPasswordDialog(listener: (password: String) -> Unit): MaterialDialog? {
    // 判断是否在前台
    if (this.isFinishing) return null
    // Centred, cancelable password prompt. Confirm passes the raw text (not trimmed, possibly
    // empty) and leaves the dialog open, so the returned dialog is what the caller dismisses after
    // checking the password.
    val dialog = MaterialDialog(this)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width)
    dialog.customView(R.layout.dialog_meet_pass)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val view = dialog.getCustomView()
    val etRemark = view.findViewById<EditText>(R.id.et_remark)
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        val password = etRemark.text.toString()
        listener.invoke(password)
    }
    view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
    return dialog
}

/**
 * 显示日程提醒弹窗
 */
@SuppressLint("CutPasteId")
fun FragmentActivity.showScheduleRemindDialog(list: List<ScheduleRemindBean>, confirmListener: () -> Unit) {
    // Skips the reminder when the activity's window is not visible, so reminders arriving while
    // the screen is in the background are not shown on it.
    if (this.window?.decorView?.visibility != View.VISIBLE) {
        return
    }
    // An empty list shows nothing and stores nothing. A non-empty list is saved through
    // ScheduleRemindDbController before the dialog appears, so it is stored even if the user never
    // opens it.
    if (list.isEmpty()) {
        return
    }
    // 日程本地化
    ScheduleRemindDbController.get().insertOrReplace(list)
    val dialog =  MaterialDialog(this)
    dialog.apply {
        cancelable(false)
        cancelOnTouchOutside(false)
        maxWidth(R.dimen.dialog_width)
        this.customView(R.layout.dialog_schedule_remind)
        dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
    }
    dialog.getCustomView().run {
        // A single reminder uses the compact ll_single block; two or more fill a scroll list
        // capped in height.
        if (list.size == 1) {
            findViewById<MaxHeightScrollView>(R.id.scroll_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_single).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(list[0].title)) {
                findViewById<TextView>(R.id.tv_content).text = list[0].title
                findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
            }
            (RemindEnum.entries.firstOrNull { it.type == list[0].remind.toIntOrNull() ?: 0 } ?: RemindEnum.None)
                .run {
                    // A remind value that is not a number counts as 0, and a type with no matching
                    // entry falls back to RemindEnum.None. The enum's laterStringResId then gives
                    // the time label.
                    val time = context.getString(laterStringResId)
                    if (!TextUtils.isEmpty(time)) {
                        findViewById<TextView>(R.id.tv_time).text = time
                        findViewById<TextView>(R.id.tv_time).movementMethod = LinkMovementMethod.getInstance()
                    }
                }
        } else {
            findViewById<MaxHeightScrollView>(R.id.scroll_view).run {
                visibility = View.VISIBLE
                // Caps the scroll view at 200 dp; DensityUtil converts that to pixels for the
                // device.
                setMaxHeight(DensityUtil.dp2px(context, 200))
            }
            findViewById<LinearLayout>(R.id.ll_single).visibility = View.GONE
            // Each reminder gets its own inflated row. A non-empty name produces the formatted
            // title and wins over the plain title.
            list.forEach { item ->
                val v = dialog.layoutInflater.inflate(R.layout.item_schedule_reminder, null)
                v.findViewById<TextView>(R.id.tv_title).movementMethod = LinkMovementMethod.getInstance()
                if (!TextUtils.isEmpty(item.name)) {
                    v.findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.schedule_reminder_title, item.name)
                } else if (!TextUtils.isEmpty(item.title)) {
                    v.findViewById<TextView>(R.id.tv_title).text = item.title
                }
                val remindEnum = RemindEnum.entries.firstOrNull { it.type == item.remind.toIntOrNull() ?: 0 } ?: RemindEnum.None
                context.getString(remindEnum.laterStringResId).run {
                    if (!TextUtils.isEmpty(this)) {
                        v.findViewById<TextView>(R.id.tv_time).text = this
                        v.findViewById<TextView>(R.id.tv_time).movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                // Rows are appended in list order to ll_content inside the scroll view.
                findViewById<LinearLayout>(R.id.ll_content).addView(v)
            }
        }
        // Details runs confirmListener and closes; btn_confirm only closes.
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
    // Skips the reminder while the activity window is not visible, like the schedule version.
    if (this.window?.decorView?.visibility != View.VISIBLE) {
        return
    }
    // 过滤本地已存在的提醒信息
    val iterator = list.iterator()
    // Removes entries already stored locally, through the iterator so removal during traversal is
    // allowed. The caller's list is changed in place.
    while (iterator.hasNext()) {
        val item = iterator.next()
        TodoRemindDbController.get().isExist(item).run {
            if (this) {
                iterator.remove()
            }
        }
    }
    // Nothing is stored or shown once every reminder has been filtered out as already known.
    if (list.isEmpty()) {
        return
    }
    // 待办本地化
    TodoRemindDbController.get().insertOrReplace(list)
    val dialog = MaterialDialog(this)
    dialog.apply {
        cancelable(false)
        cancelOnTouchOutside(false)
        maxWidth(R.dimen.dialog_width)
        this.customView(R.layout.dialog_todo_remind)
        dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
    }
    dialog.getCustomView().run {
        // Two or more reminders switch to the scroll list with a two-button bar; exactly one uses
        // the single text and a single confirm. The branches set opposite visibilities, so either
        // layout state is complete.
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
            // In the multi-item case, details runs confirmListener and closes, while btn_confirm_2
            // only closes.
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
                // Both movement methods are set, and LinkMovementMethod, set last, is the one that
                // stays.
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
    // Centred, cancelable confirmation; confirm calls listener before dismissing.
    if (!this.isFinishing) {
        val dialog =  MaterialDialog(this)
        dialog.apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            maxWidth(R.dimen.dialog_width)
            this.customView(R.layout.dialog_cancel_account)
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
        }
        dialog.lifecycleOwner(this)
        dialog.getCustomView().run {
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
                                           cancelListener: (() -> Unit)? = null) {
    // General two-button alert. Empty strings keep the layout's own texts, and cancelListener,
    // when given, runs after the dialog is dismissed.
    if (!this.isFinishing) {
        val dialog =  MaterialDialog(this)
        dialog.apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            maxWidth(R.dimen.dialog_width)
            this.customView(R.layout.dialog_common_alert)
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
        }
        dialog.lifecycleOwner(this)
        dialog.getCustomView().run {
            if (!TextUtils.isEmpty(content)) {
                findViewById<TextView>(R.id.tv_content).text = content
            }
            if (!TextUtils.isEmpty(title)) {
                findViewById<TextView>(R.id.tv_title).text = title
            } else {
                // INVISIBLE rather than GONE, so the title keeps its space and the content does
                // not move up.
                findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE
            }
            if (confirmText.isNotEmpty()) {
                findViewById<TextView>(R.id.btn_confirm).text = confirmText
            }
            // Confirm calls back first and then dismisses, the reverse of cancel below.
            findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                confirmListener()
                dialog.dismiss()
            }
            if (cancelText.isNotEmpty()) {
                findViewById<TextView>(R.id.btn_cancel).text = cancelText
            }
            // Dismisses first, then runs the optional cancel callback; null means cancel only
            // closes.
            findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
                cancelListener?.invoke()
            }
        }
        dialog.show()
    }
}

/**
 * 显示删除弹窗
 */
fun FragmentActivity.showDeleteDialog(title: String, actions: Array<String>, action: (position: Int) -> Unit, titleSize: Int, layoutId: Int, itemLayoutId: Int) {
    // Bottom list popup with no check of the activity state here. Dark styling follows the
    // night-mode setting, drag is disabled, and the popup is destroyed on dismiss. Selecting a row
    // hands its index in actions to action.
    val dialog = XPopup.Builder(this)
        .isDarkTheme(NightModeManager.isNightModeSupported(this))
        .dismissOnTouchOutside(true)
        .enableDrag(false)
        .isDestroyOnDismiss(true)
        .asBottomList(title, actions, null, -1, { position, _ ->
            action(position)
        }, layoutId, itemLayoutId)
    val recyclerView = dialog.findViewById<VerticalRecyclerView>(R.id.recyclerView)
    // The divider style follows the same night-mode check as the popup theme.
    recyclerView.setupDivider(NightModeManager.isNightModeSupported(this))
    // TextView.textSize takes scaled pixels, so titleSize 13 means 13 sp.
    dialog.findViewById<TextView>(R.id.tv_title).textSize = titleSize.toFloat()
    dialog.show()
}

/**
 * 显示H5文件预览操作弹窗
 */
fun FragmentActivity.showH5FilePreviewMenuDialog(list: List<H5FilePreviewMenuBean>, listener: (H5FilePreviewMenuBean) -> Unit) {
    // Bottom sheet grid of H5 preview actions, four per row. Tapping one passes its bean to
    // listener and closes the sheet.
    if (!this.isFinishing) {
        val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog =  MaterialDialog(this, behavior)
        dialog.apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            this.customView(R.layout.dialog_h5_file_preview_menu, null, false, true)
            behavior.setBackgroundColor(view, ContextCompat.getColor(this.context, R.color.transparent), 0.0f)
        }
        dialog.lifecycleOwner(this)
        dialog.getCustomView().run {
            findViewById<RecyclerView>(R.id.recycler_view).run {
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

/**
 * Single-button alert with the fixed alert title from resources. Unlike the four-argument version,
 * listener runs before dismiss.
 */
fun FragmentActivity.showSingleButtonDialog(
    content: String,
    listener: () -> Unit
) {
    val title = resources.getString(R.string.alert)
    if (isFinishing) {
        return
    }
    val dialog = MaterialDialog(this)
    dialog.cancelable(false)
    dialog.cancelOnTouchOutside(false)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_login_another_alert)
    // transparent background behind the custom layout
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

    val customLayout = dialog.getCustomView()

    if (!TextUtils.isEmpty(title)) {
        customLayout.findViewById<TextView>(R.id.tv_title).text = title
    }
    if (!TextUtils.isEmpty(content)) {
        customLayout.findViewById<TextView>(R.id.tv_content).text = content
    }
    customLayout.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        listener.invoke()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Returns early when the activity is finishing; a null activity makes the safe call below a no-op.
 */
fun Fragment.showMeetingEditNickNameDialog(
    nickname: String,
    listener: (String) -> Unit
) {
    if (activity?.isFinishing == true) {
        return
    }
    activity?.showMeetingEditNickNameDialog(nickname, listener)
}

/**
 * The Boolean named cancelable is passed as showCancelButton, so false hides the cancel button
 * rather than blocking back presses.
 */
fun Fragment.showSystemPermissionsDialog(
    title: String,
    content: String,
    cancelable: Boolean,
    confirmListener: () -> Unit
) {
    activity?.showSystemPermissionsDialog(title, content, cancelable, confirmListener)
}

/**
 * Forwards the update prompt and drops the returned dialog.
 */
fun Fragment.showAppUpdateDialog(
    versionName: String?,
    updateContent: String?,
    updateType: Int,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit
) {
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        activity.showAppUpdateDialog(versionName, updateContent, updateType, confirmListener, cancelListener)
    }
}

/**
 * countMap becomes a new mutable map, because the activity version and its adapter take a
 * MutableMap. A null map stays null.
 */
fun Fragment.showCompanyManagerDialog(
    list: List<EnterpriseInfo>,
    selectedPosition: Int,
    btnManager: () -> Unit,
    listener: (EnterpriseInfo) -> Unit,
    countMap: Map<Int, Long>? = mutableMapOf(),
    showManagerButton: Boolean = false
) {
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        activity.showCompanyManagerDialog(list, selectedPosition, btnManager, listener, countMap?.toMutableMap(), showManagerButton)
    }
}

/**
 * Same dialog as the activity version, but the title is the host activity's title rather than the
 * alert string, and it is left as in the layout when that title is empty.
 */
fun Fragment.showSingleButtonDialog(
    content: String,
    listener: () -> Unit
) {
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        val dialog = MaterialDialog(activity)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.maxWidth(R.dimen.dialog_width, null)
        dialog.customView(R.layout.dialog_login_another_alert)
        dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

        val customLayout = dialog.getCustomView()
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

/**
 * Forwards to the activity overload that colours the confirm button with colorResId.
 */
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

/**
 * Two-button alert whose confirm text colour comes from colorResId and whose cancel text is always
 * the localized cancel string. Content may be a CharSequence with spans; links in it are
 * clickable.
 */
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
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_common_alert)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    dialog.lifecycleOwner(this)
    val customLayout = dialog.getCustomView()
    if (!TextUtils.isEmpty(content)) {
        customLayout.findViewById<TextView>(R.id.tv_content).text = content
        // LinkMovementMethod makes ClickableSpans in the content respond to taps.
        customLayout.findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
    }
    if (!TextUtils.isEmpty(title)) {
        customLayout.findViewById<TextView>(R.id.tv_title).text = title
    } else {
        // GONE here, unlike the string-only overload's INVISIBLE, so the content moves up when
        // there is no title.
        customLayout.findViewById<View>(R.id.tv_title).visibility = View.GONE
    }

    // Set without an emptiness check, so an empty confirmText gives a blank button.
    customLayout.findViewById<TextView>(R.id.btn_confirm).text = confirmText
    customLayout.findViewById<TextView>(R.id.btn_confirm)
        .setTextColor(customLayout.resources.getColor(colorResId))
    customLayout.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        confirmListener.invoke()
        dialog.dismiss()
    }

    customLayout.findViewById<TextView>(R.id.btn_cancel).text =
        getString(R.string.steady_cancel)
    customLayout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        cancelListener.invoke()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Non-cancelable single-button alert with the fixed alert title. It uses the fragment's context
 * and does nothing when the fragment is detached; confirm runs onConfirm and then closes.
 */
fun Fragment.showCreateGroupAlertDialog(content: String, onConfirm: () -> Unit) {
    val title = resources.getString(R.string.alert)
    context?.also {
        val dialog = MaterialDialog(it)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.maxWidth(R.dimen.dialog_width, null)
        dialog.customView(R.layout.dialog_login_another_alert)
        dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
        val customLayout = dialog.getCustomView()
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

/**
 * Forwards to the single-confirm overload, keeping the cancelable choice.
 */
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

/**
 * Single-confirm alert; the cancelable flag controls both back-press and outside-tap closing. The
 * confirm text is always the localized OK string.
 */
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
    dialog.cancelable(cancelable)
    dialog.cancelOnTouchOutside(cancelable)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_common_alert_only_confirm)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    dialog.lifecycleOwner(this)
    val customLayout = dialog.getCustomView()
    if (!TextUtils.isEmpty(content)) {
        customLayout.findViewById<TextView>(R.id.tv_content).text = content
        customLayout.findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
    }
    if (!TextUtils.isEmpty(title)) {
        customLayout.findViewById<TextView>(R.id.tv_title).text = title
    } else {
        // INVISIBLE keeps the title's space when there is no title.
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

/**
 * Passes all arguments on to the activity version; nothing happens when the fragment is detached.
 */
fun Fragment.multipleBtnDialogWithTitle(
    title: String?,
    text1: String?,
    text2: String?,
    text3: String?,
    isText3Red: Boolean,
    listener1: (MaterialDialog) -> Unit,
    listener2: (MaterialDialog) -> Unit,
    listener3: (MaterialDialog) -> Unit,
    isVisibleCancel: Boolean = true
) {
    activity?.let { activity ->
        activity.multipleBtnDialogWithTitle(
            title,
            text1,
            text2,
            text3,
            isText3Red,
            listener1,
            listener2,
            listener3,
            isVisibleCancel
        )
    }
}

/**
 * Context-based single-confirm alert with no lifecycle or finishing check, for callers that hold
 * only a Context. The listener receives the clicked confirm view, and the dialog closes after it
 * returns.
 */
@SuppressLint("CutPasteId")
fun showCommonAlertDialog(
    context: Context,
    title: String,
    content: CharSequence,
    listener: View.OnClickListener
) {
    val dialog = MaterialDialog(context)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_common_alert_only_confirm)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(context, R.color.transparent), 0f)
    val customLayout = dialog.getCustomView()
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

/**
 * Bottom sheet with forward and collect actions, tied to the activity lifecycle.
 */
fun FragmentActivity.collectActionDialog(
    listener: (Int) -> Unit
) {
    if (isFinishing) {
        return
    }
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(this, bottomSheet)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.customView(R.layout.dialog_collect_action, view = null, scrollable = false, noVerticalPadding = true)
    bottomSheet.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

    dialog.lifecycleOwner(this)
    val customLayout = dialog.getCustomView()
    val llForward = customLayout.findViewById<LinearLayout>(R.id.llForward)
    val llCollect = customLayout.findViewById<LinearLayout>(R.id.llCollect)
    // Listener codes: 0 for forward, 1 for collect. The cancel button dismisses without calling
    // the listener.
    llForward.setOnClickListener {
        listener.invoke(0)
        dialog.dismiss()
    }
    llCollect.setOnClickListener {
        listener.invoke(1)
        dialog.dismiss()
    }
    customLayout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

private fun collectActionDialogFirst(listener: (Int) -> Unit, dialog: MaterialDialog, view: View) {
    listener(0)
    dialog.dismiss()
}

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
    // Drops messages whose resource has expired and no longer exists, then decides whether the
    // forward can go on without asking.
    val filteredMessage = ArrayList<TUIMessageBean>()
    messageInfoList.forEach {
        if (!it.isExpiryAndResourceNotExist()) {
            filteredMessage.add(it)
        }
    }
    // When every message has expired, shows a toast and, if this fragment is
    // ForwardSelectUserFragment, closes it; the listener is not called.
    if (filteredMessage.isEmpty()) {
        ToastUtil.showToast(R.string.message_forward_resource_has_expired)
        if (this is ForwardSelectUserFragment) {
            finish()
        }
        return
    }
    // When only some have expired, asks for confirmation and forwards the filtered list only if
    // the user agrees. When none have, the original list goes straight through.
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
        listener.invoke(messageInfoList, leaveMessage, groupName)
    }
}

/**
 * 过滤参会人员数据并刷新列表
 */
fun filterAndRefreshData(
    query: String,
    attendeeList: List<Attendee>,
    viewPager: ViewPager2, isHost: Boolean
) {
    // Returns quietly when the pager's adapter is not MeetingViewPagerAdapter, for example before
    // the adapter has been set.
    val adapter = viewPager.adapter as? MeetingViewPagerAdapter ?: return

    // 分组参会人员
    val (peopleInMeeting, peopleOutMeeting) = attendeeList.partition { it.status == 1 }
    // Attendees with status 1 count as in the meeting and all others as not. The current user id
    // is read with !! below, so this needs a signed-in conference user.
    val currentUserId =
        ConferenceController.getInstance().userState.myUserId.get()

    // 过滤会议中人员
    val filteredMeetingAttendees = if (query.isEmpty()) {
        // An empty query keeps everyone. Each list is converted to PeopleMeetingBean and sorted by
        // sortedByName; the in-meeting list also passes the current user id to the sort.
        with(PeopleMeetingBean) { peopleInMeeting.map { PeopleMeetingBean.fromAttendee(it) }.sortedByName(true, currentUserId!!) }
    } else {
        with(PeopleMeetingBean) { peopleInMeeting.map { PeopleMeetingBean.fromAttendee(it) }
                .filter {
                    // A match is a case-insensitive substring of the name or a PinyinUtil match,
                    // so a query typed as pinyin can still find a name.
                    it.name.contains(query, ignoreCase = true) ||
                            PinyinUtil.match(query, it.name)
                }.sortedByName(true, currentUserId!!) }
    }
    // 过滤未来会议人员
    val filteredNonMeetingAttendees = if (query.isEmpty()) {
        with(PeopleMeetingBean) { peopleOutMeeting.map { PeopleMeetingBean.fromAttendee(it) }.sortedByName(false) }
    } else {
        with(PeopleMeetingBean) { peopleOutMeeting.map { PeopleMeetingBean.fromAttendee(it) }
                .filter {
                    it.name.contains(query, ignoreCase = true) ||
                            PinyinUtil.match(query, it.name)
                }.sortedByName(false) }
    }

    // 更新各个 Fragment 的数据
    for (i in 0 until adapter.itemCount) {
        // Pushes the lists into whichever page fragments the adapter holds. The in-meeting page
        // gets a mutable copy and the host flag; the other page gets the list as is.
        when (val fragment = adapter.getFragment(i)) {
            is PeopleInMeetingFragment -> {
                fragment.updateData(filteredMeetingAttendees.toMutableList(), isHost)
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
    // Bottom sheet of actions for a selected image. Edit, other-app and location rows are shown
    // only when their flags are set; forward and save are always present.
    if (!this.isFinishing) {
        val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(this, behavior).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            this.customView(R.layout.dialog_image_preview, view = null, scrollable = false, noVerticalPadding = true)
            behavior.setBackgroundColor(
                view,
                ContextCompat.getColor(context, R.color.transparent), 0f
            )
            this.lifecycleOwner(this@imagePreviewDialog)
        }
        val view = dialog.getCustomView()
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
        // Codes: 0 forward, 1 edit, 2 save, 3 location, 4 other app. Forward, edit and other app
        // do not dismiss, so those listeners close the sheet themselves if needed; save and
        // location dismiss.
        llForward.setOnClickListener {
            listener.invoke(0)
        }

        llEdit.setOnClickListener {
            listener.invoke(1)
        }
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
    // Besides the CJK ideograph blocks, it also returns true for general punctuation, CJK symbols
    // and half-width or full-width forms. An em dash, which lies in General Punctuation, counts as
    // true.
    val ub = Character.UnicodeBlock.of(char)
    return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
            ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
            ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
            ub === Character.UnicodeBlock.GENERAL_PUNCTUATION ||
            ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
            ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
}

/**
 * True only when an attendee has the current user's id and is flagged as host. An empty list
 * returns false before any comparison.
 */
fun meIsHost(list: List<Attendee>): Boolean {
    val currentUserId =
        ConferenceController.getInstance().userState.myUserId.get()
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

/**
 * Bottom sheet to choose how the meeting call is announced. The options carry types 4, 3, 2 and 1
 * in display order, and the entry matching type is preselected.
 */
fun Fragment.meetingCallNoticeDialog(type: Int, listener: (type: Int) -> Unit) {
    val activity = this.activity ?: return
    if (!activity.isFinishing) {
        val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(activity, behavior).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            this.customView(R.layout.dialog_meeting_remind_call, view = null, scrollable = false, noVerticalPadding = true)
            behavior.setBackgroundColor(
                view,
                ContextCompat.getColor(context, R.color.transparent), 0f
            )
        }
        val view = dialog.getCustomView()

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
        // A type with no matching option leaves every option unselected.
        mList.find { it.type == type }?.let { it.isSelect = true }
        meetingCallNoticeDialogAdapter.setList(mList)
        val rvRemindTime = view.findViewById<RecyclerView>(R.id.rv_remind_time)
        rvRemindTime.init(
            LinearLayoutManager(requireContext()),
            meetingCallNoticeDialogAdapter
        )
        // Clears every selection, marks the tapped option, reports its type, then closes. Because
        // of the close, the new mark is never redrawn in the list.
        meetingCallNoticeDialogAdapter.setOnItemClickListener { _, _, position ->
            for (bean in meetingCallNoticeDialogAdapter.data) {
                bean.isSelect = false
            }
            meetingCallNoticeDialogAdapter.data[position].isSelect = true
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
    // Bottom sheet for a to-do item with a pin toggle and delete. isTopped picks the unpin or pin
    // label, and each action passes the dialog to its listener before the dialog is dismissed
    // here.
    val activity = this.activity ?: return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior).apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        this.customView(R.layout.dialog_two_btn_with_todolist, view = null, scrollable = false, noVerticalPadding = true)
        behavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
        this.lifecycleOwner(this@multipleBtnDialogWithTodoList)
    }
    val view = dialog.getCustomView()
    val topTv: TextView = view.findViewById(R.id.topTv)
    val delTv: TextView = view.findViewById(R.id.delTv)
    val cancelBtn: TextView = view.findViewById(R.id.btn_cancel)
    // 设置菜单项的文本
    if (isTopped) {
        topTv.text = view.context.getString(R.string.home_todo_untop)
    } else {
        topTv.text = view.context.getString(R.string.home_todo_top)
    }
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


/**
 * 选择日程类型dialog
 */
fun Fragment.selectScheduleTypeDialog(
    list: List<CalendarFestivalTypeModelListBaseResp>,
    listener: (calendarFestivalType: Int, calendarFestivalTypeId: Int, tenantId: Int) -> Unit,
) {
    // Bottom sheet listing schedule types. The return inside apply leaves the whole function when
    // the activity is finishing.
    activity?.apply {
        if (isFinishing) return
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(this, bottomSheet).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            this.customView(R.layout.dialog_schedule_type_select, view = null, scrollable = false, noVerticalPadding = true)
            bottomSheet.setBackgroundColor(
                view,
                ContextCompat.getColor(context, R.color.transparent),
                0.0f
            )
        }
        dialog.getCustomView().run {
            val scheduleTypeSelectDialogAdapter = ScheduleTypeSelectDialogAdapter()
            scheduleTypeSelectDialogAdapter.setList(list)
            val recyclerView = this.findViewById<RecyclerView>(R.id.rv_schedule_type)
            // 列表高度固定为屏幕高度的60%
            val screenHeight = resources.displayMetrics.heightPixels
            // The list is fixed at 60% of the screen height, whatever the number of items: a 2000
            // px screen gives 1200 px.
            val newHeight = (screenHeight * 0.6).toInt()
            recyclerView.layoutParams.height = newHeight

            recyclerView.init(
                LinearLayoutManager(
                    requireContext()
                ), scheduleTypeSelectDialogAdapter
            )
            // The selection flag is written on the caller's list objects, so they keep
            // isNewScheduleSelect after the sheet closes. The tapped type's three ids are
            // reported.
            scheduleTypeSelectDialogAdapter.setOnItemClickListener { adapter, view, position ->
                list.forEach {
                    it.isNewScheduleSelect = false
                }
                list[position].isNewScheduleSelect = true
                scheduleTypeSelectDialogAdapter.notifyDataSetChanged()
                val calendarFestivalType = list[position].calendarFestivalType
                val calendarFestivalTypeId = list[position].calendarFestivalTypeId
                val tenantId = list[position].tenantId
                listener(calendarFestivalType, calendarFestivalTypeId, tenantId)
                dialog.dismiss()
            }

            this.findViewById<TextView>(R.id.tv_cancel).run {
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            // Called from inside the run block once the views are wired, so show() comes after
            // every listener is set.
            dialog.show()
        }
    }
}

/**
 * Bottom sheet choosing a video or voice call. Each option passes the dialog to its listener and
 * then dismisses it; there is no finishing check.
 */
fun Fragment.selectVideoOrAudioChatDialog(
    videoListener: (MaterialDialog) -> Unit,
    audioListener: (MaterialDialog) -> Unit
) {
    activity?.run {

        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(this, bottomSheet).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            this.customView(R.layout.dialog_select_video_audio_chat, view = null, scrollable = false, noVerticalPadding = true)
            bottomSheet.setBackgroundColor(
                view,
                ContextCompat.getColor(context, R.color.transparent),
                0.0f
            )
        }
        dialog.lifecycleOwner(this@selectVideoOrAudioChatDialog)
        dialog.getCustomView().run {
            val videoLayout = this.findViewById<LinearLayout>(R.id.videoLayout)
            val audioLayout = this.findViewById<LinearLayout>(R.id.audioLayout)
            val btnCancel = this.findViewById<TextView>(R.id.btn_cancel)
            videoLayout.setOnClickListener {
                videoListener(dialog)
                dialog.dismiss()
            }
            audioLayout.setOnClickListener {
                audioListener(dialog)
                dialog.dismiss()
            }
            this.findViewById<TextView>(R.id.btn_cancel).run {
                this.setOnClickListener {
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }
}


/**
 * Pads only get a toast and no change. Otherwise speaker mode turns the speakerphone on in
 * MODE_NORMAL, earpiece mode turns it off in MODE_IN_CALL, and the icon is set to match.
 */
private fun setIsSpeakerOrEarpiece(
    isSpeaker: Boolean,
    context: Context,
    ivIsSpeaker: FastImageView
) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    if (App.instance.isPadDevice()) {
        ToastUtil.showToast(context.getString(R.string.meeting_pad_no_eir))
        return
    }
    if (isSpeaker) {
        audioManager.isSpeakerphoneOn = true
        audioManager.mode = AudioManager.MODE_NORMAL
    } else {
        audioManager?. let {
            audioManager.isSpeakerphoneOn = false
            audioManager.mode = AudioManager.MODE_IN_CALL
        }
    }
    ivIsSpeaker.setImageName(if (isSpeaker) "meeting_horn.png" else "meeting_earpiece.png")
}

/**
 * Sets the system microphone mute to the opposite of isMicOpen and updates the icon and label to
 * match.
 */
private fun setMicOpenStates(isMicOpen: Boolean, context: Context, ivMic: FastImageView, tvMic: TextView) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    audioManager.isMicrophoneMute = !isMicOpen
    // 设置麦克风状态图片
    ivMic.setImageName(if (isMicOpen) "meeting_mic_on.png" else "meeting_mic_off.png")
    // 设置麦克风状态文字
    tvMic.text = if (isMicOpen) context.getString(R.string.meeting_bt_mute_state) else context.getString(
        R.string.join_meet_mute_cancel)
}

/**
 * Turning video on shows the preview surface and starts the local preview, asking for camera
 * permission first if it is missing. If permission is refused, only a toast appears. Turning it
 * off stops the preview and hides the surface. The icon and label change right away, before any
 * permission answer.
 */
private fun setOpenVideoStates(
    isVideoOpen: Boolean,
    context: Context,
    ivVideo: FastImageView,
    tvVideo: TextView,
    tvLocalVideoView: TextureView
) {
    if (isVideoOpen) {
        tvLocalVideoView.visibility = View.VISIBLE
        // Checks the permission against the application context, while the request below uses the
        // dialog's context.
        if (XXPermissions.isGranted(appContext,Manifest.permission.CAMERA)) {
            ConferenceController.instance.mediaController.run {
                enableLocalVideo(isVideoOpen)
                startPreview()
            }
        } else {
            XXPermissions.with(context).permission(Manifest.permission.CAMERA)
                .request { permissions, allGranted ->
                    if (allGranted){
                        ConferenceController.instance.mediaController.run {
                            enableLocalVideo(isVideoOpen)
                            startPreview()
                        }
                    }else{
                        ToastUtil.showToast(R.string.meeting_camera_permission_denied)
                    }
                }
        }

    } else {
        ConferenceController.instance.mediaController.run {
            enableLocalVideo(isVideoOpen)
            stopPreview()
        }
        tvLocalVideoView.visibility = View.GONE
    }
    // 设置视频状态图片
    ivVideo.setImageName(if (isVideoOpen) "meeting_video_on.png" else "meeting_video_off.png")
    // 设置视频状态文字
    tvVideo.text =
        if (isVideoOpen) context.getString(R.string.meeting_bt_close_video) else context.getString(
            R.string.meeting_bt_open_video
        )
}

/**
 * Applies the selected or plain look: selected text is bold in the highlight colour, plain text is
 * normal weight in the default text colour.
 */
private fun setTextView(context: Context, textView: TextView, selected: Boolean) {
    if (selected) {
        textView.isSelected = true
        textView.setTextColor(context.resources.getColor(R.color.text_color_f8b94d))
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    } else {
        textView.isSelected = false
        textView.setTextColor(context.resources.getColor(R.color.text_color_2D2D2D))
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}


@SuppressLint("CutPasteId", "SetTextI18n")
fun Fragment.showAddCalendarDialog(item1Listener: () -> Unit, item2Listener: () -> Unit) {
    // Bottom sheet with two calendar actions. Each item runs its listener and then closes the
    // sheet.
    activity?.run {

        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val buildDialog = MaterialDialog(this, bottomSheet).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            maxWidth(R.dimen.dialog_width, null)
            this.customView(R.layout.dialog_add_calendar, view = null, scrollable = false, noVerticalPadding = true)
        }
        // buildDialog and dialog refer to the same instance; this block only adds the transparent
        // background.
        val dialog = buildDialog.apply {
            dialogBehavior.setBackgroundColor(
                view,
                ContextCompat.getColor(context, R.color.transparent),
                0.0f
            )
        }
        dialog.lifecycleOwner(this@showAddCalendarDialog)
        dialog.getCustomView().run {

            val clItem1 = findViewById<ConstraintLayout>(R.id.clItem1)
            clItem1.setOnClickListener {
                item1Listener()
                dialog.dismiss()
            }
            val clItem2 = this.findViewById<ConstraintLayout>(R.id.clItem2)
            clItem2.setOnClickListener {
                item2Listener()
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}

/**
 * Non-cancelable centred downloading dialog with its cancel button hidden. It is shown at once and
 * returned so the caller can close it; it returns null when the activity is finishing.
 */
fun FragmentActivity.showApkDownloadingDialog(
    title: String?,
    message: String?,
    progress: Int = 0,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit
): MaterialDialog? {
    if (isFinishing) return null
    val dialog = MaterialDialog(this).apply {
        cancelable(false)
        cancelOnTouchOutside(false)
        maxWidth(R.dimen.dialog_width, null)
        this.customView(R.layout.dialog_apk_downloading)
        dialogBehavior.setBackgroundColor(
            view,
            ContextCompat.getColor(context, R.color.transparent),
            0.0f
        )
    }
    with(dialog) {
        this.getCustomView().findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
        show()
    }
    return dialog
}

private fun appUpdateConfirmClick(confirmListener: () -> Unit, dialog: MaterialDialog, view: View?) {
    confirmListener()
    if (!BuildConfig.isMY && !BuildConfig.isCN) return
    dialog.dismiss()
}

private fun appUpdateCancelClick(cancelListener: () -> Unit, dialog: MaterialDialog, view: View?) {
    cancelListener()
    dialog.dismiss()
}

/**
 * 生日设置弹框
 */
fun Fragment.showBirthdayDialog(title: String, startDate: Calendar, endDate: Calendar, defaultDate: Calendar, listener: OnTimeSelectListener) {

    // Date-only birthday picker that does not wrap around and cannot be closed by an outside tap.
    // It uses the library's own title, cancel and OK bar, so confirming reports the date to
    // listener directly.
    val pvTime = TimePickerBuilder(context, listener)
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isAlphaGradient(true)
        .setItemVisibleCount(7)
        .setLineSpacingMultiplier(1.5f)
        .setContentTextSize(23)
        .setTitleText(title)
        .setCancelText(getString(R.string.steady_cancel))
        .setSubmitText(getString(R.string.ok))
        .setTextColorCenter(resources.getColor(R.color.text_color_2D2D2D))
        .isCyclic(false)
        .setOutSideCancelable(false)
        .setTitleColor(resources.getColor(R.color.text_color_2D2D2D))
        .setSubmitColor(resources.getColor(R.color.theme_color))
        .setCancelColor(resources.getColor(R.color.text_color_8d8f99))
        .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
        .setLabel("", "", "", "", "", "")
        .isDialog(true)
        .setRangDate(startDate, endDate)
        .setDate(defaultDate)
        .build()
    // Full-width bottom placement, done the same way as the other pickers in this file.
    pvTime.getDialog()?. run {
        val dialogWindow = this.window
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        lp.leftMargin = 0
        lp.rightMargin = 0
        pvTime.getDialogContainerLayout().layoutParams = lp
        dialogWindow?. apply {
            val lpWindow = attributes
            this@showBirthdayDialog.context?.let {
                lpWindow.width = it.getScreenWidth()
            }
            attributes = lpWindow
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f)
        }
    }
    pvTime.show()
}




/**
 * Chooses the unsubscribe or exit wording for the confirmation. onConfirm runs on confirm, and
 * cancel is given an empty callback.
 */
fun Fragment.showCalendarExitOrUnsubscribeConfirmDialog(isUnsubscribe: Boolean, onConfirm: () -> Unit) {
    if (isUnsubscribe) {
        //订阅
        val title = getString(R.string.confirm_unsubscribe_calendar_title)
        val content = getString(R.string.confirm_unsubscribe_calendar_content)
        val confirmButtonText = getString(R.string.confirm)
        val cancelButtonText = getString(R.string.steady_cancel)
        showCommonAlertDialog(title, content, confirmButtonText, cancelButtonText, onConfirm) {
        }
    } else {
        //退出
        val title = getString(R.string.confirm_exit_calendar_title)
        val content = getString(R.string.confirm_exit_calendar_content)
        val confirmButtonText = getString(R.string.confirm)
        val cancelButtonText = getString(R.string.steady_cancel)
        showCommonAlertDialog(title, content, confirmButtonText, cancelButtonText, onConfirm) {
        }
    }
}

@SuppressLint("CutPasteId", "SetTextI18n")
fun Fragment.showCallPhoneDialog(
    phone: String,
    confirmListener: (phone: String) -> Unit
) {
    // Bottom sheet offering to call phone. The row reads "call" followed by the number, and
    // tapping it passes the number back and closes.
    val activity = activity ?: return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        maxWidth(res = R.dimen.dialog_width)
        customView(R.layout.dialog_call_phone, noVerticalPadding = true)
        behavior.setBackgroundColor(dialog.view, ContextCompat.getColor(context, R.color.transparent), 0F)
        lifecycleOwner(this@showCallPhoneDialog)
    }
    val layout = dialog.getCustomView()
    if (!TextUtils.isEmpty(phone)) {
        // An empty number leaves the layout's default text.
        layout.findViewById<TextView>(R.id.tv_content).text = layout.context.getString(R.string.call) + phone
    }
    layout.findViewById<LinearLayout>(R.id.ll_content).setOnClickListener {
        confirmListener(phone)
        dialog.dismiss()
    }
    layout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

@SuppressLint("CutPasteId", "SetTextI18n")
fun Fragment.showCancelAccountDialog(username: String,listener: () -> Unit) {
    // Bottom sheet confirming account deletion. Back closes it, but an outside tap does not.
    val activity = activity ?: return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        cancelable(true)
        cancelOnTouchOutside(false)
        customView(R.layout.dialog_cancel_account_layout, noVerticalPadding = true)
        behavior.setBackgroundColor(dialog.view, ContextCompat.getColor(context, R.color.transparent), 0F)
        lifecycleOwner(this@showCancelAccountDialog)
    }
    // The account line is built from a literal prefix followed by username.
    dialog.findViewById<TextView>(R.id.account)?.text = "Account : $username"
    dialog.findViewById<TextView>(R.id.btn_dismiss).setOnClickListener { dialog.dismiss() }
    dialog.apply {
        findViewById<TextView>(R.id.btn_confirm)
            .setOnClickListener {
                listener()
                dismiss()
            }
    }
    dialog.show()
}

fun Fragment.showCancelDisbandDialog(
    showDisband : Boolean,
    disbandText :String,
    listener1 : (dialog: MaterialDialog?) -> Unit,
    listener2 : (dialog: MaterialDialog?) -> Unit
) {
    // When showDisband is false, listener1 runs at once with a null dialog and nothing is shown.
    // Listeners must therefore accept null.
    val activity = activity ?: return
    if (activity.isFinishing) return
    if(!showDisband) {
        listener1(null)
        return
    }
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        customView(R.layout.dialog_disband_group, noVerticalPadding = true)
        behavior.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(context, R.color.transparent),
            0F
        )
        lifecycleOwner(this@showCancelDisbandDialog)
    }
    val layout = dialog.getCustomView()
    // Reselecting the date leaves the sheet open and passes it to listener1, which decides when it
    // closes. The cancel-auto-disband row calls listener2 and then closes.
    layout.findViewById<TextView>(R.id.reselectDate).setOnClickListener {
        listener1(dialog)
    }
    layout.findViewById<TextView>(R.id.tvCancelAutoDisband).apply {
        setOnClickListener {
            listener2(dialog)
            dialog.dismiss()
        }
        text = disbandText
    }
    layout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 选择提醒日程时间
 */
fun Fragment.showChooseRemindTimeDialog(
    list: List<Int>,
    listener: (selectList: MutableList<RemindTimeBean>) -> Unit
) {
    // Bottom sheet for picking one or more reminder offsets. The options are fixed; those whose
    // type appears in list start checked, and the fifteen-minute entry is built with true as its
    // third argument.
    val activity = activity ?: return
    if (activity.isFinishing) return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        customView(R.layout.dialog_choose_remind_time, noVerticalPadding = true)
        behavior.setBackgroundColor(dialog.view, ContextCompat.getColor(context, R.color.transparent), 0F)
    }
    val layout = dialog.getCustomView()
    // 提醒时间
    val remindTimeList = arrayListOf(
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_none), RemindEnum.None.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_begin), RemindEnum.Begins.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_five_minutes), RemindEnum.FiveMinutes.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_fifteen_minutes), RemindEnum.FifteenMinutes.type, true),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_an_hour), RemindEnum.AnHour.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_one_day), RemindEnum.OneDay.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_two_day), RemindEnum.TwoDay.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_three_day), RemindEnum.ThreeDay.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_one_week), RemindEnum.OneWeek.type),
        RemindTimeBean(layout.context.getString(R.string.schedule_remind_one_month), RemindEnum.OneMonth.type)
    )
    val chooseRemindTimeAdapter = RemindTimeDialogAdapter()
    // 标记已选的时间
    remindTimeList.forEach {
        // Each option's checked state is set from the incoming list here, so the true given to the
        // fifteen-minute entry above is replaced by this check.
        it.isSelect = list.contains(it.type)
    }
    chooseRemindTimeAdapter.setList(remindTimeList)
    // 时间选择
    layout.findViewById<RecyclerView>(R.id.rv_remind_time).init(LinearLayoutManager(requireContext()), chooseRemindTimeAdapter)
    // 确认
    layout.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
        //如果没有选中任何的提醒，默认选中第一项
        val noneSelected = chooseRemindTimeAdapter.getSelectTime().none { it.isSelect }
        // With nothing checked, the first entry of the adapter's selection list is checked, so the
        // result is never empty.
        if (noneSelected) {
            chooseRemindTimeAdapter.getSelectTime()[0].isSelect = true
        }
        // The listener receives the adapter's list, not a copy, and the dialog then closes.
        listener(chooseRemindTimeAdapter.getSelectTime())
        dialog.dismiss()
    }
    layout.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 选择重复日程类型
 */
fun Fragment.showChooseRepeatDialog(
    selectBean: RepeatScheduleBean,
    listener: (selectBean: RepeatScheduleBean) -> Unit
) {
    // Bottom sheet choosing how a schedule repeats, plus an optional end date. The adapter starts
    // from a copy of selectBean, so taps before confirm do not change the caller's bean.
    val activity = activity ?: return
    if (activity.isFinishing) return
    val behavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, behavior)
    dialog.apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        customView(R.layout.dialog_choose_schedule_repeat, noVerticalPadding = true)
        behavior.setBackgroundColor(dialog.view, ContextCompat.getColor(context, R.color.transparent), 0F)
    }
    val layout = dialog.getCustomView()
    val chooseScheduleRepeatAdapter = RepeatScheduleDialogAdapter()
    // 重复选项
    val repeatList = arrayListOf(
        RepeatScheduleBean(RepeatEnum.None),
        RepeatScheduleBean(RepeatEnum.EveryDay),
        RepeatScheduleBean(RepeatEnum.WorkDay),
        RepeatScheduleBean(RepeatEnum.Weekly),
        RepeatScheduleBean(RepeatEnum.EveryTwoWeeks),
        RepeatScheduleBean(RepeatEnum.Monthly),
        RepeatScheduleBean(RepeatEnum.EveryYear)
    )
    chooseScheduleRepeatAdapter.setList(repeatList)
    chooseScheduleRepeatAdapter.selectBean = selectBean.copy()
    // 重复样式选择
    chooseScheduleRepeatAdapter.setOnItemClickListener { adapter, view, position ->
        chooseScheduleRepeatAdapter.data.forEach { it.isSelect = false }
        // Single-select: every flag is cleared, the tapped item is marked, and it becomes the
        // adapter's selectBean.
        chooseScheduleRepeatAdapter.data[position].isSelect = true
        chooseScheduleRepeatAdapter.selectBean = chooseScheduleRepeatAdapter.data[position]
        chooseScheduleRepeatAdapter.notifyDataSetChanged()
    }

    val rvRemindTime = layout.findViewById<RecyclerView>(R.id.rv_remind_time)
    val clEndTime = layout.findViewById<ConstraintLayout>(R.id.cl_end_time)
    val tvStopRemind = layout.findViewById<TextView>(R.id.tvStopRemind)
    //保存结束时间
    var remindEndTime: Calendar? = null
    // An existing end date is parsed with the date pattern from resources and shown as the
    // starting value.
    if (selectBean.endTime != null) {
        val endCalendar = stringToCalendar(selectBean.endTime!!, activity.getString(R.string.yyyy_mm_dd))
        remindEndTime = endCalendar
        tvStopRemind.text = DatetimeUtil.formatCalendarToDo(endCalendar, true)
    }

    // 结束日期
    clEndTime.setOnClickListener {
        // 设置日期选择范围（起始日期-结束日期）
        val selectDate = Calendar.getInstance()// 当前日期，同时作为最小日期
        // End dates run from today up to ten years ahead.
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, 10)

        this.showChooseRepeatEndTimeDialog(
            selectDate,
            maxDate,
            defaultDate = selectDate, {
                // never
                remindEndTime = null
                // The "never" button clears both the local end date and the adapter's current
                // selection's end time.
                chooseScheduleRepeatAdapter.getSelectTime().endTime = null
                tvStopRemind.text = activity.getString(R.string.never)
            }) { date, v ->

                val cal=Calendar.getInstance()
                cal.time=date
                remindEndTime=cal
                // 注意是同一个对象
                tvStopRemind.text = DatetimeUtil.formatCalendarToDo(cal, true)

            }
    }

    // 重复选项列表
    rvRemindTime.init(LinearLayoutManager(requireContext()), chooseScheduleRepeatAdapter)
    // 确认
    layout.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
        // A repeat type of 0 always has its end time cleared. Otherwise, when an end date was
        // chosen, result becomes a copy with that date formatted by the date pattern, and the
        // adapter's bean is given the same date.
        var result = chooseScheduleRepeatAdapter.getSelectTime()
        if (result.repeatEnum.type == 0) {
            // 类型为 0 时结束时间需要置空
            result.endTime = null
        } else {
            remindEndTime?.let {
                val selected = result
                result =
                    selected.copy(endTime = remindEndTime!!.time.toTimeStampString(activity.getString(R.string.yyyy_mm_dd)))
                selected.endTime = remindEndTime!!.time.toTimeStampString(activity.getString(R.string.yyyy_mm_dd))
            }
        }
        listener(result)
        dialog.dismiss()
    }
    layout.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 通用的底部弹起弹窗(内容区域为绑定的布局文件)+DataBinding
 * 使用方法：　showCommonSheetDialogVB<布局名VB>(R.layout.布局文件名,cancelable = false, bindView = { vb, dialog ->}
 * @param layoutRes Int
 * @param cancelable Boolean
 * @param bindView Function2<VB, BottomSheetDialog, Unit>
 */
inline fun <reified VB : ViewBinding> Fragment.showCommonSheetDialogVB(
    @LayoutRes layoutRes: Int, cancelable: Boolean = true,
    noinline bindView: (VB, BottomSheetDialog) -> Unit
) {
    // Full-height bottom sheet for a ViewBinding class VB. It opens expanded, skips the collapsed
    // state, and calls bindView with the binding and dialog before show().
    BottomSheetDialog(
        requireContext(), R.style.BaseSheetDialog
    ).run {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        setCancelable(cancelable)
        // VB must be reified so its class is known at run time. The static bind(View) that
        // generated binding classes have is called by reflection on the freshly inflated layout.
        val binding = VB::class.java.getMethod("bind", View::class.java)
            .invoke(null, LayoutInflater.from(context).inflate(layoutRes, null)) as VB
        setContentView(binding.root)
        bindView.invoke(binding, this)
        show()
    }
}



/*为底部弹窗的内容区域设置布局文件*/
fun BottomSheetDialog.run(
    @LayoutRes layoutRes: Int,
    bindView: (view: View, dialog: BottomSheetDialog) -> Unit
) {
    // Overload of run taking a layout id. It inflates the layout with no parent, sets it as the
    // content and passes the view and dialog to bindView, but does not show the dialog.
    val view = LayoutInflater.from(context).inflate(layoutRes, null)
    setContentView(view)
    bindView.invoke(view, this)
}



/**
 * 从底部弹起的日期时间选择对话框
 */
fun Fragment.showChooseRepeatEndTimeDialog(
    startDate: Calendar,
    endDate: Calendar,
    defaultDate: Calendar,
    cancelListener: () -> Unit,
    listener: OnTimeSelectListener
) {
    // Bottom-anchored date picker for choosing when a repeat ends. tvDay shows today when opened
    // and follows the wheels as they scroll.
    var tvCancel: View? = null
    var tvOk: View? = null
    var tvDay: View? = null

    // Date wheels only, no wrap-around, seven visible rows, with outside taps allowed to cancel.
    // Views are captured in the setLayoutRes callback and wired after build().
    @SuppressLint("ResourceType") val timePicker = TimePickerBuilder(
        context, listener
    ).setTitleSize(30).setType(
        booleanArrayOf(
            true,
            true,
            true,
            false,
            false,
            false
        )
    ).setOutSideCancelable(true).setItemVisibleCount(7).setLineSpacingMultiplier(1.5f).setContentTextSize(23).setTextColorCenter(
        resources.getColor(
            R.color.text_color_2D2D2D
        )
    ).isAlphaGradient(true).isCyclic(false).setBgColor(
        resources.getColor(R.color.dialog_item_color_FFFFFF)
    ).setLabel(
        "", "", "", "", "", ""
    ).isDialog(true).setLayoutRes(R.layout.pickerview_time_custom_repeat_end) { view, dateTimePicker ->
        //自定义时间选择器布局
        tvCancel = view.findViewById(R.id.tvCancel)
        tvOk = view.findViewById(R.id.tvOk)
        tvDay = view.findViewById(R.id.tvDay)

        //设置百天百次的显示
        val calendarToDo = Calendar.getInstance()
        (tvDay as TextView?)?.text =
            DatetimeUtil.formatCalendarToDo(calendarToDo, true)

    }.setRangeDate(
        startDate,
        endDate
    ).setDate(defaultDate).setTimeSelectChangeListener {//时间改变回调
        // Every wheel change rebuilds a Calendar from the new Date and rewrites the day label.
        val calendarToDo = Calendar.getInstance()
        calendarToDo.time = it
        (tvDay as TextView?)?.text =
            DatetimeUtil.formatCalendarToDo(calendarToDo, true)

    }.build()

    (tvCancel as TextView?)?.setOnClickListener {
        // The cancel button doubles as "never": cancelListener runs before the picker closes, and
        // no date is returned.
        cancelListener.invoke()
        timePicker?.dismiss()
    }

    (tvOk as TextView?)?.setOnClickListener {
        // returnData() sends the selected date to listener before the picker closes.
        timePicker?.returnData()
        timePicker?.dismiss()
    }

    timePicker?.getDialog()?.run {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        timePicker.getDialogContainerLayout()?.layoutParams = params

        //修改动画样式，设置全屏
        window?.attributes = window?.attributes?.apply {
            this@showChooseRepeatEndTimeDialog.context?.let { this.width = it.getScreenWidth() }
        }
        //改成Bottom，达到底部弹出的效果
        window?.setWindowAnimations(R.style.picker_view_slide_anim)
        window?.setGravity(Gravity.BOTTOM)
        window?.setDimAmount(0.3f)
    }

    timePicker?.show()
}


/**
 * Rounds the minute to the nearest multiple of five, changing this Calendar and returning it. A
 * remainder of 3 or 4 rounds up, 1 or 2 rounds down: 12 → 10, 13 → 15.
 */
fun Calendar.roundToNearestFiveMinutes(): Calendar {
    val minute = get(Calendar.MINUTE)
    val remainder = minute % 5 // 计算模 5 的余数

    if (remainder != 0) { // 如果分钟数不能整除 5
        // 58 becomes 60. The lenient Calendar moves that into the next hour when fields are
        // recomputed.
        val roundedMinute = if (remainder >= 3) {
            minute + (5 - remainder) // 向上取整
        } else {
            minute - remainder // 向下取整
        }

        set(Calendar.MINUTE, roundedMinute)
    }

    return this
}

/**
 * 选择时间
 */
fun Fragment.showChooseTimeDialog(
    isChooseDate: Boolean,
    startDate: Calendar,
    endDate: Calendar,
    date: Calendar,
    showBtn: Boolean = false,
    callback: OnTimeSelectListener,
    cancelClick: View.OnClickListener? = null   //删除按钮
) {
    // Date-or-time picker with separate day and time tabs, two confirm buttons and an optional
    // delete row. hasDateChoosed records which tab is active so the change listener updates the
    // right label.
    var hasDateChoosed = false
    var dayView: View? = null
    var timeView: View? = null
    var okView: View? = null
    var delBtn: View? = null
    var btn_ok: View? = null
    // The current year decides whether the day label includes the year.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    @SuppressLint("ResourceType") val timePicker = TimePickerBuilder(
        context, callback
    ).setTitleSize(30).setType(
        booleanArrayOf(
            true,
            true,
            true,
            false,
            false,
            false
        )
    ).setOutSideCancelable(true).setItemVisibleCount(7).setLineSpacingMultiplier(1.5f).setContentTextSize(23).setTextColorCenter(
        resources.getColor(
            R.color.text_color_2D2D2D
        )
    ).isAlphaGradient(true).isCyclic(false).setBgColor(
        resources.getColor(R.color.dialog_item_color_FFFFFF)
    ).setLabel(
        "", "", "", "", "", ""
    ).isDialog(true).setLayoutRes(R.layout.pickerview_time_custom) { view, dateTimePicker ->
        //自定义时间选择器布局
        dayView = view.findViewById(R.id.tvDay)
        timeView = view.findViewById(R.id.tvTime)
        okView = view.findViewById(R.id.tvOk)
        val rl_btn = view.findViewById<LinearLayout>(R.id.rl_btn)
        delBtn = view.findViewById(R.id.btn_del)
        val lineView = view.findViewById<View>(R.id.line)
        btn_ok = view.findViewById(R.id.btn_ok)
        // The extra button row and its divider appear only when showBtn is set; otherwise the
        // layout's default applies.
        if (showBtn) {
            rl_btn.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
        }

        //设置百天百次的显示
        val roundedDate = date.roundToNearestFiveMinutes()
        // roundedDate is the same object as date, because roundToNearestFiveMinutes returns its
        // receiver. The rounding above has therefore already changed the caller's Calendar.
        val sCurrentDay = DatetimeUtil.transformDateToWeekString1(roundedDate)
        // 当年的日期不显示年份
        if (currentYear == date.get(Calendar.YEAR)) {
            (dayView as TextView?)?.text =
                roundedDate.time.toTimeStampString(
                    getString(R.string.mm_dd)
                ) + " " + sCurrentDay
        } else {
            (dayView as TextView?)?.text =
                roundedDate.time.toTimeStampString(
                    getString(R.string.yyyy_mm_dd)
                ) + " " + sCurrentDay
        }

        (timeView as TextView?)?.text =
            roundedDate.time.toTimeStampString(
                "HH:mm"
            )

        (dayView as TextView?)?.setOnClickListener {
            // The day tab enables only the year, month and day wheels and highlights itself; the
            // time tab does the reverse with the hour and minute wheels.
            hasDateChoosed = true
            dateTimePicker.setEnabledFields(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            (dayView as TextView?)?.setBackgroundResource(R.drawable.bg_ffffff_4)
            (dayView as TextView?)?.elevation = 4f

            (timeView as TextView?)?.background = null
            (timeView as TextView?)?.elevation = 0f
        }

        (timeView as TextView?)?.setOnClickListener {
            hasDateChoosed = false
            dateTimePicker.setEnabledFields(
                booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
            )

            (timeView as TextView?)?.setBackgroundResource(R.drawable.bg_ffffff_4)
            (timeView as TextView?)?.elevation = 4f

            (dayView as TextView?)?.background = null
            (dayView as TextView?)?.elevation = 0f
        }

        // Sets the starting tab from isChooseDate, doing the same work as one of the tab clicks
        // above.
        if (isChooseDate) {
            hasDateChoosed = true
            dateTimePicker.setEnabledFields(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            (dayView as TextView?)?.setBackgroundResource(R.drawable.bg_ffffff_4)
            (dayView as TextView?)?.elevation = 4f

            (timeView as TextView?)?.background = null
            (timeView as TextView?)?.elevation = 0f
        } else {
            hasDateChoosed = false
            dateTimePicker.setEnabledFields(
                booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
            )

            (timeView as TextView?)?.setBackgroundResource(R.drawable.bg_ffffff_4)
            (timeView as TextView?)?.elevation = 4f

            (dayView as TextView?)?.background = null
            (dayView as TextView?)?.elevation = 0f
        }

    }.setRangeDate(
        startDate,
        endDate
    ).setDate(date).setTimeSelectChangeListener {//时间改变回调
        // Only the label of the active tab changes. The day label is always written without the
        // year here, even when the opening label included it.
        if (hasDateChoosed) {
            val calendarToDo = Calendar.getInstance()
            calendarToDo.time = it
            val sCurrentDay = DatetimeUtil.transformDateToWeekString1(calendarToDo)
            (dayView as TextView?)?.text =
                it.toTimeStampString(
                    getString(R.string.mm_dd)
                ) + " " + sCurrentDay
        } else {
            (timeView as TextView?)?.text =
                it.toTimeStampString(
                    "HH:mm"
                )
        }
    }.build()

    (delBtn as TextView?)?.setOnClickListener {
        // The delete button passes its view to cancelClick, which may be null, and closes without
        // returning a date.
        cancelClick?.onClick(it)
        timePicker?.dismiss()
    }

    (btn_ok as TextView?)?.setOnClickListener {
        // Both confirm buttons behave the same: they report the date and close.
        timePicker?.returnData()
        timePicker?.dismiss()
    }

    (okView as TextView?)?.setOnClickListener {
        timePicker?.returnData()
        timePicker?.dismiss()
    }

    timePicker?.getDialog()?.run {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        timePicker.getDialogContainerLayout()?.layoutParams = params

        //修改动画样式，设置全屏
        window?.attributes = window?.attributes?.apply {
            this@showChooseTimeDialog.context?.let { this.width = it.getScreenWidth() }
        }
        //改成Bottom，达到底部弹出的效果
        window?.setWindowAnimations(R.style.picker_view_slide_anim)
        window?.setGravity(Gravity.BOTTOM)
        window?.setDimAmount(0.3f)
    }

    timePicker?.show()
}


/**
 * Bottom sheet confirming clearing of chat history for the given activity. Confirm calls listener
 * and then closes.
 */
fun Fragment.showClearChatHistory(activity: Activity, listener: () -> Unit) {
    if (!activity.isFinishing) {
        val settings = BottomSheet(LayoutMode.WRAP_CONTENT)
        val materialDialog = MaterialDialog(activity, settings)
        materialDialog.cancelable(true)
        materialDialog.cancelOnTouchOutside(true)
        materialDialog.customView(R.layout.dialog_clear_chat_history, null, false, true)

        settings.setBackgroundColor(
            materialDialog.view, ContextCompat.getColor(
                materialDialog.context,
                R.color.transparent
            ), 0f
        )
        val contentView = materialDialog.getCustomView()
        contentView.findViewById<TextView>(R.id.btn_confirm)
            .setOnClickListener {
                listener.invoke()
                materialDialog.dismiss()
            }

        contentView.findViewById<TextView>(R.id.btn_cancel)
            .setOnClickListener {
                materialDialog.dismiss()
            }
        materialDialog.show()
    }
}


//没有标题
fun Fragment.showCommonAlertDialog(
    msgText: String,
    btnText1: String,
    btnText2: String? = null,
    listener1: () -> Unit,
    listener2: (() -> Unit)? = null
) {
    // Needs an attached fragment: a null activity makes the !! check throw instead of returning.
    if (!activity?.isFinishing!!) {
        // 设置底部弹窗的尺寸
        val settings = BottomSheet(LayoutMode.WRAP_CONTENT)
        // 创建底部弹窗并设置尺寸
        val materialDialog = MaterialDialog(activity!!, settings)
        materialDialog.cancelable(true)
        materialDialog.cancelOnTouchOutside(true)
        // 设置布局
        materialDialog.customView(R.layout.dialog_common_alert_2, null, false, true)
        // 透明背景
        settings.setBackgroundColor(
            materialDialog.view, ContextCompat.getColor(
                materialDialog.context,
                R.color.transparent
            ), 0f
        )
        //填充UI
        val contentView = materialDialog.getCustomView()

        contentView.findViewById<TextView>(R.id.dialog_msg)
            .text = msgText

        contentView.findViewById<TextView>(R.id.btn1)
            .text = btnText1

        // A null btnText2 leaves the second button with empty text, but the button is still shown
        // and clickable.
        contentView.findViewById<TextView>(R.id.btn2)
            .text = btnText2

        contentView.findViewById<TextView>(R.id.btn1)
            .setOnClickListener {
                listener1.invoke()
                materialDialog.dismiss()
            }

        // The second button closes first and then calls the optional listener2.
        contentView.findViewById<TextView>(R.id.btn2)
            .setOnClickListener {

                materialDialog.dismiss()
                listener2?.invoke()

            }
        // 显示弹窗
        materialDialog.show()
    }
}

/**
 * 底部选择框
 *
 * @param title 标题
 * @param item1Text 选项名称
 */
fun Fragment.showCommonAlertSelectDialog(
    title: String,
    item1Text: String,
    item2Text: String? = null,
    item3Text: String? = null,
    item4Text: String? = null,
    item1Listener: () -> Unit, item2Listener: (() -> Unit)? = null, item3Listener: (() -> Unit)? = null, item4Listener: (() -> Unit)? = null, item5Listener: (() -> Unit)? = null
) {
    // 设置底部弹窗的尺寸
    val settings = BottomSheet(LayoutMode.WRAP_CONTENT)
    // 创建底部弹窗并设置尺寸
    val materialDialog = MaterialDialog(requireContext(), settings)
    // Bottom sheet with a title and up to four labelled items plus a fifth one. Empty labels hide
    // items 1 to 4, and every click closes the sheet after its optional listener.
    materialDialog.cancelable(true)
    materialDialog.cancelOnTouchOutside(true)
    // 设置布局
    materialDialog.customView(R.layout.layout_common_alert_select, null, false, true)
    // 透明背景
    settings.setBackgroundColor(
        materialDialog.view, ContextCompat.getColor(
            materialDialog.context,
            R.color.transparent
        ), 0f
    )
    //填充UI
    val contentView = materialDialog.getCustomView()
    contentView.findViewById<TextView>(R.id.dialog_title)
        .text = title

    // Item 1's text is non-null, so only emptiness is checked; items 2 to 4 also treat null as
    // empty.
    if (item1Text.isEmpty()) {
        contentView.findViewById<TextView>(R.id.item1)
            .isGone = true
    } else {
        contentView.findViewById<TextView>(R.id.item1)
            .text = item1Text
    }

    if (item2Text.isNullOrEmpty()) {
        contentView.findViewById<TextView>(R.id.item2)
            .isGone = true
    } else {
        contentView.findViewById<TextView>(R.id.item2)
            .text = item2Text
    }

    if (item3Text.isNullOrEmpty()) {
        contentView.findViewById<TextView>(R.id.item3)
            .isGone = true
    } else {
        contentView.findViewById<TextView>(R.id.item3)
            .text = item3Text
    }

    if (item4Text.isNullOrEmpty()) {
        contentView.findViewById<TextView>(R.id.item4)
            .isGone = true
    } else {
        contentView.findViewById<TextView>(R.id.item4)
            .text = item4Text
    }

    contentView.findViewById<TextView>(R.id.item1)
        .setOnClickListener {
            item1Listener()
            materialDialog.dismiss()
        }

    contentView.findViewById<TextView>(R.id.item2)
        .setOnClickListener {
            item2Listener?.invoke()
            materialDialog.dismiss()
        }

    contentView.findViewById<TextView>(R.id.item3)
        .setOnClickListener {
            item3Listener?.invoke()
            materialDialog.dismiss()
        }

    contentView.findViewById<TextView>(R.id.item4)
        .setOnClickListener {
            item4Listener?.invoke()
            materialDialog.dismiss()
        }

    // Item 5 has no label parameter, so its text comes from the layout; it runs item5Listener when
    // given.
    contentView.findViewById<TextView>(R.id.item5)
        .setOnClickListener {
            item5Listener?.invoke()
            materialDialog.dismiss()
        }
    // 显示弹窗
    materialDialog.show()
}

/**
 * 通用的选择器弹窗
 * @param data 要绑定的数据
 * @param title 标题
 * @param currentIndex 当前定位的索引
 * @param listener 被选中的回调
 */
fun <T> Fragment.showCommonOptionPicker(
    data: List<T>, title: String = "", currentIndex: Int = 0, listener: (Int, T) -> Unit
) {
    // Single-wheel picker over data, with a title, not wrapping around, starting at currentIndex.
    // Confirm reports the index and item under the wheel.
    if (activity != null && !activity!!.isFinishing) {
        // 设置底部弹窗的尺寸
        val settings = BottomSheet(LayoutMode.WRAP_CONTENT)
        // 创建底部弹窗并设置尺寸
        val materialDialog = MaterialDialog(requireActivity(), settings)
        materialDialog.cancelable(true)
        materialDialog.cancelOnTouchOutside(true)
        // 设置布局
        materialDialog.customView(R.layout.layout_common_option_picker, null, false, true)
        // 透明背景
        settings.setBackgroundColor(
            materialDialog.view, ContextCompat.getColor(
                materialDialog.context,
                R.color.transparent
            ), 0f
        )
        //填充UI
        val contentView = materialDialog.getCustomView()
        val wheelView = contentView.findViewById<WheelView>(R.id.wheelView)
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // data[currentItem] throws if data is empty, since the wheel index is then 0.
            listener.invoke(wheelView.currentItem, data[wheelView.currentItem])
            materialDialog.dismiss()
        }

        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            materialDialog.dismiss()
        }

        wheelView.setCyclic(false)

        //设置被选中的索引
        wheelView.currentItem = currentIndex
        wheelView.itemHeight
        // ArrayWheelAdapter shows each item using its toString().
        wheelView.adapter = ArrayWheelAdapter(data)
        // 显示弹窗
        materialDialog.show()
    }
}

@SuppressLint("SetTextI18n")
fun Fragment.showForwardDialog(
    showAvatarList: Boolean,
    messageList: ArrayList<TUIMessageBean>,
    messageCount: Int,
    conversations: List<ForwardUserBean>,
    isMultiSelect: Boolean,
    forwardMode: Int,
    mergeMessageTitle: String,
    myTenantId: Int,
    listener: (List<TUIMessageBean>, String, String) -> Unit,
    toPreviewMessage: () -> Unit
) {
    // Forward preview dialog: the recipients on top, a preview of what is forwarded, and an
    // optional remark. Confirm dismisses and then runs the expiry check before handing the
    // messages to listener.
    val activity = this.activity ?: return
    if (activity.isFinishing) return
    val dialog = MaterialDialog(activity)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_forward_message)
    dialog.dialogBehavior.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(dialog.context, R.color.transparent),
        0.0f
    )
    dialog.lifecycleOwner(this)
    val view = dialog.getCustomView()
    val remarkEdit = view.findViewById<EditText>(R.id.et_remark)
    val headerList = view.findViewById<RecyclerView>(R.id.rv_header)
    val headerIcon = view.findViewById<ConversationIconView>(R.id.img_header)
    val nameText = view.findViewById<TextView>(R.id.tv_name)
    val contentText = view.findViewById<TextView>(R.id.tv_content)
    val imageView = view.findViewById<FastImageView>(R.id.img)
    val emojiView = view.findViewById<ImageView>(R.id.img_emoji)
    val playView = view.findViewById<FastImageView>(R.id.img_play)
    val contentLayout = view.findViewById<RelativeLayout>(R.id.rl_content)
    val nextView = view.findViewById<FastImageView>(R.id.iv_next)
    // Tapping the preview opens ForwardChatPreviewFragment in ContainerActivity with the forward
    // mode, the message list, myTenantId and, in merge mode, the merge title. toPreviewMessage is
    // called after the activity starts.
    contentLayout.setOnClickListener {
        val intent = Intent(view.context, ContainerActivity::class.java)
        val bundle = Bundle()
        intent.putExtra("fragment", ForwardChatPreviewFragment::class.java.canonicalName)
        bundle.putInt("mode", forwardMode)
        // Forward mode 1 means merged forwarding; only that mode passes the merge title.
        if (forwardMode == 1) {
            bundle.putString("title", mergeMessageTitle)
        }
        bundle.putSerializable("forward_merge_message_key", messageList)
        bundle.putInt("myTenantId", myTenantId)
        intent.putExtra("bundle", bundle)
        view.context.startActivity(intent)
        toPreviewMessage.invoke()
    }
    // Merge mode shows a single bracketed summary line and skips the per-type preview.
    if (forwardMode == 1) {
        contentText.text = "[" + view.context.getString(R.string.forward_mode_merge) + "]" + mergeMessageTitle
    } else {
        // Several selected messages show a count line. The first-message preview below then runs
        // only when a single message is being forwarded.
        if (isMultiSelect && messageCount > 1) {
            contentText.text = "[" + view.context.getString(R.string.forward_button) + "]" +
                view.context.getString(R.string.all_message_number, messageCount)
        }
        // Reads the first message, so messageList must not be empty outside merge mode.
        val bean = messageList[0]
        if (!isMultiSelect || messageCount == 1) {
            if (bean is AttachmentTextMessageBean) {
                FaceManager.handlerEmojiText(contentText, bean.extra, false)
            } else {
                // Preview of the first message, chosen by its element type
                val element = bean.v2TIMMessage.message.messageBaseElements[0]
                when (element.elementType) {
                    // A text message that resolves to an animated emoji shows it as a 100 dp image
                    // instead of text.
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> if (TextUtils.isEmpty(FaceManager.getTextEmojiAnimation(bean.extra, emojiView, 1))) {
                        contentText.visibility = View.VISIBLE
                        emojiView.visibility = View.GONE
                        FaceManager.handlerEmojiText(contentText, bean.extra, false)
                    } else {
                        val layoutParams = emojiView.layoutParams
                        layoutParams.width = DensityUtil.dp2px(emojiView.context, 100)
                        layoutParams.height = DensityUtil.dp2px(emojiView.context, 100)
                        emojiView.layoutParams = layoutParams
                        contentText.visibility = View.GONE
                        emojiView.visibility = View.VISIBLE
                    }
                    // Shows the merged record's own title when the element is a MergerElement,
                    // otherwise the merge title passed in.
                    V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> if (element is MergerElement) {
                        contentText.text = "[" + element.title + "]"
                    } else {
                        contentText.text = "[$mergeMessageTitle]"
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_AT, V2TIMMessage.V2TIM_ELEM_TYPE_INVITATION -> FaceManager.handlerEmojiText(contentText, bean.extra, false)
                    V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_MEETING -> {
                        val meetingElement = element as ShareMeetingElement
                        contentText.text = "[" + view.context.getString(R.string.meet) + "]" + meetingElement.title
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_RICH_TEXT -> {
                        contentText.visibility = View.VISIBLE
                        emojiView.visibility = View.GONE
                        FaceManager.handlerEmojiText(contentText, bean.extra, false)
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT -> {
                        contentText.visibility = View.GONE
                        emojiView.visibility = View.VISIBLE
                        val customContentElement = element as CustomContentElement
                        // The custom content holds JSON whose "customContent" field is itself a
                        // JSON string with an integer "index", used to look up the face in
                        // EmojiUtil's map. A missing face leaves the emoji view empty.
                        val jsonObject = JSONObject(customContentElement.customContent)
                        val index = JSONObject(jsonObject.getString("customContent")).getInt("index")
                        val gifface = EmojiUtil.getFaceMap()[index]
                        if (gifface != null) {
                            val layoutParams = emojiView.layoutParams
                            // The face is drawn at least 40 dp in each direction: a 30-wide face
                            // becomes 40 dp, a 64-wide one 64 dp.
                            layoutParams.width = DensityUtil.dp2px(emojiView.context, maxOf(gifface.width.toDouble(), 40.0).toInt())
                            layoutParams.height = DensityUtil.dp2px(emojiView.context, maxOf(gifface.height.toDouble(), 40.0).toInt())
                            emojiView.layoutParams = layoutParams
                            // Faces with a super-animation path play through FaceManager; others
                            // load as an image by name.
                            if (!TextUtils.isEmpty(gifface.superAnimationPath)) {
                                FaceManager.getSuperAnimation(gifface.gifName, emojiView)
                            } else {
                                FastImageUtils.loadImage(App.instance.applicationContext, gifface.gifName, emojiView)
                            }
                        }
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                        contentText.visibility = View.GONE
                        imageView.visibility = View.VISIBLE
                        val imageElement = element as ImageElement
                        val originImageFilePath = imageElement.originImageFilePath
                        val originImagePath = ImageUtil.generateImagePath(
                            bean.groupId, bean.receiver, imageElement.originImageUUID, 0
                        )
                        val downloadImagePath = TUIConfig.getImageDownloadDir(bean.groupId, bean.receiver) +
                            imageElement.originImageUUID
                        val thumbImagePath = ImageUtil.generateImagePath(
                            bean.groupId, bean.receiver, imageElement.thumbImageUUID, 1
                        )
                        // Shows the first image file that exists, in the order original file path,
                        // generated original path, download folder plus UUID, then thumbnail. If
                        // none exist, the image view stays empty.
                        if (File(originImageFilePath).exists()) {
                            imageView.setImagePath(originImageFilePath)
                        } else if (File(originImagePath).exists()) {
                            imageView.setImagePath(originImagePath)
                        } else if (File(downloadImagePath).exists()) {
                            imageView.setImagePath(downloadImagePath)
                        } else if (File(thumbImagePath).exists()) {
                            imageView.setImagePath(thumbImagePath)
                        }
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> contentText.text = view.context.getString(R.string.text_voice)
                    V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                        contentText.visibility = View.GONE
                        imageView.visibility = View.VISIBLE
                        playView.visibility = View.VISIBLE
                        val videoElement = element as VideoElement
                        val snapshotDownloadUrl = videoElement.snapshotDownloadUrl
                        // A video uses the local snapshot file if present, otherwise its download
                        // URL; a snapshot already in the download folder is used first.
                        val snapshotPath = if (File(videoElement.snapshotFilePath).exists()) {
                            videoElement.snapshotFilePath
                        } else {
                            snapshotDownloadUrl
                        }
                        val downloadSnapshotPath = TUIConfig.getImageDownloadDir(bean.groupId, bean.receiver) +
                            videoElement.snapshotUUID
                        imageView.setImagePath(
                            if (File(downloadSnapshotPath).exists()) downloadSnapshotPath else snapshotPath
                        )
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
                        val fileElement = element as FileElement
                        contentText.text = view.context.getString(R.string.text_file) + fileElement.fileName
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CALENDAR, V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_SCHEDULER, V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_APPROVALS -> contentText.text = bean.extra
                    V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD -> {
                        val shareCloudElement = element as ShareCloudElement
                        val size = shareCloudElement.shareList.size
                        // One shared cloud file shows its name; several show the first name
                        // followed by the count. An empty share list leaves the text unchanged.
                        if (size > 0) {
                            val firstShare = shareCloudElement.shareList[0]
                            if (size == 1) {
                                contentText.text = view.context.getString(R.string.cloud2) + firstShare.name
                            } else {
                                contentText.text = view.context.getString(R.string.cloud2) + firstShare.name +
                                    view.context.getString(R.string.file_number, size)
                            }
                        }
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_NOTICE -> {
                        contentText.text = bean.extra
                        // Notice shares hide the remark box, so no remark is entered for them.
                        remarkEdit.visibility = View.GONE
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_EMAIL -> {
                        val shareEmailElement = element as ShareEmailElement
                        contentText.text = "[" + view.context.getString(R.string.chat_msg_youjianfenxiang) + "]" +
                            shareEmailElement.showTitle()
                    }
                }
            }
        }
    }
    // The avatar list shows every recipient in a horizontal row; otherwise one header icon and one
    // name line are used.
    if (showAvatarList) {
        headerList.visibility = View.VISIBLE
        headerIcon.visibility = View.GONE
        nameText.visibility = View.GONE
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        headerList.layoutManager = manager
        val adapter: BaseQuickAdapter<ForwardUserBean, BaseViewHolder> = ForwardUserAdapter()
        adapter.setList(conversations)
        headerList.adapter = adapter
    } else {
        headerList.visibility = View.GONE
        headerIcon.visibility = View.VISIBLE
        nameText.visibility = View.VISIBLE
        // A single recipient shows its own avatar and name; several show the default group avatar
        // and a joined name.
        if (conversations.size == 1) {
            val user = conversations[0]
            if (user.isGroup) {
                // Group type 7 uses a channel-style avatar. Other groups use the cached
                // SGroupInfoBean when SGroupManager has it, and otherwise the avatar URL.
                if (user.groupType == 7) {
                    headerIcon.setChannelImageHeaderUrl(user.avatar)
                } else {
                    val groupInfo: SGroupInfoBean? = SGroupManager.getGroupInfo(user.groupId, user.myTenantId)
                    if (groupInfo != null) {
                        headerIcon.setGroupInfo(groupInfo)
                    } else {
                        headerIcon.setGroupImageHeaderUrl(user.avatar)
                    }
                }
                nameText.text = user.nickname
            } else {
                headerIcon.setImageHeaderUrl(user.avatar)
                // A contact with an alias shows the alias instead of the nickname.
                if (TextUtils.isEmpty(user.alias)) {
                    nameText.text = user.nickname
                } else {
                    nameText.text = user.alias
                }
            }
        } else {
            headerIcon.setImageName("group_default_avatar.png")
            val buffer = StringBuffer()
            for (user in conversations) {
                buffer.append(user.nickname)
                buffer.append("\u3001")
            }
            // Joined names: trailing separator dropped, or cut to 32 characters
            if (buffer.toString().isNotEmpty()) {
                // Names are joined with a separator after each one. Under 33 characters, only the
                // trailing separator is dropped: "A、B、" becomes "A、B". Longer text is cut at 32
                // characters and keeps whatever ends there.
                if (buffer.length < 33) {
                    nameText.text = buffer.toString().substring(0, buffer.length - 1)
                } else {
                    nameText.text = buffer.toString().substring(0, 32)
                }
            }
        }
    }
    // Image and video previews are not clickable and lose the "next" arrow.
    if (imageView.visibility == View.VISIBLE) {
        nextView.visibility = View.GONE
        contentLayout.setOnClickListener(null)
    }
    // Returning true for Enter consumes the key, so the remark cannot take a line break from the
    // keyboard's Enter.
    remarkEdit.setOnEditorActionListener { _, _, event -> event?.keyCode == KeyEvent.KEYCODE_ENTER }
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        // The name text shown in the header is passed on as the group name argument, and the
        // remark is trimmed with blanks removed.
        dialog.dismiss()
        val remark: Editable = remarkEdit.text
        forwardCheckMessageList(
            messageList,
            remark.trim().toString().replaceBlank(),
            nameText.text.toString(),
            listener
        )
    }
    view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

@SuppressLint("SetTextI18n")
fun Fragment.showInviteGroupMemberApplyDialog(
    createIMUserId:String,
    header: String,
    nickname: String,
    reason: String,
    groupId: String,
    userType: Int,
    memberList: MutableList<Member>,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit,
    onMemberClickListener: (Member, Int) -> Unit
) {
    // Centred dialog showing a request to join a group: the requester, an optional reason and the
    // invited members. Confirm calls confirmListener and closes; cancelListener and
    // onMemberClickListener are not wired here.
    activity?.let {
        if (!it.isFinishing) {
            val dialog = MaterialDialog(it)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(true)
            dialog.maxWidth(R.dimen.dialog_width, null)
            dialog.customView(R.layout.dialog_invite_group_member_apply)
            dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
            dialog.lifecycleOwner(this)
            val view = dialog.getCustomView()
            val imgHeader = view.findViewById<FastImageView>(R.id.img_header)
            val tvNickname = view.findViewById<TextView>(R.id.tv_nickname)
            val rvHeader = view.findViewById<RecyclerView>(R.id.rv_header)
            val tvReason = view.findViewById<TextView>(R.id.tv_reason)
            val tvTitle =  view.findViewById<TextView>(R.id.tv_title)

            imgHeader.setImageHeaderUrl(header)
            val userInfo = appViewModel.getContactUserInfo(createIMUserId, userType)
            // The shown name is the contact's alias if set, else their contact nickname, else the
            // nickname passed in.
            var userName: String = nickname
            userInfo?.let {
                val tempName = if (TextUtils.isEmpty(it.userAlias)) {
                    it.nickName
                } else {
                    it.userAlias
                }
                tempName?.let { temp ->
                    userName = temp
                }
            }
            tvNickname.text = userName
            // An empty reason hides both its label and its text.
            if (!TextUtils.isEmpty(reason)){
                tvTitle.visibility = View.VISIBLE
                tvReason.visibility = View.VISIBLE
            }else{
                tvTitle.visibility = View.GONE
                tvReason.visibility = View.GONE
            }
            tvReason.text = reason

            val linearlayoutManager = LinearLayoutManager(it)
            linearlayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvHeader.layoutManager = linearlayoutManager
            val adapter = InviteGroupMemberAdapter(userType)
            adapter.setList(memberList)
            rvHeader.adapter = adapter
            view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
            }

            view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                confirmListener()
                dialog.dismiss()
            }
            dialog.show()

        }
    }
}

fun Fragment.showInviteGroupMemberDialog(listener: (String) -> Unit) {
    activity?.let {
        if (!it.isFinishing) {
            val dialog = MaterialDialog(it)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(true)
            dialog.maxWidth(R.dimen.dialog_width, null)
            dialog.customView(R.layout.dialog_invite_group_member)
            dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
            dialog.lifecycleOwner(this)
            val view = dialog.getCustomView()


            // 邀请群备注
            var remark = ""
            val etRemark = view.findViewById<EditText>(R.id.et_remark)
            val tvConfirm = view.findViewById<TextView>(R.id.btn_confirm)

            // A font scale of 0 is treated as 1. The remark box is 36 dp times the scale, so a
            // scale of 1.2 gives about 43 dp.
            val fontScale = AutoSizeConfig.getInstance().privateFontScale.let {
                if (it == 0F) 1F
                else AutoSizeConfig.getInstance().privateFontScale
            }
            val height = (view.dp2px(36) * fontScale).toInt()
            val params = etRemark.layoutParams
            params.height = height
            etRemark.setOnEditorActionListener { _, _, event ->
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            }
            // Input is limited to 50 characters; remark keeps the trimmed text with blanks
            // removed. Confirm sends remark, which is still empty if nothing was typed.
            etRemark.limitLengthInput(50) { content, _ ->
                // 去除含中英文空格
                val string = content.trim().toString()
                remark = string.replaceBlank()

            }
            tvConfirm.setOnClickListener {
                listener(remark)
                dialog.dismiss()
            }
            view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

        }
    }
}

fun Fragment.showJoinMeetingDialog(listener: (JoinMeetingBean) -> Unit) {
    activity?.let {
        if (!it.isFinishing) {
            val dialog = MaterialDialog(it)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(false)
            dialog.customView(R.layout.dialog_join_meeting_pad)
            dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
            val view = dialog.getCustomView()

            // Camera, microphone and speaker start from the cached meeting settings, and the
            // toggles below flip these local copies.
            var isAutoVideo = CacheUtil.getMeetingSet().autoCameraOn//自动打开摄像头
            var isMicOpen = CacheUtil.getMeetingSet().autoMicOn//自动打开麦克风
            var isSpeaker = CacheUtil.getMeetingSet().autoSpeakerOn//自动扬声器

            // The right_icon view is the speaker/earpiece toggle and btn_mic shows the microphone
            // state.
            val speakerIcon = view.findViewById<FastImageView>(R.id.right_icon)
            val micIcon = view.findViewById<FastImageView>(R.id.btn_mic)
            val camera_icon = view.findViewById<FastImageView>(R.id.btn_camera)
            val tv_camera_state = view.findViewById<TextView>(R.id.meet_video_state_text)//摄像头状态文字
            val tv_mic_state = view.findViewById<TextView>(R.id.meet_mute_state_text)//麦克风状态文字
            val et_num = view.findViewById<EditText>(R.id.edit_meet_num_txt)
            val et_name = view.findViewById<EditText>(R.id.meet_name_text)
            val preview_surface = view.findViewById<TextureView>(R.id.camera_preview)

            val controller = ConferenceController.instance
            val rtcEngine = controller.rtcEngine
            val userInfo = appViewModel.getMyUserInfo()
            var myNickName = ""
            userInfo?.let {
                myNickName = it.nickName ?: ""
            }

            et_name.setText(myNickName)

            // When the conference engine exists, the TextureView becomes the local video canvas in
            // hidden render mode and the cached camera state is applied. Without an engine, the
            // camera controls keep their layout defaults until tapped.
            rtcEngine?.let {
                // Use the TextureView as the canvas of the local video.
                val canvas = VideoCanvas(preview_surface)
                canvas.renderMode = Constants.RENDER_MODE_HIDDEN

                // Set the local video view.
                it.setupLocalVideo(canvas)
                setOpenVideoStates(isAutoVideo, view.context, camera_icon, tv_camera_state, preview_surface)
            }
            // Records the audio mode, speakerphone and mic mute as they were on opening, so
            // dismiss can put them back.
            val audioOnOpen = view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val modeOnOpen = audioOnOpen.mode
            val speakerOnOpen = audioOnOpen.isSpeakerphoneOn
            val micMuteOnOpen = audioOnOpen.isMicrophoneMute
            // On pads the speakerphone is forced on and the cached isSpeaker is not applied here.
            // It is still sent in the bean, and tapping speakerIcon still toggles it.
            if (App.instance.isPadDevice()) {
                val manage = view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                manage.isSpeakerphoneOn = true
                manage.mode = AudioManager.MODE_NORMAL
                speakerIcon.setImageName("meeting_horn.png")
            } else {
                setIsSpeakerOrEarpiece(isSpeaker, view.context, speakerIcon)
            }

            // The microphone starts from the cached setting, which also sets the system mute right
            // away.
            setMicOpenStates(isMicOpen, view.context, micIcon, tv_mic_state)
            speakerIcon.setOnClickListener {//扬声器、听筒切换控制
                isSpeaker = !isSpeaker
                setIsSpeakerOrEarpiece(isSpeaker, view.context, speakerIcon)
            }
            view.findViewById<LinearLayout>(R.id.meet_mic_layout).setOnClickListener { //麦克风开关控制
                isMicOpen = !isMicOpen
                setMicOpenStates(isMicOpen, view.context, micIcon, tv_mic_state)
            }
            view.findViewById<LinearLayout>(R.id.meet_video_layout).setOnClickListener {//摄像头开关控制
                isAutoVideo = !isAutoVideo
                setOpenVideoStates(isAutoVideo, view.context, camera_icon, tv_camera_state, preview_surface)
            }
            // Joining needs a meeting number and then a nickname; each missing field gets its own
            // toast. The bean carries the current toggles. The dialog stays open, so the listener
            // closes it if needed.
            view.findViewById<TextView>(R.id.join_meet_btn).setOnClickListener {//加入会议方法
                if (et_num.text.toString().isEmpty()) {
                    ToastUtil.showToast(R.string.join_meet_hint)
                } else {
                    if (et_name.text.toString().isEmpty()) {
                        ToastUtil.showToast(R.string.meeting_nick_name_hint)

                    } else {
                        // Empty strings are passed for two of the bean's fields here.
                        val bean = JoinMeetingBean(isMicOpen, isAutoVideo, isSpeaker, "", et_name.text.toString(), et_num.text.toString(),""
                        )
                        listener(bean)
                    }
                }
            }

            view.findViewById<FastImageView>(R.id.left_icon).setOnClickListener {
                dialog.dismiss()
            }
            // Closing (left_icon or back) stops the preview and puts the audio back as it was.
            dialog.onDismiss {
                // However the dialog closes, the local preview stops and the recorded audio mode,
                // speakerphone and mute states are restored.
                controller.mediaController.run {
                    enableLocalVideo(false)
                    stopPreview()
                }
                audioOnOpen.isSpeakerphoneOn = speakerOnOpen
                audioOnOpen.mode = modeOnOpen
                audioOnOpen.isMicrophoneMute = micMuteOnOpen
            }

            dialog.show()

        }
    }
}


/**
 * 全员静音
 * @receiver Fragment
 * @param listener Function1<Boolean, Unit>
 */
fun Fragment.showMeetingAllOffDialog(listener: (Boolean) -> Unit) {
    activity?.let {
        if (!it.isFinishing) {
            val dialog = MaterialDialog(it)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(true)
            dialog.maxWidth(R.dimen.dialog_width, null)
            dialog.customView(R.layout.dialog_meet_off_all_mic)
            dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

            val view = dialog.getCustomView()


            //是否禁音
            var isCheck = true
            // The checkbox starts checked; each tap flips isCheck and swaps its icon. Confirm
            // reports the final state.
            val ivCheck = view.findViewById<FastImageView>(R.id.iv_check)

            ivCheck.setOnClickListener {
                isCheck = !isCheck
                val iconName = if (isCheck) "square_checkbox_sel.png" else "square_checkbox_nor.png"
                ivCheck.setImageName(iconName)
            }

            //确定按钮
            val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)
            btnConfirm.setOnClickListener {
                // 回调是否禁音
                listener(isCheck)
                dialog.dismiss()
            }

            //取消按钮
            val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)
            btnCancel.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }
}

/**
 * 静音弹窗
 */
fun showMeetingMuteDialog(activity: Activity, mutes: MutableList<MeetingMuteBean>, muteListener: (Int) -> Unit): MaterialDialog? {
    // Bottom sheet of mute options with 16 px rounded corners. Picking one marks it, reports its
    // type and closes.
    if (activity.isFinishing) return null
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    return MaterialDialog(activity, bottomSheet).apply {
        cancelOnTouchOutside(true)
        customView(R.layout.meeting_dialog_mute, null, false, true)

        bottomSheet.setBackgroundColor(view, Color.TRANSPARENT, 16f)
        getCustomView().run {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

            val muteDialogAdapter = MeetingMuteDialogAdapter().also { it.setList(mutes) }
            recyclerView.apply {
                adapter = muteDialogAdapter
                layoutManager = LinearLayoutManager(context)
            }

            // Marks the chosen item on the caller's beans, since the adapter was given the mutes
            // list itself.
            muteDialogAdapter.setOnItemClickListener { _, _, position ->
                muteDialogAdapter.data.forEach { data ->
                    data.isSelect = false
                }
                muteDialogAdapter.data[position].isSelect = true
                muteListener(muteDialogAdapter.data[position].type)
                dismiss()
            }

            findViewById<FastImageView>(R.id.closeIcon).setOnClickListener { dismiss() }
        }
        show()
    }
}

/**
 * 密码弹窗
 */
fun showMeetingPasswordDialog(activity: Activity, onPasswordEntered: (String) -> Unit): MaterialDialog? {
    // Bottom sheet password prompt with rounded corners from R.dimen.padding_16. Submit with text
    // passes it on and leaves the sheet open; empty input shows a toast.
    if (activity.isFinishing) return null
    val submitPassword: (String) -> Unit = { password -> onPasswordEntered(password) }
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    return MaterialDialog(activity, bottomSheet).apply {
        cancelOnTouchOutside(true)
        customView(R.layout.meeting_dialog_password, null, false, true)

        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.padding_16).toFloat()
        bottomSheet.setBackgroundColor(view, Color.TRANSPARENT, cornerRadius)

        getCustomView().run {
            val passwordText = findViewById<EditText>(R.id.password)
            findViewById<TextView>(R.id.submit).setOnClickListener {
                if (passwordText.text.toString().length > 0) {
                    submitPassword(passwordText.text.toString())
                    return@setOnClickListener
                }
                ToastUtil.showToast(R.string.please_input_password)
            }
            findViewById<TextView>(R.id.cancel).setOnClickListener {
                dismiss()
            }
        }
        show()
    }
}

/**
 * 人员列表弹窗
 */
@SuppressLint("StringFormatInvalid")
fun FragmentActivity.showMeetingPeopleDialog(
    meetingId: String,
    list: List<Attendee>,
    activity: FragmentActivity,
    listener: (Int) -> Unit
): MaterialDialog? {
    // Bottom sheet listing meeting members on two pages, in meeting and not, with search. It
    // returns the dialog so updateMeetingPeopleData can refresh it later, or null when the
    // activity is finishing.
    if (isFinishing) return null

    // The host flag picks the title wording and is passed to the in-meeting page.
    val isHost = meIsHost(list)

    val (inMeeting, outMeeting) = list.partition { it.status == 1 }

    val inPeoples = inMeeting.map { member -> PeopleMeetingBean.fromAttendee(member) }

    val outPeoples = outMeeting.map { member -> PeopleMeetingBean.fromAttendee(member) }

    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    return MaterialDialog(this, bottomSheet).apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        customView(R.layout.dialog_meeting_people, null, false, true)
        bottomSheet.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)

        getCustomView().run {
            val closeIcon = findViewById<FastImageView>(R.id.closeIcon)
            val titleText = findViewById<TextView>(R.id.titleText)
            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            val pagerLiner = findViewById<LinearLayout>(R.id.pagerLiner)
            val viewTitle = findViewById<RelativeLayout>(R.id.viewTitle)
            val inMeetingText = findViewById<TextView>(R.id.inMeeting)
            val outMeetingText = findViewById<TextView>(R.id.outMeeting)
            val search = findViewById<EditText>(R.id.ediText)
            val ivClear = findViewById<FastImageView>(R.id.iv_clear)
            val layout = findViewById<LinearLayout>(R.id.dialogLayout)

            // In landscape the content is pushed right by a left padding equal to the
            // screen-height value.
            if (activity.isLandscape()) {
                val width = this@showMeetingPeopleDialog.getScreenHeight()
                layout.setPadding(width, 0, 0, 0)
            }

            titleText.text = context.getString(
                if (isHost) R.string.meeting_host_member_num else R.string.meeting_member_num, list.size
            )
            inMeetingText.text = context.getString(R.string.meeting_in_meeting, inPeoples.size)
            outMeetingText.text = context.getString(R.string.meeting_out_meeting, outPeoples.size)

            // 设置pagerLiner高度充满屏幕
            pagerLiner.post {
                // post() waits for the first layout so the title height is known. The pager then
                // fills the screen height minus that title and the status bar: 2000 − 120 − 80 =
                // 1800 px.
                val viewTitleHeight = viewTitle.height
                val statusBarHeight = com.luck.picture.lib.utils.DensityUtil.getStatusBarHeight()
                val height = context.getScreenHeight() - viewTitleHeight - statusBarHeight
                val layoutParams = pagerLiner.layoutParams
                layoutParams.height = height
                pagerLiner.layoutParams = layoutParams
            }

            // The current user's id is read with !!, so this needs a live conference user state.
            val localAccountUuid = ConferenceController.getInstance().userState.myUserId.get()
            val inMeetingFragment = PeopleInMeetingFragment.newInstance(with(PeopleMeetingBean) { inPeoples.sortedByName(true, localAccountUuid!!) }.toMutableList(), meetingId, isHost)
            val outMeetingFragment = PeopleOutMeetingFragment.newInstance(with(PeopleMeetingBean) { outPeoples.sortedByName(false) }.toMutableList(), meetingId)
            val fragments = listOf(inMeetingFragment, outMeetingFragment)
            val adapter = MeetingViewPagerAdapter(activity, fragments)

            // The pager adapter holds both pages, and the in-meeting page's join click reports its
            // type to listener.
            viewPager.adapter = adapter
            for (fragment in fragments) {
                if (fragment is PeopleInMeetingFragment) {
                    fragment.onJoinMeetingClickListener = object : PeopleInMeetingFragment.OnJoinMeetingClickListener {
                        override fun onJoinMeetingClick(type: Int) {
                            listener.invoke(type)
                        }
                    }
                }
            }
            // Remembers the last filtered query so repeated afterTextChanged calls with the same
            // text do not filter again.
            var lastQuery = ""

            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString().orEmpty()
                    ivClear.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                    // The clear icon's visibility is updated on every change; only filtering is
                    // skipped when the query is unchanged.
                    if (query == lastQuery) return
                    lastQuery = query
                    filterAndRefreshData(query, list, viewPager, isHost)
                }
            })

            // Clearing empties the search box and reloads both pages with no filter.
            ivClear.setOnClickListener {
                search.setText("")
                lastQuery = ""
                filterAndRefreshData("", list, viewPager, isHost)
                ivClear.visibility = View.GONE
            }

            // Keeps the two tab labels styled to match the visible page. Positions other than 0
            // and 1 do not occur with two pages.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            inMeetingText.setBackgroundResource(R.drawable.meeting_pager_select)
                            outMeetingText.setBackgroundResource(R.drawable.meeting_pager_unselect)
                            inMeetingText.setTextColor(resources.getColor(R.color.bg_color_FFFFFF))
                            outMeetingText.setTextColor(resources.getColor(R.color.color_A4A4A4))
                        }

                        1 -> {
                            inMeetingText.setBackgroundResource(R.drawable.meeting_pager_unselect)
                            outMeetingText.setBackgroundResource(R.drawable.meeting_pager_select)
                            inMeetingText.setTextColor(resources.getColor(R.color.color_A4A4A4))
                            outMeetingText.setTextColor(resources.getColor(R.color.bg_color_FFFFFF))
                        }
                    }
                }
            })
            // 设置预加载
            viewPager.offscreenPageLimit = 1

            inMeetingText.setOnClickListener {
                viewPager.setCurrentItem(0, true)
            }

            outMeetingText.setOnClickListener {
                viewPager.setCurrentItem(1, true)
            }

            closeIcon.setOnClickListener {
                dismiss()
            }
        }
        show()
    }
}

/**
 * 人员列表弹窗Pad
 */
@SuppressLint("StringFormatInvalid")
fun FragmentActivity.showMeetingPeopleDialogPad(
    meetingId: String,
    list: List<Attendee>,
    activity: FragmentActivity,
    listener: (Int) -> Unit
): MaterialDialog? {
    // Pad version: a centred dialog with 20 px corners instead of a bottom sheet. It has no
    // landscape padding or pager-height adjustment and is otherwise the same as the phone version.
    if (isFinishing) return null

    val isHost = meIsHost(list)

    val (inMeeting, outMeeting) = list.partition { it.status == 1 }

    val inPeoples = inMeeting.map { member -> PeopleMeetingBean.fromAttendee(member) }

    val outPeoples = outMeeting.map { member -> PeopleMeetingBean.fromAttendee(member) }

    return MaterialDialog(this).apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        customView(R.layout.dialog_meeting_people_pad, null, false, true)
        dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 20f)

        getCustomView().run {
            val closeIcon = findViewById<FastImageView>(R.id.closeIcon)
            val titleText = findViewById<TextView>(R.id.titleText)
            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            val inMeetingText = findViewById<TextView>(R.id.inMeeting)
            val outMeetingText = findViewById<TextView>(R.id.outMeeting)
            val search = findViewById<EditText>(R.id.ediText)
            val ivClear = findViewById<FastImageView>(R.id.iv_clear)

            titleText.text = context.getString(
                if (isHost) R.string.meeting_host_member_num else R.string.meeting_member_num, list.size
            )
            inMeetingText.text = context.getString(R.string.meeting_in_meeting, inPeoples.size)
            outMeetingText.text = context.getString(R.string.meeting_out_meeting, outPeoples.size)

            val localAccountUuid = ConferenceController.getInstance().userState.myUserId.get()
            val inMeetingFragment = PeopleInMeetingFragment.newInstance(with(PeopleMeetingBean) { inPeoples.sortedByName(true, localAccountUuid!!) }.toMutableList(), meetingId, isHost)
            val outMeetingFragment = PeopleOutMeetingFragment.newInstance(with(PeopleMeetingBean) { outPeoples.sortedByName(false) }.toMutableList(), meetingId)
            val fragments = listOf(inMeetingFragment, outMeetingFragment)
            val adapter = MeetingViewPagerAdapter(activity, fragments)

            viewPager.adapter = adapter
            for (fragment in fragments) {
                if (fragment is PeopleInMeetingFragment) {
                    fragment.onJoinMeetingClickListener = object : PeopleInMeetingFragment.OnJoinMeetingClickListener {
                        override fun onJoinMeetingClick(type: Int) {
                            listener.invoke(type)
                        }
                    }
                }
            }
            // 记录上一次的搜索关键字
            var lastQuery = ""

            // 添加搜索监听
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString().orEmpty()
                    ivClear.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                    if (query == lastQuery) return
                    lastQuery = query
                    filterAndRefreshData(query, list, viewPager, isHost)
                }
            })

            // Clearing empties the search box, resets lastQuery and reloads both pages unfiltered.
            val clearClick = View.OnClickListener {
                search.setText("")
                lastQuery = ""
                filterAndRefreshData("", list, viewPager, isHost)
                ivClear.visibility = View.GONE
            }

            ivClear.setOnClickListener(clearClick)

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            inMeetingText.setBackgroundResource(R.drawable.meeting_pager_select)
                            outMeetingText.setBackgroundResource(R.drawable.meeting_pager_unselect)
                            inMeetingText.setTextColor(resources.getColor(R.color.bg_color_FFFFFF))
                            outMeetingText.setTextColor(resources.getColor(R.color.color_A4A4A4))
                        }

                        1 -> {
                            inMeetingText.setBackgroundResource(R.drawable.meeting_pager_unselect)
                            outMeetingText.setBackgroundResource(R.drawable.meeting_pager_select)
                            inMeetingText.setTextColor(resources.getColor(R.color.color_A4A4A4))
                            outMeetingText.setTextColor(resources.getColor(R.color.bg_color_FFFFFF))
                        }
                    }
                }
            })
            // 设置预加载
            viewPager.offscreenPageLimit = 1

            inMeetingText.setOnClickListener {
                viewPager.setCurrentItem(0, true)
            }

            outMeetingText.setOnClickListener {
                viewPager.setCurrentItem(1, true)
            }

            closeIcon.setOnClickListener {
                dismiss()
            }
        }
        show()
    }
}

fun Fragment.showMergeEmailDialog(
    listener: (bMerge: Boolean) -> Unit
) {
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        // The show { } block sets everything up and then shows the dialog. Confirm reports true
        // and cancel false, each then closing; the close icon closes without a callback.
        MaterialDialog(activity).show {
            cancelable(true)
            cancelOnTouchOutside(true)
            maxWidth(res = R.dimen.dialog_width)
            customView(R.layout.dialog_merge_email_confirm)
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            lifecycleOwner(this@showMergeEmailDialog)
            val root = getCustomView()
            val close = root.findViewById<FastImageView>(R.id.img_close)
            close.setOnClickListener {
                this.dismiss()
            }
            val btnConfirm = root.findViewById<TextView>(R.id.btn_confirm)
            btnConfirm.setOnClickListener {
                listener(true)
                this.dismiss()
            }
            val btnCancel = root.findViewById<TextView>(R.id.btn_cancel)
            btnCancel.setOnClickListener {
                listener(false)
                this.dismiss()
            }
        }
    }
}

fun Fragment.showNotificationContentDialog(
    activity: Activity,
    title: String,
    itemList: List<PushShowContentBean>,
    currentType: Int = 0,
    listener: (Int) -> (Unit)
) {
    // Bottom sheet for choosing which notification content is shown. Taps change the adapter's
    // selection only; submit reports selectedType and closes.
    if(!activity.isFinishing){
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        MaterialDialog(activity, bottomSheet).show {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(R.layout.dialog_push_show_content, null, false, true)
            bottomSheet.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            val root = getCustomView()
            val adapter = PushContentAdapter()
            root.findViewById<RecyclerView>(R.id.recycler).init(
                LinearLayoutManager(activity),
                adapter
            )
            adapter.setOnItemClickListener { _, _, position ->
                adapter.selectedType = adapter.data[position].type
                adapter.notifyDataSetChanged()
            }
            // selectedType is set before the list, so the first drawing already marks currentType.
            adapter.selectedType = currentType
            adapter.setList(itemList)
            val tvTitle = root.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title
            val btnSubmit = root.findViewById<TextView>(R.id.btnSubmit)
            btnSubmit.setOnClickListener {
                listener(adapter.selectedType)
                dismiss()
            }
            val btnCancel = root.findViewById<TextView>(R.id.btnCancel)
            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }
}

fun showNumberDialog(
    activity: Activity,
    itemDefaultIndex: Int,
    list: List<String>,
    listener: (mInt: Int, mIndex: Int) -> Unit
) {
    // Number wheel picker over list, starting at itemDefaultIndex. It closes on back but not on an
    // outside tap.
    if (!activity.isFinishing) {
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        MaterialDialog(activity, bottomSheet).show {
            cancelable(true)
            cancelOnTouchOutside(false)
            customView(R.layout.wheelview_number, null, false, true)
            bottomSheet.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            val root = getCustomView()
            val wheelView = root.findViewById<WheelView>(R.id.wv_number)
            val tvTitle = root.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = ""
            val btnSubmit = root.findViewById<TextView>(R.id.btnSubmit)
            btnSubmit.setOnClickListener {
                // The item text is parsed with toInt(), so every entry must be a plain integer
                // string or confirm throws NumberFormatException. Both the number and its index
                // are reported.
                listener(wheelView.adapter.getItem(wheelView.currentItem).toString().toInt(), wheelView.currentItem)
                dismiss()
            }
            val btnCancel = root.findViewById<TextView>(R.id.btnCancel)
            btnCancel.setOnClickListener {
                dismiss()
            }
            wheelView.setTextColorCenter(root.resources.getColor(R.color.text_color_2D2D2D))
            wheelView.setDividerColor(ContextCompat.getColor(wheelView.context, R.color.color_00000000))
            wheelView.setTextSize(22f)
            wheelView.setCyclic(false)
            wheelView.setAdapter(ArrayWheelAdapter(list))
            // Set after the adapter, so the starting index applies to the loaded items.
            wheelView.currentItem = itemDefaultIndex
        }
    }
}

@SuppressLint("CutPasteId")
fun Fragment.showPcLoginOut(
    title: String,
    confirmListener: () -> (Unit)
) {
    // Centred confirmation for signing out on a computer. Confirm calls back and closes; cancel
    // only closes.
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        MaterialDialog(activity).show {
            cancelable(true)
            cancelOnTouchOutside(true)
            maxWidth(res = R.dimen.dialog_width)
            customView(R.layout.dialog_pc_loginout)
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            lifecycleOwner(this@showPcLoginOut)
            val root = getCustomView()
            if (!TextUtils.isEmpty(title)) root.findViewById<TextView>(R.id.tv_title).text = title
            val btnConfirm = root.findViewById<TextView>(R.id.btn_confirm)
            btnConfirm.setOnClickListener {
                confirmListener()
                this.dismiss()
            }
            val btnCancel = root.findViewById<TextView>(R.id.btn_cancel)
            btnCancel.setOnClickListener {
                this.dismiss()
            }
        }
    }
}

fun AppCompatActivity.showPermissionDeniedAlertDialog(
    title: String = "",
    content: String = "",
    confirmListener: () -> (Unit),
    cancelListener: () -> (Unit)
) {
    // Two-button alert shown after a permission is refused. Empty content keeps the layout text,
    // and an empty title is hidden but keeps its space. The button texts are always the localized
    // confirm and cancel strings.
    if (!isFinishing) {
        MaterialDialog(this).show {
            cancelable(true)
            cancelOnTouchOutside(true)
            maxWidth(res = R.dimen.dialog_width)
            customView(R.layout.dialog_common_alert)
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            lifecycleOwner(this@showPermissionDeniedAlertDialog)
            val root = getCustomView()
            if (!TextUtils.isEmpty(content)) root.findViewById<TextView>(R.id.tv_content).text = content
            if (!TextUtils.isEmpty(title)) {
                root.findViewById<TextView>(R.id.tv_title).text = title
            } else {
                root.findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE
            }
            val btnConfirm = root.findViewById<TextView>(R.id.btn_confirm)
            btnConfirm.text = this@showPermissionDeniedAlertDialog.getString(R.string.confirm)
            btnConfirm.setOnClickListener {
                confirmListener()
                this.dismiss()
            }
            val btnCancel = root.findViewById<TextView>(R.id.btn_cancel)
            btnCancel.text = this@showPermissionDeniedAlertDialog.getString(R.string.cancel)
            btnCancel.setOnClickListener {
                cancelListener()
                this.dismiss()
            }
        }
    }
}

fun Fragment.showPermissionDialog(
    bean: CalendarDetail.User,
    listener1: (Int) -> (Unit),
    listener2: () -> (Unit)
) {
    // Bottom sheet for a calendar member's viewing permission, shown as one of three choices plus
    // a switch under the third. Each change reports the new role type at once through listener1;
    // delete dismisses and then calls listener2.
    var isOpen = false
    var type = 2
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        MaterialDialog(activity, bottomSheet).show {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(R.layout.dialog_calendar_permission, null, false, true)
            val root = getCustomView()
            val ivAvatar = root.findViewById<FastImageView>(R.id.ivAvatar)
            val ivCheck1 = root.findViewById<View>(R.id.ivCheck1)
            val ivCheck2 = root.findViewById<View>(R.id.ivCheck2)
            val ivCheck3 = root.findViewById<View>(R.id.ivCheck3)
            val ivSwitch = root.findViewById<FastImageView>(R.id.ivSwitch)
            val ivCancel = root.findViewById<FastImageView>(R.id.ivCancel)
            val cl1 = root.findViewById<ConstraintLayout>(R.id.cl1)
            val cl2 = root.findViewById<ConstraintLayout>(R.id.cl2)
            val cl3 = root.findViewById<ConstraintLayout>(R.id.cl3)
            val clCard2 = root.findViewById<View>(R.id.clCard2)
            val tvNotice = root.findViewById<TextView>(R.id.tvNotice)
            val tvName = root.findViewById<TextView>(R.id.tvName)
            val btnDelete = root.findViewById<CommonButton>(R.id.btnDelete)

            tvName.text = bean.nickName
            ivAvatar.setImageHeaderUrl(bean.avatar)
            // Role 4 checks the first choice, role 3 the second, and roles 2 and 1 the third, with
            // role 1 also turning the switch on. Roles 4 and 3 hide the extra card and notice.
            when (bean.subscribeRole) {
                4->{
                    ivCheck1.visibility = View.VISIBLE
                    clCard2.visibility = View.GONE
                    tvNotice.visibility = View.GONE
                }
                3->{
                    ivCheck2.visibility = View.VISIBLE
                    clCard2.visibility = View.GONE
                    tvNotice.visibility = View.GONE
                }
                2->{
                    ivCheck3.visibility = View.VISIBLE
                }
                1->{
                    ivCheck3.visibility = View.VISIBLE
                    ivSwitch.setImageName("switch_on.png")
                    isOpen = true
                }
            }
            tvNotice.text = activity.getString(R.string.create_calendar_view_state_notice)
            ivAvatar.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("imUserId", bean.imUserId)
                bundle.putInt("myTenantId", bean.tenantId)
                val intent = Intent(root.context, ContainerActivity::class.java)
                intent.putExtra("fragment", OthersHomePageFragment::class.java.canonicalName)
                intent.putExtra("bundle", bundle)
                activity.startActivity(intent)
            }
            cl1.setOnClickListener {
                ivCheck1.visibility = View.VISIBLE
                ivCheck2.visibility = View.GONE
                ivCheck3.visibility = View.GONE
                clCard2.visibility = View.GONE
                tvNotice.visibility = View.GONE
                type = 4
                listener1(4)
            }
            cl2.setOnClickListener {
                ivCheck1.visibility = View.GONE
                ivCheck2.visibility = View.VISIBLE
                ivCheck3.visibility = View.GONE
                clCard2.visibility = View.GONE
                tvNotice.visibility = View.GONE
                type = 3
                listener1(type)
            }
            cl3.setOnClickListener {
                ivCheck1.visibility = View.GONE
                ivCheck2.visibility = View.GONE
                ivCheck3.visibility = View.VISIBLE
                clCard2.visibility = View.VISIBLE
                tvNotice.visibility = View.VISIBLE
                // The third choice reports 1 when the switch is on and 2 when it is off.
                type = if(isOpen) 1 else 2
                listener1(type)
            }
            ivCancel.setOnClickListener { dismiss() }
            ivSwitch.setOnClickListener {
                isOpen = !isOpen
                if (isOpen) {
                    ivSwitch.setImageName("switch_on.png")
                } else {
                    ivSwitch.setImageName("switch_off.png")
                }
                type = if(isOpen) 1 else 2
                listener1(type)
            }
            // Set after the views are wired; the transparent background still applies before the
            // sheet is drawn.
            bottomSheet.setBackgroundColor(view, ContextCompat.getColor(root.context, R.color.transparent), 0f)
            btnDelete.setOnClickListener {
                dismiss()
                listener2()
            }
            onDismiss {
            }
        }
    }
}

/**
 * 隐私权限对话框
 * @param confirmListener 确认回调
 */

@SuppressLint("CutPasteId")
fun FragmentActivity.showPrivacyAgreementDialog(confirmListener: () -> Unit) {
    // Non-cancelable privacy consent dialog with two links inside the notice text. Confirm runs
    // confirmListener and closes; cancel ends the process.
    if (isFinishing) {
        return
    }
    val dialog = MaterialDialog(this)
    dialog.cancelable(false)
    dialog.cancelOnTouchOutside(false)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_privacy_agreement)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
    val view: View = dialog.getCustomView()
    val start: Int
    val end: Int
    val privacyPolicyStart: Int
    val privacyPolicyEnd: Int
    val spanableText = view.context.getString(R.string.user_agreement_notice)
    val userAgreementText = view.context.getString(R.string.user_agreement_2)
    // Both link phrases are found by indexOf in the notice string, so they must appear in it word
    // for word. A missing phrase gives a start of −1, and setSpan then throws.
    start = spanableText.indexOf(userAgreementText)
    end = start + userAgreementText.length
    val privacyPolicyText = view.context.getString(R.string.privacy_policy_2)
    privacyPolicyStart = spanableText.indexOf(privacyPolicyText)
    privacyPolicyEnd = privacyPolicyStart + privacyPolicyText.length
    val ss = SpannableString(spanableText)
    // Each phrase gets a clickable span that opens its page in WebActivity, plus a theme-colour
    // span. The spans cover [start, end).
    ss.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            view.context?.let { context ->
                WebActivity.openActivity(
                    context,
                    view.context.getString(R.string.terms_of_service),
                    AppConfig.termsofserviceUrl,
                    showRightButton = false
                )
            }
        }

        // Keeps the link colour, drops the underline and paints a white background behind the
        // phrase.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false //去掉下划线
            ds.bgColor = view.resources.getColor(R.color.bg_color_FFFFFF)
        }
    }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    ss.setSpan(
        ForegroundColorSpan(ColorUtils.getColor(R.color.theme_color)),
        start,
        end,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    ss.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            view.context?.let { context ->
                WebActivity.openActivity(
                    context,
                    view.context.getString(R.string.privacy_policy),
                    AppConfig.privacypolicyUrl,
                    showRightButton = false
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false //去掉下划线
            ds.bgColor = view.resources.getColor(R.color.bg_color_FFFFFF)
        }
    }, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(
        ForegroundColorSpan(ColorUtils.getColor(R.color.theme_color)),
        privacyPolicyStart,
        privacyPolicyEnd,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    val tv = view.findViewById<TextView>(R.id.tv_content)
    tv?.let {
        it.movementMethod = LinkMovementMethod.getInstance()
        it.setText(ss)
    }
    view.findViewById<TextView>(R.id.btn_confirm)
        .setOnClickListener {
            confirmListener()
            dialog.dismiss()

        }
    view.findViewById<TextView>(R.id.btn_cancel)
        .setOnClickListener {
            // System.exit ends the process, so the dismiss after it is not reached.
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
    // Bottom sheet for the owner's public calendar permission with three choices, a switch, and a
    // grid of schedule types that can be created. listener1 gets the mode and the type list on
    // every change and once more on dismiss; delete calls listener2.
    var switchOn = false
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
    // The adapter is created the first time tabAdapter is used, which is when it is attached to
    // the grid below.
    val tabAdapter by lazy {
        CreateCalendarScheduleTabAdapter()
    }



    val activity = activity
    if (activity != null) {
        if (activity.isFinishing) {
            return
        }
        val behaviorConfig = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(activity, behaviorConfig)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(R.layout.dialog_calendar_permission, view = null, scrollable = false, noVerticalPadding = true)
        val root = dialog.getCustomView()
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

        // Marks each offered type as selected when its type and id pair appears among the owner's
        // current creatable types. A null list gives an empty grid.
        if (list != null) {
            for (scheduleType in list) {
                scheduleType.isFilterSelect =
                    calendarFestivalTypeSet.contains(Pair(scheduleType.calendarFestivalType, scheduleType.calendarFestivalTypeId))
            }
        }

        tabAdapter.setTabList(list?.toMutableList() ?: arrayListOf())
        val selectArray =
            tabAdapter.data.filter { it.isFilterSelect }//选中的
        // The select-all label shows "unselect all" when every type is selected. With an empty
        // grid, zero selected of zero counts as all selected.
        isSelect = selectArray.size == tabAdapter.data.size

        if (isSelect) {
            (selectALl as TextView).setText(R.string.unselect_all)
        } else {
            (selectALl as TextView).setText(R.string.select_all)
        }
        // After any item tap, isSelect and the label are recomputed from the current selections.
        tabAdapter.onItemClick = { item, position ->
            val selectArray =
                tabAdapter.data.filter { it.isFilterSelect }//选中的
            if (selectArray.size != tabAdapter.data.size) {
                isSelect = false
                (selectALl as TextView).setText(R.string.select_all)
            } else {
                (selectALl as TextView).setText(R.string.unselect_all)
                isSelect = true
            }
        }

        // 初始化状态
        mode = bean.subscribeRole
        // Roles 1 and 2 hide the type grid and check the third mark, with role 1 also turning the
        // switch on. Role 3 checks the second mark, role 4 the first, and both show the grid.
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

        // Select-all flips isSelect and sets every type to match.
        selectALl!!.setOnClickListener {
            isSelect = !isSelect
            if (isSelect) {
                (selectALl as TextView).setText(R.string.unselect_all)
            } else {
                (selectALl as TextView).setText(R.string.select_all)
            }
            tabAdapter.data.forEach {
                it.isFilterSelect = isSelect
            }
            tabAdapter.notifyDataSetChanged()
        }

        ivAvatar.setOnClickListener {
            // The owner's home page, as the calendar view-state dialog opens it.
            val bundle = Bundle()
            bundle.putString("imUserId", bean.imUserId)
            bundle.putInt("myTenantId", bean.tenantId)
            val intent = Intent(root.context, ContainerActivity::class.java)
            intent.putExtra("fragment", OthersHomePageFragment::class.java.canonicalName)
            intent.putExtra("bundle", bundle)
            activity.startActivity(intent)
        }

        // The first choice reports mode 2 and the second mode 4; the third, below, reports 3. Each
        // also sets which check mark and grid are visible.
        cl1.setOnClickListener {
            clCrateTypeRoot!!.isVisible = false
            clCard2!!.isVisible = false
            tvNotice!!.isVisible = true
            ivCheckFully!!.isVisible = false
            ivCheckHiddenSchedule!!.isVisible = false
            ivCheckHiddenTime!!.isVisible = true
            mode = 2
            listener1.invoke(mode, tabAdapter.data)
        }
        cl2.setOnClickListener {
            clCrateTypeRoot!!.isVisible = true
            clCard2!!.isVisible = false
            tvNotice!!.isVisible = false
            ivCheckFully!!.isVisible = true
            ivCheckHiddenSchedule!!.isVisible = false
            ivCheckHiddenTime!!.isVisible = false
            mode = 4
            listener1.invoke(mode, tabAdapter.data)
        }
        cl3.setOnClickListener {
            clCrateTypeRoot!!.isVisible = true
            clCard2!!.isVisible = false
            tvNotice!!.isVisible = false
            ivCheckFully!!.isVisible = false
            ivCheckHiddenSchedule!!.isVisible = true
            ivCheckHiddenTime!!.isVisible = false
            mode = 3
            listener1.invoke(mode, tabAdapter.data)
        }
        ivCancel.setOnClickListener {
            dialog.dismiss()
        }
        // The switch flips between modes 1 and 2 and reports right away.
        ivSwitch!!.setOnClickListener {
            if (switchOn) {
                ivSwitch!!.setImageName("switch_off.png")
                mode = 2
                listener1.invoke(mode, tabAdapter.data)
            } else {
                ivSwitch!!.setImageName("switch_on.png")
                mode = 1
                listener1.invoke(mode, tabAdapter.data)
            }
            switchOn = !switchOn
        }
        behaviorConfig.setBackgroundColor(dialog.view, ContextCompat.getColor(root.context, R.color.transparent), 0f)

        btnDelete.setOnClickListener {
            listener2.invoke()
            dialog.dismiss()
        }

        // Closing by any route reports the final mode and types once more, so the caller ends with
        // the last state.
        dialog.onDismiss {
            listener1.invoke(mode, tabAdapter.data)
        }
        dialog.show()
    }
}

/**
 * Non-cancelable guide dialog that closes only through its close icon.
 */
fun Fragment.showPublishGuideDialog() {
    if (activity?.isFinishing == true) {
        return
    }
    activity?.let { activity ->
        val dialog = MaterialDialog(activity)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.maxWidth(res = R.dimen.dialog_width)
        dialog.customView(R.layout.dialog_publish_guide)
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

@SuppressLint("CutPasteId")
fun Fragment.showPunchNotInRangeAlertDialog(
    title: String = getString(R.string.out_of_clock_in_range),
    content: CharSequence = "",
    confirmListener: () -> Unit,
    cancelListener: () -> Unit,
    titleColorResId: Int = R.color.text_color_327edc
) {
    // Alert shown when a clock-in is out of range. titleColorResId colours the confirm button, and
    // the cancel text is always the localized cancel string.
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
        dialog.lifecycleOwner(this)

        val view = dialog.getCustomView()
        if (!TextUtils.isEmpty(content)) {
            view.findViewById<TextView>(R.id.tv_content).text = content
            view.findViewById<TextView>(R.id.tv_content).movementMethod =
                LinkMovementMethod.getInstance()
        }
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.tv_title).text = title
        } else {
            view.findViewById<View>(R.id.tv_title).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.btn_confirm)
            .setTextColor(view.resources.getColor(titleColorResId))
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
 * Context-based confirmation for resetting a QR code, with no lifecycle or finishing check.
 * Confirm calls listener and closes.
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

/**
 * Simple reminder alert on the schedule reminder layout. An empty title hides the title row, and
 * confirm calls back and then closes.
 */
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
    // Lists the current audio output devices to pick from. Only wired headsets and headphones, the
    // built-in speaker, Bluetooth SCO and the earpiece are offered; other device types are
    // skipped.
    if (this.isFinishing) {
        return
    }
    val deviceList = mutableListOf<AudioRouteBean>()
    val audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Android S (API 31) and later list the available communication devices; older versions list
    // all output devices.
    val audioDeviceList: List<AudioDeviceInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        audioManager.availableCommunicationDevices
    } else {
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
    }
    for (deviceInfo in audioDeviceList) {
        when (deviceInfo.type) {
            // Headset and headphone entries are both marked selected only when defaultSelectValue
            // equals TYPE_WIRED_HEADPHONES.
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> {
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
    // Turns off the dim behind this dialog.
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
    dialog.lifecycleOwner(this)
    val view = dialog.getCustomView()
    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    val adapter = SelectAudioRouteAdapter()
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = adapter
    // setNewInstance uses deviceList directly. A tap reports the chosen bean and closes.
    adapter.setNewInstance(deviceList)
    adapter.setOnItemClickListener { _, _, position ->
        onSelectedListener.invoke(adapter.data[position])
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 选择底部弹框
 */
fun Fragment.showSelectColorDialog(
    listener: (color: String) -> Unit
) {
    // Bottom sheet with eight fixed colour strings, four per row. Tapping one returns its string
    // and closes.
    if (activity == null || requireActivity().isFinishing) return
    val sheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(requireActivity(), sheet)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.customView(R.layout.dialog_select_color, null, false, true)
    sheet.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    val customView = dialog.getCustomView()
    val list = arrayListOf("#E55C5C", "#F2973D", "#E5B82E", "#7CBF39", "#5092E5", "#4C63D9", "#AD57D9", "#CCA166")
    val adapter =
        SelectColorDialogAdapter()
    adapter.setList(list)
    adapter.setOnItemClickListener { _, _, position ->
        listener(adapter.data[position])
        dialog.dismiss()
    }
    val recyclerView: RecyclerView = customView.findViewById(R.id.rv_select_color)
    recyclerView.init(GridLayoutManager(this.requireContext(),4),adapter)
    customView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 选择图片对话框
 * [isRestoreShown] 复位按钮是否显示
 * [isRestoreAllowed] 复位按钮是否允许使用
 * @param type 1.拍照 2.图库 3.复位
 */
fun showSelectPicture(
    activity: Activity,
    isRestoreShown: Boolean = false,
    isRestoreAllowed: Boolean = false,
    listener: (type: Int) -> Unit
) {
    // Bottom sheet for taking a photo (1), picking from the gallery (2) or restoring (3). Restore
    // appears only when it is both shown and allowed.
    if (activity.isFinishing) return
    val sheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, sheet)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.customView(R.layout.dialog_select_picture, null, false, true)
    sheet.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    val customView = dialog.getCustomView()
    val btn_photograph = customView.findViewById<TextView>(R.id.btn_photograph)
    val btn_gallery = customView.findViewById<TextView>(R.id.btn_gallery)
    val btn_restore = customView.findViewById<TextView>(R.id.btn_restore)
    val btn_cancel = customView.findViewById<TextView>(R.id.btn_cancel)
    val line1 = customView.findViewById<View>(R.id.line1)
    val line2 = customView.findViewById<View>(R.id.line2)
    val line3 = customView.findViewById<View>(R.id.line3)
    if (isRestoreShown && isRestoreAllowed) {
        btn_restore.visibility = View.VISIBLE
        line3.visibility = View.VISIBLE
    } else {
        btn_restore.visibility = View.GONE
        line3.visibility = View.GONE
    }
    // In night mode the buttons and dividers get dark colours, otherwise light ones. The restore
    // button is not recoloured.
    if (NightModeManager.isNightModeSupported(activity)) {
        btn_photograph.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_1F1F1F))
        btn_gallery.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_1F1F1F))
        btn_cancel.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_1F1F1F))
        btn_photograph.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        btn_gallery.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        btn_cancel.setTextColor(ContextCompat.getColor(activity, R.color.text_color_999999))
        line1.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_303030))
        line2.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_303030))
    } else {
        btn_photograph.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        btn_gallery.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        btn_cancel.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        btn_photograph.setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
        btn_gallery.setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
        btn_cancel.setTextColor(ContextCompat.getColor(activity, R.color.text_color_999999))
        line1.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_EDEDED))
        line2.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_EDEDED))
    }
    btn_photograph.setOnClickListener {
        listener(1)
        dialog.dismiss()
    }
    btn_gallery.setOnClickListener {
        listener(2)
        dialog.dismiss()
    }
    btn_restore.setOnClickListener {
        listener(3)
        dialog.dismiss()
    }
    btn_cancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 选择会议操作对话框
 * @param type 1.会议成员 2.分享会议
 */
fun Fragment.showSelectShareMeeting(
    listener: (type: Int) -> Unit
) {
    // Bottom sheet choosing between adding members (1) and sharing the meeting (2); each closes
    // the sheet after its callback.
    if (activity == null || requireActivity().isFinishing) return
    val sheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(requireActivity(), sheet)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.customView(R.layout.dialog_select_add_meet_member, null, false, true)
    sheet.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    val customView = dialog.getCustomView()
    val btn_member = customView.findViewById<TextView>(R.id.btn_member)
    val btn_share = customView.findViewById<TextView>(R.id.btn_share)
    val btn_cancel = customView.findViewById<TextView>(R.id.btn_cancel)
    btn_member.setOnClickListener {
        listener(1)
        dialog.dismiss()
    }
    btn_share.setOnClickListener {
        listener(2)
        dialog.dismiss()
    }
    btn_cancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 发送消息对话框
 * 请注意content内容为空时 不会展示内容
 */
@SuppressLint("CutPasteId")
fun Fragment.showSendMsgDialog(
    content: CharSequence = "",
    confirmListener: () -> Unit
) {
    // Send confirmation whose content can hold clickable spans. An empty content keeps the
    // layout's text.
    if (activity == null || requireActivity().isFinishing) return
    val dialog = MaterialDialog(requireActivity())
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_send_msg)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    dialog.lifecycleOwner(this)
    val customView = dialog.getCustomView()
    if (!TextUtils.isEmpty(content)) {
        customView.findViewById<TextView>(R.id.tv_content).text = content
        customView.findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
    }
    customView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        confirmListener()
        dialog.dismiss()
    }
    customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * 设置群号/群名称对话框
 */
fun Fragment.showSetGroupIdNameDialog(
    content: String = "",
    isAdd: Boolean = true,
    listener: (groupName: String) -> Unit
) {
    // Dialog to add or edit a group id or name, limited to 10 characters. Confirm works only when
    // the cleaned text is non-empty.
    if (activity == null || requireActivity().isFinishing) return
    val dialog = MaterialDialog(requireActivity())
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_group_id_name)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    dialog.lifecycleOwner(this)
    val customView = dialog.getCustomView()
    val editText: EditText = customView.findViewById(R.id.et_remark)
    val btnConfirm: TextView = customView.findViewById(R.id.btn_confirm)
    val ivClean: FastImageView = customView.findViewById(R.id.iv_clean)
    val tvTitle: TextView = customView.findViewById(R.id.tv_title)
    // A font scale of 0 is treated as 1, so the box is at least 36 dp tall.
    val privateFontScale = if (AutoSizeConfig.getInstance().privateFontScale == 0.0f) {
        1.0f
    } else {
        AutoSizeConfig.getInstance().privateFontScale
    }
    editText.layoutParams.height = (privateFontScale * customView.dp2px(36)).toInt()
    editText.setOnEditorActionListener { _, _, event ->
        //回车键事件
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            true
        } else false
    }
    // Focuses the box and blocks emoji input before prefilling it.
    editText.requestFocus()
    editText.disableEmojiInput()
    if (isAdd) {
        tvTitle.text = requireContext().getString(R.string.add_group)
    } else {
        tvTitle.text = requireContext().getString(R.string.edit_group_id)
    }
    editText.setText(content)
    if (content.isNotEmpty()) {
        editText.setSelection(content.length)
        ivClean.visibility = View.VISIBLE
    }
    // groupName starts from the prefilled content and is then written by the length-limit callback
    // below. Confirm reads this value, not the live EditText text.
    var groupName = content.trim().replaceBlank()
    ivClean.setOnClickListener {
        editText.setText("")
    }
    // Each edit stores the trimmed, blank-free text, turns the confirm text to the theme colour
    // when non-empty or to the faded colour when empty, and toggles the clear icon.
    editText.limitLengthInput(10) { editable, _ ->
        groupName = editable.trim().toString().replaceBlank()
        btnConfirm.setTextColor(
            if (groupName.isNotEmpty()) customView.resources.getColor(R.color.theme_color) else
                customView.resources.getColor(R.color.color_3A93DE_80)
        )
        if (TextUtils.isEmpty(groupName)) {
            ivClean.visibility = View.GONE
        } else {
            ivClean.visibility = View.VISIBLE
        }
    }
    customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    // An empty name does nothing and leaves the dialog open.
    btnConfirm.setOnClickListener {
        if (!TextUtils.isEmpty(groupName)) {
            listener(groupName)
            dialog.dismiss()
        }
    }
    dialog.show()
}

/**
 * 设置群名称对话框
 */
fun Fragment.showSetGroupNameDialog(
    listener: (groupName: String) -> Unit
) {
    // Group-name dialog limited to 32 characters. The name starts empty, so confirm does nothing
    // until text is typed.
    if (activity == null || requireActivity().isFinishing) return
    val dialog = MaterialDialog(requireActivity())
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_group_name)
    dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    dialog.lifecycleOwner(this)
    val customView = dialog.getCustomView()
    val editText: EditText = customView.findViewById(R.id.et_remark)
    val btnConfirm: TextView = customView.findViewById(R.id.btn_confirm)
    val privateFontScale = if (AutoSizeConfig.getInstance().privateFontScale == 0.0f) {
        1.0f
    } else {
        AutoSizeConfig.getInstance().privateFontScale
    }
    editText.layoutParams.height = (privateFontScale * customView.dp2px(36)).toInt()
    editText.setOnEditorActionListener { _, _, event ->
        //回车键事件
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            true
        } else false
    }
    var groupName = ""
    // Updates the name and the confirm colour on every edit, with the same cleaning as the group
    // id dialog.
    editText.limitLengthInput(32) { editable, _ ->
        groupName = editable.trim().toString().replaceBlank()
        btnConfirm.setTextColor(
            if (groupName.isNotEmpty()) customView.resources.getColor(R.color.theme_color) else
                customView.resources.getColor(R.color.text_color_C0C6D2)
        )
    }
    customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    btnConfirm.setOnClickListener {
        if (!TextUtils.isEmpty(groupName)) {
            listener(groupName)
            dialog.dismiss()
        }
    }
    dialog.show()
}

/**
 *  描述：单个按钮的通用弹窗
 **/
fun Activity.showSingleButtonDialog(listener: () -> Unit) {
    // Bottom sheet with one "sure" button that calls listener and closes. The custom window
    // animation replaces the sheet's default.
    if (!isFinishing) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_single_button,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        dialog.dialogBehavior
            .setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }
        dialog.window?.setWindowAnimations(R.style.MaterialDialogAnim)
        dialog.show()
    }
}

fun Fragment.showSingleButtonDialog2(listener: () -> Unit) {
    activity?.showSingleButtonDialog2(listener)
}

/**
 * Same sheet and behaviour as the one-argument activity version.
 */
fun Activity.showSingleButtonDialog2(listener: () -> Unit) {
    if (!isFinishing) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_single_button,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        dialog.dialogBehavior
            .setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }
        dialog.window?.setWindowAnimations(R.style.MaterialDialogAnim)
        dialog.show()
    }
}

/**
 * Same single-button sheet without the custom window animation. Tapping the title passes the
 * dialog to listener2 without closing it.
 */
fun Activity.showSingleButtonDialog(listener: () -> Unit, listener2: (dialog: MaterialDialog) -> Unit) {
    if (!isFinishing) {
        val sheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(this, sheet).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_single_button,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        sheet.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }

        dialog.view.findViewById<TextView>(R.id.tv_title).setOnClickListener {
            listener2(dialog)
        }

        dialog.show()
    }
}

/**
 *  系统权限弹窗
 **/
fun Activity.showSystemPermissionsDialog( listener: () -> Unit) {
    // Bottom sheet form of the permission prompt. Sure calls listener and closes; cancel only
    // closes.
    if (!isFinishing) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_system_permissions,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        dialog.dialogBehavior
            .setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }

        dialog.view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setWindowAnimations(R.style.MaterialDialogAnim)
        dialog.show()
    }
}

/**
 * 时间选择
 */
fun Fragment.showTimeDialog(
    activity: Activity,
    startTime: String,
    endTime: String,
    listener: (String, String) -> Unit
) {
    // Reads the hour before the colon, so "08:30" gives 8. Inputs without a numeric hour throw
    // before any dialog is shown.
    var mStartTime = 0
    var mEndTime = 0
    mStartTime = startTime.split(":")[0].toInt()
    mEndTime = endTime.split(":")[0].toInt()
    if (!activity.isFinishing) {
        val sheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(activity, sheet)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(
            viewRes = R.layout.wheelview_time,
            view = null,
            scrollable = false,
            noVerticalPadding = true
        )
        sheet.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.context, R.color.transparent),
            0f
        )
        val view = dialog.getCustomView()
        (view.findViewById<TextView>(R.id.tvTitle)).text =
            view.context.resources.getString(R.string.period)
        (view.findViewById<TextView>(R.id.btnSubmit)).setOnClickListener {
            // Hours are zero-padded into "HH:00": 9 gives "09:00", 14 gives "14:00". Minutes are
            // always reported as 00.
            listener(
                if (mStartTime < 10) {
                    "0$mStartTime:00"
                } else {
                    "$mStartTime:00"
                }, if (mEndTime < 10) {
                    "0$mEndTime:00"
                } else {
                    "$mEndTime:00"
                }
            )
            dialog.dismiss()
        }
        (view.findViewById<TextView>(R.id.btnCancel)).setOnClickListener { dialog.dismiss() }
        val wheelViewTimeStart = view.findViewById<WheelView>(R.id.start_time)
        val wheelViewTimeEnd = view.findViewById<WheelView>(R.id.end_time)
        wheelViewTimeStart.setTextColorCenter(view.resources.getColor(R.color.text_color_2D2D2D))
        wheelViewTimeEnd.setTextColorCenter(view.resources.getColor(R.color.text_color_2D2D2D))
        wheelViewTimeStart.setDividerColor(ContextCompat.getColor(wheelViewTimeStart.context, R.color.color_00000000))
        wheelViewTimeStart.setTextSize(22f)
        wheelViewTimeStart.setCyclic(false)
        // Both wheels cover hours 0 to 23, and their positions are set from the parsed hours.
        wheelViewTimeStart.setCurrentItem(mStartTime)
        wheelViewTimeStart.adapter = NumericWheelAdapter(0, 23)
        // The wheel index equals the hour, because the range starts at 0.
        wheelViewTimeStart.setOnItemSelectedListener { index ->
            mStartTime = index
        }
        wheelViewTimeEnd.setDividerColor(ContextCompat.getColor(wheelViewTimeEnd.context, R.color.color_00000000))
        wheelViewTimeEnd.setTextSize(22f)
        wheelViewTimeEnd.setCyclic(false)
        wheelViewTimeEnd.setCurrentItem(mEndTime)
        wheelViewTimeEnd.adapter = NumericWheelAdapter(0, 23)
        wheelViewTimeEnd.setOnItemSelectedListener { index ->
            mEndTime = index
        }
        dialog.show()
    }
}

/**
 * Todo 倒计时提醒弹窗
 */
fun Activity.showTodoRemindDialog(listener: () -> Unit) {
    // Bottom sheet countdown reminder using the to-do remind layout. Sure calls listener and
    // closes; cancel only closes.
    if (!isFinishing) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cancelable(true)
            cancelOnTouchOutside(true)
            customView(
                viewRes = R.layout.dialog_todo_remind,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
        }
        dialog.dialogBehavior
            .setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )

        dialog.view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            listener()
            dialog.dismiss()
        }

        dialog.view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setWindowAnimations(R.style.MaterialDialogAnim)
        dialog.show()
    }
}

@SuppressLint("CutPasteId")
fun FragmentActivity.showWebUrlHandlerDialog(
    url: String?,
    onForwardClickListener: (url: String) -> Unit
) {
    // Bottom sheet of actions for a link: forward, open in the browser, or copy. Each closes the
    // sheet; with a null url the actions do nothing.
    if (!isFinishing) {
        val dialog: MaterialDialog
        val mBottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
        dialog = MaterialDialog(this, mBottomSheet)
        dialog.cancelable(cancelable = true)
        dialog.cancelOnTouchOutside(cancelable = true)
        dialog.customView(
            viewRes = R.layout.dialog_web_url_handler,
            view = null,
            scrollable = false,
            noVerticalPadding = true
        )
        dialog.dialogBehavior.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.context, R.color.transparent),
            0f
        )
        dialog.lifecycleOwner(this)

        val customView = dialog.getCustomView()
        customView.findViewById<LinearLayout>(R.id.ll_forward).setOnClickListener {
            url?.let { link -> onForwardClickListener(link) }
            dialog.dismiss()
        }
        customView.findViewById<LinearLayout>(R.id.ll_browser).setOnClickListener {
            url?.let { link -> openBrowser(link) }
            dialog.dismiss()
        }
        // The copy action shows the success toast before copying.
        customView.findViewById<LinearLayout>(R.id.ll_copy).setOnClickListener {
            url?.let { link ->
                showToast(getString(R.string.copy_successful))
                this.copyToClipboard(link)
            }
            dialog.dismiss()
        }
        dialog.show()
    }
}

fun Fragment.singleChoiceDialog(
    isPositive: Boolean,
    listener1: (dialog: MaterialDialog) -> Unit,
    listener2: (dialog: MaterialDialog) -> Unit
) {
    // Bottom sheet with two exclusive choices; isPositive decides which mark shows first. Each
    // choice updates the marks, passes the dialog to its listener and closes.
    activity?.let { activity ->
        if (!activity.isFinishing) {
            val dialog: MaterialDialog
            val mBottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
            dialog = MaterialDialog(activity, mBottomSheet)
            dialog.cancelable(cancelable = true)
            dialog.cancelOnTouchOutside(cancelable = true)
            dialog.customView(
                viewRes = R.layout.dialog_sing_choice,
                view = null,
                scrollable = false,
                noVerticalPadding = true
            )
            mBottomSheet.setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )
            dialog.lifecycleOwner(this)
            val customView = dialog.getCustomView()
            //打卡、拒绝按钮
            val btnOpen = customView.findViewById<RelativeLayout>(R.id.btnOpen)
            val btnClose = customView.findViewById<RelativeLayout>(R.id.btnClose)
            //打卡、拒绝状态图片
            val imgOpen = customView.findViewById<FastImageView>(R.id.imgOpen)
            val imgClose = customView.findViewById<FastImageView>(R.id.imgClose)
            //打卡默认选中人，拒绝
            if (isPositive) {
                imgOpen.visibility = View.VISIBLE
                imgClose.visibility = View.INVISIBLE
            } else {
                imgClose.visibility = View.VISIBLE
                imgOpen.visibility = View.INVISIBLE
            }
            //选择打卡
            btnOpen.setOnClickListener {
                imgOpen.visibility = View.VISIBLE
                imgClose.visibility = View.INVISIBLE
                listener1(dialog)
                dialog.dismiss()
            }
            //选择拒绝
            btnClose.setOnClickListener {
                imgClose.visibility = View.VISIBLE
                imgOpen.visibility = View.INVISIBLE
                listener2(dialog)
                dialog.dismiss()
            }
            //取消
            customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}

/**
 * 考勤统计 部门筛选
 */
fun Fragment.teamPunchStatisticsFilter(
    index: Int = 0,
    data: List<Int>,
    listener: (index: Int) -> Unit,
) {
    // Bottom sheet filter for attendance statistics: all (0), department (1) or clock-in rule (2).
    // Each row reports its code and closes; confirm and cancel only close.
    activity?.let { activity ->
        if (!activity.isFinishing) {
            val sheet = BottomSheet(LayoutMode.WRAP_CONTENT)
            val dialog = MaterialDialog(activity, sheet).apply {
                cancelable(true)
                cancelOnTouchOutside(true)
                customView(
                    viewRes = R.layout.layout_punch_range_filter,
                    view = null,
                    scrollable = false,
                    noVerticalPadding = true
                )
            }
            sheet.setBackgroundColor(
                dialog.view,
                ContextCompat.getColor(dialog.context, R.color.transparent),
                0f
            )
            val customView = dialog.getCustomView()
            val clAll: ConstraintLayout = customView.findViewById(R.id.cl_all)
            val clDepartment: ConstraintLayout = customView.findViewById(R.id.cl_department)
            val clPunchRule: ConstraintLayout = customView.findViewById(R.id.cl_punch_rule)
            clAll.setOnClickListener {
                listener(0)
                dialog.dismiss()
            }
            clDepartment.setOnClickListener {
                listener(1)
                dialog.dismiss()
            }
            clPunchRule.setOnClickListener {
                listener(2)
                dialog.dismiss()
            }
            customView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                dialog.dismiss()
            }
            customView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}

/**
 * 更新会议成员数据显示
 */
fun MaterialDialog.updateMeetingPeopleData(list: List<Attendee>) {
    // Refreshes an open member dialog from showMeetingPeopleDialog or its pad version with a new
    // attendee list, recomputing the host flag, title and page counts.
    val customView = getCustomView()
    val titleText = customView.findViewById<TextView>(R.id.titleText)
    val viewPager = customView.findViewById<ViewPager2>(R.id.viewPager)
    val editText = customView.findViewById<EditText>(R.id.ediText)
    val isHost = meIsHost(list)

    val inMeeting = findViewById<TextView>(R.id.inMeeting)
    val outMeeting = findViewById<TextView>(R.id.outMeeting)

    // 更新标题
    titleText.text = customView.context.getString(
        if (isHost) R.string.meeting_host_member_num else R.string.meeting_member_num,
        list.size
    )

    // 在数据初始化之前进行一次性分组
    val (inMeetingList, outMeetingList) = list.partition { it.status == 1 }

    // 更新数据类型为 PeopleMeetingBean
    val inMeetingBeans = inMeetingList.map { PeopleMeetingBean.fromAttendee(it) }
    val outMeetingBeans = outMeetingList.map { PeopleMeetingBean.fromAttendee(it) }

    // 更新会议成员数量
    inMeeting.text =
        context.getString(R.string.meeting_in_meeting, inMeetingBeans.size)
    outMeeting.text =
        context.getString(R.string.meeting_out_meeting, outMeetingBeans.size)

    // 更新适配器数据
    val keyword = editText.text?.toString()?.trim() ?: ""
    // Styles the tab labels for the current page and filters again with the current search text,
    // so the refresh keeps the user's query.
    val currentPage = viewPager.currentItem

    when (currentPage) {
        0 -> {
            // 切换背景
            inMeeting.setBackgroundResource(R.drawable.meeting_pager_select)
            outMeeting.setBackgroundResource(R.drawable.meeting_pager_unselect)
            // 切换文字颜色
            inMeeting.setTextColor(customView.resources.getColor(R.color.bg_color_FFFFFF))
            outMeeting.setTextColor(customView.resources.getColor(R.color.color_A4A4A4))
            filterAndRefreshData(keyword, list, viewPager, isHost)
        }

        1 -> {
            // 切换背景
            inMeeting.setBackgroundResource(R.drawable.meeting_pager_unselect)
            outMeeting.setBackgroundResource(R.drawable.meeting_pager_select)
            // 切换文字颜色
            inMeeting.setTextColor(customView.resources.getColor(R.color.color_A4A4A4))
            outMeeting.setTextColor(customView.resources.getColor(R.color.bg_color_FFFFFF))
            filterAndRefreshData(keyword, list, viewPager, isHost)
        }
    }
}
