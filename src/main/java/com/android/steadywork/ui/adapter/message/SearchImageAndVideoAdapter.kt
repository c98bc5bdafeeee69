/*
 * Shows image and video search results in a sectioned list, with String header rows between
 * groups. getItemViewType returns each item's own itemType, so a header must carry -99 and a media
 * cell -100 to get the layouts registered in init. Images and videos load their thumbnail from the
 * local path when that file exists, otherwise from the remote URL, and show load_image_fail on
 * error.
 */
package com.android.steadywork.ui.adapter.message

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.message.SearchImageMessageBean
import com.android.steadywork.data.model.bean.message.SearchVideoMessageBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.yz.fastimage.FastImageView
import java.io.File

/**
 * 搜索的时候显示所有的图片以及视频
 */
class SearchImageAndVideoAdapter(data: ArrayList<MultiSearchImageAndVideoItem>) :
    BaseSectionQuickAdapter<MultiSearchImageAndVideoItem, BaseViewHolder>(
        R.layout.item_search_image_video_header,
        data
    ) {
    /**
     * Both type numbers must equal the itemType values the items carry, since getItemViewType
     * returns those values directly.
     */
    init {
        // 分组头部与图片/视频条目的类型
        addItemType(-99, R.layout.item_search_image_video_header)
        addItemType(-100, R.layout.item_search_image_video)

    }

    override fun convert(holder: BaseViewHolder, item: MultiSearchImageAndVideoItem) {
        val imageView = holder.getView<FastImageView>(R.id.ivImage)
        when (item.data) {
            is SearchImageMessageBean -> {//图片
                // Images hide the duration label and the ivVideo overlay, which a recycled video
                // cell may have left visible.
                holder.setGone(R.id.tvTime, true)
                holder.setGone(R.id.ivVideo, true)
                val bean = item.data as SearchImageMessageBean
                val file = File(bean.getThumbPath())
                Glide.with(context)
                    .load(if (file.exists()) bean.getThumbPath() else bean.getThumbUrl())
                    .error(R.drawable.load_image_fail)
                    .into(imageView)
            }
            is SearchVideoMessageBean -> {//视频
                holder.setGone(R.id.tvTime, false)
                holder.setGone(R.id.ivVideo, false)
                val bean =
                    item.data as SearchVideoMessageBean
                // Duration is passed to formatSecondsTo00 as a number of seconds.
                holder.setText(
                    R.id.tvTime,
                    DateTimeUtil.formatSecondsTo00(bean.getDuration().toLong())
                )
                //视频缩略图
                val file = File(bean.getImagePath())
                Glide.with(context)
                    .load(if (file.exists()) bean.getImagePath() else bean.getImageUrl())
                    .error(R.drawable.load_image_fail)
                    .into(imageView)
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: MultiSearchImageAndVideoItem) {
        // Header items must carry a String in data; any other type throws ClassCastException.
        helper.setText(R.id.title, item.data as String)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

}
