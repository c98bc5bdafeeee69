package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.friend.Member
import com.android.steadywork.ui.adapter.chat.InviteGroupMemberAdapter
import com.dalralia.data.model.JoinMeetingBean
import com.dalralia.manager.ConferenceController
import com.yz.fastimage.FastImageView
import dialogview.DialogViews
import dialoglifecycle.DialogLifecycle
import io.agora.rtc2.video.VideoCanvas
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.replaceBlank
import me.hgj.jetpackmvvm.ext.view.limitLengthInput
import me.jessyan.autosize.AutoSizeConfig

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
    // With no activity, or one that is finishing, no dialog is shown and none of the listeners is
    // ever called.
    activity?.let {
        if (!it.isFinishing) {
            val dialog = MaterialDialog(it)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(true)
            dialog.maxWidth(R.dimen.dialog_width, null)
            DialogViews.setCustomView(dialog, R.layout.dialog_invite_group_member_apply)
            dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
            DialogLifecycle.attach(dialog, this)
            val view = DialogViews.getCustomView(dialog)
            val imgHeader = view.findViewById<FastImageView>(R.id.img_header)
            val tvNickname = view.findViewById<TextView>(R.id.tv_nickname)
            val rvHeader = view.findViewById<RecyclerView>(R.id.rv_header)
            val tvReason = view.findViewById<TextView>(R.id.tv_reason)
            val tvTitle =  view.findViewById<TextView>(R.id.tv_title)

            imgHeader.setImageHeaderUrl(header)
            // The displayed name prefers a non-empty contact alias, then the contact's nickName,
            // and falls back to the passed nickname when there is no contact or nickName is null.
            val userInfo = appViewModel.getContactUserInfo(createIMUserId, userType)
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
            // The title and reason are shown or hidden together, only when reason is non-empty.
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

            // The listener runs before dismissal. Cancel, back and outside touches close the
            // dialog without any callback.
            view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                confirmListener()
                dialog.dismiss()
            }
            dialog.show()

        }
    }
}

/**
 * Tapping confirm always passes the last cleaned remark, which is "" if nothing was typed.
 */
