package com.android.steadywork.data.model.bean.h5

/**
 * 功能描述：设置文档系密码
 */
data class DocumentPasswordBean(
    val isPassword:Boolean,
    val password:String
)
