package com.android.steadywork.data.model.bean.contact

/**
 * 取消选中 bean
 *
 * @param isCancel 是否是取消
 * @param source 来源
 */
data class CancelSelectUserBean(
    val isCancel: Boolean,
    var source:Int
)
