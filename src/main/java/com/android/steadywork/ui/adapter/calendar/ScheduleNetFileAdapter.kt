/*
 * Binds uploaded schedule attachments into the same item_new_schedule_file rows used for local
 * picks. Images and videos show their thumbnail URL, plain files show an icon derived from the
 * file name, and each row shows the file name.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.FileType
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailFileBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.imsdk.utils.FileUtil
import com.yz.fastimage.FastImageView

class ScheduleNetFileAdapter : BaseQuickAdapter<ScheduleDetailFileBean, BaseViewHolder>(R.layout.item_new_schedule_file) {
    override fun convert(holder: BaseViewHolder, item: ScheduleDetailFileBean) {
        val ivFileThumbnail = holder.getView<FastImageView>(R.id.ivFileThumbnail)

        // Image and video branches are identical; only plain files, which have no thumbnail, fall
        // back to a type icon.
        when (item.type) {
            FileType.IMAGE -> {
                ivFileThumbnail.setImagePath(item.fileThumbnailUrlWithDomain)
            }
            FileType.VIDEO -> {
                ivFileThumbnail.setImagePath(item.fileThumbnailUrlWithDomain)
            }

            FileType.FILE -> {
                ivFileThumbnail.setImageName(FileUtil.getFileTypeRes(item.fileName))
            }
        }

        // The name is set the same way for every type, after the thumbnail choice.
        holder.setText(R.id.tvFileName, item.fileName)
    }
}