fun Fragment.showInviteGroupMemberDialog(listener: (String) -> Unit) {
    activity?.let {
        if (!it.isFinishing) {
            val dialog = MaterialDialog(it)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(true)
            dialog.maxWidth(R.dimen.dialog_width, null)
            DialogViews.setCustomView(dialog, R.layout.dialog_invite_group_member)
            dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
            DialogLifecycle.attach(dialog, this)
            val view = DialogViews.getCustomView(dialog)


            // 邀请群备注
            var remark = ""
            val etRemark = view.findViewById<EditText>(R.id.et_remark)
            val tvConfirm = view.findViewById<TextView>(R.id.btn_confirm)

            // A privateFontScale of 0 is treated as 1, so the height never collapses to zero.
            val density = AutoSizeConfig.getInstance().privateFontScale.let {
                if (it == 0F) 1F
                else AutoSizeConfig.getInstance().privateFontScale
            }
            // For example, if dp2px(36) gives 108 px and the scale is 1.2, the height is 129.6,
            // truncated to 129 px.
            val height = (view.dp2px(36) * density).toInt()
            val params = etRemark.layoutParams
            params.height = height
            // Returns true only for the Enter key, which marks that editor action as handled.
            etRemark.setOnEditorActionListener { _, _, event ->
                event.keyCode == KeyEvent.KEYCODE_ENTER
            }
            // Input is capped at 50 characters. The remark is refreshed on every change, trimmed
            // and then stripped of blanks, so the callback never receives the raw text.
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

/**
 * Joining does not dismiss this dialog. Only left_icon, or back (outside touches are ignored),
 * closes it. Unlike the other dialogs it has no maxWidth and no DialogLifecycle binding.
 */
fun Fragment.showJoinMeetingDialog(listener: (JoinMeetingBean) -> Unit) {
    activity?.let {
        if (!it.isFinishing) {
            val dialog = MaterialDialog(it)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(false)
            DialogViews.setCustomView(dialog, R.layout.dialog_join_meeting_pad)
            dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)
            val view = DialogViews.getCustomView(dialog)

            // Initial toggle states come from the cached meeting settings. Toggling here changes
            // only these locals, which are sent in the JoinMeetingBean.
            var isAutoVideo = CacheUtil.getMeetingSet().autoCameraOn//自动打开摄像头
            var isMicOpen = CacheUtil.getMeetingSet().autoMicOn//自动打开麦克风
            var isErpiece = CacheUtil.getMeetingSet().autoSpeakerOn//自动扬声器

            // Going by the ids, iv_mic is the speaker/earpiece toggle and cameraImageView shows
            // the microphone state.
            val iv_mic = view.findViewById<FastImageView>(R.id.right_icon)
            val cameraImageView = view.findViewById<FastImageView>(R.id.btn_mic)
            val camera_icon = view.findViewById<FastImageView>(R.id.btn_camera)
            val tv_camera_state = view.findViewById<TextView>(R.id.meet_video_state_text)//摄像头状态文字
            val tv_mic_state = view.findViewById<TextView>(R.id.meet_mute_state_text)//麦克风状态文字
            val et_num = view.findViewById<EditText>(R.id.edit_meet_num_txt)
            val et_name = view.findViewById<EditText>(R.id.meet_name_text)
            val preview_surface = view.findViewById<TextureView>(R.id.camera_preview)

            val controller = ConferenceController.instance
            val manager = controller.rtcEngine
            val userInfo = appViewModel.getMyUserInfo()
            var myNickName = ""
            userInfo?.let {
                myNickName = it.nickName ?: ""
            }

            et_name.setText(myNickName)

            // The preview and the initial camera state are set only when rtcEngine exists. The
            // camera toggle below updates the state either way.
            manager?.let {
                // Use the TextureView as the canvas of the local video.
                val canvas = VideoCanvas(preview_surface)
                canvas.renderMode = 1

                // Set the local video view.
                it.setupLocalVideo(canvas)
                setOpenVideoStates(isAutoVideo, view.context, camera_icon, tv_camera_state, preview_surface)
            }
            // On pads the speakerphone is forced on and the cached isErpiece is not applied here.
            // It is still sent in the bean, and tapping iv_mic still toggles it.
            if (App.instance.isPadDevice()) {
                val manage = view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                manage.isSpeakerphoneOn = true
                manage.mode = AudioManager.MODE_NORMAL
                iv_mic.setImageName("meeting_horn.png")
            } else {
                setIsSpeakerOrEarpiece(isErpiece, view.context, iv_mic)
            }

            setMicOpenStates(isMicOpen, view.context, cameraImageView, tv_mic_state)
            iv_mic.setOnClickListener {//扬声器、听筒切换控制
                isErpiece = !isErpiece
                setIsSpeakerOrEarpiece(isErpiece, view.context, iv_mic)
            }
            view.findViewById<LinearLayout>(R.id.meet_mic_layout).setOnClickListener { //麦克风开关控制
                isMicOpen = !isMicOpen
                setMicOpenStates(isMicOpen, view.context, cameraImageView, tv_mic_state)
            }
            view.findViewById<LinearLayout>(R.id.meet_video_layout).setOnClickListener {//摄像头开关控制
                isAutoVideo = !isAutoVideo
                setOpenVideoStates(isAutoVideo, view.context, camera_icon, tv_camera_state, preview_surface)
            }
            view.findViewById<TextView>(R.id.join_meet_btn).setOnClickListener {//加入会议方法
                // The meeting number is checked before the name. Only empty text is rejected, so
                // whitespace passes, and both values are sent untrimmed.
                if (et_num.text.toString().isEmpty()) {
                    ToastUtil.showToast(R.string.join_meet_hint)
                } else {
                    if (et_name.text.toString().isEmpty()) {
                        ToastUtil.showToast(R.string.meeting_nick_name_hint)

                    } else {
                        val bean = JoinMeetingBean(isMicOpen, isAutoVideo, isErpiece, "", et_name.text.toString(), et_num.text.toString(),""
                        )
                        listener(bean)
                    }
                }
            }

            view.findViewById<FastImageView>(R.id.left_icon).setOnClickListener {
                dialog.dismiss()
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
    // Nothing is called back unless confirm is tapped.
    activity?.let {
        if (!it.isFinishing) {
            val dialog = MaterialDialog(it)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(true)
            dialog.maxWidth(R.dimen.dialog_width, null)
            DialogViews.setCustomView(dialog, R.layout.dialog_meet_off_all_mic)
            dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(dialog.context, R.color.transparent), 0f)

            val view = DialogViews.getCustomView(dialog)


            //是否禁音
            var isCheck = true
            val ivCheck = view.findViewById<FastImageView>(R.id.iv_check)

            ivCheck.setOnClickListener {
                isCheck = !isCheck
                val iconName = if (isCheck) "square_checkbox_sel.png" else "square_checkbox_nor.png"
                ivCheck.setImageName(iconName)
            }

            //确定按钮
            val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)
            // Passes the checkbox state at the moment of tapping, then closes the dialog.
            btnConfirm.setOnClickListener {
                // 回调是否禁音
                val isOff = isCheck
                listener(isOff)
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
