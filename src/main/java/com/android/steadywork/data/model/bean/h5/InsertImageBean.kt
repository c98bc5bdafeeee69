package com.android.steadywork.data.model.bean.h5

/**
 * 功能描述：文档插入图片
 */
data class InsertImageBean(
    val thumbPath: String,
    val path: String,
    val imgWidth: Int,
    val imgHeight: Int,
    val imgSize:Long
)
