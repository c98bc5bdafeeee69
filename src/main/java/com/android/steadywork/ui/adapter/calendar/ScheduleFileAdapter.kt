/*
 * Binds locally selected files into item_new_schedule_file rows, showing each file's name and
 * handing its local path to the thumbnail view.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.SelectScheduleFileBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class ScheduleFileAdapter : BaseQuickAdapter<SelectScheduleFileBean, BaseViewHolder>(R.layout.item_new_schedule_file) {
    override fun convert(holder: BaseViewHolder, item: SelectScheduleFileBean) {
        holder.setText(R.id.tvFileName, item.fileName)
        val ivFileThumbnail = holder.getView<FastImageView>(R.id.ivFileThumbnail)
        // The raw filePath is passed as is, whatever the file type, unlike the adapters for
        // uploaded files.
        ivFileThumbnail.setImagePath(item.filePath)
    }
}
