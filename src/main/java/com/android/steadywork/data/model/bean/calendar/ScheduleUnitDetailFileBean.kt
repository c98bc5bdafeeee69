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
    // Elvis falls back only on null; an empty fileUrl is still returned.
    val displayFileUrl: String?
        get() = fileUrl ?: url

    // 优先使用 name，为空时使用 fileName
    // Same null-only rule applies to name.
    val displayName: String?
        get() = name ?: fileName
}
