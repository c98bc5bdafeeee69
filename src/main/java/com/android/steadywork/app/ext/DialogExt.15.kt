package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import customview.customView
import customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.ui.adapter.calendar.SelectColorDialogAdapter
import com.yz.fastimage.FastImageView
import lifecycle.attach
import me.hgj.jetpackmvvm.ext.util.replaceBlank
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.view.limitLengthInput
import me.jessyan.autosize.AutoSizeConfig
import app.util.NightModeManager
import dialogs.DialogSize

/**
 * 选择底部弹框
 */
fun Fragment.showSelectColorDialog(
    listener: (color: String) -> Unit
) {
    // The null check runs first so requireActivity is never called without an activity. Without an
    // activity, or while it is finishing, no dialog is shown and the listener is never called.
    if (activity == null || requireActivity().isFinishing) return
    val sheet = BottomSheet(DialogSize.WRAP_CONTENT, false)
    val dialog = MaterialDialog(requireActivity(), sheet)
    dialog.f(true)
    dialog.e(true)
    dialog.customView(R.layout.dialog_select_color, null, false, true)
    sheet.e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    val customView = dialog.getCustomView()
    // The eight colour strings are passed to the listener unchanged. With 4 grid columns they fill
    // two rows.
    val list = arrayListOf("#E55C5C", "#F2973D", "#E5B82E", "#7CBF39", "#5092E5", "#4C63D9", "#AD57D9", "#CCA166")
    val adapter =
        SelectColorDialogAdapter()
    adapter.setList(list)
    // The listener runs before dismiss, so it still runs while the dialog is showing.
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
    if (activity.isFinishing) return
    val sheet = BottomSheet(DialogSize.WRAP_CONTENT)
    val dialog = MaterialDialog(activity, sheet)
    dialog.f(true)
    dialog.e(true)
    dialog.customView(R.layout.dialog_select_picture, null, false, true)
    sheet.e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    val customView = dialog.getCustomView()
    val btn_photograph = customView.findViewById<TextView>(R.id.btn_photograph)
    val btn_gallery = customView.findViewById<TextView>(R.id.btn_gallery)
    val btn_restore = customView.findViewById<TextView>(R.id.btn_restore)
    val btn_cancel = customView.findViewById<TextView>(R.id.btn_cancel)
    val line1 = customView.findViewById<View>(R.id.line1)
    val line2 = customView.findViewById<View>(R.id.line2)
    val line3 = customView.findViewById<View>(R.id.line3)
    // Restore appears only when both flags are true. Both default to false, so callers must opt in
    // twice. Its divider line3 is hidden along with it.
    if (isRestoreShown && isRestoreAllowed) {
        btn_restore.visibility = View.VISIBLE
        line3.visibility = View.VISIBLE
    } else {
        btn_restore.visibility = View.GONE
        line3.visibility = View.GONE
    }
    // Only the photograph, gallery and cancel buttons and line1/line2 are recoloured. The cancel
    // text colour is the same in both modes.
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
    // The listener codes follow the KDoc: 1 photograph, 2 gallery, 3 restore. Cancel dismisses
    // without calling the listener.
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
    if (activity == null || requireActivity().isFinishing) return
    val sheet = BottomSheet(DialogSize.WRAP_CONTENT)
    val dialog = MaterialDialog(requireActivity(), sheet)
    dialog.f(true)
    dialog.e(true)
    dialog.customView(R.layout.dialog_select_add_meet_member, null, false, true)
    sheet.e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    val customView = dialog.getCustomView()
    val btn_member = customView.findViewById<TextView>(R.id.btn_member)
    val btn_share = customView.findViewById<TextView>(R.id.btn_share)
    val btn_cancel = customView.findViewById<TextView>(R.id.btn_cancel)
    // 1 is member and 2 is share. Cancel never calls the listener.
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
    if (activity == null || requireActivity().isFinishing) return
    val dialog = MaterialDialog(requireActivity())
    dialog.f(true)
    dialog.e(true)
    dialog.J(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_send_msg)
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    dialog.attach(this)
    val customView = dialog.getCustomView()
    // When content is empty, tv_content keeps whatever the layout defines. LinkMovementMethod
    // makes link spans in the content clickable.
    if (!TextUtils.isEmpty(content)) {
        customView.findViewById<TextView>(R.id.tv_content).text = content
        customView.findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
    }
    // confirmListener runs before the dialog is dismissed.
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
    if (activity == null || requireActivity().isFinishing) return
    val dialog = MaterialDialog(requireActivity())
    dialog.f(true)
    dialog.e(true)
    dialog.J(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_group_id_name)
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    dialog.attach(this)
    val customView = dialog.getCustomView()
    val editText: EditText = customView.findViewById(R.id.et_remark)
    val btnConfirm: TextView = customView.findViewById(R.id.btn_confirm)
    val ivClean: FastImageView = customView.findViewById(R.id.iv_clean)
    val tvTitle: TextView = customView.findViewById(R.id.tv_title)
    // AutoSize reports a private font scale of 0 when none is set, so 0 is treated as 1.0 and
    // leaves the height unscaled.
    val privateFontScale = if (AutoSizeConfig.getInstance().privateFontScale == 0.0f) {
        1.0f
    } else {
        AutoSizeConfig.getInstance().privateFontScale
    }
    // The input height follows the font scale. For example, a scale of 1.2 with 36dp at 108px
    // gives 129.6, which toInt truncates to 129px.
    editText.layoutParams.height = (privateFontScale * customView.dp2px(36)).toInt()
    // Returning true for the Enter key consumes it, so Enter never adds a line break or triggers
    // another editor action.
    editText.setOnEditorActionListener { _, _, event ->
        //回车键事件
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            true
        } else false
    }
    // Focus goes to the input as soon as the dialog is built.
    editText.requestFocus()
    editText.disableEmojiInput()
    // isAdd only picks the title. The input and the callback behave the same either way.
    if (isAdd) {
        tvTitle.text = requireContext().getString(R.string.add_group)
    } else {
        tvTitle.text = requireContext().getString(R.string.edit_group_id)
    }
    editText.setText(content)
    // Prefilled content puts the cursor at its end and shows the clear icon straight away.
    if (content.isNotEmpty()) {
        editText.setSelection(content.length)
        ivClean.visibility = View.VISIBLE
    }
    // groupName is only written by the length-limit callback below. Confirm reads this value, not
    // the live EditText text.
    var groupName = ""
    // Clearing the text goes through the same change path, so the callback below hides the icon
    // and dims confirm.
    ivClean.setOnClickListener {
        editText.setText("")
    }
    // The trimmed value drives the confirm colour, the clear icon and what confirm sends.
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
    btnConfirm.setOnClickListener {
        // While groupName is empty, confirm does nothing and the dialog stays open.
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
    if (activity == null || requireActivity().isFinishing) return
    val dialog = MaterialDialog(requireActivity())
    dialog.f(true)
    dialog.e(true)
    dialog.J(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_group_name)
    dialog.x().e(dialog.C(), ContextCompat.getColor(dialog.context, R.color.transparent), 0.0f)
    dialog.attach(this)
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
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            true
        } else false
    }
    var groupName = ""
    // This dialog uses a limit of 32, where the group id/name dialog uses 10. It has no clear
    // icon.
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
        // An empty name is ignored and the dialog stays open until a non-empty name is entered or
        // the user cancels.
        if (!TextUtils.isEmpty(groupName)) {
            listener(groupName)
            dialog.dismiss()
        }
    }
    dialog.show()
}
