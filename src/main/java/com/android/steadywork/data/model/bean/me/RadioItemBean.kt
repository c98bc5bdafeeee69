package com.android.steadywork.data.model.bean.me

/**
 * description 列表RadioItem信息
 */
data class RadioItemBean(
    var name: String,
    var type: String
)
