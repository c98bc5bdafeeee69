package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in an Intent or Bundle; FileType must itself be parcelable for this
 * to build.
 */
@Parcelize
data class ScheduleDetailFileBean(
    var fileUrl: String,//	文件地址-请展示这个地址对应的文件
    var fileThumbnailUrl: String?,//	缩略图地址，可为空
    var fileUrlWithDomain: String,//	path带域名的 fileUrl
    var fileThumbnailUrlWithDomain: String?,//	path带域名的 fileThumbnailUrl
    val fileSize: Long,//	文件大小
    val fileName: String,//	文件名
    var type: FileType//	文件类型

):Parcelable
