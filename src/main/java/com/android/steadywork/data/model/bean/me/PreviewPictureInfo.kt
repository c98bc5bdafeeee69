/*
 * Wraps a single image URL as a parcelable item that the preview library's thumbnail interface
 * reads.
 */
package com.android.steadywork.data.model.bean.me

import android.graphics.Rect
import android.os.Parcelable
import com.previewlibrary.enitity.IThumbViewInfo
import kotlinx.parcelize.Parcelize

/**
 * description 预览图片的信息
 */
@Parcelize
data class PreviewPictureInfo(var imageUrl: String) : Parcelable, IThumbViewInfo{
    override fun getUrl(): String {
        return imageUrl
    }

    override fun getBounds(): Rect {
        // Bounds are always a new empty Rect.
        return Rect()
    }

    override fun getVideoUrl(): String? {
        return ""
    }
}
