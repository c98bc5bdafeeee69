/*
 * Binds uploaded schedule attachments into rows of item_schedule_detail_file. Only the row at
 * layout position 0 shows the tvFirstTitle heading. Images and videos show their thumbnail URL,
 * while plain files show an icon picked from the file name, and every row shows the file name.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.imsdk.utils.FileUtil
import com.yz.fastimage.FastImageView

class ScheduleDetailFileAdapter : BaseQuickAdapter<ScheduleDetailFileBean, BaseViewHolder>(R.layout.item_schedule_detail_file) {
    override fun convert(holder: BaseViewHolder, item: ScheduleDetailFileBean) {
        // Rows are recycled, so the heading must be explicitly hidden on every other position, not
        // only shown on the first.
        if (holder.layoutPosition == 0) {
            holder.setGone(R.id.tvFirstTitle, false)
        } else {
            holder.setGone(R.id.tvFirstTitle, true)
        }

        val iv = holder.getView<FastImageView>(R.id.itemIv)

        // The when is an expression with no else branch, so each FileType value needs its own
        // branch here.
        val name = when (item.type) {
            FileType.IMAGE -> {
                iv.setImagePath(item.fileThumbnailUrlWithDomain)
                item.fileName
            }

            FileType.VIDEO -> {
                iv.setImagePath(item.fileThumbnailUrlWithDomain)
                item.fileName
            }

            FileType.FILE -> {
                // Plain files have no thumbnail; FileUtil maps the file name to a type icon
                // resource.
                iv.setImageName(FileUtil.getFileTypeRes(item.fileName))
                item.fileName
            }
        }
        holder.setText(R.id.tvFileName, name)
    }
}
