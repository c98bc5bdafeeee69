/*
 * Parcelable holder for one file chosen for a notice upload, carrying its name, path, MIME type,
 * adapter file type, size and Uri, plus an optional picker media entry.
 */
package com.android.steadywork.data.model.bean.workspace

import android.net.Uri
import android.os.Parcelable
import com.android.steadywork.ui.adapter.workspace.PublishNoticeFileAdapter
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadNoticeFileBean(
    /** 文件名称 */
    var fileName: String?,
    /** 上传文件路径 */
    var filePath: String?,
    /** mimeType */
    var mimeType: String,
    /** 文件类型 */
    var type: PublishNoticeFileAdapter.UploadFileType,
    /** 文件大小 */
    var fileSize: Long?,
    /** 文件uri */
    var uri: Uri,
    /** 本地媒体 */
    var localMedia: LocalMedia? = null,
    /** 是否有本地媒体 */
    var hasLocalMedia: Boolean = false
) : Parcelable
