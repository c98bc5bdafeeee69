package com.android.steadywork.data.model.bean.h5

/**
 * 功能描述：文档插入文件
 */
data class InsertFileBean(
    val showImg:String,
    val filePath:String,
    val fileName:String,
    val fileSize:Int
)
