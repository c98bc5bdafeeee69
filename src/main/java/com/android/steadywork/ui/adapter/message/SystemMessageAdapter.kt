/*
 * Lists system messages with a fixed system avatar, a formatted creation time, the text, and an
 * optional banner picture. The banner height is computed once in init from the screen width and
 * reused for every row. convert sets the text margins and the picture's visibility according to
 * whether picture is empty.
 */
package com.android.steadywork.ui.adapter.message

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.data.model.bean.message.SystemMessageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DensityUtil
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.yz.fastimage.FastImageView
import java.util.Date

/**
 * 系统消息
 */
class SystemMessageAdapter : BaseQuickAdapter<SystemMessageBean, BaseViewHolder>(R.layout.item_system_message) {
    private var imageWidth = 0
    private var imageHeight = 0
    init {
        // Banner width is the real screen width minus 78dp, and the height keeps a 297:114 ratio;
        // for example 1080px wide at density 3 gives 1080 − 234 = 846 and 846 × 114 / 297 = 324
        // after integer division.
        imageWidth = DensityUtil.getRealScreenWidth(App.instance) - com.android.steadywork.app.util.DensityUtil.dp2px(App.instance, 78)
        imageHeight = imageWidth * 114 / 297
    }

    override fun convert(holder: BaseViewHolder, item: SystemMessageBean) {
        // creationDate is parsed with an ISO-style pattern that includes the zone offset and
        // turned into a Date; a null parse result passes null on to getTimeFormatText.
        holder.getView<TextView>(R.id.tvTime)
            .setText(DateTimeUtil.getTimeFormatText(item.creationDate.getDateWithServerTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")?.let { Date(it.toLong()) }, false))
        holder.getView<FastImageView>(R.id.ivHeader).setImageName("system_avatar.png")
        holder.getView<TextView>(R.id.tvContent).setText(item.content)
        val layoutParams = holder.getView<TextView>(R.id.tvContent).layoutParams as LinearLayout.LayoutParams
        // Without a picture the text gets 14dp margins and the image is hidden; with one, 6dp
        // margins leave room for the banner.
        if (TextUtils.isEmpty(item.picture)){
            layoutParams.topMargin = DensityUtil.dip2px(context, 14f)
            layoutParams.bottomMargin = DensityUtil.dip2px(context, 14f)
            // Reassigning the params makes the view lay out again with the new margins.
            holder.getView<TextView>(R.id.tvContent).layoutParams = layoutParams
            holder.getView<FastImageView>(R.id.ivContent).visibility = View.GONE
            holder.getView<FastImageView>(R.id.ivContent).layoutParams.height = imageHeight
        }else{
            layoutParams.topMargin = DensityUtil.dip2px(context, 6f)
            layoutParams.bottomMargin = DensityUtil.dip2px(context, 6f)
            holder.getView<TextView>(R.id.tvContent).layoutParams = layoutParams
            holder.getView<FastImageView>(R.id.ivContent).layoutParams.height = imageHeight
            holder.getView<FastImageView>(R.id.ivContent).visibility = View.VISIBLE
            // The picture is loaded with corners rounded to a 14dp radius.
            holder.getView<FastImageView>(R.id.ivContent).loadRoundedImage(item.picture, DensityUtil.dip2px(context, 14f))
        }
    }

}
