package com.android.steadywork.data.model.bean.calendar

data class ScheduleUnitDetailFileBean(
    val fileUrl: String?,//文件地址
    val url: String?,//文件地址
    val thumbnailUrl: String?,
    val fileSize: Long,
    val name: String?,
    val fileName: String?
) {

    // 优先使用 fileUrl，为空时使用 url
    fun getDisplayFileUrl(): String? {
        // Elvis falls back only on null; an empty fileUrl is still returned.
        return fileUrl ?: url
    }

    // 优先使用 name，为空时使用 fileName
    fun getDisplayName(): String? {
        // Same null-only rule applies to name.
        return name ?: fileName
    }
}
