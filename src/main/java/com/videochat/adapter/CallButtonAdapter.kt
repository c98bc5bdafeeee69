package com.videochat.adapter

import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.widget.videochat.ui.layout.VolumeIndicatorMyMic
import com.android.steadywork.data.model.bean.videochat.ChatBtnBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 * The buttons of the voice/video call screen (camera, mic, speaker, hang up...): icon and label; a
 * None entry is an empty slot. The mic button shows the local user's speaking level.
 */
class CallButtonAdapter : BaseQuickAdapter<ChatBtnBean, BaseViewHolder>(R.layout.item_call_button) {

    override fun convert(holder: BaseViewHolder, item: ChatBtnBean) {
        val empty = TextUtils.isEmpty(item.btnImage)
        val btnImg = holder.getView<FastImageView>(R.id.btnImg)
        btnImg.visibility = if (empty) View.INVISIBLE else View.VISIBLE
        if (!empty) btnImg.setImageName(item.btnImage)
        holder.setText(R.id.btnText, item.btnText)
        holder.getView<VolumeIndicatorMyMic>(R.id.volumeIndicatorMyMic)
            .onBindToRecyclerView(GroupVoiceCallManger.instance.myUid.toString(), item.btnType)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<VolumeIndicatorMyMic>(R.id.volumeIndicatorMyMic).onRecycledByRecyclerView()
    }
}
