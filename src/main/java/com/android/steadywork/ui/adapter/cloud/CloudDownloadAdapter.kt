/*
 * Renders a cloud download list with two row layouts: type 1 rows for transfers still in progress
 * and type 2 rows for finished files. convert fills the title, file-type icon and formatted size
 * for every row, then branches on itemType and, for type 1, on status. Rows in status 2 or 0
 * register a ProgressPresenter listener keyed by filePath, which later pushes live progress into
 * the seek bar and size text. isMultipleChoice replaces status icons with selection boxes.
 */
package com.android.steadywork.ui.adapter.cloud

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.util.TimeUtil
import com.android.steadywork.app.widget.progressbar.NoTouchSeekBar
import com.android.steadywork.data.model.bean.cloud.CloudDownloadBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.imsdk.progress.ProgressPresenter
import com.im.imsdk.utils.FileUtil
import com.yz.fastimage.FastImageView

/**
 * @Description 智云下载界面数据
 */
class CloudDownloadAdapter :
    BaseMultiItemQuickAdapter<CloudDownloadBean, BaseViewHolder>(mutableListOf()) {

    /**
     * Read on every bind, so a change only reaches rows that are bound again afterwards.
     */
    var isMultipleChoice = false  //是否为多选状态

    init {
        addItemType(1, R.layout.item_cloud_downloading)
        addItemType(2, R.layout.item_cloud_download_finish)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CloudDownloadBean) {
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        tvTitle.text = item.fileName
        // Tags the row with the file path it currently shows; the progress listener compares this
        // tag, so a recycled row now showing another file ignores updates for its old item.
        holder.itemView.setTag(R.id.tv_title, item.filePath)
        val ivIcon: FastImageView = holder.getView(R.id.iv_icon)

        //图标
        ivIcon.setImageName(FileUtil.getFileTypeRes(item.fileName))
        //大小
        val fileSize = com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(item.fileSize)
        when (item.itemType) {
            //正在下载
            1 -> {
                val ivStatus: FastImageView = holder.getView(R.id.iv_status)
                val ivSelect: FastImageView = holder.getView(R.id.iv_select)
                val seekBar: NoTouchSeekBar = holder.getView(R.id.seekBar)

                when (item.status) {
                    //下载中
                    2, 0 -> {
                        seekBar.visibility = View.VISIBLE
                        seekBar.progress = getProgress(item.downloadSize, item.fileSize)
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageName("cloud_download_pause.png")
                        //注册下载监听
                        val listener = ProgressPresenter.ProgressListener { key: String, progress: Int ->
                            try {
                                // Updates apply only when the key is this file, the item is in
                                // status 2 and the row still carries this file's tag; any
                                // exception raised while touching the views is caught and ignored.
                                if (TextUtils.equals(key, item.filePath) && item.status == 2 &&
                                    holder.itemView.getTag(R.id.tv_title) == item.filePath
                                ) {
                                    seekBar.progress = progress
                                    if (progress == 100) {
                                        seekBar.visibility = View.GONE
                                    }
                                    // The downloaded size comes from the percentage, not from
                                    // downloadSize: fileSize 2000 at progress 50 gives 2000*50/100
                                    // = 1000 in Long arithmetic, and minOf caps it at fileSize.
                                    val downloadString = com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(
                                            minOf(item.fileSize, item.fileSize * progress / 100)
                                        )
                                    holder.getView<TextView>(R.id.tv_describe).text =
                                        "$downloadString/$fileSize"
                                }
                            } catch (_: Exception) {
                            }
                        }
                        ProgressPresenter.getInstance().registerProgressListener(item.filePath, listener)
                    }
                    //下载暂停
                    1, 4 -> {
                        seekBar.visibility = View.VISIBLE
                        seekBar.progress = getProgress(item.downloadSize, item.fileSize)
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageName("cloud_download_resume.png")
                    }
                }
                // Set for every type 1 row from the stored downloadSize; a later listener callback
                // overwrites it with the estimate based on progress.
                val downloadString = com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(item.downloadSize)
                holder.getView<TextView>(R.id.tv_describe).text = "$downloadString/$fileSize"
                //是否多选
                if (isMultipleChoice) {
                    // In multi-select mode the status icon is hidden even though a status branch
                    // just made it visible, and the selection box reflects isSelected.
                    ivStatus.visibility = View.GONE
                    ivSelect.visibility = View.VISIBLE
                    if (item.isSelected) {
                        ivSelect.setImageName("cloud_download_select_sel.png")
                    } else {
                        ivSelect.setImageName("cloud_download_select_nor.png")
                    }
                } else {
                    ivStatus.visibility = View.VISIBLE
                    ivSelect.visibility = View.GONE
                }
            }
            //下载完成
            2 -> {
                val ivSelect: FastImageView = holder.getView(R.id.iv_select)

                // Finished rows show the size followed by the timestamp in yyyy/MM/dd HH:mm form.
                holder.getView<TextView>(R.id.tv_describe).text =
                    "$fileSize ${TimeUtil.getLongToString(item.timeStamp, "yyyy/MM/dd HH:mm")}"
                if (isMultipleChoice) {
                    ivSelect.visibility = View.VISIBLE
                    if (item.isSelected) {
                        ivSelect.setImageName("cloud_download_select_sel.png")
                    } else {
                        ivSelect.setImageName("cloud_download_select_nor.png")
                    }
                } else {
                    ivSelect.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Truncated percentage: downloadSize 512 of fileSize 2048 gives 0.25*100 = 25. With fileSize 0
     * the float division yields NaN when downloadSize is also 0, which converts to 0, or Infinity
     * otherwise, which converts to Int.MAX_VALUE; neither case throws.
     */
    private fun getProgress(downloadSize: Long, fileSize: Long): Int = (1.0f * downloadSize / fileSize * 100).toInt()

}
