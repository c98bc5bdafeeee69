/*
 * Binds call participants into a row of small avatar hints, setting only imgHeader from
 * extendValue's avatar. When extendValue is null, the image setter receives null, and no status,
 * mic or video state is shown.
 */
package com.android.steadywork.ui.adapter.voicecall

import android.annotation.SuppressLint
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.databinding.AdapterGroupVoiceUserTipBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * description  群语音通话&视频通话 成员头像提示列表
 *
 */
class GroupVoiceCallUserTipAdapter :
    BaseQuickAdapter<VoiceCallUserStatusBean, BaseDataBindingHolder<AdapterGroupVoiceUserTipBinding>>
        (R.layout.adapter_group_voice_user_tip) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterGroupVoiceUserTipBinding>,
        item: VoiceCallUserStatusBean
    ) {
        holder.dataBinding?.let {
            it.imgHeader.setImageHeaderUrl(item.extendValue?.avatar)
        }
    }
}
