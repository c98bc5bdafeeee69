/*
 * Binds the waiting list of a group call. Each item shows its avatar unless its more flag is set,
 * in which case textView is shown in place of the avatar.
 */
package com.android.steadywork.ui.adapter.voicecall

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.databinding.AdapterGroupVoiceUserWaitingBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * description  群语音通话&视频通话 等待列表
 *
 */
class GroupVoiceCallUserWaitingAdapter :
    BaseQuickAdapter<VoiceCallUserStatusBean, BaseDataBindingHolder<AdapterGroupVoiceUserWaitingBinding>>
        (R.layout.adapter_group_voice_user_waiting) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterGroupVoiceUserWaitingBinding>,
        item: VoiceCallUserStatusBean
    ) {
        holder.dataBinding?.let { binding ->
            binding.imgHeader.setImageHeaderUrl(item.extendValue?.avatar)
            // Both views are set in each branch because rows are recycled. The avatar URL is
            // loaded even for a more item; the avatar just stays hidden.
            if (item.more) {
                binding.imgHeader.visibility = View.GONE
                binding.textView.visibility = View.VISIBLE
            } else {
                binding.textView.visibility = View.GONE
                binding.imgHeader.visibility = View.VISIBLE
            }
        }
    }
}
