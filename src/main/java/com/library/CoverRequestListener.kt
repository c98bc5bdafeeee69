/*
 * Glide listener for the thumbnail download that VideoPreviewFragment.loadCoverFromUrl starts.
 * When the file arrives, it saves a copy under the image download directory, named by the cover
 * UUID. It then passes Glide's own file path to the fragment, which displays the cover and resizes
 * the video view from it. Failures are absorbed with no change to the UI.
 */
package com.library

import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.library.bean.ImageInfo
import com.tencent.qcloud.tuicore.TUIConfig
import java.io.File
import storage.ImageFileStore

internal class CoverRequestListener(
    private val info: ImageInfo,
    private val fragment: VideoPreviewFragment
) :
    RequestListener<File> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true marks the failure as handled, so Glide does not also call the target's
        // failure callback.
        return true
    }

    override fun onResourceReady(
        resource: File,
        model: Any,
        target: Target<File>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // 视频封面图
        val videoImagePath =
            TUIConfig.getImageDownloadDir(info.groupId, info.myImUserId) + info.videoCoverUuidValue
        // The copy is stored at directory plus UUID, but the cover shown below comes from Glide's
        // file, not from this copy.
        ImageFileStore.saveFile(videoImagePath, resource)
        Log.d("instantiateItem", "视频封面下载完成 = $videoImagePath")
        fragment.displayCover(resource.absolutePath)
        // Returning true tells Glide not to pass the file on to the target as well.
        return true
    }
}
