/*
 * Binds each File to a list row showing its name, an icon and a size line. Directories get a
 * folder icon and a formatted count of their direct entries. Other files get an icon chosen from
 * the file name and a formatted byte length.
 */
package com.tencent.qcloud.tuikit.tuichat.component.file

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuikit.tuichat.R
import com.yz.fastimage.FastImageView
import java.io.File

class FileListAdapter : BaseQuickAdapter<File, BaseViewHolder>(com.android.steadywork.R.layout.item_file) {
    override fun convert(holder: BaseViewHolder, item: File) {
        holder.getView<TextView>(R.id.tv_content).text = item.name

        if (item.isDirectory) {
            holder.getView<FastImageView>(com.android.steadywork.R.id.iv_image).setImageName("file_folder_icon.png")
            // Counts only direct children and lists the directory on every bind. listFiles()
            // returns null when the directory can't be listed, and that is shown as 0.
            holder.getView<TextView>(com.android.steadywork.R.id.tv_size).text =
                context.getString(com.android.steadywork.R.string.file_size, item.listFiles()?.size ?: 0)
        } else {
            holder.getView<FastImageView>(com.android.steadywork.R.id.iv_image).setImageName(FileUtil.getFileTypeRes(item.name))
            // The icon comes from the imsdk FileUtil, while the size text comes from the tuicore
            // FileUtil.
            holder.getView<TextView>(com.android.steadywork.R.id.tv_size).text =
                com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(item.length())
        }
    }
}
