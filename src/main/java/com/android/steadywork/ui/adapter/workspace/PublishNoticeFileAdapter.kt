/*
 * Shows each notice attachment as a row with its name, formatted size, a type icon chosen from the
 * file name, and a delete icon. It also offers two queries over the current list that treat every
 * item not typed IMAGE or VIDEO as a plain file.
 */
package com.android.steadywork.ui.adapter.workspace

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.UploadNoticeFileBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.util.FileUtil
import com.yz.fastimage.FastImageView

/**
 * @Description 公告附件适配器类
 */

class PublishNoticeFileAdapter : BaseQuickAdapter<UploadNoticeFileBean, BaseViewHolder>(
    R.layout.item_notice_file) {




    override fun convert(holder: BaseViewHolder, item: UploadNoticeFileBean) {

        holder.setText(R.id.tv_attachment_title,item.fileName)
        // A null size is passed to the formatter as 0.
        holder.setText(R.id.tv_attachment_size, FileUtil.formatFileSize(item.fileSize?:0L))

        val ivAttachment = holder.getView<FastImageView>(R.id.iv_attachment)
        val imgDelete = holder.getView<FastImageView>(R.id.img_delete)
        // Set on every bind so the delete icon always shows, even on a recycled row.
        imgDelete.visibility = View.VISIBLE

        // The icon comes from the IM SDK's FileUtil, which is a different class from the tuicore
        // FileUtil used for the size.
        ivAttachment.setImageName(com.im.imsdk.utils.FileUtil.getFileTypeRes(item.fileName))
    }

    /**
     * Returns a new list, so changing it leaves the adapter data untouched. FILE items are kept,
     * along with any item whose type is neither IMAGE nor VIDEO.
     */
    fun getFileData():MutableList<UploadNoticeFileBean>{
        val files = mutableListOf<UploadNoticeFileBean>()
        data.forEach {
            if(it.type!=UploadFileType.IMAGE&&it.type!=UploadFileType.VIDEO){
                files.add(it)
            }
        }
        return files
    }

    /**
     * Uses the same test as getFileData, so the result equals the size of that list for the same
     * data.
     */
    fun getNotMediaCount():Int{
        var notMedia = 0
        data.forEach {
            if(it.type!=UploadFileType.IMAGE&&it.type!=UploadFileType.VIDEO){
                notMedia++
            }
        }
        return notMedia
    }

    enum class UploadFileType(val type:String){
        FILE("File"),
        VIDEO("Video"),
        IMAGE("Image")
    }
}
