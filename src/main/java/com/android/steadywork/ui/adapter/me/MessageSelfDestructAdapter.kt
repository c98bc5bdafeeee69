/*
 * Lists self-destruct durations as text formatted by DateTimeUtil. The row whose value equals
 * defaultSelfDestruct is drawn in the theme color and every other row in the normal text color.
 * With the default of 0, the item whose value is 0 is the highlighted one.
 */
package com.android.steadywork.ui.adapter.me

import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.databinding.AdapterMessageSelfDestructBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.util.DateTimeUtil

class MessageSelfDestructAdapter(
    val defaultSelfDestruct:Long=0
) : BaseQuickAdapter<Long, BaseDataBindingHolder<AdapterMessageSelfDestructBinding>>(R.layout.adapter_message_self_destruct) {
    override fun convert(
        holder: BaseDataBindingHolder<AdapterMessageSelfDestructBinding>,
        selfDestruct: Long
    ) {
        holder.dataBinding?.apply {
            tvContent.text=DateTimeUtil.formatMessageSelfDestruct(selfDestruct,false)
            // Both branches set a color, so a recycled row never keeps the highlight from the item
            // it showed before.
            if (defaultSelfDestruct==selfDestruct){
                tvContent.setTextColor(ContextCompat.getColor(context,R.color.theme_color))
            }else{
                tvContent.setTextColor(ContextCompat.getColor(context,R.color.text_color_2d2d2d))
            }
        }
    }
}
