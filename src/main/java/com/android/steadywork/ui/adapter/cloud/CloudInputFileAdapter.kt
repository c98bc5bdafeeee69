/*
 * Shows each chosen file as a row with a preview, a name and a size converted by
 * FileTool.bytes2kb. Items that carry a localMedia are drawn from that media entry. All other
 * items fall back to their own fileName and fileSize and show only a file-type icon.
 */
package com.android.steadywork.ui.adapter.cloud

import com.android.steadywork.R
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.data.model.bean.cloud.CloudInputFileBean
import com.android.steadywork.databinding.AdapterCloudInputFileBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.utils.FileUtil
import com.yz.fastimage.FastImageUtils
import me.hgj.jetpackmvvm.ext.download.FileTool

/**
 * @Description 智云选择文件
 */
class CloudInputFileAdapter : BaseQuickAdapter<CloudInputFileBean, BaseDataBindingHolder<AdapterCloudInputFileBinding>>(R.layout.adapter_cloud_input_file) {


    override fun convert(holder: BaseDataBindingHolder<AdapterCloudInputFileBinding>, item: CloudInputFileBean) {
        holder.dataBinding?.let {
            val localMedia = item.localMedia

            if (localMedia != null) {
                // The drawable for the file-type icon is passed to loadImagePath together with the
                // local media path.
                val drawable = FastImageUtils.loadDrawableFromFile(
                    FileUtil.getFileTypeRes(localMedia.fileName)
                )
                it.image.loadImagePath(SelectPicUtil.getLocalMediaPath(localMedia), drawable)
                it.tvFileName.text = localMedia.fileName
                it.textView.text = FileTool.bytes2kb(localMedia.size)
            } else {
                // clearImage runs before the type icon is set, because this holder may have been
                // bound earlier through loadImagePath.
                it.image.clearImage()
                it.image.setImageName(FileUtil.getFileTypeRes(item.fileName))
                it.tvFileName.text = item.fileName
                it.textView.text = FileTool.bytes2kb(item.fileSize)
            }

        }
    }
}
