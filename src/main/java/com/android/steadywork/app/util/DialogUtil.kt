/*
 * Builds and shows the app's modal dialogs and bottom sheets with the MaterialDialog library. Each
 * public method inflates a layout as the dialog's custom view and makes the dialog background
 * transparent so the layout draws its own frame. It then finds the views it needs, wires click
 * listeners that dismiss the dialog and report the user's choice through the caller's lambda, and
 * calls show last. Nothing is kept between calls: every invocation builds a fresh dialog, and
 * cancelling never calls the lambda.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.ext.init
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuBean
import com.android.steadywork.ui.adapter.me.MessageCopyLinkAdapter
import com.android.steadywork.ui.adapter.me.MessageSelfDestructAdapter
import com.android.steadywork.ui.adapter.workspace.H5FilePreviewMenuAdapter
import com.library.bean.ImageInfo
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.afollestad.materialdialogs.LayoutMode
import com.android.steadywork.app.util.SheetDragUtil
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import java.io.File

object DialogUtil {

    private fun openByOtherAppImage(info: ImageInfo) {
        var path = ImageUtil.generateImagePath(
            info.groupId, info.myImUserId,
            info.originUuid, 0
        )
        var file = File(path)
        if (file.exists()) {
            FileUtil.openFile(file.path, file.name, "image/*")
        } else {
            path = ImageUtil.generateImagePath(
                info.groupId, info.myImUserId,
                info.thumbnailUuid, 1
            )
            file = File(path)
            if (file.exists()) {
                FileUtil.openFile(file.path, file.name, "image/*")
            }
        }
    }

    /**
     * 通用弹窗
     */
    @JvmStatic
    fun showCommonAlertDialog(
        context: Context, content: String,
        isShowCancelBtn: Boolean, listener: () -> Unit,
    ) {
        // Back press and outside touches dismiss the dialog without running the listener; maxWidth
        // caps the width at the dialog_width dimension.
        val dialogBuilder = MaterialDialog(context)
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .maxWidth(R.dimen.dialog_width, null)
            .customView(viewRes = R.layout.dialog_common_alert)

        // transparent background, no corner radius
        dialogBuilder.dialogBehavior.setBackgroundColor(dialogBuilder.view, ContextCompat.getColor(context, R.color.transparent), 0.0F)
        val customView = dialogBuilder.getCustomView()
        val confirmBtn: TextView = customView.findViewById(R.id.btn_confirm)
        val titleTv: TextView = customView.findViewById(R.id.tv_title)
        // The title is always hidden, so only the content text shows.
        titleTv.visibility = View.GONE
        val contentTv: TextView = customView.findViewById(R.id.tv_content)

        contentTv.text = content
        // The listener runs before dismiss, so if it throws the dialog stays open.
        confirmBtn.setOnClickListener {
            listener.invoke()
            dialogBuilder.dismiss()
        }

        val cancelGroup: Group = customView.findViewById(R.id.group_cancel)
        if (isShowCancelBtn) {
            cancelGroup.visibility = View.VISIBLE
            // A Group passes no clicks to its members, so each referenced view gets its own
            // listener; each one only dismisses.
            val refIds = cancelGroup.referencedIds
            for (i in refIds.indices) {
                customView.findViewById<View>(refIds[i])
                    .setOnClickListener {
                        dialogBuilder.dismiss()
                    }
            }
        } else {
            cancelGroup.visibility = View.GONE
            //改变位置
            val layoutParams = confirmBtn.layoutParams as ConstraintLayout.LayoutParams
            // Constraining both start and end to the parent centres the confirm button once the
            // cancel views are gone. Reassigning layoutParams afterwards makes the change take
            // effect.
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            confirmBtn.layoutParams = layoutParams
        }
        // Shown only after every view is configured.
        dialogBuilder.show()
    }

    @JvmStatic
    fun showCopyLinkDialog(context: Context, links: List<String>) {
        // WRAP_CONTENT makes the sheet as tall as its content instead of expanding to a fixed
        // height.
        val wrapContentSheet = BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT)
        val dialogBuilder = MaterialDialog(context, wrapContentSheet)
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .customView(
                viewRes = R.layout.dialog_message_copy_link,
                view = null,
                scrollable = false,
                noVerticalPadding = true,
            )

        // Same transparent, zero-radius background, applied directly on the sheet behaviour.
        wrapContentSheet.setBackgroundColor(dialogBuilder.view, ContextCompat.getColor(context, R.color.transparent), 0.0F)
        val customView = dialogBuilder.getCustomView()

        val cancelTV: TextView = customView.findViewById(R.id.tv_cancel)
        cancelTV.setOnClickListener { view -> dialogBuilder.dismiss() }

        val titleTV: TextView = customView.findViewById(R.id.tv_title)
        // The link count fills the title format; for example, three links pass 3.
        titleTV.text = context.getString(R.string.link_copy_title, links.size)

        // The context must also be a LifecycleOwner, such as an activity; otherwise this cast
        // throws ClassCastException.
        val mAdapter = MessageCopyLinkAdapter(context as LifecycleOwner)
        customView.findViewById<RecyclerView>(R.id.recycler)
            .init(LinearLayoutManager(context), mAdapter)
        // Only views whose ids are registered here reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_copy)
        // position indexes links directly, which holds because the adapter is filled from this
        // same list. If the clipboard service is null, nothing is copied, but the toast still
        // shows and the sheet still closes.
        mAdapter.setOnItemChildClickListener { adapter, v, position ->
            val clipboardManager =
                customView.context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText("message", links[position])
            clipboardManager?.setPrimaryClip(clipData)
            ToastUtil.showToast(R.string.copy_success_tip)
            dialogBuilder.dismiss()
        }
        // Data is set after the listeners, so every bound row is already clickable.
        mAdapter.setList(links)
        dialogBuilder.show()
    }

    @JvmStatic
    fun showH5FilePreviewMenuDialog(
        activity: FragmentActivity,
        list: List<H5FilePreviewMenuBean>,
        listener: (H5FilePreviewMenuBean) -> Unit,
    ) {
        // Skips showing when the activity is finishing, so no dialog window is attached to an
        // activity that is going away.
        if (activity.isFinishing)
            return

        val wrapContentSheet =
            BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT)
        val dialogBuilder = MaterialDialog(activity, wrapContentSheet)
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .customView(
                viewRes = R.layout.dialog_h5_file_preview_menu,
                view = null,
                scrollable = false,
                noVerticalPadding = true,
            )

        // The colour is resolved from the dialog's own context rather than the activity.
        wrapContentSheet.setBackgroundColor(dialogBuilder.view, ContextCompat.getColor(dialogBuilder.context, R.color.transparent), 0.0F)

        SheetDragUtil.disableDragSlide(dialogBuilder, activity)

        val customView = dialogBuilder.getCustomView()
        val recyclerView = customView.findViewById<RecyclerView>(R.id.recycler_view)
        // Four columns; for example, six menu entries lay out as a row of four and a row of two.
        recyclerView.layoutManager = GridLayoutManager(activity, 4)
        val mAdapter = H5FilePreviewMenuAdapter()
        recyclerView.adapter = mAdapter
        mAdapter.setList(list)
        // The tapped bean comes from the adapter and is handed to the caller before the sheet
        // closes.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            listener.invoke(mAdapter.getItem(position))

            dialogBuilder.dismiss()
        }
        customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialogBuilder.dismiss()
        }
        dialogBuilder.show()
    }

    @JvmStatic
    fun showInputPasswordDialog(context: Context, listener: (String) -> Unit) {
        val dialogBuilder = MaterialDialog(context)
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .maxWidth(R.dimen.dialog_width, null)
            .customView(viewRes = R.layout.dialog_input_password)

        dialogBuilder.dialogBehavior.setBackgroundColor(dialogBuilder.view, ContextCompat.getColor(context, R.color.transparent), 0.0F)
        val customView = dialogBuilder.getCustomView()
        val confirmBtn: TextView = customView.findViewById(R.id.btn_confirm)
        // The password field has the id tv_content. Its text is passed as-is, so an empty field
        // gives the listener an empty string.
        val contentTv: EditText = customView.findViewById(R.id.tv_content)
        confirmBtn.setOnClickListener {
            listener.invoke(contentTv.text.toString())
            dialogBuilder.dismiss()
        }
        customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialogBuilder.dismiss()
        }
        // Focus is placed in the field before the dialog appears.
        contentTv.requestFocus()
        dialogBuilder.show()
    }

    @JvmStatic
    fun showMessageSelfDestructDialog(
        activity: Activity,
        itemList: List<Long>,
        selectedTime: Long,
        listener: (Long) -> Unit
    ) {
        // Same finishing-activity guard as the file preview menu.
        if (activity.isFinishing)
            return

        val wrapContentSheet = BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT)
        val dialogBuilder = MaterialDialog(activity, wrapContentSheet)
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .customView(
                viewRes = R.layout.dialog_message_self_destruct,
                view = null,
                scrollable = false,
                noVerticalPadding = true,
            )
        wrapContentSheet.setBackgroundColor(dialogBuilder.view, ContextCompat.getColor(dialogBuilder.context, R.color.transparent), 0.0F)

        val customView = dialogBuilder.getCustomView()
        val tvCancel: TextView = customView.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener { view -> dialogBuilder.dismiss() }
        // The adapter receives the current selection, so it can mark the matching row.
        val mAdapter = MessageSelfDestructAdapter(selectedTime)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.recycler)
            .init(LinearLayoutManager(activity), mAdapter)
        // The value comes from the caller's itemList at the tapped index, so that list and the
        // adapter's data must stay in the same order.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            listener.invoke(itemList[position])
            dialogBuilder.dismiss()
        }
        mAdapter.setList(itemList)
        // Scrolls one row past the selected value so it lands inside the visible area. For
        // example, a selection at index 2 targets position 3. If the lookup returns -1 for a value
        // that is not in the list, the target becomes 0, the top.
        recyclerView.smoothScrollToPosition(mAdapter.getItemPosition(selectedTime) + 1)
        dialogBuilder.show()
    }

    /**
     * Reports 0 for upload to chat and 1 for upload to cloud. Here the sheet is dismissed before
     * the listener runs, unlike the confirm-style dialogs.
     */
    fun showChatFileUploadUseDialog(context: Context, listener: (Int) -> Unit) {
        val wrapContentSheet = BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT)
        val dialogBuilder = MaterialDialog(context, wrapContentSheet)
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .maxWidth(R.dimen.dialog_width, null)
            .customView(
                viewRes = R.layout.dialog_chat_file_upload_use,
                view = null,
                scrollable = false,
                noVerticalPadding = true,
            )

        // dialogBehavior is the wrapContentSheet passed to the constructor, so this is the same
        // call the other sheets make on the sheet directly.
        dialogBuilder.dialogBehavior.setBackgroundColor(dialogBuilder.view, ContextCompat.getColor(context, R.color.transparent), 0.0F)

        val customView = dialogBuilder.getCustomView()
        customView.findViewById<TextView>(R.id.btn_upload_to_chat).setOnClickListener {
            dialogBuilder.dismiss()
            listener.invoke(0)
        }
        customView.findViewById<TextView>(R.id.btn_upload_to_cloud).setOnClickListener {
            dialogBuilder.dismiss()
            listener.invoke(1)
        }
        customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { view ->
            dialogBuilder.dismiss()
        }
        dialogBuilder.show()
    }

    fun showSendAgain(context: Context, listener: (() -> Unit)) {
        val dialogBuilder = MaterialDialog(context)
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .maxWidth(R.dimen.dialog_width, null)
            .customView(viewRes = R.layout.dialog_send_again)
        dialogBuilder.dialogBehavior.setBackgroundColor(dialogBuilder.view, ContextCompat.getColor(context, R.color.transparent), 0.0F)
        val customView = dialogBuilder.getCustomView()
        // Confirm runs the resend callback, then closes; cancel only closes.
        customView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            listener.invoke()
            dialogBuilder.dismiss()
        }
        customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { view ->
            dialogBuilder.dismiss()
        }
        dialogBuilder.show()
    }

    /**
     * Reports 0 for the video row and 1 for the audio row, dismissing before the callback as the
     * upload sheet does.
     */
    fun showVideoOrAudioChatDialog(context: Context, listener: (Int) -> Unit) {
        val wrapContentSheet = BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT)
        val dialogBuilder = MaterialDialog(context, wrapContentSheet)
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .maxWidth(R.dimen.dialog_width, null)
            .customView(
                viewRes = R.layout.dialog_select_video_audio_chat,
                view = null,
                scrollable = false,
                noVerticalPadding = true,
            )
        dialogBuilder.dialogBehavior.setBackgroundColor(dialogBuilder.view, ContextCompat.getColor(context, R.color.transparent), 0.0F)
        val customView = dialogBuilder.getCustomView()
        customView.findViewById<LinearLayout>(R.id.videoLayout).setOnClickListener {
            dialogBuilder.dismiss()
            listener.invoke(0)
        }
        customView.findViewById<LinearLayout>(R.id.audioLayout).setOnClickListener {
            dialogBuilder.dismiss()
            listener.invoke(1)
        }
        customView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { view ->
            dialogBuilder.dismiss()
        }
        dialogBuilder.show()
    }
}
