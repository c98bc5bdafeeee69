package com.android.steadywork.data.model.bean

/**
 * 绑定的手机号:区号与号码
 */
data class PhoneBean(
    var area: String,
    var phone: String
)
