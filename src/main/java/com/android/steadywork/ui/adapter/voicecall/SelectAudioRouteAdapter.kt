/*
 * Lists audio output routes by name and marks the selected one with ivStatus. The selected state
 * lives on each AudioRouteBean and the adapter only reads it, so the caller updates the beans and
 * refreshes the list to move the mark.
 */
package com.android.steadywork.ui.adapter.voicecall

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.voicecall.AudioRouteBean
import com.android.steadywork.databinding.AdapterSelectAudioRouteBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * description  语音通话 选择音频的适配器
 *
 */
class SelectAudioRouteAdapter :
    BaseQuickAdapter<AudioRouteBean, BaseDataBindingHolder<AdapterSelectAudioRouteBinding>>
        (R.layout.adapter_select_audio_route) {

    override fun convert(
        holder: BaseDataBindingHolder<AdapterSelectAudioRouteBinding>,
        item: AudioRouteBean
    ) {
        holder.dataBinding?.let {
            it.tvName.text = item.name
            //是否选中
            if (item.isSelected) {
                it.ivStatus.visibility = View.VISIBLE
            } else {
                it.ivStatus.visibility = View.GONE
            }
        }

    }


}
