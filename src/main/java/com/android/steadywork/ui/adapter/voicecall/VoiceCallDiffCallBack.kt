/*
 * Decides how list diffing treats call participants: rows match by userId, and a matched row is
 * redrawn only when its mic, video or occupied flag or its status changes.
 */
package com.android.steadywork.ui.adapter.voicecall

import androidx.recyclerview.widget.DiffUtil
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean

class VoiceCallDiffCallBack : DiffUtil.ItemCallback<VoiceCallUserStatusBean>() {

    override fun areItemsTheSame(
        oldItem: VoiceCallUserStatusBean,
        newItem: VoiceCallUserStatusBean
    ): Boolean {
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(
        oldItem: VoiceCallUserStatusBean,
        newItem: VoiceCallUserStatusBean
    ): Boolean {
        // Safe calls turn a missing extendValue into null for each flag, so two participants both
        // lacking extendValue compare equal on all three flags.
        return oldItem.extendValue?.isOpenMic == newItem.extendValue?.isOpenMic &&
                oldItem.extendValue?.isOpenVideo == newItem.extendValue?.isOpenVideo &&
                oldItem.extendValue?.isOccupied == newItem.extendValue?.isOccupied &&
                oldItem.status == newItem.status
    }
}
